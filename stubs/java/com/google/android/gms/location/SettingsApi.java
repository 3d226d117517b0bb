// Stand-in for Google Play services' SettingsApi (com.google.android.gms.location), for running under Robolectric: checks whether the device's location settings are on.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/** Reached as {@link LocationServices#SettingsApi}. */
public interface SettingsApi {

    /**
     * Checks the device's location settings against the request. The result's status is
     * {@link LocationSettingsStatusCodes#SUCCESS} when the gps or network provider is enabled,
     * else {@link LocationSettingsStatusCodes#RESOLUTION_REQUIRED} with a resolution that opens
     * the system's location settings.
     */
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                LocationSettingsRequest request);
}
