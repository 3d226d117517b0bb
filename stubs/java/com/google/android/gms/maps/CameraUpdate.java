// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), for running under Robolectric: a camera change to apply to a map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera change made by {@link CameraUpdateFactory} and applied by
 * {@link GoogleMap#moveCamera} or {@link GoogleMap#animateCamera}.
 */
public final class CameraUpdate {

    /** Turns the camera before the update into the camera after it. */
    interface Change {
        CameraPosition apply(CameraPosition current);
    }

    private final Change change;
    private final String description;

    CameraUpdate(Change change, String description) {
        this.change = change;
        this.description = description;
    }

    CameraPosition applyTo(CameraPosition current) {
        return change.apply(current);
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
