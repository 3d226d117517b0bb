/*
 * Supplies analytics events for the offer details flow, grouped into nested classes Image, Info,
 * Navigation and Map by the name prefix they send. Methods without parameters return the Event
 * that FirebaseAnalyticsEvent.createScreenNameEvent yields for one fixed name. The time slot and
 * find-a-table methods instead pack their arguments into an Android Bundle of String values and
 * pass the name and bundle to FirebaseAnalyticsEvent.createEvent. There is no instance state, only
 * static name fields read when a method runs.
 */
package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

public class OffersScreen {

	/**
	 * Events for the image view, named with the "OD_Image_" prefix.
	 */
	public static class Image {

		/**
		 * These fields are static but not final, so the name sent is whatever the field holds when
		 * the method runs; none of the shown methods assign them.
		 */
		private static String ACTION_OD_IMAGE_TAP_TIMESLOT = "OD_Image_Tap timeslot";
		private static String ACTION_OD_IMAGE_TAP_LA_PICKER = "OD_Image_Tap LA picker";
		private static String ACTION_OD_IMAGE_CLOSE_LA_PICKER = "OD_Image_Close LA picker";
		private static String ACTION_OD_IMAGE_FINA_A_TABLE = "OD_Image_Find a table";
		private static String ACTION_OD_IMAGE_BOOKING_COMPLETE = "OD_Image_Booking complete";
		/**
		 * Constant names do not follow the text: ACTION_OD_TAP_IMAGE_SWIPE carries "Swipe tapped
		 * image" and ACTION_OD_TAP_CLOSE_IMAGE carries "Close image".
		 */
		private static String ACTION_OD_TAP_IMAGE_SWIPE = "OD_Image_Swipe tapped image";
		private static String ACTION_OD_TAP_CLOSE_IMAGE = "OD_Image_Close image";

