// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics; its implementation artifact is not served by the reachable Maven registry), for running under Robolectric: keeps the values set on it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final int configResId;
    private final Map<String, String> params = new HashMap<>();

    Tracker(int configResId, String trackingId) {
        this.configResId = configResId;
        if (trackingId != null) {
            params.put("&tid", trackingId);
        }
    }

    /** Sets or, with null, clears a parameter sent with later hits. */
    public void set(String key, String value) {
        if (key == null) {
            return;
        }
        synchronized (params) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    int getConfigResId() {
        return configResId;
    }
}
