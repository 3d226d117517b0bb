package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

/**
 * Used to hold the labels and values for the MRAS screen.
 */
public class MrasScreen {

    private static final String CATEGORY = "Multi-Restaurant Availability Search";

    private static final String ACTION_FIND_A_TABLE = "Find a table button";
    private static final String LABEL_FIND_A_TABLE_CLICKED = "Find a table_%s";

    public static class FindTableButton {
        /**
         * Sends the label formatted with the given value, or an empty value when null.
         */
        public static Event clickedEvent(String time) {
            // Null becomes an empty string before formatting, so a missing time gives "Find a
            // table_" rather than "Find a table_null". A time of "20:00" gives "Find a
            // table_20:00".
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION_FIND_A_TABLE, String.format(LABEL_FIND_A_TABLE_CLICKED, (time == null ? "" : time)));
        }
    }

}
