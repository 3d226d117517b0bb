// Stand-in for the Google Places SDK's FetchPlaceResponse (not served by the reachable Maven registry), for running under Robolectric: holds the fetched Place.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    private FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
