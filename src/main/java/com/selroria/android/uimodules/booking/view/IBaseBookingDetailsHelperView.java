/*
 * Callbacks for booking lookup results (invalid confirmation, invalid email code, loaded booking
 * details) plus showing and hiding a spinner.
 */
package com.selroria.android.uimodules.booking.view;

import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;

public interface IBaseBookingDetailsHelperView {
    void onInvalidBookingConfirmationReceived();

    void onInvalidEmailCodeReceived();

    void onBookingDetails(BookingModel bookingModel);

    void hideSpinner();

    void showSpinner();
}
