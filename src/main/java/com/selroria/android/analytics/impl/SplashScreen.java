/*
 * Tracks launch on the splash screen: each call builds a Google Analytics screen-name event and an
 * Appsflyer "App Launch" event, then combines them through Events.from.
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.Events;
import com.selroria.android.analytics.impl.events.AppsflyerAnalyticsEvent;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class SplashScreen {

  /**
   * @return {@code Analytics Event} indicating the current screen.
   */
  public static Event screenNameEvent() {
    // Both events are built again on every call; neither is cached.
    return Events.from(
            GoogleAnalyticsEvent.createScreenNameEvent("Splash Screen"),
            AppsflyerAnalyticsEvent.createEvent("App Launch"));
  }

}
