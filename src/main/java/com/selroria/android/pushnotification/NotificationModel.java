/*
 * Holds ten nullable strings for one notification or deep link. BATFirebaseMessagingService fills
 * them from the message data, and a missing key leaves its field null. NotificationFlow reads
 * mode, mode of travel, restaurant, offer and campaign to choose the screens to open. The model
 * travels between components as a Parcelable extra under NotificationUtils.PAYLOAD_DATA.
 */
package com.selroria.android.pushnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a push notification or deep link: mode (m), restaurant (r), restaurant offer (ro),
 * mode of travel (mt), channel (c), tracking (t), campaign, and the media url, title and body shown
 * in the notification.
 */
public class NotificationModel implements Parcelable {
    /**
     * NotificationFlow compares this to "4" and "5" as text; null or any other value matches
     * neither branch.
     */
    private String mode;
    /**
     * A null or empty restaurant id opens no details screen in NotificationFlow.
     */
    private String restaurantId;
    private String restaurantOfferId;
    /**
     * Read together with mode: mode "4" needs "1" here for the map, and with mode "5" the value
     * "5" selects the star deals tab.
     */
    private String modeOfTravel;
    private String channelId;
    private String tracking;
    /**
     * NotificationFlow uses this only when none of its earlier cases matched, to open a Discover
     * campaign.
     */
    private String campaignId;
    private String mediaUrl;
    private String title;
    private String body;

    public NotificationModel() {
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantOfferId() {
        return restaurantOfferId;
    }

    public void setRestaurantOfferId(String restaurantOfferId) {
        this.restaurantOfferId = restaurantOfferId;
    }

    public String getModeOfTravel() {
        return modeOfTravel;
    }

    public void setModeOfTravel(String modeOfTravel) {
        this.modeOfTravel = modeOfTravel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten writes in a fixed order, which the Parcel constructor reads back in the same order.
        // A new field must sit at the same position on both sides, or every later field shifts
        // into its neighbour.
        dest.writeString(this.mode);
        dest.writeString(this.restaurantId);
        dest.writeString(this.restaurantOfferId);
        dest.writeString(this.modeOfTravel);
        dest.writeString(this.channelId);
        dest.writeString(this.tracking);
        dest.writeString(this.campaignId);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.title);
        dest.writeString(this.body);
    }

    /**
     * CREATOR calls this when the model is unparcelled, for example from the click intent handled
     * in NotificationActionService.
     */
    protected NotificationModel(Parcel in) {
        this.mode = in.readString();
        this.restaurantId = in.readString();
        this.restaurantOfferId = in.readString();
        this.modeOfTravel = in.readString();
        this.channelId = in.readString();
        this.tracking = in.readString();
        this.campaignId = in.readString();
        this.mediaUrl = in.readString();
        this.title = in.readString();
        this.body = in.readString();
    }

    public static final Parcelable.Creator<NotificationModel> CREATOR = new Parcelable.Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
