// Stand-in for Google Play services' LocationSettingsStates (com.google.android.gms.location), for running under Robolectric: which location providers a settings check found usable.
package com.google.android.gms.location;

/** The state of the device's location providers when a settings check ran. */
public final class LocationSettingsStates {

    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    @Override
    public String toString() {
        return "LocationSettingsStates{gpsUsable=" + gpsUsable + ", networkLocationUsable="
                + networkLocationUsable + "}";
    }
}
