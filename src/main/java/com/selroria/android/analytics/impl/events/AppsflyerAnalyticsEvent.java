/*
 * Wraps a named event for Appsflyer as a name-to-parameter-map entry that is handed to the Event
 * base class. The only factory leaves the map null, so every event made here carries just its
 * name.
 */
package com.selroria.android.analytics.impl.events;

import com.selroria.android.analytics.Event;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Implements {@link Event} for Appsflyer
 */
public final class AppsflyerAnalyticsEvent extends Event<Map.Entry<String, Map<String, Object>>> {

    protected AppsflyerAnalyticsEvent(Map.Entry<String, Map<String, Object>> mapEntry) {
        super(mapEntry);
    }

    public static Event createEvent(String eventName) {
        return new AppsflyerAnalyticsEvent(new AbstractMap.SimpleEntry<>(eventName, null));
    }

}
