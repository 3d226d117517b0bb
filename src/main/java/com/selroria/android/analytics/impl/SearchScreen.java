/*
 * Static factories that build Google Analytics events for the search screen, all sharing the
 * "Search Screen" category. Nested classes group events by UI element, and each one declares its
 * own ACTION, which hides any outer ACTION inside its body. Labels are either fixed strings or a
 * prefix plus text from the caller. Nothing is stored, so every call returns a new event.
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class SearchScreen {

  protected static final String CATEGORY = "Search Screen";

  /**
   * @return {@code Analytics Event} indicating the current screen.
   */
  public static Event screenNameEvent() {
    return GoogleAnalyticsEvent.createScreenNameEvent(CATEGORY);
  }

  public static class SearchBar {

    protected static final String ACTION = "Search Bar";

    /**
     * A null location becomes an empty string, so the label reads "Typed_" rather than
     * "Typed_null". For example, "Paris" gives "Typed_Paris".
     */
    public static Event typedEvent(String location) {
      return GoogleAnalyticsEvent.createEvent(
              CATEGORY,
              ACTION,
              String.format("Typed_%s",
                      location == null ? "" : location));
    }

    public static class Cancel {

      /**
       * This hides SearchBar.ACTION inside Cancel, so clickedEvent sends the action "Cancel", not
       * "Search Bar".
       */
      protected static final String ACTION = "Cancel";

      public static Event clickedEvent() {
        return GoogleAnalyticsEvent.createEvent(
                CATEGORY,
                ACTION,
                "Cancel Clicked");
      }

    }

  }

  public static class NearMe {

    protected static final String ACTION = "Near Me";

    public static Event clickedEvent() {
      return GoogleAnalyticsEvent.createEvent(
              CATEGORY,
              ACTION,
              "Near Me Clicked");
    }
  }

  public static class ResultSelected {

    protected static final String ACTION = "Auto-suggest Result";

    /**
     * The same null guard applies here, so a null location gives the label "Location_".
     */
    public static Event locationSelectedEvent(String location) {
      return GoogleAnalyticsEvent.createEvent(
              CATEGORY,
              ACTION,
              String.format("Location_%s",
                      location == null ? "" : location));
    }

    public static Event restaurantSelectedEvent(String restaurant) {
      return GoogleAnalyticsEvent.createEvent(
              CATEGORY,
              ACTION,
              String.format("Restaurant_%s",
                      restaurant == null ? "" : restaurant));
    }

  }

}
