// Part of the stand-in for Google Play services' SettingsApi (com.google.android.gms.location), for running under Robolectric: the pending outcome of a location settings check.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * A settings check. The providers are read once, when the result is first wanted: by
 * {@link #await()} at once, or by the callback set with {@link #setResultCallback}, which is
 * posted on the client's looper.
 */
final class LocationSettingsPendingResult extends PendingResult<LocationSettingsResult> {

    private final Context context;
    private final Handler handler;
    private LocationSettingsResult result;
    private boolean canceled;
    private boolean callbackSet;
    private Runnable pendingDelivery;

    LocationSettingsPendingResult(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
    }

    @Override
    public synchronized LocationSettingsResult await() {
        if (canceled) {
            return new LocationSettingsResult(Status.RESULT_CANCELED, null);
        }
        return result();
    }

    @Override
    public LocationSettingsResult await(long time, TimeUnit unit) {
        return await();
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        if (pendingDelivery != null) {
            handler.removeCallbacks(pendingDelivery);
            pendingDelivery = null;
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    /**
     * Posts the result to the callback, unless the check is canceled first.
     *
     * @throws IllegalStateException if a callback was already set
     */
    @Override
    public synchronized void setResultCallback(
            final ResultCallback<? super LocationSettingsResult> callback) {
        if (callbackSet) {
            throw new IllegalStateException("a result callback is already set");
        }
        callbackSet = true;
        if (canceled || callback == null) {
            return;
        }
        pendingDelivery = () -> {
            LocationSettingsResult delivered;
            synchronized (LocationSettingsPendingResult.this) {
                pendingDelivery = null;
                if (canceled) {
                    return;
                }
                delivered = result();
            }
            callback.onResult(delivered);
        };
        handler.post(pendingDelivery);
    }

    /** As {@link #setResultCallback(ResultCallback)}; the check never times out. */
    @Override
    public void setResultCallback(ResultCallback<? super LocationSettingsResult> callback,
                                  long time, TimeUnit unit) {
        setResultCallback(callback);
    }

    private LocationSettingsResult result() {
        if (result == null) {
            LocationManager manager = DeviceLocation.locationManager(context);
            boolean gps = DeviceLocation.isEnabled(manager, LocationManager.GPS_PROVIDER);
            boolean network = DeviceLocation.isEnabled(manager, LocationManager.NETWORK_PROVIDER);
            Status status;
            if (gps || network) {
                status = new Status(LocationSettingsStatusCodes.SUCCESS);
            } else {
                PendingIntent openSettings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                        "location is switched off", openSettings);
            }
            result = new LocationSettingsResult(status, new LocationSettingsStates(gps, network));
        }
        return result;
    }
}
