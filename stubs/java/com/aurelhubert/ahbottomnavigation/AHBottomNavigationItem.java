// Stand-in for AHBottomNavigation's AHBottomNavigationItem (the served 2.1.0 is built on the pre-AndroidX support library and can't load beside AndroidX), for running under Robolectric: a tab's title, icon and colour, from resources or values.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class AHBottomNavigationItem {

    private String title = "";
    private Drawable drawable;
    private int color;

    private int titleRes;
    private int drawableRes;
    private int colorRes;

    /** Title text and icon drawable resource. */
    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    /** Title text and icon drawable. */
    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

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

    public void setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
    }

    public void setTitle(int titleRes) {
        this.title = "";
        this.titleRes = titleRes;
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

    public void setDrawable(int drawableRes) {
        this.drawableRes = drawableRes;
        this.drawable = null;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.drawableRes = 0;
    }

    public int getColor(Context context) {
        if (colorRes != 0) {
            return ContextCompat.getColor(context, colorRes);
        }
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        this.colorRes = 0;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
        this.color = 0;
    }
}
