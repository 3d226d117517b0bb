/*
 * A scroll offset of position times itemHeight shows real entry position in the middle row.
 * onScrollChanged recolours the rows while the view moves. When a touch ends, scrollStopCheck
 * checks the scroll every 50 ms until it stops, then snaps to the nearest row and calls the
 * listener. itemHeight is worked out in onMeasure, and a scroll that needs it is marked as pending
 * and applied in onLayout.
 */
package com.selroria.android.uimodules.mras.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selroria.android.uimodules.mras.datamodel.WheelViewDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker showing three rows, the middle one being the selection.
 * <p>
 * setItems pads the given list in place with one empty entry at each end, so the first and last
 * real entries can reach the middle row; getItems returns that padded list. Indexes passed to
 * setSelection and returned by getSeletedIndex count the real entries from 0, while the index
 * passed to OnWheelViewListener.onSelected is the position in the padded list. The listener is
 * told only when a drag or fling by the user comes to rest; setSelection does not call it.
 * Unavailable entries are struck through.
 */
public class MyWheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * With one padding row above and below, three rows are visible.
     */
    private static final int OFFSET = 1;
    private static final int DISPLAY_ITEM_COUNT = OFFSET * 2 + 1;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 50;
    private static final int SCROLL_CHECK_DELAY_MS = 50;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int TEXT_COLOR = 0xFFBBBBBB;
    private static final float TEXT_SIZE_SP = 18;

    private final LinearLayout container;
    private List<WheelViewDataModel> items;
    private int selectedIndex = OFFSET;
    private int itemHeight;
    /**
     * Set when the scroll offset must be applied once layout gives a valid itemHeight.
     */
    private boolean scrollPending;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // While a fling is still moving, the check comes back 50 ms later and runs again until
            // two reads match.
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, SCROLL_CHECK_DELAY_MS);
                return;
            }
            if (items == null || itemHeight == 0) {
                return;
            }
            // For example, scrollY 130 and itemHeight 50 give round(2.6) = 3, which is clamped to
            // the last real entry and then shifted by OFFSET into the padded list.
            int position = clampPosition(Math.round((float) scrollY / itemHeight));
            selectedIndex = position + OFFSET;
            smoothScrollTo(0, position * itemHeight);
            refreshItemViews(selectedIndex);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex).getItem());
            }
        }
    };

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The caller's list is changed in place; for example [a, b, c] becomes ["", a, b, c, ""].
     */
    public void setItems(ArrayList<WheelViewDataModel> list) {
        for (int i = 0; i < OFFSET; i++) {
            list.add(0, paddingItem());
            list.add(paddingItem());
        }
        items = list;
        container.removeAllViews();
        for (WheelViewDataModel item : items) {
            container.addView(createItemView(item));
        }
        // The first real entry is selected, and the scroll is applied at the next layout.
        selectedIndex = OFFSET;
        scrollPending = true;
        refreshItemViews(selectedIndex);
        requestLayout();
    }

    public List<WheelViewDataModel> getItems() {
        return items;
    }

    public void setSelection(int position) {
        if (items == null) {
            return;
        }
        // Out-of-range positions are clamped; with three real entries, 7 becomes 2 and -1 becomes
        // 0.
        int p = clampPosition(position);
        selectedIndex = p + OFFSET;
        refreshItemViews(selectedIndex);
        // Before a measure, or while one is pending, the target scroll can't be known, so onLayout
        // applies it.
        if (itemHeight == 0 || isLayoutRequested()) {
            scrollPending = true;
        } else {
            smoothScrollTo(0, p * itemHeight);
        }
    }

    public int getSeletedIndex() {
        return selectedIndex - OFFSET;
    }

    public String getSeletedItem() {
        return items.get(selectedIndex).getItem();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an unspecified or zero height, each row is 50 dp; otherwise it is a third of the
        // height, for example 450 px gives 150.
        int newItemHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ITEM_HEIGHT_DP, getResources().getDisplayMetrics())
                : height / DISPLAY_ITEM_COUNT;
        if (newItemHeight != itemHeight) {
            itemHeight = newItemHeight;
            // A new row height moves the selected entry, so the scroll is applied again after
            // layout.
            scrollPending = true;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            // Rows created before the first measure were given the old height, possibly 0, so
            // every row is set here.
            container.getChildAt(i).getLayoutParams().height = itemHeight;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The view is made exactly three rows tall unless the parent fixes the height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_ITEM_COUNT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending && items != null) {
            scrollPending = false;
            // This jumps without animation, which is what puts the initial selection in place.
            scrollTo(0, (selectedIndex - OFFSET) * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (items != null && itemHeight > 0) {
            // Highlights the row nearest the middle while the user is still dragging.
            refreshItemViews(clampPosition(Math.round((float) t / itemHeight)) + OFFSET);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A check starts only when the finger lifts, since a fling can keep scrolling after that.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(scrollStopCheck);
            lastScrollY = getScrollY();
            postDelayed(scrollStopCheck, SCROLL_CHECK_DELAY_MS);
        }
        return super.onTouchEvent(ev);
    }

    private int clampPosition(int position) {
        // Index of the last real entry; a padded size of 5 gives 2, and an empty list gives 0
        // through the max.
        int last = Math.max(0, items.size() - 2 * OFFSET - 1);
        return Math.max(0, Math.min(position, last));
    }

    private WheelViewDataModel paddingItem() {
        WheelViewDataModel item = new WheelViewDataModel();
        item.setItem("");
        return item;
    }

    private TextView createItemView(WheelViewDataModel item) {
        TextView textView = new TextView(getContext());
        // itemHeight may still be 0 here; onMeasure sets the real height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setText(item.getItem());
        if (item.isUnAvailable()) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return textView;
    }

    private void refreshItemViews(int highlightedIndex) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == highlightedIndex ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }
}
