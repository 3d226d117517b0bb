/*
 * Booking details screen contract: base view, API errors, booking helper callbacks, pop-up
 * publishing and back-press handling.
 */
package com.selroria.android.uimodules.booking.view;

import com.selroria.android.base.ApiErrorView;
import com.selroria.android.base.BaseView;

public interface BookingDetailsView extends BaseView, ApiErrorView, IBaseBookingDetailsHelperView {

    void publishEventForPopUp();
    void parentBackPressed(boolean isAwardsApiData);
}
