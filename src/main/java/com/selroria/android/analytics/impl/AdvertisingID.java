/*
 * Turns a device advertising identifier into a Google Analytics event under a fixed
 * device-properties category and action, with the identifier passed as the third argument.
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class AdvertisingID
{
	// Analytics Category and Action
	private static final String 	CATEGORY = "DeviceProperties";
	private static final String 	ACTION_UUID = "DeviceAdvertisingUDID";
	private static final String LABEL_UUID = "device uuid";

	public static class AdvertisingIDEvent
	{
		public static Event sendAdvertisingEvent(String uuid)
		{
			return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_UUID, uuid);
		}
	}
}
