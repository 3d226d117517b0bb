/*
 * Turns a flat string map into Google Analytics hit builders. postEvent reads the reserved GA_*
 * keys. A non-empty screen name sets the tracker's screen name and builds a screen-view hit. A
 * non-empty category builds an event hit with action, label and an optional channel dimension.
 * isEventSupported accepts only GoogleAnalyticsEvent instances.
 */
package com.selroria.android.analytics.impl.providers;

import android.content.Context;
import android.text.TextUtils;

import com.selroria.android.R;
import com.selroria.android.analytics.AbstractAnalyticsProvider;
import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import timber.log.Timber;

/**
 * Google analytics Event provider
 */
public class GoogleAnalyticsProvider extends AbstractAnalyticsProvider<Map<String, String>> {

    /**
     * Configured from the R.xml.global_tracker resource when the provider is constructed.
     */
    private Tracker mTracker;
    /**
     * Keys looked up in the event's map; any other keys in the map are ignored.
     */
    public static final String GA_SCREEN_NAME = "ga_screen_name";
    public static final String GA_CATEGORY = "ga_category";
    public static final String GA_ACTION = "ga_action";
    public static final String GA_LABEL = "ga_label";
    public static final String GA_CHANNEL_ID = "ga_channel_id";
    public GoogleAnalyticsProvider(final Context context) {
        mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    @Override
    protected void postEvent(final Event<Map<String, String>> event) {
        final Map<String, String> data = event.getFrameworkEvent();
        // A null map does nothing at all, not even the log line.
        if (data != null) {
            final String screenName = data.get(GA_SCREEN_NAME);
            // The screen and event parts are independent: a map holding only GA_CATEGORY "search"
            // skips this block but still builds an event hit below.
            if (!TextUtils.isEmpty(screenName)) {
                mTracker.setScreenName(screenName);
                new HitBuilders.ScreenViewBuilder().build();
            }
            final String category = data.get(GA_CATEGORY);
            if (!TextUtils.isEmpty(category)) {
                final String action = data.get(GA_ACTION);
                final String label = data.get(GA_LABEL);
                final String channelId = data.get(GA_CHANNEL_ID);
                final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                // Action and label come straight from the map and may be null when their keys are
                // absent.
                builder.setCategory(category).setAction(action).setLabel(label);
                if (!TextUtils.isEmpty(channelId)) {
                    // The channel id fills custom dimension index 1 only when it is non-empty;
                    // otherwise no dimension is set.
                    builder.setCustomDimension(1, channelId);
                }
                builder.build();
            }
            // Logged whenever the map is non-null, even if it had neither a screen name nor a
            // category.
            Timber.tag("Analytics").d("In %s.postEvent(), '%s' event sent successfully", GoogleAnalyticsProvider.class.getSimpleName(), data);
        }
    }

    @Override
    public boolean isEventSupported(final Event event) {
        return event instanceof GoogleAnalyticsEvent;
    }
}
