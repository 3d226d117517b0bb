/*
 * Forwards analytics events to Firebase Analytics by logging each event's name and Bundle and
 * accepting only FirebaseAnalyticsEvent instances.
 */
package com.selroria.android.analytics.impl.providers;

import android.content.Context;
import android.os.Bundle;

import com.selroria.android.analytics.AbstractAnalyticsProvider;
import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import timber.log.Timber;

/**
 * Firebase Event provider
 */
public class FirebaseAnalyticsProvider extends AbstractAnalyticsProvider<Map.Entry<String, Bundle>> {

    /**
     * Obtained once from FirebaseAnalytics.getInstance and reused for every event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseAnalyticsProvider(final Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    protected void postEvent(final Event<Map.Entry<String, Bundle>> event) {
        final Map.Entry<String, Bundle> entry = event.getFrameworkEvent();
        final Bundle bundle = entry.getValue();
        String eventName = entry.getKey();
        mFirebaseAnalytics.logEvent(eventName, bundle);
        // Unlike the other providers, the bundle is always appended, so a null bundle prints as
        // "null".
        Timber.tag("Analytics").d("In %s.postEvent(), '%s' event sent successfully with params %s", FirebaseAnalyticsProvider.class.getSimpleName(), eventName, bundle);
    }

    @Override
    public boolean isEventSupported(final Event event) {
        return event instanceof FirebaseAnalyticsEvent;
    }
}
