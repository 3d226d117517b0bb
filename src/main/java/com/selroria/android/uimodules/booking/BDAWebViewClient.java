/*
 * Watches the booking web flow for its host BookingActivity. When a page finishes, it shows the
 * back arrow for in-page anchors. On the confirmation page it flags the session as confirmed and
 * logs an analytics event chosen by the screen that opened the flow. Requests to the callback path
 * are parsed for a confirmation number and an email. These values, together with ids copied from
 * the activity at construction, become a BookingModel that is handed to the activity's injected
 * presenter. The activity must have read its intent extras and run injection before this client is
 * built and used.
 */
package com.selroria.android.uimodules.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.DiscoverTabScreen;
import com.selroria.android.analytics.impl.MapViewScreen;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.analytics.impl.RestaurantListScreen;
import com.selroria.android.analytics.impl.StarDealListScreen;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.appRatings.presenter.AppRatingPromptPresenter;
import com.selroria.android.uimodules.booking.view.IBDAWebClientView;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentOffers;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment;

/**
 * Class used to manipulate the webpage which is loaded
 */

class BDAWebViewClient extends WebViewClient implements IBDAWebClientView {

    private final AppRatingPromptPresenter appRatingsPresenter;
    private final String channelId;
    private BookingActivity activity;
    /**
     * userEmail and confirmationNumber are filled by parseUrlData; the other three are copied once
     * from the activity in the constructor.
     */
    private String userEmail, confirmationNumber, restuarantID, restuarantImage, mOfferId;
    private Context context;
    /**
     * Copied from the activity, which sets it to -1 when the launch extra is missing.
     */
    private int detailsPageType;
    private String bdaCalledFrom;

    public BDAWebViewClient(Context context, String channelId) {
        this.channelId = channelId;
        this.context = context;
        // The context must be a BookingActivity; any other context throws ClassCastException here.
        activity = (BookingActivity) context;
        restuarantID = activity.getBusinessId();
        restuarantImage = activity.getRestaurantImage();
        mOfferId = activity.getOfferId();
        appRatingsPresenter = new AppRatingPromptPresenter(activity);
        bdaCalledFrom = activity.getBdaCalledFrom();
        detailsPageType = activity.getDetailsPageType();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every navigation is loaded into this same WebView instead of being handed to another
        // app.
        view.loadUrl(request.getUrl().toString());
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The copy gives the current history position; an index of 1 or more means there is an
        // earlier page to return to.
        WebBackForwardList webBackForwardList = view.copyBackForwardList();
            // A "#" in the URL together with an earlier history entry shows the arrow.
            // BookingActivity.onBackPressed hides it again when going back would land on index 0.
            if (url.contains("#")) {
                if (webBackForwardList.getCurrentIndex() >= 1)
                    activity.enableBack();
            }
        if(url.contains("BookingConfirmation")){
            // This flag makes BookingActivity.publishEventForPopUp post a MessageEvent when the
            // user leaves the flow.
            activity.isBookingConfirmedInCurrentSession(true);
            try{
                // Chooses the analytics event by the origin screen taken from the activity. Each
                // branch compares against a class's canonical name, except "Discover list", which
                // is a plain label. A null or unmatched origin logs nothing.
                if (bdaCalledFrom != null) {
                    // Page types 2 and 3 are offer deal pages
                    if (bdaCalledFrom.equalsIgnoreCase(MapViewFragment.class.getCanonicalName())) {
                        AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.bookingCompleteEvent());
                    } else if (bdaCalledFrom.equalsIgnoreCase(RestaurantListFragment.class.getCanonicalName())) {
                        AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.RestaurantList.bookingCompleteEvent());
                    } else if (bdaCalledFrom.equalsIgnoreCase("Discover list")) {
                        AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Collection.bookingCompleteEvent());
                    } else if (bdaCalledFrom.equalsIgnoreCase(StarDealsFragment.class.getCanonicalName())) {
                        AnalyticsManager.Tracker.trackEvent(StarDealListScreen.OffersList.bookingCompletedEvent());
                    } else if(bdaCalledFrom.equalsIgnoreCase(RestaurantDetailsActivity.class.getCanonicalName())){
                        // With the default -1 from the activity, this falls through to the
                        // restaurant details event.
                        if(detailsPageType == 2 || detailsPageType == 3){
                            AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.bookingCompleteEvent());
                        } else{
                            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.bookingCompleteEvent());
                        }
                    } else if(bdaCalledFrom.equalsIgnoreCase(DetailImageViewActivity.class.getCanonicalName())){
                        if(detailsPageType == 2 || detailsPageType == 3){
                            AnalyticsManager.Tracker.trackEvent(OffersScreen.Image.bookingCompleteEvent());
                        } else{
                            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Image.bookingCompleteEvent());
                        }
                    } else if(bdaCalledFrom.equalsIgnoreCase(TabFragmentOffers.class.getCanonicalName())){
                        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.OffersTab.bookingCompleteEvent());
                    } else if(bdaCalledFrom.equalsIgnoreCase(DetailMapViewActivity.class.getCanonicalName())){
                        if(detailsPageType == 2 || detailsPageType == 3){
                            AnalyticsManager.Tracker.trackEvent(OffersScreen.Map.bookingCompleteEvent());
                        } else{
                            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Map.bookingCompleteEvent());
                        }
                    }
                }
            } catch (Exception e){
                // Any exception from the tracking calls is printed and swallowed, so page handling
                // carries on.
                e.printStackTrace();
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        // Only requests whose path contains the callback segment are handled. The request still
        // goes to the superclass, so the WebView loads it as usual.
        if (webResourceRequest.getUrl().getPath().contains("/Mobile/bdacallback")) {
            parseUrlData(webResourceRequest.getUrl().toString()); /* code to get userEmail and confirm booking */

            // Combines the ids captured in the constructor with the two parsed values; either
            // parsed value stays at its last value, null at first, if its key is absent.
            BookingModel bookingModel = new BookingModel();
            bookingModel.setRestaurantId(restuarantID);
            bookingModel.setEmail(userEmail);
            bookingModel.setConfirmationNumber(confirmationNumber);
            bookingModel.setOfferId(mOfferId);
            bookingModel.setImageUrl(restuarantImage);
            Intent intent = new Intent();
            // The model travels as the "BookingModel" extra of an otherwise empty Intent. The
            // presenter must already have been injected by BookingActivity.onCreate.
            intent.putExtra("BookingModel", bookingModel);
            activity.bookingDetailsPresenter.onViewCreated(intent);
        }
        return super.shouldInterceptRequest(view, webResourceRequest);
    }

    @Override
    public void parseUrlData(String url) {
        // Splitting on & leaves the scheme, host, path and first key in the first piece, so a
        // first pair like ".../bdacallback?ref=X" still matches. For
        // "...?ref=AB12&userEmail=a%40b", confirmationNumber becomes "AB12" and userEmail becomes
        // "a@b".
        String[] keyValuePairs = url.split("&");
        for (int i = 0; i < keyValuePairs.length; i++) {
            if (keyValuePairs[i].contains("ref=")) {
                // The key is found with contains rather than as a prefix. The value is the text
                // between the first "=" and the next "=" in the piece.
                String value = keyValuePairs[i].split("=", -1)[1];
                confirmationNumber = value;
            }
            if (keyValuePairs[i].contains("userEmail")) {
                String value = keyValuePairs[i].split("=", -1)[1];
                userEmail = value;
                // Only %40 is decoded; any other percent escape is kept as it is.
                userEmail = userEmail.replace("%40", "@");
            }
        }
    }


}
