package com.selroria.android.pushnotification;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the app's push messages. The message's data carries the keys NotificationUtils names;
 * they become a NotificationModel, which NotificationUtils posts as a notification. Firebase calls
 * onMessageReceived off the main thread, where NotificationUtils may download the message's image.
 */
public class BATFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setMode(data.get(NotificationUtils.MODE_TAG));
        notificationModel.setRestaurantId(data.get(NotificationUtils.RESTAURANT_ID_TAG));
        notificationModel.setRestaurantOfferId(data.get(NotificationUtils.RESTAURANT_OFFER_TAG));
        notificationModel.setModeOfTravel(data.get(NotificationUtils.MODE_OF_TRAVEL_TAG));
        notificationModel.setTracking(data.get(NotificationUtils.TRACKING_TAG));
        notificationModel.setChannelId(data.get(NotificationUtils.CHANNEL_ID));
        notificationModel.setCampaignId(data.get(NotificationUtils.CAMPAIGN_ID));
        notificationModel.setMediaUrl(data.get(NotificationUtils.MEDIA_URL_TAG));
        notificationModel.setTitle(data.get(NotificationUtils.TITLE_TAG));
        notificationModel.setBody(data.get(NotificationUtils.BODY_TAG));
        new NotificationUtils(this).showNotificationMessage(notificationModel);
    }
}
