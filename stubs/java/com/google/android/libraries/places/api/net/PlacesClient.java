// Stand-in for the Google Places SDK's PlacesClient (not served by the reachable Maven registry), for running under Robolectric: the two calls the app makes, answered through the real play-services-tasks Task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
