package com.selroria.android.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.util.helper.AppConstants;

/**
 * Turns a notification or deep-link payload into the screens to open: the main screen first
 * (on the map, the star deals tab or a Discover campaign when the payload names one), with the
 * restaurant or star-deal details on top of it when the payload names a restaurant.
 */
public class NotificationFlow {

    public NotificationFlow() {
    }

    /**
     * @param deliverToMainScreen true when the main screen is opened for this payload from outside
     *                            (splash, notification tap): when no details screen goes on top,
     *                            the main screen gets the payload itself. False when the caller is
     *                            the main screen, which already holds the payload.
     */
    public Intent[] navigate(NotificationModel notificationModel, Context context, boolean deliverToMainScreen) {
        String mode = notificationModel.getMode();
        String modeOfTravel = notificationModel.getModeOfTravel();
        String restaurantId = notificationModel.getRestaurantId();
        String offerId = notificationModel.getRestaurantOfferId();
        String campaignId = notificationModel.getCampaignId();

        Intent mainIntent = new Intent(context, RestaurantMainActivity.class);
        Intent detailsIntent = null;

        if ("4".equals(mode) && "1".equals(modeOfTravel)) {
            mainIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED, true);
        } else if ("5".equals(mode) && ("5".equals(modeOfTravel) || TextUtils.isEmpty(restaurantId))) {
            mainIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX, true);
        } else if (!TextUtils.isEmpty(restaurantId)) {
            detailsIntent = new Intent(context, RestaurantDetailsActivity.class);
            detailsIntent.putExtra("restaurantId", restaurantId);
            if (!TextUtils.isEmpty(offerId)) {
                detailsIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER, offerId);
                if ("5".equals(mode)) {
                    detailsIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 2);
                    mainIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS, true);
                }
            }
        } else if (!TextUtils.isEmpty(campaignId)) {
            mainIntent.putExtra(AppConstants.Deeplinks.EXTRA_TAG_DISCOVER_TAB_INBOX, true);
            mainIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DEEPLINK_FROM, AppConstants.Deeplinks.EXTRA_TAG_DISCOVER_INDIVIDUAL_INBOX);
            mainIntent.putExtra(AppConstants.BundleExtras.EXTRA_CAMPAIGN_ID_DEEPLINK_FROM, campaignId);
        }

        if (detailsIntent == null) {
            if (deliverToMainScreen) {
                mainIntent.putExtra(NotificationUtils.PAYLOAD_DATA, notificationModel);
            }
            return new Intent[]{mainIntent};
        }
        return new Intent[]{mainIntent, detailsIntent};
    }
}
