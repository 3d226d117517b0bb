// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics; its implementation artifact is not served by the reachable Maven registry), for running under Robolectric: hands out Trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static volatile GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (GoogleAnalytics.class) {
                if (instance == null) {
                    instance = new GoogleAnalytics(context);
                }
            }
        }
        return instance;
    }

    /** Tracker configured from an XML resource (only its id is kept). */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId, null);
    }
}
