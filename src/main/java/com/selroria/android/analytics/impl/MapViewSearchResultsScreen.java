/*
 * Builds the analytics events for the map results screen: each static factory pairs the fixed
 * category with one action and label constant and hands them to GoogleAnalyticsEvent.createEvent,
 * except the screen-view factory, which passes only the category. No state is kept, so every call
 * yields a new Event and the methods can be called in any order.
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class MapViewSearchResultsScreen {

    /**
     * Sent as the category of every event here and also as the screen name, so changing it renames
     * both the screen view and every event's category.
     */
    private static final String CATEGORY = "Map View Results Screen";

    /**
     * The three pin events share this action and differ only by label, so a pin with offers is
     * told apart from one without by the label text alone.
     */
    private static final String ACTION_PIN = "Pin";
    private static final String LABEL_PIN_CLICKED = "Pin clicked";
    private static final String LABEL_PIN_CLICKED_WITH_OFFERS = "Pin with offers clicked";
    private static final String LABEL_PIN_CLICKED_WITHOUT_OFFERS = "Pin without offers clicked";

    private static final String ACTION_RESTAURANT_CARD = "Map Restaurant Card";
    private static final String LABEL_RESTAURANT_CARD_CLICKED = "Map restaurant card clicked";
    /**
     * Has the same text as LABEL_RESTAURANT_CARD_SWIPED_UP below; restaurantCardSwipedUpEvent
     * reads this one.
     */
    private static final String LABEL_TIME_SLOT_SWIPED = "Swipe up for time slots";
    /**
     * Format template whose %s slot takes the time slot text, so a slot of 19:30 gives the label
     * Time Slot_19:30.
     */
    private static final String LABEL_RESTAURANT_CARD_TIME_SLOT_CLICKED = "Time Slot_%s";
    private static final String LABEL_RESTAURANT_CARD_SWIPED_UP = "Swipe up for time slots";

    private static final String ACTION_LIST_BUTTON = "List Button";
    private static final String LABEL_LIST_BUTTON_CLICKED = "List button clicked";

    /**
     * The four navigation-bar factories below all send this action, each with its own label.
     */
    private static final String ACTION_NAVIGATION_BAR = "Navigation Bar";
    private static final String LABEL_MAPVIEW_RESULTS_SCREEN_CLICKED = "Map View Results Screen clicked";
    private static final String LABEL_STARDEAL_LIST_SCREEN_CLICKED = "Star Deal List Screen clicked";
    private static final String LABEL_MYBOOKINGS_CLICKED = "My Bookings clicked";
    private static final String LABEL_LISTVIEW_SEARCH_CLICKED = "Search clicked";

    /**
     * Same text as the category in MrasScreen, but here it is sent as the action under this
     * screen's category.
     */
    private static final String ACTION_MRAS_BAR = "Multi-Restaurant Availability Search";
    private static final String LABEL_MRAS_BAR_CLICKED = "MRAS Button Clicked";

    /**
     * Generic screen name used for when this screen is viewed.
     */
    public static Event screenNameEvent() {
        return GoogleAnalyticsEvent.createScreenNameEvent(CATEGORY);
    }

    public static Event pinClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_PIN, LABEL_PIN_CLICKED );
    }

    public static Event pinWithOffersClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_PIN, LABEL_PIN_CLICKED_WITH_OFFERS );
    }

    public static Event pinWithoutOffersClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_PIN, LABEL_PIN_CLICKED_WITHOUT_OFFERS );
    }

    public static Event restaurantCardClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_RESTAURANT_CARD, LABEL_RESTAURANT_CARD_CLICKED );
    }

    /**
     * Sends the label formatted with the given time slot.
     */
    public static Event restaurantCardTimeSlotClickedEvent(String timeSlot) {
        // There is no null check here: String.format turns a null timeSlot into the text null,
        // giving the label Time Slot_null.
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_RESTAURANT_CARD, String.format(LABEL_RESTAURANT_CARD_TIME_SLOT_CLICKED, timeSlot) );
    }

    public static Event restaurantCardSwipedUpEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_RESTAURANT_CARD, LABEL_TIME_SLOT_SWIPED );
    }

    public static Event listButtonClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_LIST_BUTTON, LABEL_LIST_BUTTON_CLICKED );
    }

    //navigation bar events concerning the results screens

    public static Event mapViewResultsScreenClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_NAVIGATION_BAR, LABEL_MAPVIEW_RESULTS_SCREEN_CLICKED );
    }

    public static Event starDealListScreenClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_NAVIGATION_BAR, LABEL_STARDEAL_LIST_SCREEN_CLICKED );
    }

    public static Event myBookingsClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_NAVIGATION_BAR, LABEL_MYBOOKINGS_CLICKED );
    }

    public static Event listViewSearchClickedEvent() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_NAVIGATION_BAR, LABEL_LISTVIEW_SEARCH_CLICKED );
    }

    public static Event mrasBarClicked() {
        return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_MRAS_BAR, LABEL_MRAS_BAR_CLICKED );
    }

}
