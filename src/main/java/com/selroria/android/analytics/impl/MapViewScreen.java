package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

/**
 * Used to hold the events as well as their values for
 * the Map View screen(s).
 */
public class MapViewScreen {
	
	private static final String CATEGORY="Map view";
	
	/**
	 * Actions for the map itself. Taps with no extra data go through createScreenNameEvent with
	 * only the action string. Taps that carry data go through createEvent with a Bundle of string
	 * parameters.
	 */
	public static class MapView{
		/**
		 * These values are sent verbatim as event names, so editing the text changes what is
		 * reported.
		 */
		private static final String ACTION_MV_MAPVIEW_TAP_SEARCH_BAR="MV_MapView_Tap search bar";
		private static final String ACTION_MV_MAPVIEW_TAP_MRAS_PICKER="MV_MapView_Tap MRAS picker";
		private static final String ACTION_MV_MAPVIEW_TAP_PIN="MV_MapView_Tap pin";
		private static final String ACTION_MV_MAPVIEW_MY_LOCATION="MV_MapView_My location";
		private static final String ACTION_MV_MAPVIEW_SEARCH_NEW_AREA="MV_MapView_Search new area";
		private static final String ACTION_MV_MAPVIEW_TAP_SEE_MORE="MV_MapView_Tap see more";
		private static final String ACTION_MV_MAPVIEW_TAP_RESTAURANT_CARD="MV_MapView_Tap restaurant card";
		private static final String ACTION_MV_MAPVIEW_TAP_TIMESLOT="MV_MapView_Tap timeslot";
		private static final String ACTION_MV_MAPVIEW_BOOKING_COMPLETE="MV_MapView_Booking complete";
		private static final String ACTION_MV_MAPVIEW_TAP_RESTAURANT_LIST = "MV_MapView_Tap restaurant list";
		
		public static Event tapRestaurantListEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_TAP_RESTAURANT_LIST);
		}
		
//		MV_MapView_Tap search bar--> Search screen, Search Bar category
		
		public static Event tapSearchBarEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_TAP_SEARCH_BAR);
		}
		
//		MV_MapView_Tap MRAS picker--> MRAS Screen, MRAS category
		
		public static Event tapMRASBarPickerEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_TAP_MRAS_PICKER);
		}
		
//		MV_MapView_Tap pin-->Map View screen, Restaurant pin Category. Tapping on a restaurant pin,
//		sent with the pin's offer value

		public static Event tapRestaurantPinEvent(String offer)
		{
			// The bundle key "offer" is the reported parameter name, and the offer text is passed
			// through unchanged.
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("offer", offer);
			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_TAP_PIN, eventDimensionsBundle);
		}
		
//		MV_MapView_My location--> Map View Screen, Location Category
		
		public static Event tapMyLocationEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_MY_LOCATION);
		}
		
//		MV_MapView_Search new area--> Map View Screen,
//		Search new area Category
		
		public static Event tapSearchNewAreaEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_SEARCH_NEW_AREA);
		}
		
//		MV_MapView_Tap see more--> Map View Screen,
//		Results Category
		
		public static Event tapSeeMoreEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_TAP_SEE_MORE);
		}
		
//		MV_MapView_Tap restaurant card--> Map View Screen,
//		Results Category

		public static Event tapRestaurantCardEvent(String restaurantId, int position)
		{
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("restaurantID", restaurantId);
			// Position is stored as a string, not an int, so position 3 is sent as "3". The keys
			// here match those in tapTimeslotEvent.
			eventDimensionsBundle.putString("position","" + position);
			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_TAP_RESTAURANT_CARD, eventDimensionsBundle);		
		}
		
//		MV_MapView_Tap timeslot--> Map View Screen,
//		Results Category
		
		public static Event tapTimeslotEvent(String restaurantId, int position, String timeSelected)
		{
			// Uses the same restaurantID and position keys as tapRestaurantCardEvent, plus the
			// chosen time string exactly as given.
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("restaurantID", restaurantId);
			eventDimensionsBundle.putString("position", "" + position);
			eventDimensionsBundle.putString("timeSelected", timeSelected);
			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_TAP_TIMESLOT, eventDimensionsBundle);						
		}
		
