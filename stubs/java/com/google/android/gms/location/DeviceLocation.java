// Part of the stand-in for Google Play services' location APIs (com.google.android.gms.location), for running under Robolectric: shared access to Android's LocationManager.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import java.util.List;

/** Reads the device location the way the fused provider stand-ins need it. */
final class DeviceLocation {

    /** The providers whose last-known fixes are looked at, in order of preference on a tie. */
    static final String[] LAST_KNOWN_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused",
            LocationManager.PASSIVE_PROVIDER};

    private DeviceLocation() {
    }

    static LocationManager locationManager(Context context) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            throw new IllegalStateException("no LocationManager in " + context);
        }
        return manager;
    }

    /**
     * @throws SecurityException if neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION is
     *                           granted
     */
    static void checkLocationPermission(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("location needs the ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION"
                    + " permission");
        }
    }

    /**
     * The newest last-known location among the enabled providers of
     * {@link #LAST_KNOWN_PROVIDERS}, by fix time, or null if none has one.
     */
    static Location newestLastKnown(LocationManager manager) {
        List<String> existing = manager.getAllProviders();
        Location newest = null;
        for (String provider : LAST_KNOWN_PROVIDERS) {
            if (!existing.contains(provider) || !manager.isProviderEnabled(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** Whether the provider exists and the user has it switched on. */
    static boolean isEnabled(LocationManager manager, String provider) {
        return manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider);
    }

    private static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
