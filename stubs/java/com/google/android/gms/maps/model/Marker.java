// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model), for running under Robolectric: a pin on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a map. Markers are made by {@code GoogleMap.addMarker}; equality is identity.
 * A marker belongs to its map's marker list until {@link #remove()} or the map's
 * {@code clear()}. At most one marker of a map has its info window shown.
 */
public final class Marker {

    private final List<Marker> mapMarkers;
    private LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private String snippet;
    private final float anchorU;
    private final float anchorV;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;

    /**
     * Used by the GoogleMap stand-in's {@code addMarker}: makes a marker from the options, tied to
     * the map's live marker list, which this marker leaves again when removed.
     *
     * @throws IllegalArgumentException if the options have no position
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        this.mapMarkers = mapMarkers;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    /** Takes the marker off its map. Later calls do nothing. */
    public void remove() {
        infoWindowShown = false;
        mapMarkers.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("position must not be null");
        }
        this.position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Opens this marker's info window and closes any other one open on the same map. Does nothing
     * for a removed marker.
     */
    public void showInfoWindow() {
        if (!mapMarkers.contains(this)) {
            return;
        }
        for (Marker other : mapMarkers) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet
                + ", tag=" + tag + ", zIndex=" + zIndex + ", anchor=(" + anchorU + "," + anchorV
                + "), icon=" + icon + "}";
    }
}
