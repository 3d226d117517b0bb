package com.selroria.android.util.customUIHelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of fragment pages that can hand out the fragment on the current page: the page its
 * fragment pager adapter already holds for the current position, or null without pages.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fragment getCurrentFragment() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return null;
        }
        Object page = adapter.instantiateItem(this, getCurrentItem());
        return page instanceof Fragment ? (Fragment) page : null;
    }
}
