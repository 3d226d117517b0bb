/*
 * Builds Firebase analytics events for the restaurant list screen, grouped into nested classes for
 * the list itself, error states, search, MRAS and filters. Every method returns an Event from
 * FirebaseAnalyticsEvent. Events without data go through createScreenNameEvent, while events with
 * data put string values into a new Bundle and go through createEvent. Event names are private
 * constants prefixed with RL_ and the nested class name, and nothing is stored between calls.
 */
package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

public class RestaurantListScreen {

    /**
     * Events for taps on the list; the restaurant-card and timeslot events carry the restaurant ID
     * and its position in the list.
     */
    public static class RestaurantList {
        private static final String ACTION_RL_RESTAURANTLIST_TAP_MAP_VIEW = "RL_RestaurantList_Tap map view";
        private static final String ACTION_RL_RESTAURANTLIST_BOOKING_COMPLETE = "RL_RestaurantList_Booking complete";
        private static final String ACTION_RL_RESTAURANTLIST_TAP_RESTAURANT_CARD = "RL_RestaurantList_Tap restaurant card";
        private static final String ACTION_RL_RESTAURANTLIST_TAP_TIMESLOT = "RL_RestaurantList_Tap timeslot";
        private static final String ACTION_RL_RESTAURANTLIST_TAP_MRAS_PICKER = "RL_RestaurantList_Tap MRAS picker";
        private static final String ACTION_RL_RESTAURANTLIST_TAP_FILTER = "RL_RestaurantList_Tap filter";
        private static final String ACTION_RL_RESTAURANTLIST_TAP_SEARCH_BAR = "RL_RestaurantList_Tap search bar";
        private static final String ACTION_RL_RESTAURANTLIST_TAP_VIEW_AVAILABILITY = "RL_RestaurantList_Tap view availability";

        public static Event tapViewAvailabilityEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_RESTAURANTLIST_TAP_VIEW_AVAILABILITY);
        }

        public static Event bookingCompleteEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_RESTAURANTLIST_BOOKING_COMPLETE);
        }

        public static Event tapMapViewEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_RESTAURANTLIST_TAP_MAP_VIEW);
        }

        /**
         * availability must not be null, because toString is called on it directly and would throw
         * NullPointerException. Its toString result is sent as "availability", and position 4 is
         * sent as the string "4".
         */
        public static Event tapRestaurantCardEvent(String restaurantId, int position, AnalyticsParams.EnumAvailability availability) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");
            bundle.putString("availability", availability.toString());
            return FirebaseAnalyticsEvent.createEvent(ACTION_RL_RESTAURANTLIST_TAP_RESTAURANT_CARD, bundle);
        }



        /**
         * Sends the selected time under "timeSelected", the key the details screen's timeslot
         * events also use, even though the parameter here is named selectedTime.
         */
        public static Event tapTimeSlotEvent(String restaurantId, int position, String selectedTime) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");
            bundle.putString("timeSelected", selectedTime);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RL_RESTAURANTLIST_TAP_TIMESLOT, bundle);
        }

        public static Event tapMrasPickerEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_RESTAURANTLIST_TAP_MRAS_PICKER);
        }

        public static Event tapFilterEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_RESTAURANTLIST_TAP_FILTER);
        }

        public static Event tapSearchBarEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_RESTAURANTLIST_TAP_SEARCH_BAR);
        }
    }

    /**
     * Error events come in pairs: an API failure and the retry tap that follows it, and an empty
     * filtered result and the tap to change filters that follows it.
     */
    public static class Error {
        private static final String ACTION_RL_ERROR_API = "RL_Error_API";
        private static final String ACTION_RL_ERROR_API_TAP_RETRY = "RL_Error_API tap retry";
        private static final String ACTION_RL_ERROR_NO_RESULTS = "RL_Error_No_results";
        private static final String ACTION_RL_ERROR_NO_RESULTS_TAP_CHANGE_FILTERS = "RL_Error_No results tap change filters";

        public static Event apiErrorEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_ERROR_API);
        }

        public static Event tapApiRetryEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_ERROR_API_TAP_RETRY);
        }

        public static Event noResultsOnFiltersEvents() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_ERROR_NO_RESULTS);
        }

        public static Event tapRetryNoResultOnChangeFiltersEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_ERROR_NO_RESULTS_TAP_CHANGE_FILTERS);
        }
    }

    /**
     * Search events; only the two result events carry data, either a location name or a restaurant
     * ID, each in a one-entry Bundle.
     */
    public static class Search {
        private static final String ACTION_RL_SEARCH_NEAR_ME = "RL_Search_Near me";
        private static final String ACTION_RL_SEARCH_CANCEL = "RL_Search_Cancel";
        private static final String ACTION_RL_SEARCH_LOCATION_RESULT = "RL_Search_Location result";
        private static final String ACTION_RL_SEARCH_RESTAURANT_RESULT = "RL_Search_Restaurant result";
        private static final String ACTION_RL_SEARCH_CLEAR = "RL_Search_Clear";
        private static final String ACTION_RL_SEARCH_NO_RESULTS = "RL_Search_No results";

        public static Event cancelEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_SEARCH_CANCEL);
        }

        public static Event nearMeEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_SEARCH_NEAR_ME);
        }

        /**
         * locationName is stored as given, so a null name is put into the Bundle as null rather
         * than skipped.
         */
        public static Event locationResultEvent(String locationName) {
            Bundle bundle = new Bundle();
            bundle.putString("locationName", locationName);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RL_SEARCH_LOCATION_RESULT, bundle);
        }

        public static Event restaurantResultEvent(String restaurantId) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RL_SEARCH_RESTAURANT_RESULT, bundle);
        }

        public static Event clearEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_SEARCH_CLEAR);

        }

        public static Event noResultEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_SEARCH_NO_RESULTS);

        }
    }

    /**
     * Events for MRAS on the list screen: finding a table with the chosen values, and closing.
     */
    public static class MRAS {
        private static final String ACTION_RL_MRAS_FIND_A_TABLE = "RL_MRAS_Find a table";
        private static final String ACTION_RL_MRAS_CLOSE = "RL_MRAS_Close";


        /**
         * Uses the same numberOfCovers, date and time keys as the details screen's find-a-table
         * events, so both screens report these values under the same names.
         */
        public static Event findATableEvent(String covers, String date, String time) {
            Bundle bundle = new Bundle();
            bundle.putString("numberOfCovers", covers);
            bundle.putString("date", date);
            bundle.putString("time", time);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RL_MRAS_FIND_A_TABLE, bundle);
        }

        public static Event mrasCloseEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_MRAS_CLOSE);
        }
    }

    /**
     * Filter events; only the apply tap carries data.
     */
    public static class Filter {
        private static final String ACTION_RL_FILTER_TAP_APPLY = "RL_Filter_Tap apply";
        private static final String ACTION_RL_FILTER_CLOSE = "RL_Filter_Close";
        private static final String ACTION_RL_FILTER_TAP_CLEAR = "RL_Filter_Tap clear";

        /**
         * count is taken as a string and sent unchanged under "count"; no conversion or range
         * check happens here, so a caller passing "3" sends "3".
         */
        public static Event tapApplyEvent(String count) {
            Bundle bundle = new Bundle();
            bundle.putString("count", count);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RL_FILTER_TAP_APPLY, bundle);
        }

        public static Event tapClearEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_FILTER_TAP_CLEAR);
        }

        public static Event tapCloseEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RL_FILTER_CLOSE);
        }
    }
}
