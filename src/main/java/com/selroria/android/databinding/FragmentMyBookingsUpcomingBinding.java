/*
 * Exposes the views of the upcoming-bookings fragment layout as typed final fields: an error
 * panel, views for the offline and empty states, a progress panel, a RecyclerView and a
 * FloatingActionButton. The static inflate and bind factories resolve
 * R.layout.fragment_my_bookings_upcoming through ViewDataBinding and return the binding the data
 * binding library creates. The constructor only stores views the subclass has already found, in
 * the order of its parameters.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentMyBookingsUpcomingBinding extends ViewDataBinding {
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

  /**
   * The only view here without a counterpart in the past-bookings binding; it is a
   * FloatingActionButton from the Material components library.
   */
  @NonNull
  public final FloatingActionButton fabAddBooking;

  @NonNull
  public final View layoutErrorOffline;

  @NonNull
  public final View layoutNoMybookings;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerMyUpcomingBookings;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout, and
   * the Impl passes its array slots in exactly this order.
   */
  protected FragmentMyBookingsUpcomingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView errorImage, TextView errorText, TextView errorTextHeader,
      TextView errorTextNavigationLink, LinearLayout errorView,
      FloatingActionButton fabAddBooking, View layoutErrorOffline, View layoutNoMybookings,
      RelativeLayout mainContent, ProgressBar progress, LinearLayout progressLayout,
      RecyclerView recyclerMyUpcomingBookings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.errorTextHeader = errorTextHeader;
    this.errorTextNavigationLink = errorTextNavigationLink;
    this.errorView = errorView;
    this.fabAddBooking = fabAddBooking;
    this.layoutErrorOffline = layoutErrorOffline;
    this.layoutNoMybookings = layoutNoMybookings;
    this.mainContent = mainContent;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.recyclerMyUpcomingBookings = recyclerMyUpcomingBookings;
  }

  @NonNull
  public static FragmentMyBookingsUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters
    // and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBookingsUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A single call inflates the layout and builds the binding; root may be null, in which case no
    // parent layout parameters are applied.
    return ViewDataBinding.<FragmentMyBookingsUpcomingBinding>inflateInternal(inflater, R.layout.fragment_my_bookings_upcoming, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBookingsUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is detached until a caller adds it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBookingsUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBookingsUpcomingBinding>inflateInternal(inflater, R.layout.fragment_my_bookings_upcoming, null, false, component);
  }

  public static FragmentMyBookingsUpcomingBinding bind(@NonNull View view) {
    // The view passed in must be the root of a fragment_my_bookings_upcoming tree, because bind
    // resolves the binding by that layout id before the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBookingsUpcomingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMyBookingsUpcomingBinding)bind(component, view, R.layout.fragment_my_bookings_upcoming);
  }
}
