package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

/**
 * This class contains BAT concepts as Events related to filters, code needs to call corresponding methods when action occurs from app.
 * This class is intended to track user behavior in filter screen as per booking workflow.
 */
public class FiltersScreen
{
	
	// Cuisines Screen
	public static class CuisinesScreen
	{
		// Analytics Category and Action
		private static final String CATEGORY = "Filter screen";
		private static final String ACTION_BACK_TO_RESTAURANT_LIST = "Back to restaurant list";				// Label - Back to restaurant list clicked
		private static final String ACTION_CUISINE_SELECTED = "Cuisine selected";							// Label - <cuisine name>
		private static final String ACTION_CLEAR_CUISINE_SELECTION = "Clear cuisine selection";				// Label - Clear cuisine selection clicked 
		private static final String ACTION_APPLY_CUISINE_SELECTION = "Apply cuisine selection";				// Label - Apply cuisine selection clicked

		/**
		 * All four events share the Filter screen category and differ by action; only cuisine
		 * selection has a variable label.
		 */
		public static Event cuisineSelectedEvent(String name) {
			// Concatenating with "" turns a null name into the label "null" instead of passing
			// null on.
			return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_CUISINE_SELECTED, ""+name);
		}
		public static Event clearCuisineSelectionEvent() {
			// Fixed labels match the trailing notes on the action constants above; keep the two in
			// step when renaming.
			return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_CLEAR_CUISINE_SELECTION, "Clear cuisine selection clicked");
		}
		public static Event applyCuisineSelectionEvent() {
			return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_APPLY_CUISINE_SELECTION, "Apply cuisine selection clicked");
		}
		public static Event backToRestaurantListClickedEvent() {
			return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_BACK_TO_RESTAURANT_LIST, "Back to restaurant list clicked");
		}
	}
	
}
