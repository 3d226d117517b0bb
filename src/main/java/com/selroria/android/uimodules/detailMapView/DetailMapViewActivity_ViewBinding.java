/*
 * Binds the views of a DetailMapViewActivity layout to the activity's fields and wires a retry
 * click to the activity's handler, then undoes all of it on unbind. The one-argument constructor
 * searches the activity's window, and the two-argument one does every lookup against the given
 * root view. unbind may run only once after construction, because a second call throws.
 */
package com.selroria.android.uimodules.detailMapView;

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

public class DetailMapViewActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields, and set to null there to mark the
     * bindings as cleared.
     */
    private DetailMapViewActivity target;

    /**
     * Holds the retry view only so unbind can remove its click listener.
     */
    private View view7f0a045d;

    @UiThread
    public DetailMapViewActivity_ViewBinding(DetailMapViewActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailMapViewActivity_ViewBinding(final DetailMapViewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is of another type, and the
        // message names the field, so the layout and the fields must stay in step.
        target.progressAvailability = Utils.findRequiredViewAsType(source, R.id.progressBarAvailability, "field 'progressAvailability'", ProgressBar.class);
        target.progressBarCancelBooking = Utils.findRequiredViewAsType(source, R.id.progressBarCancelBooking, "field 'progressBarCancelBooking'", ProgressBar.class);
        target.linearLayoutMRASBar = Utils.findRequiredViewAsType(source, R.id.linearLayoutMRASBar, "field 'linearLayoutMRASBar'", LinearLayout.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // Bound as a plain View, so no type check is made for this field.
        target.mrasBar = Utils.findRequiredView(source, R.id.mrasBar, "field 'mrasBar'");
        target.tvNoRestaurantAvailableMessage = Utils.findRequiredViewAsType(source, R.id.tvNoRestaurantAvailableMessage, "field 'tvNoRestaurantAvailableMessage'", TextView.class);
        target.recyclerViewAvailableSlots = Utils.findRequiredViewAsType(source, R.id.recycler_view_available_slots, "field 'recyclerViewAvailableSlots'", RecyclerView.class);
        target.includeLayoutErrorLiveAvailabilityTimeSlots = Utils.findRequiredView(source, R.id.includeLayoutErrorLiveAvailabilityTimeSlots, "field 'includeLayoutErrorLiveAvailabilityTimeSlots'");
        target.layoutLiveAvailability = Utils.findRequiredView(source, R.id.includeLayoutLiveAvailability, "field 'layoutLiveAvailability'");
        view = Utils.findRequiredView(source, R.id.txt_error_mras_timeslots_retry, "method 'onErrorTimeSlotsRetryClicked'");
        view7f0a045d = view;
        // The debounced listener stops rapid repeat taps from starting several retries at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onErrorTimeSlotsRetryClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DetailMapViewActivity target = this.target;
        // The target field doubles as the bound flag, so a second unbind fails fast instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressAvailability = null;
        target.progressBarCancelBooking = null;
        target.linearLayoutMRASBar = null;
        target.tv_people = null;
        target.tv_day = null;
        target.tv_time = null;
        target.mrasBar = null;
        target.tvNoRestaurantAvailableMessage = null;
        target.recyclerViewAvailableSlots = null;
        target.includeLayoutErrorLiveAvailabilityTimeSlots = null;
        target.layoutLiveAvailability = null;

        // Removing the listener drops the anonymous class's reference to the activity, which lets
        // the activity be collected.
        view7f0a045d.setOnClickListener(null);
        view7f0a045d = null;
    }
}
