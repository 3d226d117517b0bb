// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps), for running under Robolectric: makes camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes {@link CameraUpdate}s. Zoom levels are clamped to [2, 21].
 * The scale is that of the map stand-in's {@link Projection}: at zoom z the whole 360 degrees of
 * longitude span 256 * 2^z pixels, and a degree of latitude takes as many pixels as a degree of
 * longitude.
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point and keeps the zoom. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        requireNonNull(latLng, "latLng");
        return new CameraUpdate(current -> position(latLng, current.zoom), "newLatLng " + latLng);
    }

    /** Centres the camera on the point at the given zoom. */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        requireNonNull(latLng, "latLng");
        return new CameraUpdate(current -> position(latLng, zoom),
                "newLatLngZoom " + latLng + " zoom " + zoom);
    }

    /** Moves the camera to the given position. */
    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        requireNonNull(cameraPosition, "cameraPosition");
        return new CameraUpdate(current -> position(cameraPosition.target, cameraPosition.zoom),
                "newCameraPosition " + cameraPosition);
    }

    /**
     * Centres the camera on the middle of the bounds, at the largest zoom at which the whole box
     * fits in a width x height pixel area less padding pixels on each side. If that area is empty
     * the camera zooms out fully; a box of a single point gets the closest zoom.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
                                               final int height, final int padding) {
        requireNonNull(bounds, "bounds");
        return new CameraUpdate(current -> {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            LatLng center = new LatLng((sw.latitude + ne.latitude) / 2.0,
                    (sw.longitude + ne.longitude) / 2.0);
            double usableWidth = width - 2.0 * padding;
            double usableHeight = height - 2.0 * padding;
            if (usableWidth <= 0 || usableHeight <= 0) {
                return position(center, MIN_ZOOM);
            }
            double lngSpan = ne.longitude - sw.longitude;
            double latSpan = ne.latitude - sw.latitude;
            double zoom = MAX_ZOOM;
            if (lngSpan > 0) {
                zoom = Math.min(zoom, log2(usableWidth * 360.0 / (256.0 * lngSpan)));
            }
            if (latSpan > 0) {
                zoom = Math.min(zoom, log2(usableHeight * 360.0 / (256.0 * latSpan)));
            }
            return position(center, (float) zoom);
        }, "newLatLngBounds " + bounds + " " + width + "x" + height + " padding " + padding);
    }

    static float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) {
            return MIN_ZOOM;
        }
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static CameraPosition position(LatLng target, float zoom) {
        return CameraPosition.builder().target(target).zoom(clampZoom(zoom)).build();
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    private static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
