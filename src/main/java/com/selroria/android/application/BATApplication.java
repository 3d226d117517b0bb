/*
 * Application entry point that sets up analytics and locale-derived preferences. onCreate first
 * runs the parent's SDK setup and then publishes itself as the static instance. It registers the
 * Firebase, Facebook and AppsFlyer providers with AnalyticsManager.Tracker, writes the default
 * city, language code and country code to shared preferences, and opens the bookings Realm. A
 * configuration change rewrites those preferences and broadcasts a locale-changed intent.
 */
package com.selroria.android.application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.providers.AppsflyerAnalyticsProvider;
import com.selroria.android.analytics.impl.providers.FacebookAnalyticsProvider;
import com.selroria.android.analytics.impl.providers.FirebaseAnalyticsProvider;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

import java.util.Locale;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Application class that registers analytics providers and stores locale preferences
 */
public class BATApplication extends SDKApplication {

    private static BATApplication instance = new BATApplication();

    /**
     * Returns the running application only after onCreate has reassigned the field.
     */
    public static BATApplication getInstance() {
        return instance;
    }

    private SharedPreferences sharedPreferences = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the providers are built, because AppsflyerAnalyticsProvider's
        // constructor calls getInstance().
        instance = this;
        AnalyticsManager.Tracker.addProvider(new FirebaseAnalyticsProvider(this));
        AnalyticsManager.Tracker.addProvider(new FacebookAnalyticsProvider(instance,instance));
        AnalyticsManager.Tracker.addProvider(new AppsflyerAnalyticsProvider(this));
        // Must be set before getDefaultLanguageCode, which calls edit() on it.
        sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(this);
        getDefaultLanguageCode();
        createMyBookingRealm();
    }

    private void createMyBookingRealm() {
        RealmCreatorImpl creator = new RealmCreatorImpl(this);
        creator.getBookingsRealm();
    }


    private void getDefaultLanguageCode() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        Locale local = Locale.getDefault();
        // Holds the locale's country code: for a US English locale it is "US" and languageCode
        // becomes "en-US".
        String language = local.getCountry();
        String languageCode = local.getLanguage().concat("-").concat(language);
        try {
            // createSearchLocations is evaluated before any put, so if it throws JSONException
            // none of the three keys is written and earlier stored values remain.
            editor.putString("prefs_default_city_name", Utils.createSearchLocations(this, language)).apply();
            editor.putString("prefs_language_code", languageCode).apply();
            editor.putString("prefs_country_code", language).apply();
        } catch (JSONException e) {
            Timber.tag("Application").e("JSON Exception");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Preferences are rewritten before the broadcast so receivers read the updated codes.
        getDefaultLanguageCode();
        broadcastIntent();
    }

    public void broadcastIntent() {
        Intent intent = new Intent("com.selroria.INTENT_LOCALE_CHANGED");
        sendBroadcast(intent);
    }
}
