/*
 * The ViewPager calls startUpdate, then any number of instantiateItem, destroyItem and
 * setPrimaryItem calls, then finishUpdate. The adds and removes in one such pass are collected in
 * a single transaction that finishUpdate commits. mFragments holds the live fragment for each
 * position. mSavedState holds the saved state of pages that were destroyed, and that state is
 * given back when the page is created again. saveState and restoreState carry both lists across
 * recreation in one Bundle.
 */
package com.selroria.android.uimodules.mainScreen;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A FragmentStatePagerAdapter that adds each page's fragment under the tag "TYPE_" + position, so
 * a recreated activity can find its pages with findFragmentByTag. A fragment handed out by getItem
 * that is already added, such as one the FragmentManager restored, is reused as it is.
 */
public abstract class SuperFragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private final ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem = null;

    public SuperFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // instantiateItem adds fragments into the container by its id, so a container without an
        // id can't host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A page that is already live is returned as it is, with no transaction.
        if (mFragments.size() > position) {
            Fragment fragment = mFragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        Fragment fragment = getItem(position);
        // The list is padded with nulls so set(position) works for any position, for example
        // position 3 on an empty list.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // New pages start hidden; setPrimaryItem makes only the current page visible.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        // A fragment from getItem that is already added skips saved-state restore and the add.
        if (!fragment.isAdded()) {
            if (mSavedState.size() > position) {
                Fragment.SavedState savedState = mSavedState.get(position);
                if (savedState != null) {
                    fragment.setInitialSavedState(savedState);
                }
            }
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            // The tag TYPE_ plus the position, for example TYPE_2, lets other code find the page
            // with findFragmentByTag.
            mCurTransaction.add(container.getId(), fragment, "TYPE_" + position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        // State is saved only for an added fragment, and a null entry means the page starts fresh
        // next time.
        mSavedState.set(position, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
        if (mFragments.size() > position) {
            mFragments.set(position, null);
        }
        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing now attaches or removes the fragments before the ViewPager goes on.
            // Allowing state loss avoids an exception when this runs after the activity has saved
            // its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // No Bundle is made if there is neither saved state nor an added fragment, so null is
        // returned.
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] savedStates = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(savedStates);
            state.putParcelableArray("states", savedStates);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Each live fragment is stored by reference under f plus its position, which
                // restoreState reads back.
                mFragmentManager.putFragment(state, "f" + i, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A null state leaves both lists as they are.
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        Parcelable[] savedStates = bundle.getParcelableArray("states");
        mSavedState.clear();
        mFragments.clear();
        if (savedStates != null) {
            for (Parcelable savedState : savedStates) {
                mSavedState.add((Fragment.SavedState) savedState);
            }
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith("f")) {
                // The position is the part of the key after f; for example, f2 goes back to slot
                // 2. The states key doesn't start with f, so it isn't read here.
                int index = Integer.parseInt(key.substring(1));
                Fragment fragment = mFragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    while (mFragments.size() <= index) {
                        mFragments.add(null);
                    }
                    // Restored pages stay hidden until setPrimaryItem chooses one.
                    fragment.setMenuVisibility(false);
                    mFragments.set(index, fragment);
                }
            }
        }
    }
}
