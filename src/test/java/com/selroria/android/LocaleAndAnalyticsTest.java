package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


/** J19 the locale broadcast, J20 events reaching the registered providers, and the tracker's routing. */
public class LocaleAndAnalyticsTest extends AppTestBase {

    @Test
    public void configurationChangeRecomputesLocalePrefsAndReachesTheDetailsPage() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                new Intent(app(), RestaurantDetailsActivity.class).putExtra("restaurantId", "102")).setup().get();
        runFor(500);
        RuntimeEnvironment.setQualifiers("+fr-rFR");
        app().onConfigurationChanged(app().getResources().getConfiguration());
        runFor(300);

        SharedPreferences prefs = SharedPreferenceHelper.getInstance().getSharedPreferences(app());
        assertEquals("fr-FR", prefs.getString("prefs_language_code", ""));
        assertEquals("FR", prefs.getString("prefs_country_code", ""));
        assertEquals("Paris", prefs.getString("prefs_default_city_name", ""));
        assertTrue(details.isLanguageConfigChanged());
    }

    /** How many times the provider handed the named event to its SDK. */
    private static int posts(String provider, String event) {
        int lines = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("In " + provider + ".postEvent(), '" + event + "'")) lines++;
        }
        return lines;
    }

    @Test
    public void screensSendTheirEventsToTheRegisteredProviders() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(1, posts("AppsflyerAnalyticsProvider", "App Launch"));

        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        runFor(1500);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(3).performClick();
        shadowOf(main).clickMenuItem(R.id.action_open_info);
        assertEquals(1, posts("FirebaseAnalyticsProvider", "B_Navigation_Tap_info"));

        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                new Intent(app(), RestaurantDetailsActivity.class).putExtra("restaurantId", "102")).setup().get();
        runFor(1000);
        details.findViewById(R.id.button_book_now).performClick();
        assertEquals(1, posts("FacebookAnalyticsProvider", "Book Button Clicked"));
    }

    @Test
    public void trackerHandsEachEventOnlyToTheProvidersThatTakeItAndOnlyOnce() {
        AnalyticsManager.Tracker.trackEvent(Events.from(FirebaseAnalyticsEvent.createScreenNameEvent("Routing one"),
                FacebookAnalyticsEvent.createEvent("Routing two"), AppsflyerAnalyticsEvent.createEvent("Routing three")));
        assertEquals(1, posts("FirebaseAnalyticsProvider", "Routing_one"));
        assertEquals(1, posts("FacebookAnalyticsProvider", "Routing two"));
        assertEquals(1, posts("AppsflyerAnalyticsProvider", "Routing three"));

        AnalyticsManager.Tracker.trackEvent(FirebaseAnalyticsEvent.createScreenNameEvent("Routing four"), FacebookAnalyticsProvider.class);
        assertEquals(0, posts("FirebaseAnalyticsProvider", "Routing_four"));
        AnalyticsManager.Tracker.trackEvent(FirebaseAnalyticsEvent.createScreenNameEvent("Routing four"), FirebaseAnalyticsProvider.class);
        assertEquals(1, posts("FirebaseAnalyticsProvider", "Routing_four"));

        AnalyticsManager.Tracker.addProvider(new FirebaseAnalyticsProvider(app()));
        AnalyticsManager.Tracker.trackEvent(FirebaseAnalyticsEvent.createScreenNameEvent("Routing five"));
        assertEquals(1, posts("FirebaseAnalyticsProvider", "Routing_five"));
    }
}
