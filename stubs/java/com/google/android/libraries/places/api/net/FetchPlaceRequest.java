// Stand-in for the Google Places SDK's FetchPlaceRequest (not served by the reachable Maven registry), for running under Robolectric: the type and its builder; no client reads it.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {

    private FetchPlaceRequest() {
    }

    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public FetchPlaceRequest build() {
            return new FetchPlaceRequest();
        }
    }
}
