/*
 * Binds the views of DetailImageViewActivity from a source view into the activity's fields and
 * wires the retry label's click to onErrorTimeSlotsRetryClicked, following ButterKnife's Unbinder
 * contract. The constructors do every lookup at once. unbind later clears each field and the click
 * listener, so the activity must not touch these views after unbind.
 */
package com.selroria.android.uimodules.detailImageView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class DetailImageViewActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private DetailImageViewActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set on the retry label.
   */
  private View view7f080261;

  @UiThread
  public DetailImageViewActivity_ViewBinding(DetailImageViewActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the layout
    // must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailImageViewActivity_ViewBinding(final DetailImageViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source. The typed form also throws if
    // the view is not of the given class. A layout change that drops one of these ids therefore
    // fails here at bind time.
    target.progressAvailability = Utils.findRequiredViewAsType(source, R.id.progressBarAvailability, "field 'progressAvailability'", ProgressBar.class);
    target.progressBarCancelBooking = Utils.findRequiredViewAsType(source, R.id.progressBarCancelBooking, "field 'progressBarCancelBooking'", ProgressBar.class);
    target.linearLayoutMRASBar = Utils.findRequiredViewAsType(source, R.id.linearLayoutMRASBar, "field 'linearLayoutMRASBar'", LinearLayout.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mrasBar = Utils.findRequiredView(source, R.id.mras_bar, "field 'mrasBar'");
    target.layoutLiveAvailability = Utils.findRequiredView(source, R.id.includeLayoutLiveAvailability, "field 'layoutLiveAvailability'");
    target.tvNoRestaurantAvailableMessage = Utils.findRequiredViewAsType(source, R.id.tvNoRestaurantAvailableMessage, "field 'tvNoRestaurantAvailableMessage'", TextView.class);
    target.recyclerViewAvailableSlots = Utils.findRequiredViewAsType(source, R.id.recycler_view_available_slots, "field 'recyclerViewAvailableSlots'", RecyclerView.class);
    target.includeLayoutErrorLiveAvailabilityTimeSlots = Utils.findRequiredView(source, R.id.includeLayoutErrorLiveAvailabilityTimeSlots, "field 'includeLayoutErrorLiveAvailabilityTimeSlots'");
    view = Utils.findRequiredView(source, R.id.txt_error_mras_timeslots_retry, "method 'onErrorTimeSlotsRetryClicked'");
    view7f080261 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on
    // retry lead to a single onErrorTimeSlotsRetryClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onErrorTimeSlotsRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailImageViewActivity target = this.target;
    // Bindings may be cleared only once; a second unbind fails fast instead of clearing stale
    // references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressAvailability = null;
    target.progressBarCancelBooking = null;
    target.linearLayoutMRASBar = null;
    target.tv_people = null;
    target.tv_day = null;
    target.tv_time = null;
    target.mrasBar = null;
    target.layoutLiveAvailability = null;
    target.tvNoRestaurantAvailableMessage = null;
    target.recyclerViewAvailableSlots = null;
    target.includeLayoutErrorLiveAvailabilityTimeSlots = null;

    // The listener captures the activity, so removing it drops that reference from the view.
    view7f080261.setOnClickListener(null);
    view7f080261 = null;
  }
}
