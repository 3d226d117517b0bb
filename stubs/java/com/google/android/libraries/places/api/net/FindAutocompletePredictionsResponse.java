// Stand-in for the Google Places SDK's FindAutocompletePredictionsResponse (not served by the reachable Maven registry), for running under Robolectric: holds the list of predictions.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> autocompletePredictions;

    private FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.autocompletePredictions = predictions == null
                ? Collections.<AutocompletePrediction>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(predictions));
    }

    /** Never null; empty when there are no predictions. */
    public List<AutocompletePrediction> getAutocompletePredictions() {
        return autocompletePredictions;
    }
}
