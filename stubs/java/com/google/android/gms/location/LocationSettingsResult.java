// Stand-in for Google Play services' LocationSettingsResult (com.google.android.gms.location), for running under Robolectric: the outcome of a location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** What {@link SettingsApi#checkLocationSettings} found. */
public final class LocationSettingsResult implements Result {

    private final Status status;
    private final LocationSettingsStates states;

    LocationSettingsResult(Status status, LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }

    @Override
    public String toString() {
        return "LocationSettingsResult{status=" + status + ", states=" + states + "}";
    }
}
