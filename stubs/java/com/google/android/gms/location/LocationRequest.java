// Stand-in for Google Play services' LocationRequest (com.google.android.gms.location), for running under Robolectric: how often and how precisely to get location updates.
package com.google.android.gms.location;

/**
 * The quality of service asked of {@link FusedLocationProviderClient#requestLocationUpdates}.
 * The priority picks the LocationManager providers listened to, the interval is the rate asked of
 * them, and the number of updates ends the request after that many deliveries. Each setter
 * returns this request for chaining.
 */
public final class LocationRequest {

    /** Most precise: listens to the gps and network providers. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /** City-block precision: listens to the network provider. */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    /** City precision: listens to the network provider. */
    public static final int PRIORITY_LOW_POWER = 104;
    /** Only fixes other apps cause: listens to the passive provider. */
    public static final int PRIORITY_NO_POWER = 105;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long intervalMillis = 60L * 60L * 1000L;
    long fastestIntervalMillis = intervalMillis / 6L;
    int numUpdates = Integer.MAX_VALUE;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * @throws IllegalArgumentException for a value that is not one of the PRIORITY_ constants
     */
    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                this.priority = priority;
                return this;
            default:
                throw new IllegalArgumentException("unknown priority: " + priority);
        }
    }

    /**
     * @throws IllegalArgumentException for a negative interval
     */
    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.intervalMillis = millis;
        return this;
    }

    /**
     * @throws IllegalArgumentException for a negative interval
     */
    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.fastestIntervalMillis = millis;
        return this;
    }

    /**
     * @throws IllegalArgumentException for a count of zero or less
     */
    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + priority + ", interval=" + intervalMillis
                + "ms, fastestInterval=" + fastestIntervalMillis + "ms"
                + (numUpdates != Integer.MAX_VALUE ? ", numUpdates=" + numUpdates : "") + "}";
    }
}
