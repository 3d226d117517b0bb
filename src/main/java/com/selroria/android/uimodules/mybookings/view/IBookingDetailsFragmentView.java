/*
 * Booking details fragment contract: spinner control and cancellation setup, on top of BaseView
 * and ApiErrorView.
 */
package com.selroria.android.uimodules.mybookings.view;

import com.selroria.android.base.ApiErrorView;
import com.selroria.android.base.BaseView;

public interface IBookingDetailsFragmentView extends BaseView, ApiErrorView {
    void showSpinner();
    void hideSpinner();
    void initCancellationView();
}
