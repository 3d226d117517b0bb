// Stand-in for AHBottomNavigation's bottom bar view (the served 2.1.0 is built on the pre-AndroidX support library and can't load beside AndroidX), for running under Robolectric: a horizontal LinearLayout with one clickable TextView per tab.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item is a clickable TextView child showing the item's title with its icon on top. Tapping a
 * child selects that tab through {@link #setCurrentItem(int, boolean)} with the callback on. The
 * selected tab's text and icon use the accent colour, the others the inactive colour.
 */
public class AHBottomNavigation extends LinearLayout {

    private static final String TAG = "AHBottomNavigation";

    public enum TitleState {
        /** Only the selected tab shows its title. */
        SHOW_WHEN_ACTIVE,
        /** Every tab shows its title. */
        ALWAYS_SHOW,
        /** No tab shows its title (it stays the content description). */
        ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /**
         * @param position    the tab being selected
         * @param wasSelected true when that tab was already the current one
         * @return true to apply the selection, false to leave the current tab unchanged
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();

    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;

    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int defaultBackgroundColor = Color.WHITE;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean behaviorTranslationEnabled = true;
    private boolean translucentNavigationEnabled = false;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(defaultBackgroundColor);
    }

    // ---------------------------------------------------------------- items

    public void addItem(AHBottomNavigationItem item) {
        if (item == null) {
            return;
        }
        items.add(item);
        icons.add(mutated(item.getDrawable(getContext())));
        notifications.add(new AHNotification());
        addView(createItemView());
        refresh();
    }

    public int getItemsCount() {
        return items.size();
    }

    /** The TextView showing the tab at that position, or null. */
    public View getViewAtPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return getChildAt(position);
    }

    // ---------------------------------------------------------------- selection

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects a tab and calls the listener. */
    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /**
     * Selects a tab. With useCallback the listener is called first, with wasSelected true when the
     * tab is already current; if it returns false the selection is not applied. A position outside
     * the items is ignored.
     */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            Log.w(TAG, "The position is out of bounds of the items (" + items.size() + " elements)");
            return;
        }
        boolean wasSelected = position == currentItem;
        if (useCallback && tabSelectedListener != null) {
            if (!tabSelectedListener.onTabSelected(position, wasSelected)) {
                return;
            }
        }
        currentItem = position;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    // ---------------------------------------------------------------- style

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        refresh();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        refresh();
    }

    public void setDefaultBackgroundColor(int defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
        setBackgroundColor(defaultBackgroundColor);
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState == null ? TitleState.SHOW_WHEN_ACTIVE : titleState;
        refresh();
    }

    /** Stored only: the stand-in does not move with scrolling content. */
    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
        this.behaviorTranslationEnabled = behaviorTranslationEnabled;
    }

    /** Stored only: there is no navigation-bar padding to adjust. */
    public void setTranslucentNavigationEnabled(boolean translucentNavigationEnabled) {
        this.translucentNavigationEnabled = translucentNavigationEnabled;
    }

    // ---------------------------------------------------------------- notifications

    /** Sets a badge on a tab; null or an empty notification clears it. */
    public void setNotification(AHNotification notification, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= items.size()) {
            Log.w(TAG, "The position is out of bounds of the items (" + items.size() + " elements)");
            return;
        }
        notifications.set(itemPosition, notification == null ? new AHNotification() : notification);
        refresh();
    }

    // ---------------------------------------------------------------- views

    private TextView createItemView() {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        view.setGravity(Gravity.CENTER);
        int padding = dp(6);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(dp(2));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setSingleLine(true);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = indexOfChild(v);
                if (position >= 0) {
                    setCurrentItem(position, true);
                }
            }
        });
        return view;
    }

    private void refresh() {
        Context context = getContext();
        int count = Math.min(items.size(), getChildCount());
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView view = (TextView) child;
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;

            String title = item.getTitle(context);
            boolean showTitle;
            switch (titleState) {
                case ALWAYS_SHOW:
                    showTitle = true;
                    break;
                case ALWAYS_HIDE:
                    showTitle = false;
                    break;
                case SHOW_WHEN_ACTIVE:
                default:
                    showTitle = selected;
                    break;
            }
            view.setText(showTitle ? title : "");

            AHNotification notification = notifications.get(i);
            if (notification == null || notification.isEmpty()) {
                view.setContentDescription(title);
            } else {
                view.setContentDescription(title + ", " + notification.getText());
            }

            view.setTextColor(color);
            view.setSelected(selected);

            Drawable icon = icons.get(i);
            if (icon != null) {
                icon.setTint(color);
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }

    private static Drawable mutated(Drawable drawable) {
        return drawable == null ? null : drawable.mutate();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
