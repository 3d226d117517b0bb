/*
 * Typed holder for the views of the activity_main_restaurant layout, plus static factories that
 * create it. The inflate overloads inflate that layout and return the concrete binding, while bind
 * wraps a view that is already inflated. The forms without a component argument pass
 * DataBindingUtil's default component on to their deprecated counterparts.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selroria.android.uimodules.mainScreen.NoSwipePager;

public abstract class ActivityMainRestaurantBinding extends ViewDataBinding {


    /**
     * Each view reference is assigned once in the constructor and exposed directly as a final
     * field.
     */
    public final FrameLayout frameLayout;
    public final AHBottomNavigation navigation;
    public final NoSwipePager viewpager;

    /**
     * localFieldCount is the number of observable fields the subclass watches. The view arguments
     * come from the subclass's mapped view slots.
     */
    protected ActivityMainRestaurantBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, AHBottomNavigation navigation, NoSwipePager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.navigation = navigation;
        this.viewpager = viewpager;
    }
    @NonNull
    public static ActivityMainRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainRestaurantBinding>inflateInternal(inflater, com.selroria.android.R.layout.activity_main_restaurant, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<ActivityMainRestaurantBinding>inflateInternal(inflater, com.selroria.android.R.layout.activity_main_restaurant, null, false, component);
    }
    public static ActivityMainRestaurantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the layout id passed here tells the library
        // which binding to build.
        return (ActivityMainRestaurantBinding)bind(component, view, com.selroria.android.R.layout.activity_main_restaurant);
    }
}
