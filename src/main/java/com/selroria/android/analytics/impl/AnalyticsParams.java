/*
 * Shared key names and availability values that the screen event factories place into event
 * bundles.
 */
package com.selroria.android.analytics.impl;

/**
 * This class holds keys and parameters for analytics events.
 * These key value pairs are posted to Firebase analytics framework on Android
 */
public class AnalyticsParams
{
	/**
	 * BottomNavigationMenu declares its own nested AnalyticsParams with a private FROM of the same
	 * value, which shadows this one inside that file.
	 */
	public static final String FROM = "From";

	public static final String POSITION = "position";
	public static final String AVAILABILITY = "availability";
	public static final String RESTAURANT_ID = "restaurantID";
	public static final String OFFER_ID = "offerID";
	public static final String TIME_SELECTED = "timeSelected";
	public static final String OFFER = "offer";

	// Cuisines Screen
	public static final String COUNT_OF_SELECTED_CUISINES = "count";

	public static final String LOCATION_NAME = "locationName";
	public static final String COLLECTIONS_ID = "collectionID";

	public static final String NUMBER_OF_COVERS = "numberOfCovers";
	public static final String MRAS_TIME = "time";
	public static final String MRAS_DATE = "date";

	/**
	 * Each constant overrides toString because the bundle receives availability.toString(), so
	 * NON_MRAS sends "Non-MRAS" instead of its enum name.
	 */
	public enum EnumAvailability
	{
		MRAS
		{
			@Override
			public String toString()
			{
				return "MRAS";
			}
		},

		NON_MRAS
		{
			@Override
			public String toString()
			{
				return "Non-MRAS";
			}
		},

		NOT_AVAILABLE
		{
			@Override
			public String toString()
			{
				return "Not available";
			}
		}
	}

}
