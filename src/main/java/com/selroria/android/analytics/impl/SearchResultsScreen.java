package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

/**
 * Builds the Google Analytics events for the search results screen. Every event here uses CATEGORY
 * as its category.
 */
public class SearchResultsScreen {

    private static final String CATEGORY = "Search Results Screen";

    private static final String ACTION_MRAS_BAR = "Multi-Restaurant Availability Search";
    private static final String ACTION_LIST_SCROLLED = "Scrolled";
    public static final String ACTION_RESTAURENT_CARD = "Restaurant Card";
    private static final String ACTION_FILTER_CONTROL = "Filter control";

    private static final String LABEL_SEARCH_BAR_CLICKED = "Clicked";
    private static final String LABEL_MRAS_BAR_CLICKED = "MRAS Button Clicked";
    public static final String LABEL_RESTAURENT_CARD_CLICKED = "Restaurant Card Clicked";
    /**
     * This is a format pattern, not a finished label; the time slot text replaces %s.
     */
    public static final String LABEL_RESTAURENT_CARD_TIME_SLOT_CLICKED = "Time Slot_%s";
    private static final String LABEL_FILTER_CONTROL_CLICKED = "Filter control clicked";

    /**
     * @return {@code Analytics Event} indicating the current screen.
     */
    public static Event screenNameEvent() {
        return GoogleAnalyticsEvent.createScreenNameEvent(CATEGORY);
    }

    /**
     * @return {@code Analytics Event} indicating when the search bar is clicked.
     */
    public static Event searchBarClickedEvent() {
        // A search bar click is sent under the MRAS action. Only its label sets it apart from the
        // MRAS button click.
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_MRAS_BAR, LABEL_SEARCH_BAR_CLICKED);
    }

    /**
     * @return {@code Analytics Event} indicating when the MRAS button is clicked.
     */
    public static Event mrasBarClicked() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_MRAS_BAR, LABEL_MRAS_BAR_CLICKED);
    }

    /**
     * @return {@code Analytics Event} indicating when list is scrolled
     *
     * @param label label sent with the event
     */
    public static Event listScrolledEvent(String label) {
        // The label is passed on as given, with no null check, unlike the time slot label.
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_LIST_SCROLLED, label);
    }

    /**
     * @return {@code Analytics Event} indicating when a restaurant card is clicked.
     */
    public static Event restaurentCardClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_RESTAURENT_CARD, LABEL_RESTAURENT_CARD_CLICKED);
    }

    /**
     * @return {@code Analytics Event} indicating when a time slot on a restaurant card is clicked.
     */
    public static Event restaurentCardTimeSlotClickedEvent(String timeSlot) {
        // A null slot becomes an empty string, so the label never reads "Time Slot_null". "19:30"
        // gives "Time Slot_19:30"; null gives "Time Slot_".
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_RESTAURENT_CARD, String.format(LABEL_RESTAURENT_CARD_TIME_SLOT_CLICKED, timeSlot == null ? "" : timeSlot));
    }

    /**
     * @return {@code Analytics Event} indicating when filter control clicked.
     */
    public static Event filterControlClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_FILTER_CONTROL, LABEL_FILTER_CONTROL_CLICKED);
    }
}
