// Stand-in for the Google Places SDK's AutocompletePrediction (not served by the reachable Maven registry), for running under Robolectric: a prediction carrying its place id.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {

    private final String placeId;

    private AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
