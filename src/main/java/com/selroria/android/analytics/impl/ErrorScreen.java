package com.selroria.android.analytics.impl;

import android.text.TextUtils;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

/**
 * This class contains various common events/triggers and selections across the product.
 */
public class ErrorScreen
{

	/**
	 * In case of failure other than fatal this error will be triggered
	 */
	public static ErrorScreen UnknownError = new ErrorScreen("Error Screen - Unknown Error", "Unknown Error", "Retry Button");
	/**
	 * One shared instance per error type, each fixing a category, an action and a retry label.
	 */
	public static ErrorScreen LocationError = new ErrorScreen("Error Screen - Location Error", "Location Error", "Try Again Button");
	public static ErrorScreen LocationServicesError = new ErrorScreen("Error Screen - Location Services",
		"Enable Location Services", "Enable Location Services Button");
	public static ErrorScreen NoRestaurantsError = new ErrorScreen("Error Screen - No Restaurants", "No Restaurants Returned", "Try Again Button");
	public static ErrorScreen OfflineError = new ErrorScreen("Error Screen - Offline", "Offline Error", "Retry Button");
	private String label;
	private String retryLabel;
	private String category;
	private String action;

	/**
	 * Protected, so only this package and subclasses can create further error types.
	 */
	protected ErrorScreen(String category, String action, String retryLabel)
	{
		this.category = category;
		this.action = action;
		this.retryLabel = retryLabel;
	}

	public Event errorDisplayedEvent(String screenName)
	{
		// Falls back to a default label when no screen name is given.
		if (TextUtils.isEmpty(screenName))
		{
			screenName = "Unknown Screen";
		}
		// Display and retry events share category and action and differ only in label: the screen
		// name versus the retry button text.
		return GoogleAnalyticsEvent.createEvent(category, action, screenName);
	}

	public Event retryButtonClickedEvent()
	{
		return GoogleAnalyticsEvent.createEvent(category, action, retryLabel);
	}
}
