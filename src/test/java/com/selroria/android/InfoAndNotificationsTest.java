/*
 * Drives the app info screen, its policy page, push-message handling, a deep link and
 * NotificationFlow's routing through Robolectric. Each test builds its own activity or service,
 * takes the next started activity or service from the shadows, and builds the next screen from
 * that intent, so the chain of screens is followed step by step. The policy-page tests share two
 * helpers: policyPage builds a page for a given TYPE extra, and showsError checks all three parts
 * of its error state. The flow test builds its inputs with payload.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.messaging.RemoteMessage;
import com.selroria.android.pushnotification.BATFirebaseMessagingService;
import com.selroria.android.pushnotification.NotificationActionService;
import com.selroria.android.pushnotification.NotificationFlow;
import com.selroria.android.pushnotification.NotificationModel;
import com.selroria.android.pushnotification.NotificationUtils;
import com.selroria.android.uimodules.appInfo.activity.AppInfoActivity;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.mainScreen.NoSwipePager;
import com.selroria.android.uimodules.policy.PrivacyPolicyActivity;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.util.helper.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Calendar;

/** J17 app info and policy pages, J18 deep links and notifications, and NotificationFlow's branches. */
public class InfoAndNotificationsTest extends AppTestBase {

    @Test
    public void bookingsInfoOpensAppInfoAndItsPrivacyPolicyPage() throws Exception {
        // The device place is set before the main screen's setup, so the screen starts from a
        // known location.
        putDeviceAt(51.5125, -0.1240);
        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class).setup().get();
        runFor(1500);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(3).performClick();
        // Bottom-navigation position 3 is clicked first, and then the info menu item is clicked
        // through the activity's shadow. The intent this starts must target AppInfoActivity.
        shadowOf(main).clickMenuItem(R.id.action_open_info);
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), toInfo.getComponent().getClassName());

        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, toInfo).setup().get();
        // The expected version text is built from the package's own versionName and versionCode.
        // For example, name 1.4 with code 27 must read "1.4 (27)".
        PackageInfo pkg = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        assertEquals(pkg.versionName + " (" + pkg.versionCode + ")", ((TextView) info.findViewById(R.id.tvVersionValue)).getText().toString());
        assertEquals("Selroria © " + Calendar.getInstance().get(Calendar.YEAR), ((TextView) info.findViewById(R.id.tvCopyrightValue)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.llytDevTools).getVisibility());

        runFor(1000);
        info.findViewById(R.id.llyt_privacy_policy).performClick();
        Intent toPolicy = shadowOf(info).getNextStartedActivity();
        // The TYPE extra selects which policy the page shows, and here it must be
        // "privacy_policy".
        assertEquals("privacy_policy", toPolicy.getStringExtra("TYPE"));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, toPolicy).setup().get();
        WebView page = policy.findViewById(R.id.policy_web_view);
        // The WebView must have loaded exactly the URL held in the info_privacy_policy_url string
        // resource.
        assertEquals(app().getString(R.string.info_privacy_policy_url), shadowOf(page).getLastLoadedUrl());
        // Clicking the action_close menu item must leave the page finishing.
        shadowOf(policy).clickMenuItem(R.id.action_close);
        assertTrue(policy.isFinishing());
    }

    /**
     * Builds and sets up a PrivacyPolicyActivity whose TYPE extra is the given value, such as
     * "privacy_policy" or "terms_and_conditions" as used below.
     */
    private PrivacyPolicyActivity policyPage(String type) {
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, new Intent(app(), PrivacyPolicyActivity.class).putExtra("TYPE", type)).setup().get();
    }

    /**
     * True only when all three hold: the web view is GONE, the error text is VISIBLE, and its text
     * equals message exactly. A page showing the other type's error text therefore fails.
     */
    private static boolean showsError(PrivacyPolicyActivity policy, String message) {
        return policy.findViewById(R.id.policy_web_view).getVisibility() == View.GONE
                && policy.findViewById(R.id.errorMessage).getVisibility() == View.VISIBLE
                && message.equals(((TextView) policy.findViewById(R.id.errorMessage)).getText().toString());
    }

    @Test
    public void policyPageShowsItsErrorOfflineOnFailureAndOnTimeoutButNotOnceShown() {
        // The active network is saved and then cleared, so the next page starts with no
        // connection. It is put back right after the offline case so that the later pages can
        // load.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PrivacyPolicyActivity offline = policyPage("terms_and_conditions");
        assertTrue(showsError(offline, app().getString(R.string.info_terms_condition_error)));
        // While offline the page must not load any URL at all, so the last loaded URL stays null.
        assertNull(shadowOf((WebView) offline.findViewById(R.id.policy_web_view)).getLastLoadedUrl());
        shadowOf(cm).setActiveNetworkInfo(network);

        PrivacyPolicyActivity failing = policyPage("privacy_policy");
        WebView web = failing.findViewById(R.id.policy_web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted is sent before the error, in the order a loading WebView reports them.
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // This is a minimal GET request for the loaded URL with isForMainFrame true, so the error
        // below concerns the page itself rather than a sub-resource.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(shadowOf(web).getLastLoadedUrl()); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // A refused connection (ERROR_CONNECT) must bring up the privacy-policy error text in
        // place of the web view.
        client.onReceivedError(web, request, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "refused"; }
        });
        assertTrue(showsError(failing, app().getString(R.string.info_privacy_policy_error)));

        // Two pages are built here. "slow" gets no WebView callback at all, while "shown" gets
        // onPageStarted and then onPageCommitVisible.
        PrivacyPolicyActivity slow = policyPage("privacy_policy");
        PrivacyPolicyActivity shown = policyPage("privacy_policy");
        WebView shownWeb = shown.findViewById(R.id.policy_web_view);
        shadowOf(shownWeb).getWebViewClient().onPageStarted(shownWeb, shadowOf(shownWeb).getLastLoadedUrl(), null);
        shadowOf(shownWeb).getWebViewClient().onPageCommitVisible(shownWeb, shadowOf(shownWeb).getLastLoadedUrl());
        // Idling the main looper for ten seconds runs everything posted within that span. The
        // silent page must then show its error, while the page that already became visible keeps
        // its web view and hides the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(showsError(slow, app().getString(R.string.info_privacy_policy_error)));
        assertEquals(View.VISIBLE, shownWeb.getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.errorMessage).getVisibility());
    }

    @Test
    public void pushMessageReachesTheServiceAndItsNotificationOpensTheDetails() throws Exception {
        // The manifest must route the MESSAGING_EVENT action in this package to
        // BATFirebaseMessagingService.
        ResolveInfo registered = app().getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0);
        assertEquals(BATFirebaseMessagingService.class.getName(), registered.serviceInfo.name);
        // an earlier message, never tapped: the tap below must still open the latest one's restaurant
        RemoteMessage earlier = new RemoteMessage.Builder("selroria@fcm.googleapis.com")
                .addData("r", "101").addData("title", "The Ember Room").addData("body", "Tables at 20:00").build();
        // Each message goes through a freshly created service instance, so nothing is carried over
        // in the service object between the two.
        Robolectric.buildService(BATFirebaseMessagingService.class).create().get().onMessageReceived(earlier);
        RemoteMessage message = new RemoteMessage.Builder("selroria@fcm.googleapis.com")
                .addData("r", "102").addData("title", "Luppolo tonight").addData("body", "Tables from 19:00").build();
        Robolectric.buildService(BATFirebaseMessagingService.class).create().get().onMessageReceived(message);
        // Both messages post under NotificationUtils.NOTIFICATION_ID, so this lookup returns the
        // one present now, which must be the second message.
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotificationUtils.NOTIFICATION_ID);
        assertEquals("Luppolo tonight", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        shown.contentIntent.send();
        Intent tap = shadowOf(app()).getNextStartedService();
        while (tap.getComponent() == null) tap = shadowOf(app()).getNextStartedService(); // the SDKs' services come first
        // The tap goes to NotificationActionService with the notification_click action, not
        // straight to an activity.
        assertEquals(NotificationActionService.class.getName(), tap.getComponent().getClassName());
        assertEquals("notification_click", tap.getAction());
        // startCommand(0, 1) runs the tap with flags 0 and start id 1, and this must start two
        // activities.
        Robolectric.buildService(NotificationActionService.class, tap).create().startCommand(0, 1);
        Intent second = shadowOf(app()).getNextStartedActivity(); // the latest start comes first
        Intent first = shadowOf(app()).getNextStartedActivity();
        assertEquals(RestaurantMainActivity.class.getName(), first.getComponent().getClassName());
        // The main screen is started from a service context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(RestaurantDetailsActivity.class.getName(), second.getComponent().getClassName());
        // The id must be "102", taken from the second message's r field, not "101" from the first.
        assertEquals("102", second.getStringExtra("restaurantId"));
        // waitFor polls until the details page for 102 shows the name "Luppolo".
        RestaurantDetailsActivity details = open(RestaurantDetailsActivity.class, second);
        assertTrue(waitFor(() -> details.findViewById(R.id.restaurant_name) != null
                && "Luppolo".equals(((TextView) details.findViewById(R.id.restaurant_name)).getText().toString())));
    }

    @Test
    public void deepLinkToAStarDealOpensItsDetailsOverTheStarDealsTab() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        // The assertions below tie the query fields to the outcome: r=101 becomes restaurantId,
        // ro=5101 becomes the offer extra, c=spring-news becomes the stored channel id, and m=5
        // leads to page type 2 and pager item 2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("selroria://open?m=5&r=101&ro=5101&c=spring-news"));
        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class, link).setup().get();
        runFor(1500);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("restaurantId"));
        assertEquals("5101", details.getStringExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER));
        // A default of 1 means a missing page-type extra fails against the expected 2.
        assertEquals(2, details.getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 1));
        assertEquals(2, ((NoSwipePager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // A default of "" means a missing channel pref fails the check.
        assertEquals("spring-news", app().getSharedPreferences("BAT_PREFERENCE", Context.MODE_PRIVATE).getString("prefs_channel_id", ""));
    }

    /**
     * Builds a NotificationModel from the five fields NotificationFlow is given here, with null
     * for any field a case leaves out.
     */
    private static NotificationModel payload(String mode, String restaurant, String offer, String modeOfTravel, String campaign) {
        NotificationModel model = new NotificationModel();
        model.setMode(mode);
        model.setRestaurantId(restaurant);
        model.setRestaurantOfferId(offer);
        model.setModeOfTravel(modeOfTravel);
        model.setCampaignId(campaign);
        return model;
    }

    @Test
    public void flowOpensWhatThePayloadNames() {
        NotificationFlow flow = new NotificationFlow();

        // Mode "4" with mode of travel "1" yields a single intent that sets the map near-me flag
        // and carries the payload, whose mode is still "4".
        Intent[] map = flow.navigate(payload("4", "101", null, "1", null), app(), true);
        assertEquals(1, map.length);
        assertTrue(map[0].getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED, false));
        assertEquals("4", ((NotificationModel) map[0].getParcelableExtra(NotificationUtils.PAYLOAD_DATA)).getMode());

        // With the third argument false, mode "5" yields one star-deal inbox intent without the
        // payload. This holds both with no restaurant and with restaurant 101, offer 5101 and mode
        // of travel "5".
        for (NotificationModel tab : new NotificationModel[]{payload("5", null, null, null, null), payload("5", "101", "5101", "5", null)}) {
            Intent[] starDeals = flow.navigate(tab, app(), false);
            assertEquals(1, starDeals.length);
            assertTrue(starDeals[0].getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX, false));
            assertFalse(starDeals[0].hasExtra(NotificationUtils.PAYLOAD_DATA));
        }

        // With the third argument true, plus a restaurant, an offer and no mode of travel, mode
        // "5" gives two intents. The first is the main screen with the star-deal details flag and
        // no payload; the second is details with page type 2.
        Intent[] starDeal = flow.navigate(payload("5", "101", "5101", null, null), app(), true);
        assertEquals(2, starDeal.length);
        assertEquals(RestaurantMainActivity.class.getName(), starDeal[0].getComponent().getClassName());
        assertTrue(starDeal[0].getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS, false));
        assertFalse(starDeal[0].hasExtra(NotificationUtils.PAYLOAD_DATA));
        assertEquals(2, starDeal[1].getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 1));

        // Mode "1" for restaurant 102 puts the id on the details intent with no offer extra. The
        // campaign id stays off the main-screen intent.
        Intent[] restaurant = flow.navigate(payload("1", "102", null, null, "cmp-italian-london"), app(), true);
        assertEquals("102", restaurant[1].getStringExtra("restaurantId"));
        assertFalse(restaurant[1].hasExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER));
        assertFalse(restaurant[0].hasExtra(AppConstants.BundleExtras.EXTRA_CAMPAIGN_ID_DEEPLINK_FROM));

        // Mode "3" with only a campaign yields one intent. It sets the discover inbox flag, marks
        // its origin as the individual discover inbox, and carries the campaign id.
        Intent[] campaign = flow.navigate(payload("3", null, null, null, "cmp-italian-london"), app(), true);
        assertEquals(1, campaign.length);
        assertTrue(campaign[0].getBooleanExtra(AppConstants.Deeplinks.EXTRA_TAG_DISCOVER_TAB_INBOX, false));
        assertEquals(AppConstants.Deeplinks.EXTRA_TAG_DISCOVER_INDIVIDUAL_INBOX, campaign[0].getStringExtra(AppConstants.BundleExtras.EXTRA_TAG_DEEPLINK_FROM));
        assertEquals("cmp-italian-london", campaign[0].getStringExtra(AppConstants.BundleExtras.EXTRA_CAMPAIGN_ID_DEEPLINK_FROM));
    }
}
