/*
 * Holds the list of slot availability results returned by both MRAS availability calls.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import java.util.ArrayList;

public class MRASListResponse {
    /**
     * The field is named result but is exposed as slotsAvailabilityResult. It stays null until it
     * is set.
     */
    private ArrayList<SlotsAvailabilityResult> result;

    public ArrayList<SlotsAvailabilityResult> getSlotsAvailabilityResult() {
        return result;
    }

    public void setSlotsAvailabilityResult(ArrayList<SlotsAvailabilityResult> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ClassPojo [slotsAvailabilityResult = " + result + "]";
    }
}
