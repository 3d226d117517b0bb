// Stand-in for Google Play services' LocationCallback (com.google.android.gms.location), for running under Robolectric: receives location updates.
package com.google.android.gms.location;

/**
 * Receives the updates asked for with {@link FusedLocationProviderClient#requestLocationUpdates},
 * on the looper given there. Override the methods of interest.
 */
public class LocationCallback {

    public LocationCallback() {
    }

    /** Called with each batch of locations. */
    public void onLocationResult(LocationResult result) {
    }
}