		public static Event swipeImageEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_TAP_IMAGE_SWIPE);
		}

		public static Event closeEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_TAP_CLOSE_IMAGE);
		}

		/**
		 * Builds a new Bundle on each call with three String entries under the keys restaurantID,
		 * position and timeSelected; the Info and Map versions write the same three keys.
		 */
		public static Event tapTimeSlotEvent(String restaurantID, int position, String timeSelected) {
			Bundle bundle = new Bundle();
			bundle.putString("restaurantID", restaurantID);
			// String concatenation turns the int into its decimal text, so position 3 is stored as
			// "3" and -1 as "-1"; the bundle holds a String here, not an int.
			bundle.putString("position", position + "");
			// A null argument is stored as a null value under its key rather than being skipped.
			bundle.putString("timeSelected", timeSelected);

			return FirebaseAnalyticsEvent.createEvent(ACTION_OD_IMAGE_TAP_TIMESLOT, bundle);
		}

		public static Event bookingCompleteEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_IMAGE_BOOKING_COMPLETE);
		}

		/**
		 * Despite the Mras method name, this sends the "Tap LA picker" name; Info and Map pair
		 * them the same way.
		 */
		public static Event tapMrasBarEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_IMAGE_TAP_LA_PICKER);
		}

		/**
		 * All three arguments are already Strings and are stored unchanged, so the format of
		 * covers, date and time is whatever the caller passes.
		 */
		public static Event tapFindATableEvent(String numberOfCovers, String date, String time) {
			Bundle bundle = new Bundle();
			bundle.putString("numberOfCovers", numberOfCovers);
			bundle.putString("date", date);
			bundle.putString("time", time);
			return FirebaseAnalyticsEvent.createEvent(ACTION_OD_IMAGE_FINA_A_TABLE, bundle);
		}

		public static Event tapCloseMrasBarEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_IMAGE_CLOSE_LA_PICKER);
		}
	}

	/**
	 * Events for the info view, prefixed "OD_Info_", except that tapPhoneNumberEvent sends a name
	 * prefixed "OD_Contact_".
	 */
	public static class Info {

		private static String ACTION_OD_INFO_SWIPE_IMAGE = "OD_Info_Swipe image";
		private static String ACTION_OD_INFO_TAP_IMAGE = "OD_Info_Tap image";
		private static String ACTION_OD_INFO_OFFER_MENU = "OD_Info_Offer menu";
		private static String ACTION_OD_INFO_MAP = "OD_Info_Map";
		private static String ACTION_OD_INFO_GET_DIRECTION = "OD_Info_Get directions";
		private static String ACTION_OD_INFO_TAP_TIMESLOT = "OD_Info_Tap timeslot";
		private static String ACTION_OD_INFO_TAP_LA_PICKER = "OD_Info_Tap LA picker";
		private static String ACTION_OD_INFO_CLOSE_LA_PICKER = "OD_Info_Close LA picker";
		private static String ACTION_OD_INFO_FINA_A_TABLE = "OD_Info_Find a table";
		private static String ACTION_OD_INFO_BOOKING_COMPLETE = "OD_Info_Booking complete";
		private static String ACTION_OD_CONTACT_PHONE_NUMBER = "OD_Contact_Phone number";

		public static Event swipeImageEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_SWIPE_IMAGE);
		}

		public static Event tapImageEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_TAP_IMAGE);
		}

		public static Event tapOfferMenuEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_OFFER_MENU);
		}

		public static Event tapMapEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_MAP);
		}

		public static Event tapGetDirectionEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_GET_DIRECTION);
		}

		public static Event tapPhoneNumberEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_CONTACT_PHONE_NUMBER);
		}

		public static Event tapTimeSlotEvent(String restaurantID, int position, String timeSelected) {
			Bundle bundle = new Bundle();
			bundle.putString("restaurantID", restaurantID);
			bundle.putString("position", position + "");
			bundle.putString("timeSelected", timeSelected);

			return FirebaseAnalyticsEvent.createEvent(ACTION_OD_INFO_TAP_TIMESLOT, bundle);
		}

		public static Event bookingCompleteEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_BOOKING_COMPLETE);
		}

		public static Event tapMrasBarEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_TAP_LA_PICKER);
		}

		public static Event tapFindATableEvent(String numberOfCovers, String date, String time) {
			Bundle bundle = new Bundle();
			bundle.putString("numberOfCovers", numberOfCovers);
			bundle.putString("date", date);
			bundle.putString("time", time);
			return FirebaseAnalyticsEvent.createEvent(ACTION_OD_INFO_FINA_A_TABLE, bundle);
		}

		/**
		 * Named tapCloseMrasEvent here, while Image and Map call the same action
		 * tapCloseMrasBarEvent, so callers must use the name of the class they target.
		 */
		public static Event tapCloseMrasEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_INFO_CLOSE_LA_PICKER);
		}
	}

	/**
	 * Holds only the back event, whose name uses the "OD_OfferDetails_" prefix.
	 */
	public static class Navigation {

		private static String ACTION_OD_DETAILS_BACK = "OD_OfferDetails_Back";

		public static Event backEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_DETAILS_BACK);
		}
	}

	/**
	 * Map view events prefixed "OD_Map_"; because this member class is named Map, a bare Map
	 * inside OffersScreen means it and not java.util.Map.
	 */
	public static class Map {

		private static String ACTION_OD_MAP_TAP_TIMESLOT = "OD_Map_Tap timeslot";
		private static String ACTION_OD_MAP_BOOKING_COMPLETE = "OD_Map_Booking complete";
		private static String ACTION_OD_MAP_CLOSE = "OD_Map_Close";
		private static String ACTION_OD_MAP_TAP_LA_PICKER = "OD_Map_Tap LA picker";
		private static String ACTION_OD_MAP_CLOSE_LA_PICKER = "OD_Map_Close LA picker";
		private static String ACTION_OD_MAP_FINA_A_TABLE = "OD_Map_Find a table";

		public static Event closeEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_MAP_CLOSE);
		}

		public static Event tapTimeSlotEvent(String restaurantID, int position, String timeSelected) {
			Bundle bundle = new Bundle();
			bundle.putString("restaurantID", restaurantID);
			bundle.putString("position", position + "");
			bundle.putString("timeSelected", timeSelected);

			return FirebaseAnalyticsEvent.createEvent(ACTION_OD_MAP_TAP_TIMESLOT, bundle);
		}

		public static Event bookingCompleteEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_MAP_BOOKING_COMPLETE);
		}

		public static Event tapMrasBarEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_MAP_TAP_LA_PICKER);
		}

		public static Event tapFindATableEvent(String numberOfCovers, String date, String time) {
			Bundle bundle = new Bundle();
			bundle.putString("numberOfCovers", numberOfCovers);
			bundle.putString("date", date);
			bundle.putString("time", time);
			return FirebaseAnalyticsEvent.createEvent(ACTION_OD_MAP_FINA_A_TABLE, bundle);
		}

		public static Event tapCloseMrasBarEvent() {
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_OD_MAP_CLOSE_LA_PICKER);
		}
	}
}
