// Stand-in for AHBottomNavigation's AHNotification (the served 2.1.0 is built on the pre-AndroidX support library and can't load beside AndroidX), for running under Robolectric: a badge value (text and colours); an empty one means no badge.
package com.aurelhubert.ahbottomnavigation.notification;

import android.text.TextUtils;

public class AHNotification {

    private String text;
    private int textColor;
    private int backgroundColor;

    /** An empty notification: no badge. */
    public AHNotification() {
    }

    public static AHNotification justText(String text) {
        return new Builder().setText(text).build();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static class Builder {
        private String text;
        private int textColor;
        private int backgroundColor;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public AHNotification build() {
            AHNotification notification = new AHNotification();
            notification.text = text;
            notification.textColor = textColor;
            notification.backgroundColor = backgroundColor;
            return notification;
        }
    }
}
