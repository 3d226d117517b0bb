/*
 * Typed holder for the app bar, tabs, pager and progress bar of the fragment_my_bookings layout,
 * plus static factories that produce it. Callers can inflate it under a container, choosing
 * attachToRoot themselves, or wrap an already inflated view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selroria.android.util.customUIHelper.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMyBookingsBinding extends ViewDataBinding {


    public final AppBarLayout appBar;
    /**
     * mainContent is the layout's root RelativeLayout, so it is the same view as the binding's
     * root.
     */
    public final RelativeLayout mainContent;
    public final CustomViewPager pager;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * Each view argument is stored unchanged in the matching final field.
     */
    protected FragmentMyBookingsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RelativeLayout mainContent, CustomViewPager pager, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.mainContent = mainContent;
        this.pager = pager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
    @NonNull
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Passing a container with false lets the
        // container's layout parameters apply without attaching the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyBookingsBinding>inflateInternal(inflater, com.selroria.android.R.layout.fragment_my_bookings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the root's layout parameters from the XML are not applied and the
        // view is left detached.
        return ViewDataBinding.<FragmentMyBookingsBinding>inflateInternal(inflater, com.selroria.android.R.layout.fragment_my_bookings, null, false, component);
    }
    public static FragmentMyBookingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyBookingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from fragment_my_bookings.
        return (FragmentMyBookingsBinding)bind(component, view, com.selroria.android.R.layout.fragment_my_bookings);
    }
}
