/*
 * Forwards analytics events to Facebook App Events. Construction activates app event logging for
 * the application and creates one logger bound to the given context. postEvent unpacks the event's
 * name-and-Bundle entry and logs it through that logger, and isEventSupported accepts only
 * FacebookAnalyticsEvent instances.
 */
package com.selroria.android.analytics.impl.providers;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.selroria.android.analytics.AbstractAnalyticsProvider;
import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FacebookAnalyticsEvent;
import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

import timber.log.Timber;

/**
 * Facebook Event provider
 */
public class FacebookAnalyticsProvider extends AbstractAnalyticsProvider<Map.Entry<String, Bundle>> {

    /**
     * Public and non-final; this class never reads it.
     */
    public static String FACEBOOK_EVENT_NAME = "facebook_event_name";

    /**
     * Created once in the constructor and reused for every posted event.
     */
    private AppEventsLogger mAppEventsLogger;
    public FacebookAnalyticsProvider(final Application application, final Context context) {
        AppEventsLogger.activateApp(application);
        mAppEventsLogger = AppEventsLogger.newLogger(context);
    }

    @Override
    protected void postEvent(final Event<Map.Entry<String, Bundle>> event) {
        final Map.Entry<String, Bundle> entry = event.getFrameworkEvent();
        String eventName = entry.getKey();
        Bundle valueMap = entry.getValue();
        mAppEventsLogger.logEvent(eventName, valueMap);
        // A null Bundle drops the " with params" suffix from the log line.
        Timber.tag("Analytics").d("In %s.postEvent(), '%s' event sent successfully%s", FacebookAnalyticsProvider.class.getSimpleName(), eventName, valueMap == null ? "" : String.format(" with params '%s'", valueMap));
    }
    @Override
    public boolean isEventSupported(final Event event) {
        return event instanceof FacebookAnalyticsEvent;
    }
}
