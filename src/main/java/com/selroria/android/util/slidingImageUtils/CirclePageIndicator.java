/*
 * Draws one dot per adapter page of the attached ViewPager and tracks the selected page by
 * registering itself as the pager's page-change listener, forwarding each callback to an optional
 * outer listener. The page count is read from the adapter at measure and draw time, and both
 * passes use the same geometry: dots of the given radius with centres three radii apart.
 */
package com.selroria.android.util.slidingImageUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, centred horizontally; the dot of the selected
 * page is filled white and the others are translucent. Page changes of the pager are passed on to
 * the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        // ARGB white at alpha 0x80, about half opacity, for the unselected dots.
        pagePaint.setColor(0x80FFFFFF);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.WHITE);
        // Default radius of 3 dp, in pixels; setRadius takes pixels directly.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Setting the same pager again returns early, so this view is never added twice as its
        // listener.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item, as onPageSelected only reports later changes.
        currentPage = viewPager.getCurrentItem();
        // Layout is requested as well as a redraw, since the measured width depends on the page
        // count.
        requestLayout();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dots are 2r wide and centres 3r apart, leaving a gap of one radius between dots.
        float spacing = radius * 3;
        float rowWidth = (count - 1) * spacing + 2 * radius;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // With 4 pages, r = 3 and 100 px of content width, the row is 3·9 + 6 = 33 px wide, so the
        // first centre is 33.5 + 3 = 36.5 past the left padding and the dots sit at 36.5, 45.5,
        // 54.5 and 63.5, leaving 33.5 px on each side.
        float firstCenterX = getPaddingLeft() + (contentWidth - rowWidth) / 2f + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstCenterX + i * spacing, centerY, radius, i == currentPage ? selectedPaint : pagePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Asks for the row width plus padding, rounded up, and a height of one dot; resolveSize
        // then lets an exact size or a smaller upper bound from the parent win.
        int desiredWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + (count > 0 ? (count - 1) * radius * 3 + 2 * radius : 0));
        int desiredHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }
}
