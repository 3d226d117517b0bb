/*
 * Checks that a locale configuration change rewrites the stored language, country and default
 * city, and that a relaunched details page keeps its restaurant and slots. It then checks which
 * analytics providers receive which events. Deliveries are counted with posts from log lines under
 * the "Analytics" tag, so every count depends on the providers logging each post with the prefix
 * posts matches. The last test checks the tracker's routing by provider class and that it does not
 * double-post.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.Events;
import com.selroria.android.analytics.impl.events.AppsflyerAnalyticsEvent;
import com.selroria.android.analytics.impl.events.FacebookAnalyticsEvent;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;
import com.selroria.android.analytics.impl.providers.FacebookAnalyticsProvider;
import com.selroria.android.analytics.impl.providers.FirebaseAnalyticsProvider;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.splash.SplashActivity;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;


/** J19 the locale broadcast, J20 events reaching the registered providers, and the tracker's routing. */
public class LocaleAndAnalyticsTest extends AppTestBase {

    @Test
    public void configurationChangeRecomputesLocalePrefsAndTheRelaunchedDetailsPageShowsTheRestaurant() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        ActivityController<RestaurantDetailsActivity> controller = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                new Intent(app(), RestaurantDetailsActivity.class).putExtra("restaurantId", "102")).setup();
        RestaurantDetailsActivity details = controller.get();
        // The slot list is captured before the locale changes, after waiting for slots or a
        // message and running DetailsTest's tomorrow search on mrasBar.
        assertTrue(waitFor(() -> DetailsTest.slotsOrMessageShown(details)));
        DetailsTest.findATableTomorrow(this, details, R.id.mrasBar);
        List<String> slots = DetailsTest.slots(details);
        // The "+fr-rFR" qualifier adds French (France). A copy of the resulting configuration is
        // delivered to the application's onConfigurationChanged.
        RuntimeEnvironment.setQualifiers("+fr-rFR");
        Configuration config = new Configuration(app().getResources().getConfiguration());
        app().onConfigurationChanged(config);
        runFor(300);

        SharedPreferences prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(app());
        // For fr-FR the prefs must read language "fr-FR", country "FR" and default city "Paris",
        // and the open details page must report the language change.
        assertEquals("fr-FR", prefs.getString("prefs_language_code", ""));
        assertEquals("FR", prefs.getString("prefs_country_code", ""));
        assertEquals("Paris", prefs.getString("prefs_default_city_name", ""));
        assertTrue(details.isLanguageConfigChanged());

        // After the relaunch, the controller's new activity must show the slot list captured
        // earlier, the name "Luppolo" and the info tab.
        Phone.relaunch(controller, config);
        RestaurantDetailsActivity relaunched = controller.get();
        assertTrue(waitFor(() -> DetailsTest.slots(relaunched).equals(slots)));
        assertEquals("Luppolo", ((TextView) relaunched.findViewById(R.id.restaurant_name)).getText().toString());
        assertTrue(relaunched.findViewById(R.id.sv_tab_fragment_info).isShown());
    }

    /** How many times the provider handed the named event to its SDK. */
    private static int posts(String provider, String event) {
        int lines = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Only lines starting with the exact prefix count. For provider
            // FirebaseAnalyticsProvider and event Routing_one, a line starting "In
            // FirebaseAnalyticsProvider.postEvent(), 'Routing_one'" matches. The closing quote
            // keeps a longer name such as Routing_one2 from matching.
            if (item.msg.startsWith("In " + provider + ".postEvent(), '" + event + "'")) lines++;
        }
        return lines;
    }

    @Test
    public void screensSendTheirEventsToTheRegisteredProviders() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is done once it has started a next activity, and by then "App Launch" must
        // have reached the Appsflyer provider exactly once.
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(1, posts("AppsflyerAnalyticsProvider", "App Launch"));

        // The main screen is built from the intent the splash started.
        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        runFor(1500);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(3).performClick();
        shadowOf(main).clickMenuItem(R.id.action_open_info);
        // Opening info from bottom-navigation position 3 must post "B_Navigation_Tap_info" once to
        // Firebase.
        assertEquals(1, posts("FirebaseAnalyticsProvider", "B_Navigation_Tap_info"));

        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                new Intent(app(), RestaurantDetailsActivity.class).putExtra("restaurantId", "102")).setup().get();
        runFor(1000);
        details.findViewById(R.id.button_book_now).performClick();
        // The Book Now button on the details page for 102 must post "Book Button Clicked" once to
        // Facebook.
        assertEquals(1, posts("FacebookAnalyticsProvider", "Book Button Clicked"));
    }

    @Test
    public void trackerHandsEachEventOnlyToTheProvidersThatTakeItAndOnlyOnce() {
        // Events.from bundles one event for each provider type, and each must reach only its own
        // provider once. The Firebase screen-name event is logged as "Routing_one", with an
        // underscore in place of the space, while Facebook and Appsflyer keep the space.
        AnalyticsManager.Tracker.trackEvent(Events.from(FirebaseAnalyticsEvent.createScreenNameEvent("Routing one"),
                FacebookAnalyticsEvent.createEvent("Routing two"), AppsflyerAnalyticsEvent.createEvent("Routing three")));
        assertEquals(1, posts("FirebaseAnalyticsProvider", "Routing_one"));
        assertEquals(1, posts("FacebookAnalyticsProvider", "Routing two"));
        assertEquals(1, posts("AppsflyerAnalyticsProvider", "Routing three"));

        // When aimed at the Facebook provider class, a Firebase event is not posted by Firebase.
        // Aimed at the Firebase class, it is posted once.
        AnalyticsManager.Tracker.trackEvent(FirebaseAnalyticsEvent.createScreenNameEvent("Routing four"), FacebookAnalyticsProvider.class);
        assertEquals(0, posts("FirebaseAnalyticsProvider", "Routing_four"));
        AnalyticsManager.Tracker.trackEvent(FirebaseAnalyticsEvent.createScreenNameEvent("Routing four"), FirebaseAnalyticsProvider.class);
        assertEquals(1, posts("FirebaseAnalyticsProvider", "Routing_four"));

        // After another FirebaseAnalyticsProvider is added, an event must still be posted only
        // once.
        AnalyticsManager.Tracker.addProvider(new FirebaseAnalyticsProvider(app()));
        AnalyticsManager.Tracker.trackEvent(FirebaseAnalyticsEvent.createScreenNameEvent("Routing five"));
        assertEquals(1, posts("FirebaseAnalyticsProvider", "Routing_five"));
    }
}
