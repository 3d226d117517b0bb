package com.selroria.android.analytics.impl;

import android.os.Bundle;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

/**
 * This class contains BAT concepts as Events, code needs to call corresponding methods when action occurs from app.
 * This class is intended to track all the events
 */
public class BottomNavigationMenu
{
	// Analytics Category and Action
	private static final String 	ACTION_NAVIGATION_TAP_SEARCH = "Navigation_Tap search";
	private static final String 	ACTION_NAVIGATION_TAP_DISCOVER = "Navigation_Tap discover";
	/**
	 * These strings are the event names sent, so changing one starts a new event name.
	 */
	private static final String 	ACTION_NAVIGATION_TAP_BOOKINGS = "Navigation_Tap_bookings";
	// Navigation Events
	public static class Navigation
	{
		public static Event tapSearchEvent(String from)
		{
			Bundle b = new Bundle();
			// AnalyticsParams here resolves to the nested class below, not the package-level one;
			// both FROM keys are "From".
			b.putString(AnalyticsParams.FROM, from);
			return FirebaseAnalyticsEvent.createEvent(ACTION_NAVIGATION_TAP_SEARCH, b);
		}

		public static Event tapDiscoverEvent(String from)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.FROM, from);
			return FirebaseAnalyticsEvent.createEvent(ACTION_NAVIGATION_TAP_DISCOVER, b);
		}

		public static Event tapMyBookingsEvent(String from)
		{
			Bundle b = new Bundle();
			b.putString(AnalyticsParams.FROM, from);
			return FirebaseAnalyticsEvent.createEvent(ACTION_NAVIGATION_TAP_BOOKINGS, b);
		}
	}

	/**
	 * class to keep Analytics screen names for bottom Navigation menu
	 */
	public static class AnalyticsParams
	{
		private static final String FROM = "From";

		public static final String DISCOVER = "Discover";
		public static final String BOOKINGS = "Bookings";
		public static final String RESTAURANT_LIST = "Restaurant list";


	}
}
