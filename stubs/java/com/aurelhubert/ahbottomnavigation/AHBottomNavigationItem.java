// Stand-in for AHBottomNavigation's AHBottomNavigationItem (the served 2.1.0 is built on the pre-AndroidX support library and can't load beside AndroidX), for running under Robolectric: a tab's title, icon and colour, from resources or values.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class AHBottomNavigationItem {

    private String title = "";
    private Drawable drawable;

    private int titleRes;
    private int drawableRes;
    private int colorRes;

    /** Title string resource, icon drawable resource and colour resource. */
    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    public String getTitle(Context context) {
        if (titleRes != 0) {
            return context.getString(titleRes);
        }
        return title;
    }

    /** The icon, or null when there is none or it can't be loaded. */
    public Drawable getDrawable(Context context) {
        if (drawableRes != 0) {
            try {
                return ContextCompat.getDrawable(context, drawableRes);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return drawable;
    }
}
