// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location), for running under Robolectric: the device location, read from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fused location provider, backed by the context's {@link LocationManager}: what that
 * LocationManager knows (for example what Robolectric's ShadowLocationManager is given) is what
 * the app gets. Made by {@link LocationServices#getFusedLocationProviderClient}.
 */
public class FusedLocationProviderClient {

    private final Context context;
    private final Map<LocationCallback, Registration> registrations = new IdentityHashMap<>();

    FusedLocationProviderClient(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        this.context = context;
    }

    /**
     * A task already completed with the newest last-known location of the enabled gps, network,
     * fused and passive providers, or with null when there is none.
     *
     * @throws SecurityException if neither location permission is granted
     */
    public Task<Location> getLastLocation() {
        DeviceLocation.checkLocationPermission(context);
        LocationManager manager = DeviceLocation.locationManager(context);
        return Tasks.forResult(DeviceLocation.newestLastKnown(manager));
    }

    /**
     * Starts delivering locations to the callback on the looper (the calling thread's looper,
     * else the main looper, when null). The current last-known location, if any, is posted first;
     * after that each fix the LocationManager reports from the providers the request's priority
     * uses is delivered, the request's fastest interval being the LocationManager's minimum time
     * between fixes. The request ends after its number of updates. Asking again with the same
     * callback replaces the earlier request.
     *
     * @return a task completed once the request is registered
     * @throws SecurityException if neither location permission is granted
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
                                             Looper looper) {
        if (request == null || callback == null) {
            throw new NullPointerException("request and callback must not be null");
        }
        DeviceLocation.checkLocationPermission(context);
        LocationManager manager = DeviceLocation.locationManager(context);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        removeLocationUpdates(callback);
        Registration registration = new Registration(manager, request, callback, looper);
        synchronized (registrations) {
            registrations.put(callback, registration);
        }
        registration.start();
        return Tasks.forResult(null);
    }

    /** Ends the callback's request, if it has one; the task is already completed. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(callback);
        }
        if (registration != null) {
            registration.stop();
        }
        return Tasks.forResult(null);
    }

    private static List<String> providersFor(int priority) {
        switch (priority) {
            case LocationRequest.PRIORITY_HIGH_ACCURACY:
                return List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
            case LocationRequest.PRIORITY_NO_POWER:
                return Collections.singletonList(LocationManager.PASSIVE_PROVIDER);
            default:
                return Collections.singletonList(LocationManager.NETWORK_PROVIDER);
        }
    }

    /** One callback's request: a LocationManager listener plus the first, posted, delivery. */
    private final class Registration implements LocationListener {
        private final LocationManager manager;
        private final LocationRequest request;
        private final LocationCallback callback;
        private final Looper looper;
        private final Handler handler;
        private int delivered;
        private boolean active;
        private Runnable firstDelivery;

        Registration(LocationManager manager, LocationRequest request, LocationCallback callback,
                     Looper looper) {
            this.manager = manager;
            this.request = request;
            this.callback = callback;
            this.looper = looper;
            this.handler = new Handler(looper);
        }

        void start() {
            active = true;
            List<String> existing = manager.getAllProviders();
            for (String provider : providersFor(request.priority)) {
                if (existing.contains(provider)) {
                    manager.requestLocationUpdates(provider, request.fastestIntervalMillis, 0f, this,
                            looper);
                }
            }
            final Location last = DeviceLocation.newestLastKnown(manager);
            if (last != null) {
                firstDelivery = () -> {
                    firstDelivery = null;
                    deliver(last);
                };
                handler.post(firstDelivery);
            }
        }

        void stop() {
            active = false;
            if (firstDelivery != null) {
                handler.removeCallbacks(firstDelivery);
                firstDelivery = null;
            }
            manager.removeUpdates(this);
        }

        private void deliver(Location location) {
            if (!active) {
                return;
            }
            delivered++;
            if (delivered >= request.numUpdates) {
                synchronized (registrations) {
                    if (registrations.get(callback) == this) {
                        registrations.remove(callback);
                    }
                }
                stop();
            }
            List<Location> batch = new ArrayList<>(1);
            batch.add(location);
            callback.onLocationResult(new LocationResult(batch));
        }

        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
