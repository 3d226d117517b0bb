/*
 * Gives typed access to the views of the past-bookings fragment layout: an error panel with image
 * and texts, two views for the offline and empty states, a progress panel and a RecyclerView.
 * Callers get an instance from one of the inflate or bind factories. Each factory resolves
 * R.layout.fragment_my_bookings_past through ViewDataBinding and returns the binding the data
 * binding library builds for it. The constructor only stores views the subclass has already
 * located, so each field is final and set once.
 */
package com.selroria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;

public abstract class FragmentMyBookingsPastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTextHeader;

  @NonNull
  public final TextView errorTextNavigationLink;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final View layoutErrorOfflinePast;

  @NonNull
  public final View layoutNoMybookingsPast;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerMyPastBookings;

  /**
   * Takes views already found by the subclass and stores them unchanged; _localFieldCount goes to
   * ViewDataBinding as the number of observable fields to track, and the Impl passes 0.
   */
  protected FragmentMyBookingsPastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorImage, TextView errorText, TextView errorTextHeader,
      TextView errorTextNavigationLink, LinearLayout errorView, View layoutErrorOfflinePast,
      View layoutNoMybookingsPast, RelativeLayout mainContent, ProgressBar progress,
      LinearLayout progressLayout, RecyclerView recyclerMyPastBookings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTextHeader = errorTextHeader;
    this.errorTextNavigationLink = errorTextNavigationLink;
    this.errorView = errorView;
    this.layoutErrorOfflinePast = layoutErrorOfflinePast;
    this.layoutNoMybookingsPast = layoutNoMybookingsPast;
    this.mainContent = mainContent;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.recyclerMyPastBookings = recyclerMyPastBookings;
  }

  @NonNull
  public static FragmentMyBookingsPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil; attachToRoot true adds the
    // inflated tree to root, false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBookingsPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding in one step; a null root means
    // no parent layout parameters apply.
    return ViewDataBinding.<FragmentMyBookingsPastBinding>inflateInternal(inflater, R.layout.fragment_my_bookings_past, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBookingsPastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBookingsPastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBookingsPastBinding>inflateInternal(inflater, R.layout.fragment_my_bookings_past, null, false, component);
  }

  public static FragmentMyBookingsPastBinding bind(@NonNull View view) {
    // The view must be the root of a layout inflated from fragment_my_bookings_past, since bind
    // looks the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBookingsPastBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyBookingsPastBinding)bind(component, view, R.layout.fragment_my_bookings_past);
  }
}
