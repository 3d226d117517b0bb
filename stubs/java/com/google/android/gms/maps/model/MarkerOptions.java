// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model), for running under Robolectric: what a marker is made from.
package com.google.android.gms.maps.model;

/**
 * The settings a marker is added with. Each setter returns this options object for chaining.
 * The position is required when the marker is added.
 */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    String title;
    String snippet;
    float anchorU = 0.5f;
    float anchorV = 1.0f;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("position must not be null");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Sets the point of the image, in fractions of its width (u) and height (v) from its top-left
     * corner, that sits on the marker's position.
     */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
