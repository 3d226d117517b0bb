/*
 * Handles the tap on a posted notification by opening, in one task, the main screen and any
 * details screen that NotificationFlow builds for the payload.
 */
package com.selroria.android.pushnotification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the tap on a notification posted by NotificationUtils and opens the screens its
 * payload names, then stops.
 */
public class NotificationActionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && NotificationUtils.NOTIFICATION_CLICK.equals(intent.getAction())) {
            NotificationModel notificationModel = intent.getParcelableExtra(NotificationUtils.PAYLOAD_DATA);
            if (notificationModel != null) {
                Intent[] intents = new NotificationFlow().navigate(notificationModel, this, true);
                // A service has no activity task, so the first intent needs
                // FLAG_ACTIVITY_NEW_TASK. startActivities then stacks the details screen, if there
                // is one, above the main screen.
                intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivities(intents);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
