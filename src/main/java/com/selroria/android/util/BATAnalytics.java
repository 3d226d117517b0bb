/*
 * Holds a Facebook AppEventsLogger in a static field, so the public constructor's logger replaces
 * any earlier one for every instance.
 */
package com.selroria.android.util;

import android.annotation.SuppressLint;

import com.facebook.appevents.AppEventsLogger;

public class BATAnalytics {

    @SuppressLint("StaticFieldLeak")
    private static AppEventsLogger appEventsLogger;

    private BATAnalytics() {

    }

    public  BATAnalytics(AppEventsLogger instance) {
        appEventsLogger =instance;
    }
}
