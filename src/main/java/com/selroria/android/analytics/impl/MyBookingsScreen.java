package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.FirebaseAnalyticsEvent;

/**
 * Used to hold the events as well as their values for
 * the MyBookings screen(s).
 */
public class MyBookingsScreen {
	
	private static final String CATEGORY="My Bookings";
	
	/**
	 * Screen name tracking event for when the user views this screen.
	 */
	public static Event screenNameEvent() {
		return FirebaseAnalyticsEvent.createScreenNameEvent(CATEGORY);
	}
	
	/**
	 * Every event in these nested classes is sent with createScreenNameEvent and only the action
	 * string. CATEGORY is read only by screenNameEvent, so the B_ prefix and the area name inside
	 * each string are what group these events.
	 */
	public static class Navigation{
		/**
		 * The values are sent verbatim. The part after B_ names the tab or screen: B_Navigation_,
		 * B_Upcoming_, B_Past_, B_Cancel_ or B_AddBooking_.
		 */
		private static final String ACTION_B_NAVIGATION_TAP_UPCOMING_TAB="B_Navigation_Tap upcoming tab";
		private static final String ACTION_B_NAVIGATION_TAP_PAST_TAB="B_Navigation_Tap past tab";
		private static final String ACTION_B_NAVIGATION_TAP_INFO="B_Navigation_Tap info";
		
//		B_Navigation_Tap upcoming tab--> Navigation To bookings screen, My Bookings category
		
		public static Event tapUpcomingTabEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_NAVIGATION_TAP_UPCOMING_TAB);
		}

//		B_Navigation_Tap past tab--> Navigation To bookings screen, My Bookings category
		
		public static Event tapPastTabEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_NAVIGATION_TAP_PAST_TAB);
		}
		
//		B_Navigation_Tap info--> Navigation To bookings screen, My Bookings category

		public static Event tapInfoEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_NAVIGATION_TAP_INFO);
		}
	}
	
	public static class UpcomingTab{
		private static final String ACTION_B_UPCOMING_TAP_FIND_A_RESTAURANT="B_Upcoming_Tap find a restaurant";
		private static final String ACTION_B_UPCOMING_TAP_RESTAURANT_CARD="B_Upcoming_Tap restaurant card";
		/**
		 * Cancelled cards have their own action, separate from ordinary card taps, so the caller
		 * must choose by the booking's state.
		 */
		private static final String ACTION_B_UPCOMING_TAP_CANCELLED_RESTAURANT_CARD="B_Upcoming_Tap cancelled restaurant card";
		private static final String ACTION_B_UPCOMING_CANCEL_BOOKING="B_Upcoming_Cancel booking";
		private static final String ACTION_B_UPCOMING_ADD_A_BOOKING="B_Upcoming_Add a booking";
		
//		B_Upcoming_Tap find a restaurant--> Bookings screen, My Bookings category
		
		public static Event tapFindRestaurantEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_UPCOMING_TAP_FIND_A_RESTAURANT);
		}
		
//		B_Upcoming_Tap restaurant card--> Bookings screen, My Bookings category
		
		public static Event tapRestaurantCardEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_UPCOMING_TAP_RESTAURANT_CARD);
		}
		
//		B_Upcoming_Tap cancelled restaurant card--> Bookings screen, My Bookings category
		
		public static Event tapCancelledRestaurantCardEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_UPCOMING_TAP_CANCELLED_RESTAURANT_CARD);
		}
		
//		B_Upcoming_Cancel booking--> Bookings screen, My Bookings category
		
		public static Event cancelBookingEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_UPCOMING_CANCEL_BOOKING);
		}
		
//		B_Upcoming_Add a booking--> Bookings screen, My Bookings category
		
		public static Event addABookingEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_UPCOMING_ADD_A_BOOKING);
		}
	}
	
	public static class PastTab{
		/**
		 * The past tab reuses the find-a-restaurant and card actions under a B_Past_ prefix, which
		 * keeps them distinct from the upcoming tab's events.
		 */
		private static final String ACTION_B_PAST_TAP_FIND_A_RESTAURANT="B_Past_Tap find a restaurant";
		private static final String ACTION_B_PAST_TAP_RESTAURANT_CARD="B_Past_Tap restaurant card";
		
//		B_Past_Tap find a restaurant--> Bookings screen, My Bookings category
		
		public static Event tapFindARestaurantEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_PAST_TAP_FIND_A_RESTAURANT);
		}
		
//		B_Past_Tap restaurant card--> Bookings screen, My Bookings category

		public static Event tapRestaurantCardEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_PAST_TAP_RESTAURANT_CARD);
		}
	}
	
	public static class CancelBookings{
		/**
		 * These are the back and cancel taps on the cancel-booking screen. B_Upcoming_Cancel
		 * booking is a separate event sent from the upcoming tab.
		 */
		private static final String ACTION_B_CANCEL_TAP_BACK="B_Cancel_Tap back";
		private static final String ACTION_B_CANCEL_TAP_CANCEL="B_Cancel_Tap cancel";
		
//		B_Cancel_Tap back--> Cancel booking screen, My Bookings category

		public static Event tapBackEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_CANCEL_TAP_BACK);
		}
		
//		B_Cancel_Tap cancel--> Cancel booking screen, My Bookings category

		public static Event tapCancelEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_CANCEL_TAP_CANCEL);
		}
	}
	

	
	public static class AddBookings{
		private static final String ACTION_B_ADDBOOKING_DONE="B_AddBooking_Done";
		private static final String ACTION_B_ADDBOOKING_BACK="B_AddBooking_Back";
		/**
		 * Email address error and booking not found are separate events, so the caller sends the
		 * one matching the failure. Neither event carries the address or the booking details.
		 */
		private static final String ACTION_B_ADDBOOKING_EMAIL_ADDRESS_ERROR="B_AddBooking_Email address error";
		private static final String ACTION_B_ADDBOOKING_BOOKING_NOT_FOUND="B_AddBooking_Booking not found";
		
//		B_AddBooking_Done--> Add booking screen, My Bookings category
		
		public static Event doneEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_ADDBOOKING_DONE);
		}
		
//		B_AddBooking_Back--> Add booking screen, My Bookings category
		
		public static Event backEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_ADDBOOKING_BACK);
		}
		
//		B_AddBooking_Email address error--> Add booking screen, My Bookings category
		
		public static Event emailAddressErrorEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_ADDBOOKING_EMAIL_ADDRESS_ERROR);
		}
		
//		B_AddBooking_Booking not found--> Add booking screen, My Bookings category
		
		public static Event bookingNotFoundEvent()
		{
			return FirebaseAnalyticsEvent.createScreenNameEvent(ACTION_B_ADDBOOKING_BOOKING_NOT_FOUND);
		}
	}
}
