// Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps.model), for running under Robolectric: where the map camera looks and how far it is zoomed.
package com.google.android.gms.maps.model;

/**
 * An immutable camera: the point at the centre of the map and the zoom level.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition other = (CameraPosition) o;
        return target.equals(other.target) && Float.compare(zoom, other.zoom) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * target.hashCode() + Float.floatToIntBits(zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    /** Builds a CameraPosition; the target is required. */
    public static final class Builder {
        private LatLng target;
        private float zoom;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * @throws NullPointerException if no target was set
         */
        public CameraPosition build() {
            if (target == null) {
                throw new NullPointerException("CameraPosition target must not be null");
            }
            return new CameraPosition(target, zoom);
        }
    }
}
