/*
 * Firebase events for the offers flow, grouped by sub-screen into nested classes whose action
 * names all carry an "O_" prefix. Events with no data go through createScreenNameEvent and carry
 * only a name. Events with data put string values into a fresh Bundle and go through createEvent.
 * Every bundle value is stored as a string, integers included, and no state is shared between
 * calls.
 */
package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

public class StarDealListScreen {

    public static class MRAS {

        private static final String ACTION_O_MRAS_FIND_A_TABLE = "O_MRAS_Find a table";
        private static final String ACTION_O_MRAS_CLOSE = "O_MRAS_Close";

        /**
         * All three values are taken as already-formatted strings and stored unchanged under
         * literal keys; a null argument is passed to the Bundle unchanged.
         */
        public static Event findATableEvent(String numberOfCovers, String date, String time) {
            Bundle bundle = new Bundle();
            bundle.putString("numberOfCovers", numberOfCovers);
            bundle.putString("date", date);
            bundle.putString("time", time);

            return FirebaseAnalyticsEvent.createEvent(ACTION_O_MRAS_FIND_A_TABLE, bundle);
        }

        /**
         * This is sent as a name-only event, with no bundle attached.
         */
        public static Event mrasCloseEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_MRAS_CLOSE);
        }
    }

    public static class Error {

        private static final String ACTION_O_ERROR_NO_OFFERS = "O_Error_No offers";

        public static Event noOffersEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_ERROR_NO_OFFERS);
        }
    }

    public static class Search {

        private static final String ACTION_O_SEARCH_CANCEL = "O_Search_Cancel";
        private static final String ACTION_O_SEARCH_NEAR_ME = "O_Search_Near me";
        private static final String ACTION_O_SEARCH_LOCATION_RESULT = "O_Search_Location result";
        private static final String ACTION_O_SEARCH_RESTAURANT_RESULT = "O_Search_Restaurant result";
        private static final String ACTION_O_SEARCH_CLEAR = "O_Search_Clear";
        private static final String ACTION_O_SEARCH_NO_RESULTS = "O_Search_No results";

        public static Event cancelEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_CANCEL);
        }

        public static Event nearMeEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_NEAR_ME);
        }

        /**
         * Bundle keys are literal strings, so renaming one changes the parameter name sent with
         * this event.
         */
        public static Event locationResultEvent(String locationName) {
            Bundle bundle = new Bundle();
            bundle.putString("locationName", locationName);

            return FirebaseAnalyticsEvent.createEvent(ACTION_O_SEARCH_LOCATION_RESULT, bundle);
        }

        public static Event restaurantResultEvent(String restaurantId) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);

            return FirebaseAnalyticsEvent.createEvent(ACTION_O_SEARCH_RESTAURANT_RESULT, bundle);
        }

        public static Event clearEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_CLEAR);
        }

        public static Event noResultEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_NO_RESULTS);
        }
    }

    public static class OffersList {

        private static final String ACTION_O_OFFERSLIST_TAP_SEARCH_BAR = "O_OffersList_Tap search bar";
        private static final String ACTION_O_OFFERSLIST_TAP_MRAS_PICKER = "O_OffersList_Tap MRAS picker";
        private static final String ACTION_O_OFFERSLIST_TAP_OFFER_CARD = "O_OffersList_Tap offer card";
        private static final String ACTION_O_OFFERSLIST_TAP_TIMESLOT = "O_OffersList_Tap timeslot";
        private static final String ACTION_O_OFFERSLIST_BOOKING_COMPLETE = "O_OffersList_Booking complete";

        public static Event tapSearchBarEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_OFFERSLIST_TAP_SEARCH_BAR);
        }

        public static Event tapMrasPickerEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_OFFERSLIST_TAP_MRAS_PICKER);
        }

        /**
         * The int position becomes its decimal text through string concatenation, so 3 is stored
         * as "3" and every bundle value in this class stays a string.
         */
        public static Event tapOfferCardEvent(int position, String restaurantId) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");

            return FirebaseAnalyticsEvent.createEvent(ACTION_O_OFFERSLIST_TAP_OFFER_CARD, bundle);
        }

        /**
         * This carries four string parameters. restaurantID and position use the same keys and the
         * same formatting as in tapOfferCardEvent, so a card tap and a time-slot tap on the same
         * card hold equal values under those keys.
         */
        public static Event tapTimeSlotEvent(String restaurantId, int position, String timeSelected, String offerId) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");
            bundle.putString("timeSelected", timeSelected);
            bundle.putString("offerID", offerId);

            return FirebaseAnalyticsEvent.createEvent(ACTION_O_OFFERSLIST_TAP_TIMESLOT, bundle);
        }

        /**
         * No booking details are passed; only the action name is recorded.
         */
        public static Event bookingCompletedEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_OFFERSLIST_BOOKING_COMPLETE);
        }

    }

}
