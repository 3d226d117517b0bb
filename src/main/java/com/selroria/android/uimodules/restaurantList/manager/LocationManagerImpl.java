/*
 * Hands a Location to a callback, taken either from the fused location provider or, when both the
 * network and GPS providers are off, from geocoding the default city name kept in shared
 * preferences. provideLocation reads the provider states from checkIfGPSisOn, which puts the
 * network state at index 0 and GPS at index 1. It then takes one fix and unregisters its
 * LocationCallback. The default-city path reads the stored name and passes it to
 * getDefaultCityDataFromCityName. That method geocodes the name through GeocoderHelper, with a
 * Utils.GeocoderHandler wrapping the callback, and does so only while a connection exists. Callers
 * must accept a null Location.
 */
package com.selroria.android.uimodules.restaurantList.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;

import com.selroria.android.util.GeocoderHelper;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import rx.functions.Action1;

import timber.log.Timber;

public class LocationManagerImpl implements LocationManager {

    /**
     * Request settings passed unchanged to every requestLocationUpdates call.
     */
    private LocationRequest locationRequest;
    private Context context;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private SharedPreferences sharedPreferences;

    //Constructor
    public LocationManagerImpl(Context context, FusedLocationProviderClient fusedLocationProviderClient, LocationRequest locationRequest) {
        this.fusedLocationProviderClient = fusedLocationProviderClient;
        this.locationRequest = locationRequest;
        this.context = context;
        // Preferences are fetched once here; getDefaultCityData reads the default city name from
        // them on each call.
        sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void provideLocation(Action1<Location> callback) {
        // Read once and captured by the completion listener below, so that listener tests the same
        // states the branch was chosen on, even if a provider changes while the request is
        // pending.
        final boolean[] gpsStates = checkIfGPSisOn();

        // Example: {false, false} takes the default-city path, while {false, true} still requests
        // updates from the fused provider.
        if (!gpsStates[0] && !gpsStates[1]) {
            //get default city data here
            getDefaultCityData(callback);
        } else {
            // The callback gets the first location result, after which the updates are removed,
            // and null when the request fails or when only GPS is enabled.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Unregistering inside the first result turns the request into a single fix
                    // for the caller.
                    fusedLocationProviderClient.removeLocationUpdates(this);
                    // getLastLocation gives the most recent location in this result.
                    callback.call(locationResult.getLastLocation());
                }
            }, Looper.myLooper())
                    .addOnCompleteListener(task -> {
                        // A failed registration reports null to the caller straight away.
                        if (!task.isSuccessful()) {
                            callback.call(null);
                        }

                        // With the network provider off and GPS on, null is sent once the request
                        // is registered, but the first fix still arrives through onLocationResult.
                        if (!gpsStates[0] && gpsStates[1])
                            callback.call(null);

                    })
                    .addOnFailureListener(e -> {

                        // Failures are only logged here; the caller's null comes from the
                        // completion listener above.
                        Timber.d("error = %s", e.toString());
                    });
        }
    }

    @Override
    public void getDefaultCityData(Action1<Location> action) {
        // Falls back to an empty name when the key is absent, and that name is passed on to
        // geocoding as it is.
        final String defaultCityName = sharedPreferences.getString("prefs_default_city_name", "");

        Timber.d("Default city = %s", defaultCityName);
        getDefaultCityDataFromCityName(action, defaultCityName, true);

    }

    @Override
    public void getDefaultCityDataFromCityName(Action1<Location> action, String cityName, boolean fromDefaultCity) {
        // Without a network connection the callback is never called, so the caller gets no result
        // at all.
        if (Connectivity.isConnected(context)) {
            // A new helper for each lookup; the result reaches the caller through the
            // GeocoderHandler built below, not through a return value.
            GeocoderHelper geocoderHelper = new GeocoderHelper();
            geocoderHelper.getAddressFromLocation(cityName, context,
                    new Utils.GeocoderHandler(action, true, fromDefaultCity));
        } else {
            Timber.d("No Network connection");
        }
    }

    @Override
    public boolean[] checkIfGPSisOn() {
        // Queried on every call, so the result follows the current system settings.
        android.location.LocationManager locationManager = (android.location.LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        boolean isGPSProviderEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        // Index 0 is the network provider and index 1 is GPS; callers test both, and {false,
        // false} means no provider is on.
        return new boolean[]{isNetworkProviderEnabled, isGPSProviderEnabled};
    }
}
