/*
 * Binds RestaurantDetailsActivity's layout views to its fields and routes three button clicks to
 * its handler methods, following the ButterKnife binding pattern. The constructor looks up every
 * view under a root, stores it on the activity and wires debounced click listeners; unbind
 * reverses this once, nulling the fields and listeners before letting the base binding clear its
 * own.
 */
package com.selroria.android.uimodules.details.restaurantDetails.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selroria.android.R;
import com.selroria.android.base.BaseActivity_ViewBinding;
import com.selroria.android.util.customUIHelper.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class RestaurantDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Clickable views kept so unbind can detach their listeners.
     */
    private View bookNowButton;

    private View apiRetryButton;
    /**
     * Activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    private RestaurantDetailsActivity target;

    private View retryTimeSlotsButton;

    @UiThread
    public RestaurantDetailsActivity_ViewBinding(RestaurantDetailsActivity activity) {
        // Uses the window's decor view as the lookup root, so any view in the activity's whole
        // window can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RestaurantDetailsActivity_ViewBinding(final RestaurantDetailsActivity target, View view) {
        // Lets the base binding handle its own fields before this class binds the activity's.
        super(target, view);
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException quoting the description string
        // when the id is missing under the root or the view found has another type.
        target.progressBarDetails = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBarDetails'", ProgressBar.class);
        target.progressBarCancelBooking = Utils.findRequiredViewAsType(view, R.id.progressBarCancelBooking, "field 'progressBarCancelBooking'", ProgressBar.class);
        target.appBar = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
        target.progressAvailability = Utils.findRequiredViewAsType(view, R.id.progressBarAvailability, "field 'progressAvailability'", ProgressBar.class);
        target.linearLayoutMRASBar = Utils.findRequiredViewAsType(view, R.id.linearLayoutMRASBar, "field 'linearLayoutMRASBar'", LinearLayout.class);
        // Bound without a type check, so any view class under this id is accepted.
        target.layoutLiveAvailability = Utils.findRequiredView(view, R.id.includeLayoutLiveAvailability, "field 'layoutLiveAvailability'");
        target.viewPagerRestaurantDetails = Utils.findRequiredViewAsType(view, R.id.pager_restaurant_details, "field 'viewPagerRestaurantDetails'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout_restaurant_details, "field 'tabLayout'", TabLayout.class);
        target.apiErrorView = Utils.findRequiredViewAsType(view, R.id.layout_error_view_api, "field 'apiErrorView'", LinearLayout.class);
        target.tv_people = Utils.findRequiredViewAsType(view, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.mrasBar = Utils.findRequiredView(view, R.id.mrasBar, "field 'mrasBar'");
        target.gradient = Utils.findRequiredViewAsType(view, R.id.gradient, "field 'gradient'", TextView.class);
        target.recyclerViewAvailableSlots = Utils.findRequiredViewAsType(view, R.id.recycler_view_available_slots, "field 'recyclerViewAvailableSlots'", RecyclerView.class);
        target.tvNoRestaurantAvailableMessage = Utils.findRequiredViewAsType(view, R.id.tvNoRestaurantAvailableMessage, "field 'tvNoRestaurantAvailableMessage'", TextView.class);
        target.includeLayoutErrorLiveAvailabilityTimeSlots = Utils.findRequiredView(view, R.id.includeLayoutErrorLiveAvailabilityTimeSlots, "field 'includeLayoutErrorLiveAvailabilityTimeSlots'");
        target.includeCancelBookingPanel = Utils.findRequiredView(view, R.id.includeCancelBookingPanel, "field 'includeCancelBookingPanel'");
        target.snackBar = Utils.findRequiredViewAsType(view, R.id.snackbarLocation, "field 'snackBar'", CoordinatorLayout.class);
        // The description names the handler method rather than a field; it only appears in the
        // error raised if the id is missing.
        View retryTimeSlotsButton = Utils.findRequiredView(view, R.id.txt_error_mras_timeslots_retry, "method 'onErrorTimeSlotsRetryClicked'");

        this.retryTimeSlotsButton = retryTimeSlotsButton;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending, so a rapid double tap calls the handler once.
        retryTimeSlotsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the captured constructor parameter target, not the field.
                target.onErrorTimeSlotsRetryClicked();
            }
        });
        View bookNowButton = Utils.findRequiredView(view, R.id.button_book_now, "method 'onClickBookNowButton'");

        this.bookNowButton = bookNowButton;
        bookNowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBookNowButton();
            }
        });
        View apiRetryButton = Utils.findRequiredView(view, R.id.txt_api_retry, "method 'onRetryClickedForApi'");

        this.apiRetryButton = apiRetryButton;
        apiRetryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryClickedForApi();
            }
        });
    }

    @Override
    public void unbind() {
        RestaurantDetailsActivity target = this.target;
        // A second unbind, or one after clearing, throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding no longer refers to the activity even if a later step
        // throws.
        this.target = null;
        // Nulling each field drops the activity's references to views of the discarded layout.
        target.progressBarDetails = null;
        target.progressBarCancelBooking = null;
        target.appBar = null;
        target.progressAvailability = null;
        target.linearLayoutMRASBar = null;
        target.layoutLiveAvailability = null;
        target.viewPagerRestaurantDetails = null;
        target.tabLayout = null;
        target.apiErrorView = null;
        target.tv_people = null;
        target.tv_day = null;
        target.tv_time = null;
        target.mrasBar = null;
        target.gradient = null;
        target.recyclerViewAvailableSlots = null;
        target.tvNoRestaurantAvailableMessage = null;
        target.includeLayoutErrorLiveAvailabilityTimeSlots = null;
        target.includeCancelBookingPanel = null;
        target.snackBar = null;

        // Removing the listener drops its reference to the activity; the button fields are then
        // nulled so each is touched only once.
        this.retryTimeSlotsButton.setOnClickListener(null);
        this.retryTimeSlotsButton = null;

        this.bookNowButton.setOnClickListener(null);
        this.bookNowButton = null;

        this.apiRetryButton.setOnClickListener(null);
        this.apiRetryButton = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
