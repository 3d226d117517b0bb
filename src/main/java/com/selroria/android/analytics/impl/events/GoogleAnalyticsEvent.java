/*
 * Builds Google Analytics events as string maps keyed either ga_screen_name or ga_category,
 * ga_action and ga_label. Each map is wrapped in a private-constructor event and passed through
 * Events.from before it is returned. A fresh HashMap is made for every call.
 */
package com.selroria.android.analytics.impl.events;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.Events;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements {@link Event} for Google analytics
 */
public final class GoogleAnalyticsEvent extends Event<Map<String, String>> {

  private GoogleAnalyticsEvent(Map<String, String> map) {
    super(map);
  }

  public static Event createScreenNameEvent(String screenName) {
    Map<String, String> map = new HashMap<>();

    map.put("ga_screen_name", screenName);

    return Events.from(new GoogleAnalyticsEvent(map));
  }

  public static Event createEvent(String category, String action, String label) {
    return createEvent(category, action, label, null);
  }

  public static Event createEvent(String category, String action, String label, String channelId) {
    Map<String, String> map = new HashMap<>();

    map.put("ga_category", category);
    map.put("ga_action", action);
    map.put("ga_label", label);

    // ga_channel_id is added only when the id is non-null, so the three-argument overload never
    // sets it.
    if (channelId != null) {
      map.put("ga_channel_id", channelId);
    }

    return Events.from(new GoogleAnalyticsEvent(map));
  }

}
