/*
 * Supplies the my-bookings pager with its pages: each getItem call builds a new fragment, and
 * FragmentPagerAdapter asks for one only when it has no fragment for that position.
 */
package com.selroria.android.uimodules.mybookings.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;

/**
 * The two tabs of my bookings: upcoming bookings at position 0 and past bookings at position 1.
 */
public class ViewPagerMyBookingsAdapter extends FragmentPagerAdapter {

    /**
     * The pager requests only positions below this count, which keeps getItem to positions 0 and
     * 1.
     */
    private static final int PAGE_COUNT = 2;

    public ViewPagerMyBookingsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls to the past tab, so raising the count without changing
        // this would repeat the past page.
        return position == 0 ? new TabUpcomingFragment() : new TabFragmentPast();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
