/*
 * Builds the analytics events for the restaurant details screen as static factory methods, grouped
 * into nested classes by area: live availability, info tab, contact tab, navigation, offers tab,
 * map and image. Each method assembles an Event from constants and its arguments and returns it,
 * and no state is kept between calls because every field is a static final string. Google
 * Analytics events share CATEGORY as their category and take the ACTION of the class that encloses
 * them. Firebase events use one prefixed name, sometimes with a Bundle of string parameters. The
 * two book-button methods join a Google and a Facebook event into one Event through Events.from.
 */
package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.Events;
import com.selroria.android.analytics.impl.events.FacebookAnalyticsEvent;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class RestaurantDetailsScreen {

    /**
     * Category for every Google Analytics event in this class and its nested classes; nested
     * classes read it directly, so changing it renames the category of all of them at once.
     */
    protected static final String CATEGORY = "Restaurant Details Screen";

    /**
     * Labels shared by nested classes, so one label can appear under more than one action;
     * LABEL_BACK_BUTTON_CLICKED is sent under both "Info Tab" and "Contact Tab".
     */
    protected static final String LABEL_OFFERS_TAB_CLICKED = "Offers Tab Clicked";
    protected static final String LABEL_INFO_TAB_CLICKED = "Info Tab Clicked";
    protected static final String LABEL_CONTACT_TAB_CLICKED = "Contact Tab Clicked";
    protected static final String LABEL_BACK_BUTTON_CLICKED = "Back Button Clicked";
    protected static final String LABEL_BOOK_BUTTON_CLICKED = "Book Button Clicked";
    protected static final String LABEL_ALC_MENU_BUTTON_CLICKED = "ALC Menu Button Clicked";
    protected static final String LABEL_MENU_BUTTON_CLICKED = "Menu Button Clicked";

    /**
     * Uses CATEGORY as the screen name, so the screen view and the category of this screen's click
     * events carry the same text.
     */
    public static Event screenNameEvent() {
        return GoogleAnalyticsEvent.createScreenNameEvent(CATEGORY);
    }

    /**
     * Google Analytics events for changes in live availability, all with action "Live
     * Availability" and a label that ends with the caller's filter tab.
     */
    public static class LiveAvailability {

        protected static final String ACTION = "Live Availability";

        /**
         * Templates with one %s slot filled by String.format: a filterTab of "Info" turns
         * LABEL_TIME_CHANGED into "ChangedTime_Info", and a null filterTab gives
         * "ChangedTime_null".
         */
        protected static final String LABEL_TIME_CHANGED = "ChangedTime_%s";
        protected static final String LABEL_DATE_CHANGED = "ChangedDate_%s";
        protected static final String LABEL_COVER_CHANGED = "ChangedCovers_%s";
        protected static final String LABEL_TIMESLOT_SELECTED = "TimeSlotSelected_%s";

        public static Event timeChangedEvent(String filterTab) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_TIME_CHANGED, filterTab));
        }

        public static Event dateChangedEvent(String filterTab) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_DATE_CHANGED, filterTab));
        }

        public static Event coverChangedEvent(String filterTab) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_COVER_CHANGED, filterTab));
        }

        /**
         * Same pattern as the three methods above, differing only in the template, so a timeslot
         * pick with filterTab "Offers" is labelled "TimeSlotSelected_Offers".
         */
        public static Event timeSlotSelectedEvent(String filterTab) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_TIMESLOT_SELECTED, filterTab));
        }

    }

    /**
     * Info tab events that mix two sources: Firebase events named by the private ACTION_RD_INFO_
     * constants, and Google Analytics events that use ACTION "Info Tab" under CATEGORY.
     */
    public static class InfoTab {

        protected static final String ACTION = "Info Tab";

        /**
         * Firebase event names, passed to FirebaseAnalyticsEvent unchanged; being private, they
         * are reachable only through the methods below.
         */
        private static final String ACTION_RD_INFO_SWIPE_IMAGE = "RD_Info_Swipe image";
        private static final String ACTION_RD_INFO_TAP_IMAGE = "RD_Info_Tap image";
        private static final String ACTION_RD_INFO_TAP_TIMESLOT = "RD_Info_Tap timeslot";
        private static final String ACTION_RD_INFO_BOOKING_COMPLETE = "RD_Info_Booking complete";
        private static final String ACTION_RD_INFO_FIND_A_TABLE = "RD_Info_Find a table";
        private static final String ACTION_RD_INFO_CLOSE_LA_PICKER = "RD_Info_Close LA picker";
        private static final String ACTION_RD_INFO_ALC_MENU = "RD_Info_ALC menu";
        private static final String ACTION_RD_INFO_GET_DIRECTIONS = "RD_Info_Get directions";
        private static final String ACTION_RD_INFO_MAP = "RD_Info_Map";
        private static final String ACTION_RD_INFO_CONTACT_PHONE_NUMBER = "RD_Contact_Phone number";
        private static final String ACTION_RD_INFO_TAP_LA_PICKER = "RD_Info_Tap LA picker";

        /**
         * Methods without arguments pass the name to createScreenNameEvent rather than
         * createEvent, so their events carry no Bundle.
         */
        public static Event swipeImageEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_SWIPE_IMAGE);
        }

        public static Event tapImageEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_TAP_IMAGE);
        }

        public static Event tapALCMenuEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_ALC_MENU);
        }

        public static Event tapMapEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_MAP);
        }

        public static Event tapGetDirectionEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_GET_DIRECTIONS);
        }

        public static Event tapContactPhoneNumberEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_CONTACT_PHONE_NUMBER);
        }


        /**
         * Records a timeslot tap with three string parameters. The int position becomes a string
         * by concatenation, so position 2 is sent as "2". Map.tapTimeslotEvent and
         * Image.tapTimeslotEvent use the same keys.
         */
        public static Event tapTimeSlotEvent(String restaurantId, int position, String timeSelected) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");
            bundle.putString("timeSelected", timeSelected);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_INFO_TAP_TIMESLOT, bundle);
        }

        public static Event bookingCompleteEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_BOOKING_COMPLETE);
        }


        /**
         * Emits ACTION_RD_INFO_TAP_LA_PICKER; tapCloseMRASEvent below emits the matching close
         * name.
         */
        public static Event tapMRASEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_TAP_LA_PICKER);
        }

        /**
         * Covers, date and time arrive as strings and are stored as given, with no parsing or
         * checks here. The Map, Image and list-screen MRAS find-a-table events use the same three
         * keys.
         */
        public static Event tapFindATableEvent(String covers, String date, String time) {
            Bundle bundle = new Bundle();
            bundle.putString("numberOfCovers", covers);
            bundle.putString("date", date);
            bundle.putString("time", time);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_INFO_FIND_A_TABLE, bundle);
        }

        public static Event tapCloseMRASEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_INFO_CLOSE_LA_PICKER);
        }

        /**
         * Offers-tab click reported under action "Info Tab"; ContactTab has its own method that
         * sends the same label under "Contact Tab".
         */
        public static Event offerTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_OFFERS_TAB_CLICKED);
        }

        public static Event contactTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_CONTACT_TAB_CLICKED);
        }


        /**
         * Nested classes inside InfoTab resolve ACTION to InfoTab.ACTION, so their events fall
         * under "Info Tab".
         */
        public static class MenuButton {

            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_ALC_MENU_BUTTON_CLICKED);
            }
        }

        public static class BackButton {

            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BACK_BUTTON_CLICKED);
            }
        }

        public static class BookButton {

            /**
             * Combines two events into one through Events.from: the Google event with category,
             * action and label, and a Facebook event that carries only the label. One call
             * therefore yields both.
             */
            public static Event clickedEvent() {
                return Events.from(
                        GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BOOK_BUTTON_CLICKED),
                        FacebookAnalyticsEvent.createEvent(LABEL_BOOK_BUTTON_CLICKED)
                );
            }
        }


    }

    /**
     * Google Analytics events for the contact tab. Its nested classes resolve ACTION to "Contact
     * Tab", so BackButton and BookButton here send the same labels as InfoTab's but under a
     * different action.
     */
    public static class ContactTab {

        protected static final String ACTION = "Contact Tab";

        public static class PhoneNumber {

            public static Event clickedEvent() {
                // The label is written inline rather than held in a shared constant, so no other
                // method in this class sends it.
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, "Telephone Number Clicked");
            }
        }

        public static class MapButton {

            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, "Map Clicked");
            }
        }

        public static class BackButton {

            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BACK_BUTTON_CLICKED);
            }
        }

        public static class BookButton {

            /**
             * Same pair of events as InfoTab.BookButton except that the Google action is "Contact
             * Tab"; the Facebook event is identical in both.
             */
            public static Event clickedEvent() {
                return Events.from(
                        GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BOOK_BUTTON_CLICKED),
                        FacebookAnalyticsEvent.createEvent(LABEL_BOOK_BUTTON_CLICKED)
                );
            }
        }

        public static Event offerTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_OFFERS_TAB_CLICKED);
        }

        public static Event infoTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_INFO_TAB_CLICKED);
        }
    }

    /**
     * Firebase events for moving between tabs and for leaving the screen.
     */
    public static class Navigation {

        private static final String ACTION_RD_NAVIGATION_OFFERS_TAB = "RD_Navigation_Offers tab";
        private static final String ACTION_RD_NAVIGATION_INFO_TAB = "RD_Navigation_Info tab";
        private static final String ACTION_RD_NAVIGATION_BACK = "RD_Navigation_Back";


        public static Event tapInfoTabEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_NAVIGATION_INFO_TAB);
        }

        public static Event tapOffersTabEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_NAVIGATION_OFFERS_TAB);
        }

        /**
         * Maps a tab position to the "From" parameter: 0 gives "Info" and every other value gives
         * "Offers", so both 1 and -1 send From=Offers.
         */
        public static Event tapBackButtonEvent(int position) {
            Bundle bundle = new Bundle();
            if (position == 0)
                bundle.putString("From", "Info");
            else
                bundle.putString("From", "Offers");
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_NAVIGATION_BACK, bundle);
        }
    }

    /**
     * Firebase events for the offers tab; the three tap methods build the same offerID and
     * position Bundle and differ only in the event name.
     */
    public static class OffersTab {

        private static final String ACTION_RD_OFFERS_TAP_CARD = "RD_Offers_Tap offer card";
        private static final String ACTION_RD_OFFERS_OFFER_MENU = "RD_Offers_Offer menu";
        private static final String ACTION_RD_OFFERS_TAP_BOOK_BUTTON = "RD_Offers_Tap book button";
        private static final String ACTION_RD_OFFERS_BOOKING_COMPLETE = "RD_Offers_Booking complete";

        /**
         * Position is turned into a string by concatenation, so card index 0 is sent as "0".
         * offerId is stored as passed, and Bundle.putString accepts a null value.
         */
        public static Event tapOfferCardEvent(String offerId, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("offerID", offerId);
            bundle.putString("position", position + "");
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_OFFERS_TAP_CARD, bundle);
        }


        public static Event tapMenuEvent(String offerId, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("offerID", offerId);
            bundle.putString("position", position + "");
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_OFFERS_OFFER_MENU, bundle);

        }

        public static Event tapBookButtonEvent(String offerId, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("offerID", offerId);
            bundle.putString("position", position + "");
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_OFFERS_TAP_BOOK_BUTTON, bundle);

        }

        /**
         * Takes no parameters, unlike the tap events above, so it uses the screen-name factory.
         */
        public static Event bookingCompleteEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_OFFERS_BOOKING_COMPLETE);
        }

    }

    /**
     * Firebase events for the map, repeating the info tab's timeslot, find-a-table and LA picker
     * events under RD_Map_ names, plus a close event.
     */
    public static class Map {
        private static final String ACTION_RD_MAP_TAP_TIMESLOT = "RD_Map_Tap timeslot";
        private static final String ACTION_RD_MAP_BOOKING_COMPLETE = "RD_Map_Booking complete";
        private static final String ACTION_RD_MAP_FIND_A_TABLE = "RD_Map_Find a table";
        private static final String ACTION_RD_MAP_CLOSE_LA_PICKER = "RD_Map_Close LA picker";
        private static final String ACTION_RD_MAP_TAP_LA_PICKER = "RD_Map_Tap LA picker";
        private static final String ACTION_RD_MAP_CLOSE = "RD_Map_Close";

        public static Event tapCloseEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_MAP_CLOSE);
        }

        /**
         * Same keys and position conversion as InfoTab.tapTimeSlotEvent; only the event name
         * differs.
         */
        public static Event tapTimeslotEvent(String restaurantId, int position, String timeSelected) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");
            bundle.putString("timeSelected", timeSelected);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_MAP_TAP_TIMESLOT, bundle);
        }

        public static Event bookingCompleteEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_MAP_BOOKING_COMPLETE);
        }

        public static Event tapLiveAvailabilityEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_MAP_TAP_LA_PICKER);
        }

        public static Event tapFindATableEvent(String covers, String date, String time) {
            Bundle bundle = new Bundle();
            bundle.putString("numberOfCovers", covers);
            bundle.putString("date", date);
            bundle.putString("time", time);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_MAP_FIND_A_TABLE, bundle);
        }

        public static Event tapCloseLiveAvailabilityEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_MAP_CLOSE_LA_PICKER);
        }
    }

    /**
     * Firebase events for the image view, following the Map pattern under RD_Image_ names, plus
     * swipe and close-image events.
     */
    public static class Image {
        private static final String ACTION_RD_IMAGE_SWIPE_TAPPED = "RD_Image_Swipe tapped image";
        private static final String ACTION_RD_IMAGE_CLOSE = "RD_Image_Close image";
        private static final String ACTION_RD_IMAGE_TAP_TIMESLOT = "RD_Image_Tap timeslot";
        private static final String ACTION_RD_IMAGE_BOOKING_COMPLETE = "RD_Image_Booking complete";
        private static final String ACTION_RD_IMAGE_FIND_A_TABLE = "RD_Image_Find a table";
        private static final String ACTION_RD_IMAGE_CLOSE_LA_PICKER = "RD_Image_Close LA picker";
        private static final String ACTION_RD_IMAGE_LA_PICKER = "RD_Image_Tap LA picker";

        public static Event swipeImageEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_IMAGE_SWIPE_TAPPED);
        }

        public static Event tapCloseImageEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_IMAGE_CLOSE);
        }

        public static Event tapTimeslotEvent(String restaurantId, int position, String timeSelected) {
            Bundle bundle = new Bundle();
            bundle.putString("restaurantID", restaurantId);
            bundle.putString("position", position + "");
            bundle.putString("timeSelected", timeSelected);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_IMAGE_TAP_TIMESLOT, bundle);
        }

        public static Event bookingCompleteEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_IMAGE_BOOKING_COMPLETE);
        }

        public static Event tapLiveAvailabilityEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_IMAGE_LA_PICKER);
        }

        /**
         * Uses the same Bundle keys as the other find-a-table events, so all of them report
         * covers, date and time under the same parameter names.
         */
        public static Event tapFindATableEvent(String covers, String date, String time) {
            Bundle bundle = new Bundle();
            bundle.putString("numberOfCovers", covers);
            bundle.putString("date", date);
            bundle.putString("time", time);
            return FirebaseAnalyticsEvent.createEvent(ACTION_RD_IMAGE_FIND_A_TABLE, bundle);
        }

        public static Event tapCloseLiveAvailabilityEvent() {
            return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_RD_IMAGE_CLOSE_LA_PICKER);
        }
    }
}
