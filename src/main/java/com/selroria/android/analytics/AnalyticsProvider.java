package com.selroria.android.analytics;

/**
 * User can use this interface for creating new ways of posting events to servers. <br>
 * User has to pass instance of this interface to {@link AnalyticsManager} , implementation of
 * {@link #trackEvent(Event)} is called to post event
 * 
 * 
 * @param <T>
 *            any Event
 */
public interface AnalyticsProvider<T>
{
	/**
	 * 
	 * @param actionData
	 *            Event to be tracked
	 */
	public void trackEvent(Event<T> actionData);

	/**
	 * Lets the provider decide whether to log the event or not.
	 * 
	 * @param actionData
	 * @return True if event is supported else False
	 */
	public boolean isEventSupported(Event actionData);
}
