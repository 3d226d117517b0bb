/*
 * A linear layout manager whose animated scrolls stop with the target item centred in the list,
 * and whose instant jump sets the item before the target at an inset from the start edge.
 * smoothScrollToPosition passes the target to CenterSmoothScroller, while
 * scrollToPositionWithoutAnimation picks its inset from the adapter's item count and the screen
 * width.
 */
package com.selroria.android.uimodules.horizontalRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // The state argument goes unused; the custom scroller alone decides where the target comes
        // to rest.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void scrollToPositionWithoutAnimation(Context context, RecyclerView recyclerView, int position) {

        // Both branches anchor position - 1, so the item before the target sits at the inset.
        // Above three items the inset comes from screen width; three or fewer use a fixed 10.
        if(recyclerView.getAdapter().getItemCount() > 3){
            super.scrollToPositionWithOffset(position - 1, calculateOffset(context));

        }else{
            super.scrollToPositionWithOffset(position - 1, 10);
        }
    }

    private int calculateOffset(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width in dp, e.g. 1080 px at density 2.75 gives about 392.7; a sixth is 65.45,
        // cut to 65, then 65 - 65/10 = 59 is returned.
        float dpWidth = dm.widthPixels / dm.density;
        float offset = dpWidth/6;
        int value =  (int) offset;
        value = value - (value/10);
        return value;
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's centre on the box's centre and ignores
            // snapPreference: box 0..1000 and view 100..300 give 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
