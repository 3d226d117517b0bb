/*
 * Supplies analytics events for the offers list flow, grouped into nested classes by the prefix of
 * the event name they send: picker, error, search and list actions. Each public method takes no
 * input and returns the Event that FirebaseAnalyticsEvent.createScreenNameEvent yields for one
 * fixed name held in a private constant, so callers choose an event by method and never handle the
 * name text. There is no instance state; every member is static, so call sites use forms like
 * OffersListScreen.Search.cancelEvent().
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

public class OffersListScreen {

	/**
	 * Events whose names start with "O_MRAS_", covering the find-a-table and close actions.
	 */
	public static class MRAS {

		/**
		 * Constants are private and final, so changing a sent name means editing the string here;
		 * each method reads exactly one of them.
		 */
		private static final String ACTION_O_MRAS_CLOSE = "O_MRAS_Close";
		private static final String ACTION_O_MRAS_FIND_A_TABLE = "O_MRAS_Find a table";

		public static Event findATableEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_MRAS_FIND_A_TABLE);
		}

		public static Event closeEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_MRAS_CLOSE);
		}
	}

	/**
	 * Holds the single "O_Error_" event; because this member class is named Error, a bare Error
	 * inside OffersListScreen refers to it rather than java.lang.Error.
	 */
	public static class Error {

		private static final String ACTION_O_ERROR_NO_OFFERS = "O_Error_No offers";

		public static Event noOffersEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_ERROR_NO_OFFERS);
		}
	}

	/**
	 * Six search events, all prefixed "O_Search_"; none takes parameters, so no search text or
	 * result detail is attached to them.
	 */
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

		public static Event locationResultEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_LOCATION_RESULT);
		}

		public static Event restaurantResultEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_RESTAURANT_RESULT);
		}

		public static Event clearEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_CLEAR);
		}

		public static Event noResultsEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_SEARCH_NO_RESULTS);
		}
	}

	/**
	 * List screen events prefixed "O_OffersList_"; the class is named OfferList while the names it
	 * sends use "OffersList".
	 */
	public static class OfferList {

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

		public static Event tapOfferCardEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_OFFERSLIST_TAP_OFFER_CARD);
		}

		public static Event tapTimeSlotEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_OFFERSLIST_TAP_TIMESLOT);
		}

		public static Event bookingCompleteEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_O_OFFERSLIST_BOOKING_COMPLETE);
		}
	}
}
