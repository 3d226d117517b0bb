/*
 * Declares the location steps a map presenter offers: creating Google Play services location
 * clients, locating the device or the camera centre, handling location permission, and checking
 * that location providers are on.
 */
package com.selroria.android.uimodules.restaurantsMap.presenter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;

interface IMapViewActions {
    GoogleApiClient initGoogleAPIClient();

    FusedLocationProviderClient initFusedLocationProviderClient();

    void calculateMyLocationLatLong(boolean movCameraWithZoom);

    void calculateRefreshSearchLatLong();

    void checkPermissions();

    void callbackLocationUpdates();

    boolean checkForLocation();

    boolean checkIfGPSisOn();

}
