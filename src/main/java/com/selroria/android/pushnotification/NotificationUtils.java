/*
 * Builds and posts a system notification from a NotificationModel. showNotificationMessage wraps
 * the model in a click intent aimed at NotificationActionService. When the model has a media URL
 * whose image downloads, it shows a big-picture notification; otherwise it shows an inbox-style
 * one. Both paths set the same icon, priority, badge count and channel before posting. The static
 * count is shared by every instance: each message raises it, and clearNotifications cancels every
 * notification and resets it to zero.
 */
package com.selroria.android.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.selroria.android.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

@Instrumented
public class NotificationUtils {
    
    /**
     * Payload keys and identifiers used with notification data; only MEDIA_URL_TAG-style fields
     * reach this class, through the model's getters.
     */
    public static final String TOPIC_GLOBAL = "com.selroria.apps.michelinrestaurants";
    public static final String IS_APP_IN_BACKGROUND = "is_app_in_background";
    public static final String RESTAURANT_ID_TAG = "r";
    public static final String RESTAURANT_OFFER_TAG = "ro";
    public static final String MODE_TAG = "m";
    public static final String MODE_OF_TRAVEL_TAG = "mt";
    public static final String TRACKING_TAG = "t";
    
    public static final String TITLE_TAG = "title";
    public static final String BODY_TAG = "body";
    public static final String CHANNEL_ID = "c";
    public static final String CAMPAIGN_ID = "ca";
    public static final String MEDIA_URL_TAG = "media-url";
    
    public static final String NOTIFICATION_CLICK = "notification_click";
    public static final String PAYLOAD_DATA = "PAYLOAD_DATA";
    /**
     * The two notification kinds use separate IDs, so one small and one big notification can be
     * shown together. A new one of the same kind replaces the earlier one.
     */
    public static final int NOTIFICATION_ID = 17;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 18;
    private static String TAG = NotificationUtils.class.getSimpleName();
    /**
     * Reassigned from string resources each time a notification is built, so the empty defaults
     * are only seen before the first post.
     */
    public static String NOTIFICATION_CHANNEL_ID = "";
    public static String NOTIFICATION_CHANNEL_NAME = "";
    /**
     * Running total of messages since the last clear, shown as the notification number. It is
     * static, so separate NotificationUtils instances add to the same total.
     */
    private static int count = 0;
    private final String SAMASUNG_MANUFACTURER ="Samsung";
    private Context mContext;
    
    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }
    public void showNotificationMessage(NotificationModel notificationModel) {
        if(notificationModel == null)return;
        // The count rises before any check below, so a message dropped at the URL check still
        // counts.
        count = count+1;
        String mediaUrl = notificationModel.getMediaUrl();
        Intent intent = (new Intent(mContext, NotificationActionService.class)).setAction(NOTIFICATION_CLICK);
        intent.putExtra(PAYLOAD_DATA,notificationModel);
        // Request code 0 with the same action makes every message reuse one PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras with the newest payload, so tapping an older
        // notification delivers the latest model. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent resultPendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NOTIFICATION_CHANNEL_ID = mContext.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        if (!TextUtils.isEmpty(mediaUrl)) {
            // A media URL of four characters or fewer, or one that fails the web-URL pattern, ends
            // the method without showing any notification. It does not fall back to the small
            // style.
            if (mediaUrl == null || mediaUrl.length() <= 4 || !Patterns.WEB_URL.matcher(mediaUrl).matches()) return;
            // The download blocks the calling thread until the image arrives or fails.
            Bitmap bitmap = getBitmapFromURL(mediaUrl);
            if (bitmap != null) {
                // A null bitmap, from a network error or undecodable data, falls through to the
                // plain style below.
                showBigNotification(builder, bitmap, notificationModel.getTitle(), notificationModel.getBody(), resultPendingIntent);
            } else {
                showSmallNotification(builder, notificationModel.getTitle(), notificationModel.getBody(), resultPendingIntent);
            }
        } else {
            showSmallNotification(builder, notificationModel.getTitle(), notificationModel.getBody(), resultPendingIntent);
            
        }
    }
    
    
    private void showSmallNotification(NotificationCompat.Builder builder,
            String title, String message, PendingIntent resultPendingIntent) {
        
        // Inbox style with a single line lets a long message expand over several lines instead of
        // being cut to one.
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        setSmallIcon(builder);
        
        builder.setAutoCancel(true)
            .setContentTitle(title)
            .setContentIntent(resultPendingIntent)
            .setStyle(inboxStyle)
            .setNumber(count)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
            .setContentText(message);
        
        // Priority is used only below Android O; from O on, the channel's IMPORTANCE_HIGH decides
        // how intrusive it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        
        Notification notification = builder.build();
        
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(
            Context.NOTIFICATION_SERVICE);
        // The channel must exist before notify on Android O and later, or the notification is not
        // shown.
        setNotificationChannel(notificationManager);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
    
    /**
     * Creating a channel whose ID already exists does not reset its importance, so calling this on
     * every post is harmless.
     */
    private void setNotificationChannel(NotificationManager notificationManager) {
        NOTIFICATION_CHANNEL_ID = mContext.getString(R.string.default_notification_channel_id);
        NOTIFICATION_CHANNEL_NAME = mContext.getString(R.string.default_notification_channel_name);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
    }
    
    private void showBigNotification(NotificationCompat.Builder builder, Bitmap bitmap,
            String title, String message, PendingIntent resultPendingIntent) {
        Timber.d(TAG, "showBigNotification: ");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Only the summary line has HTML markup stripped; the content text below keeps the raw
        // message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);
        setSmallIcon(builder);
        builder.setAutoCancel(true)
            .setContentTitle(title)
            .setContentIntent(resultPendingIntent)
            .setStyle(bigPictureStyle)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setNumber(count)
            .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
            .setContentText(message);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(
            Context.NOTIFICATION_SERVICE);
        setNotificationChannel(notificationManager);
        notificationManager.notify(NOTIFICATION_ID_BIG_IMAGE, notification);
    }
    
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        count = 0;
    }
    
    /**
     * Returns null when the connection or read throws IOException. The connection is closed in
     * every case, and the stream is closed before that.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactoryInstrumentation.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private void setSmallIcon(NotificationCompat.Builder builder) {
        // Manufacturer match ignores case, so "samsung" and "SAMSUNG" both select the round
        // launcher icon.
        if(Build.MANUFACTURER.equalsIgnoreCase(SAMASUNG_MANUFACTURER)){
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            
        }else{
            builder.setSmallIcon(R.mipmap.status_bar_icon);
            
        }
    }
}
