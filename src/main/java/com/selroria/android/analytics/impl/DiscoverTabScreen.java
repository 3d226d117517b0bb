package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

/**
 * This class holds event definitions on discover screen.
 * events can be of two types
 * 1. Click event
 * This indicates users action on button
 * 2. Screen events
 * Which indicates, user is on specific screen
 */
public class DiscoverTabScreen
{
	/**
	 * Main collection view of the discover tab. Tap events carry a Bundle of string parameters;
	 * the search bar tap goes out as a screen-name event without parameters.
	 */
	public static class MainCollectionView
	{

		private static final String ACTION_D_DISCOVER_TAP_RESTAURANT_CARD = "D_Discover_Tap restaurant card";
		private static final String ACTION_D_DISCOVER_TAP_OFFER_CARD = "D_Discover_Tap offer card";
		private static final String ACTION_D_DISCOVER_TAP_SEE_MORE = "D_Discover_Tap see more";
		private static final String ACTION_D_DISCOVER_TAP_SEE_MORE_CARD = "D_Discover_Tap see more card";
		private static final String ACTION_D_DISCOVER_TAP_SEARCH_BAR = "D_Discover_Tap search bar"; // screen name

		/**
		 * Fired when the search bar on the discover screen is tapped.
		 * @return
		 */
		public static Event tapSearchBarEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_D_DISCOVER_TAP_SEARCH_BAR);
		}

		/**
		 * on click of respective cell from collection screen this event is being fired
		 * @param restaurantID
		 * @param position
		 * @param availability enum which represents restaurant booking slot status
		 * @return
		 */
		public static Event tapRestaurantCardEvent(String restaurantID, int position, AnalyticsParams.EnumAvailability availability)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.RESTAURANT_ID, restaurantID);
			// Every parameter is put as a string, so position 3 is recorded as "3", not as a
			// number.
			b.putString(AnalyticsParams.POSITION, position + "");
			// availability must not be null, or toString throws; its value, such as "Not
			// available", is what gets recorded.
			b.putString(AnalyticsParams.AVAILABILITY, availability.toString());
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_DISCOVER_TAP_RESTAURANT_CARD, b);
		}

		/**
		 * Offer taps record only the offer id and position, without availability.
		 */
		public static Event tapOfferCardEvent(String offerID, int position)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.OFFER_ID, offerID);
			b.putString(AnalyticsParams.POSITION, position + "");
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_DISCOVER_TAP_OFFER_CARD, b);
		}

		/**
		 * The label and card variants of See more send the same collection id under different
		 * event names, so the two taps are reported apart.
		 */
		public static Event tapSeeMoreLabelEvent(String collectionId)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.COLLECTIONS_ID, collectionId);
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_DISCOVER_TAP_SEE_MORE, b);
		}

		/**
		 * on card view click of "See more" in offer card
		 * @param collectionId offer collectionID
		 * @return
		 */
		public static Event tapSeeMoreCardEvent(String collectionId)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.COLLECTIONS_ID, collectionId);
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_DISCOVER_TAP_SEE_MORE_CARD, b);
		}
	}

	/**
	 * Events from a single collection screen. The restaurant card tap mirrors the main view but
	 * uses a different event name, so the two screens stay separate.
	 */
	public static class Collection
	{
		private static final String ACTION_D_COLLECTION_TAP_TIMESLOT = "D_Collection_Tap timeslot";
		private static final String ACTION_D_COLLECTION_TAP_RESTAURANT_CARD = "D_Collection_Tap restaurant card";
		private static final String ACTION_D_COLLECTION_BOOKING_COMPLETE = "D_Collection_Booking complete"; // screen name
		private static final String ACTION_D_COLLECTION_TAP_MRAS_PICKER = "D_Collection_Tap MRAS picker";
		private static final String ACTION_D_COLLECTION_TAP_OFFER_CARD = "D_Collection_Tap offer card";

		/**
		 *
		 * @param restaurantID
		 * @param position
		 * @param availability Enum - represent restaurant booking slot
		 * @return
		 */
		public static Event tapRestaurantCardEvent(String restaurantID, int position, AnalyticsParams.EnumAvailability availability)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.RESTAURANT_ID, restaurantID);
			b.putString(AnalyticsParams.POSITION, position + "");
			b.putString(AnalyticsParams.AVAILABILITY, availability.toString());
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_COLLECTION_TAP_RESTAURANT_CARD, b);
		}

		/**
		 * On tap of time slot. This event is initiated
		 * @param restaurantID
		 * @param position
		 * @param timeSelected
		 * @return
		 */
		public static Event tapOnTimeSlotEvent(String restaurantID, int position,String timeSelected)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.RESTAURANT_ID, restaurantID);
			b.putString(AnalyticsParams.POSITION, position + "");
			// timeSelected is passed through unchanged; its format is whatever the caller
			// supplies.
			b.putString(AnalyticsParams.TIME_SELECTED, timeSelected);
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_COLLECTION_TAP_TIMESLOT, b);
		}

		/**
		 * Sends the MRAS picker event with covers, date and time as the given strings, unchecked.
		 */
		public static Event tapFindATableEvent(String NumberOfCovers, String mrasDate, String mrasTime)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.NUMBER_OF_COVERS, NumberOfCovers);
			b.putString(AnalyticsParams.MRAS_DATE, mrasDate);
			b.putString(AnalyticsParams.MRAS_TIME, mrasTime);
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_COLLECTION_TAP_MRAS_PICKER, b);
		}

		public static Event bookingCompleteEvent()
		{
			// Booking completion here is a screen-name event, separate from the Google Analytics
			// completion events in BdaScreen.
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_D_COLLECTION_BOOKING_COMPLETE);
		}
	}

	/**
	 * Search tab events. Cancel, near me, clear and no results are parameterless screen-name
	 * events; the two result taps record the chosen location name or restaurant id.
	 */
	public static class Search
	{
		private static final String ACTION_D_SEARCH_NEAR_ME = "D_Search_Near me";
		private static final String ACTION_D_SEARCH_LOCATION_RESULT = "D_Search_Location result";
		private static final String ACTION_D_SEARCH_RESTAURANT_RESULT = "D_Search_Restaurant result";
		private static final String ACTION_D_SEARCH_CANCEL = "D_Search_Cancel";
		private static final String ACTION_D_SEARCH_CLEAR = "D_Search_Clear";
		private static final String ACTION_D_SEARCH_NO_RESULTS = "D_Search_No results";

		/**
		 * Search Tab, on click of cancel button event is triggered.
		 *
		 * @return
		 */
		public static Event cancelEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_D_SEARCH_CANCEL);
		}

		/**
		 * Search Tab, on click of near me button event is triggered.
		 *
		 * @return
		 */
		public static Event nearMeEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_D_SEARCH_NEAR_ME);
		}

		/**
		 * search tab having auto suggestions which start-with user entered text,
		 * this event is fired if any auto suggest text is tapped.
		 *
		 * @param locationName
		 * @return
		 */
		public static Event locationResultEvent(String locationName)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.LOCATION_NAME, locationName);
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_SEARCH_LOCATION_RESULT, b);
		}

		/**
		 *
		 * @param restaurantID restaurant identifier
		 * @return
		 */
		public static Event restaurantResultEvent(String restaurantID)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.RESTAURANT_ID, restaurantID);
			return FirebaseAnalyticsEvent.createEvent(ACTION_D_SEARCH_RESTAURANT_RESULT, b);
		}

		/**
		 * Search tab having search as input box, text typed in search box is amidst of clear option for clearing the typed text.
		 * @return
		 */
		public static Event clearEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_D_SEARCH_CLEAR);
		}

		/**
		 * For the search as user is entering text, if no results are found
		 * @return
		 */
		public static Event noResultEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_D_SEARCH_NO_RESULTS);
		}
	}

}
