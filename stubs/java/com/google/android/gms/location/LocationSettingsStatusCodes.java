// Stand-in for Google Play services' LocationSettingsStatusCodes (com.google.android.gms.location), for running under Robolectric: the status codes of a location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** Status codes of {@link LocationSettingsResult#getStatus()}. */
public final class LocationSettingsStatusCodes {

    /** The location settings allow the requests. */
    public static final int SUCCESS = CommonStatusCodes.SUCCESS;
    /** The location settings are off; the status' resolution lets the user turn them on. */
    public static final int RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED;

    private LocationSettingsStatusCodes() {
    }
}
