// Stand-in for the Google Places SDK's Place (not served by the reachable Maven registry), for running under Robolectric: a plain value object with the fields the app reads.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /** The fields the app requests. */
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    private Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** May be null. */
    public LatLng getLatLng() {
        return latLng;
    }
}
