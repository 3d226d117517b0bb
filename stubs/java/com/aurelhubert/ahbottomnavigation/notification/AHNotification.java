// Stand-in for AHBottomNavigation's AHNotification (the served 2.1.0 is built on the pre-AndroidX support library and can't load beside AndroidX), for running under Robolectric: a badge value (text and colours); an empty one means no badge.
package com.aurelhubert.ahbottomnavigation.notification;

import android.text.TextUtils;

public class AHNotification {

    private String text;

    /** An empty notification: no badge. */
    public AHNotification() {
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    public String getText() {
        return text;
    }
}
