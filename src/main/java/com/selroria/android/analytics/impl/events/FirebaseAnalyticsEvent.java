/*
 * Builds Firebase events as an entry that pairs a name with an optional Bundle, wrapped in the
 * Event base class. Every factory passes the name through Utils.convertSpaceToUnderscore before
 * storing it and logs a debug line under the "Firebase_Tracking" tag. The screen-name factory
 * stores no bundle, and the two-argument createEvent stores the caller's bundle. The three- and
 * four-argument overloads build a bundle of item id, item name and value under FirebaseAnalytics
 * parameter keys.
 */
package com.selroria.android.analytics.impl.events;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.util.helper.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.AbstractMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements {@link Event} for Firebase analytics
 */
public final class FirebaseAnalyticsEvent extends Event<Map.Entry<String, Bundle>> {

    /**
     * The constructor is private, so the static factories below are the only way to create an
     * instance.
     */
    private FirebaseAnalyticsEvent(Map.Entry<String, Bundle> mapEntry) {
        super(mapEntry);
    }

    public static Event createScreenNameEvent(String screenName) {
        String screenFormattedName = Utils.convertSpaceToUnderscore(screenName);
        Map.Entry<String, Bundle> entry = new AbstractMap.SimpleEntry<>(screenFormattedName, null);
        Timber.tag("Firebase_Tracking").d("createScreenNameEvent for : %s", screenFormattedName);
        return new FirebaseAnalyticsEvent(entry);
    }

    public static Event createEvent(String screenName, Bundle bundle) {
        String screenFormatedName = Utils.convertSpaceToUnderscore(screenName);
        Map.Entry<String, Bundle> entry = new AbstractMap.SimpleEntry<>(screenFormatedName, bundle);
        Timber.tag("Firebase_Tracking").d("createScreenNameEvent for : %s", screenFormatedName);
        return new FirebaseAnalyticsEvent(entry);
    }

    /**
     * A null item id is passed on, so the ITEM_ID entry is still put into the bundle, with a null
     * value rather than left out.
     */
    public static Event createEvent(String name, String itemName, String value) {
        return createEvent(name, itemName, value, null);
    }

    public static Event createEvent(String name, String itemName, String value, String itemId) {
        Bundle data = new Bundle();
        data.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        data.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        data.putString(FirebaseAnalytics.Param.VALUE, value);

        Map.Entry<String, Bundle> entry =
                new AbstractMap.SimpleEntry<>(Utils.convertSpaceToUnderscore(name), data);
        Timber.tag("Firebase_Tracking").d("createEventWithChannelID for : %s", name);
        return new FirebaseAnalyticsEvent(entry);
    }
}
