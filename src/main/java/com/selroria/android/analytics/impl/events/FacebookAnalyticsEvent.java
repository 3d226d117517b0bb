/*
 * Wraps a Facebook event as a name-to-Bundle entry that is passed to the Event base class.
 * createEvent, the only factory, stores a null Bundle, so these events carry a name and no
 * parameters.
 */
package com.selroria.android.analytics.impl.events;

import android.os.Bundle;

import com.selroria.android.analytics.Event;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Implements {@link Event} for Facebook
 */
public final class FacebookAnalyticsEvent extends Event<Map.Entry<String, Bundle>> {

    protected FacebookAnalyticsEvent(Map.Entry<String, Bundle> mapEntry) {
        super(mapEntry);
    }

    public static Event createEvent(String eventName) {
        return new FacebookAnalyticsEvent(new AbstractMap.SimpleEntry<>(eventName, null));
    }

}
