/*
 * Binds and releases TabUpcomingFragmentOld's six annotated view fields, including the floating
 * add-booking button, for ButterKnife. The constructor looks up each view by id in the inflated
 * layout and stores it on the fragment, and unbind sets every field back to null. Once unbind has
 * run the target is cleared, so a second call throws IllegalStateException.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TabUpcomingFragmentOld_ViewBinding implements Unbinder
{
  private TabUpcomingFragmentOld target;

  @UiThread
  public TabUpcomingFragmentOld_ViewBinding(TabUpcomingFragmentOld target, View source)
  {
    this.target = target;

    // Each lookup fails with an error naming the field when the layout lacks that id or the view
    // is of another type.
    target.recyclerMyUpcomingBookings = Utils.findRequiredViewAsType(source, R.id.recycler_my_upcoming_bookings, "field 'recyclerMyUpcomingBookings'", RecyclerView.class);
    target.progLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progLinearLayout'", LinearLayout.class);
    // The field name differs from the view id, so the error text for this lookup names
    // rootErrorNoBookings rather than the id.
    target.rootErrorNoBookings = Utils.findRequiredViewAsType(source, R.id.root_layout_no_mybookings, "field 'rootErrorNoBookings'", LinearLayout.class);
    target.textViewUpcomingBookings = Utils.findRequiredViewAsType(source, R.id.textViewUpcomingBookings, "field 'textViewUpcomingBookings'", TextView.class);
    target.textViewNoBookingsRetry = Utils.findRequiredViewAsType(source, R.id.textViewNoBookingsRetry, "field 'textViewNoBookingsRetry'", TextView.class);
    target.fabAddBooking = Utils.findRequiredViewAsType(source, R.id.fabAddBooking, "field 'fabAddBooking'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    TabUpcomingFragmentOld target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the target before the fields means any later unbind is caught by the check above.
    this.target = null;

    target.recyclerMyUpcomingBookings = null;
    target.progLinearLayout = null;
    target.rootErrorNoBookings = null;
    target.textViewUpcomingBookings = null;
    target.textViewNoBookingsRetry = null;
    target.fabAddBooking = null;
  }
}
