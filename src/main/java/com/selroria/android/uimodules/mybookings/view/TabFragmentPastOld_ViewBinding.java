/*
 * Binds and releases TabFragmentPastOld's five annotated view fields for ButterKnife. The
 * constructor looks up each view by id in the inflated layout and assigns it to the fragment, and
 * unbind clears those fields again. A binding can be cleared only once: after unbind the target
 * reference is null, and a second call throws IllegalStateException.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selroria.android.R;

public class TabFragmentPastOld_ViewBinding implements Unbinder
{
  private TabFragmentPastOld target;

  @UiThread
  public TabFragmentPastOld_ViewBinding(TabFragmentPastOld target, View source)
  {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id or
    // the view is of another type.
    target.recyclerMyPastBookings = Utils.findRequiredViewAsType(source, R.id.recycler_my_past_bookings, "field 'recyclerMyPastBookings'", RecyclerView.class);
    target.progLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progLinearLayout'", LinearLayout.class);
    target.root_layout_no_mybookings = Utils.findRequiredViewAsType(source, R.id.root_layout_no_mybookings, "field 'root_layout_no_mybookings'", LinearLayout.class);
    target.textViewPastBookings = Utils.findRequiredViewAsType(source, R.id.textViewPastBookings, "field 'textViewPastBookings'", TextView.class);
    target.textViewNoBookingsRetry = Utils.findRequiredViewAsType(source, R.id.textViewNoBookingsRetry, "field 'textViewNoBookingsRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    TabFragmentPastOld target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the target before the fields is what lets a repeated unbind be caught by the check
    // above.
    this.target = null;

    target.recyclerMyPastBookings = null;
    target.progLinearLayout = null;
    target.root_layout_no_mybookings = null;
    target.textViewPastBookings = null;
    target.textViewNoBookingsRetry = null;
  }
}
