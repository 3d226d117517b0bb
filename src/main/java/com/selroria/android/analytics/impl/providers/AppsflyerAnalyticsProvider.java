/*
 * Forwards analytics events to the AppsFlyer SDK. The constructor initialises the shared
 * AppsFlyerLib singleton and starts tracking. postEvent unpacks each event's framework payload, an
 * entry of event name to parameter map, and passes it to trackEvent. isEventSupported limits this
 * provider to AppsflyerAnalyticsEvent instances.
 */
package com.selroria.android.analytics.impl.providers;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.selroria.android.analytics.AbstractAnalyticsProvider;
import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.AppsflyerAnalyticsEvent;
import com.selroria.android.application.BATApplication;

import java.util.Map;

import timber.log.Timber;

/**
 * Appsflyer Event provider
 */
public class AppsflyerAnalyticsProvider extends AbstractAnalyticsProvider<Map.Entry<String, Map<String, Object>>> {

    /**
     * Kept from construction because trackEvent needs a context on every post.
     */
    private Context context;

    public AppsflyerAnalyticsProvider(final Context context) {

        this.context = context;
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, context);
        // init must run before startTracking. startTracking receives the static application
        // instance rather than the passed context, so that static must already point at the
        // running application; BATApplication.onCreate sets it before building this provider.
        AppsFlyerLib.getInstance().startTracking(BATApplication.getInstance());
    }

    @Override
    protected void postEvent(final Event<Map.Entry<String, Map<String, Object>>> event) {
        final Map.Entry<String, Map<String, Object>> entry = event.getFrameworkEvent();
        String eventName = entry.getKey();
        Map<String, Object> valueMap = entry.getValue();
        AppsFlyerLib.getInstance().trackEvent(context, eventName, valueMap);
        // The parameter suffix is left out when the map is null, e.g. a "purchase" event with no
        // map logs just "'purchase' event sent successfully".
        Timber.tag("Analytics").d("In %s.postEvent(), '%s' event sent successfully%s", AppsflyerAnalyticsProvider.class.getSimpleName(), eventName, valueMap == null ? "" : String.format(" with params '%s'", valueMap));
    }
    @Override
    public boolean isEventSupported(final Event event) {
        return event instanceof AppsflyerAnalyticsEvent;
    }
}
