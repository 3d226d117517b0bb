// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps), for running under Robolectric: the map's on-screen controls and gesture switches.
package com.google.android.gms.maps;

/**
 * The switches for a map's controls and gestures. Nothing is drawn, so only the scroll gesture
 * switch is kept: it decides whether {@link GoogleMap#dragCameraTo} moves the camera.
 */
public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    /** Switches every gesture on or off at once; of them, scrolling is the one kept. */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
