// Stand-in for the Google Places SDK's Places entry point (not served by the reachable Maven registry), for running under Robolectric: there is no Places server, so its client answers every autocomplete with no predictions and fails every place lookup.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;

public final class Places {

    private static volatile boolean initialized;

    private Places() {
    }

    /** As documented by the app's SearchModule, Places must be initialised first. */
    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new OfflinePlacesClient();
    }

    /** Client with no server behind it; every Task it returns is already complete. */
    private static final class OfflinePlacesClient implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(
                    Collections.emptyList()));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            String placeId = request == null ? null : request.getPlaceId();
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR,
                    "No Places service is available (stand-in); place " + placeId + " not fetched")));
        }
    }
}