//		MV_MapView_Booking complete--> Map View Screen,
//		Purchase category
		
		public static Event bookingCompleteEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_BOOKING_COMPLETE);
		}
	}
	
	/**
	 * Search-screen actions. The constant names keep the MV_MAPVIEW prefix, but the values
	 * actually sent begin with MV_Search_.
	 */
	public static class Search{
		private static final String ACTION_MV_MAPVIEW_SEARCH_CANCEL="MV_Search_Cancel";
		private static final String ACTION_MV_MAPVIEW_SEARCH_NEAR_ME="MV_Search_Near me";
		private static final String ACTION_MV_MAPVIEW_SEARCH_LOCATION_RESULT="MV_Search_Location result";
		private static final String ACTION_MV_MAPVIEW_SEARCH_RESTAURANT_RESULT="MV_Search_Restaurant result";
		private static final String ACTION_MV_MAPVIEW_SEARCH_CLEAR="MV_Search_Clear";
		private static final String ACTION_MV_MAPVIEW_SEARCH_NO_RESULTS="MV_Search_No results";
		
//		MV_Search_Cancel--> Search Screen, Search Bar category
		
		public static Event cancelEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_SEARCH_CANCEL);
		}
		
//		MV_Search_Near me--> Search Screen, Search Bar category
		
		public static Event nearMeEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_SEARCH_NEAR_ME);
		}

//		MV_Search_Location result--> Search Screen, Search Bar category
		
		public static Event locationResultsEvent(String locationName)
		{
			// Only the location and restaurant results carry a parameter. Cancel, near me, clear
			// and no results send the action name alone.
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("locationName", locationName);
			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_SEARCH_LOCATION_RESULT, eventDimensionsBundle);
		}
		
//		MV_Search_Restaurant result--> Search Screen, Search Bar category
		
		public static Event restaurantResultsEvent(String restaurantId)
		{
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("restaurantID", restaurantId);
			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_SEARCH_RESTAURANT_RESULT, eventDimensionsBundle);
		}

//		MV_Search_Clear--> Search Screen, Search Bar category
		
		public static Event clearEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_SEARCH_CLEAR);
		}
		
//		MV_Search_No results--> Search Screen, Search Bar category
		
		public static Event noResultsEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_SEARCH_NO_RESULTS);
		}
		
	}
	
	public static class MRAS{
		private static final String ACTION_MV_MAPVIEW_MRAS_CLOSE="MV_MRAS_Close";
		private static final String ACTION_MV_MAPVIEW_MRAS_FIND_A_TABLE="MV_MRAS_Find a table";
		
//		MV_MRAS_Close--> MRAS Screen, MRAS category
		
		public static Event tapCloseEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_MRAS_CLOSE);
		}

//		MV_MRAS_Find a table--> MRAS Screen, MRAS category
		
		public static Event findATableEvent(String numberOfCovers, String date, String time)
		{
			// All three values arrive as strings and are sent without formatting, so the caller
			// decides how covers, date and time look.
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("numberOfCovers", numberOfCovers);
			eventDimensionsBundle.putString("date", date);
			eventDimensionsBundle.putString("time", time);

			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_MRAS_FIND_A_TABLE, eventDimensionsBundle);
		}
	}
	
	
	/**
	 * Filter actions. Only apply carries data: the count, as a string the caller has already
	 * formatted.
	 */
	public static class Filter{
		private static final String ACTION_MV_MAPVIEW_FILTER_CLOSE="MV_Filter_Close";
		private static final String ACTION_MV_MAPVIEW_FILTER_TAP_CLEAR="MV_Filter_Tap clear";
		private static final String ACTION_MV_MAPVIEW_FILTER_TAP_APPLY="MV_Filter_Tap apply";
		
//		MV_Filter_Close--> Filter Screen, Filter tab category
		
		public static Event closeEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_FILTER_CLOSE);
		}

//		MV_Filter_Tap clear--> Filter Screen, Filter tab category
		
		public static Event clearEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_MAPVIEW_FILTER_TAP_CLEAR);
		}
		
//		MV_Filter_Tap apply--> Filter Screen, Filter tab category, sent with the count value
		
		public static Event applyEvent(String count)
		{
			Bundle eventDimensionsBundle = new Bundle();
			eventDimensionsBundle.putString("count", count);
			return FirebaseAnalyticsEvent.createEvent(ACTION_MV_MAPVIEW_FILTER_TAP_APPLY, eventDimensionsBundle);
		}
	}
	public static class Error{
		private static final String ACTION_MV_ERROR_NO_RESTAURANTS="MV_Error_No results";

		public static Event noRestaurantsEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_MV_ERROR_NO_RESTAURANTS);
		}
	}
}
