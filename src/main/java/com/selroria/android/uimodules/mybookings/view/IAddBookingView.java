/*
 * Contract between the add-booking screen and its presenter. On top of BookingDetailsView it adds
 * Done visibility, field validation, error display, a prefilled email and reading the input as a
 * BookingModel.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.widget.EditText;

import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;

public interface IAddBookingView extends BookingDetailsView {

    void toggleDoneButtonVisibility(boolean toggle);

    void checkDoneButtonVisibility();

    void setEmailFromHistory(String emailIdUsed);

    void showNoConnectionErrorUI();

    void hideAllErrorUI();

    /**
     * AddBookingActivity reads 1, 2 and 3 as the normal, selected and error borders.
     */
    void setBorderDrawableForEmail(int emailDrawableSelected);

    boolean isPreConditionsValidated();

    boolean isValidEmailEntered(EditText etvBookingEmail);

    boolean isValidBookingReferenceEntered(EditText bookingRefernce);

    void toggleBookingReferenceErrorUI(boolean hasError);

    BookingModel getBookingInputModel();


}
