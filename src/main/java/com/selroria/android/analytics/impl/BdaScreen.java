/*
 * Builds booking-flow events under one category. Completed bookings are reported to Google
 * Analytics and Appsflyer together through an Events bundle.
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.Events;
import com.selroria.android.analytics.impl.events.AppsflyerAnalyticsEvent;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class BdaScreen
{
	// Analytics Category and Action
	private static final String CATEGORY = "BDA";

	public static Event screenNameEvent()
	{
		return GoogleAnalyticsEvent.createScreenNameEvent(CATEGORY);
	}
	/**
	 * Bundles a Google Analytics event carrying the restaurant name with two Appsflyer events: the
	 * generic Booking, which the star-deal path also sends, and ALC Booking.
	 */
	public static Event alcBookingCompletedEvent(String restaurantName)
	{
		return Events.from(GoogleAnalyticsEvent.createEvent(CATEGORY, "Booking Complete", "Booking Complete", restaurantName),
			AppsflyerAnalyticsEvent.createEvent("Booking"), AppsflyerAnalyticsEvent.createEvent("ALC Booking"));
	}
	/**
	 * Offer bookings are reported exactly as star-deal bookings, including the Star Deal Booking
	 * event name.
	 */
	public static Event bookingWithOfferCompletedEvent(String restaurantName)
	{
		return bookingWithStarDealCompletedEvent(restaurantName);
	}
	public static Event bookingWithStarDealCompletedEvent(String restaurantName)
	{
		return Events.from(GoogleAnalyticsEvent.createEvent(CATEGORY, "Booking Complete", "Booking Complete", restaurantName),
			AppsflyerAnalyticsEvent.createEvent("Booking"), AppsflyerAnalyticsEvent.createEvent("Star Deal Booking"));
	}
}
