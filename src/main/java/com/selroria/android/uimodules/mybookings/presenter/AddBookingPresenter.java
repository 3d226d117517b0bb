/*
 * Drives the add-booking screen. On Done, it drops repeat taps and clears old errors, then lets
 * the view validate its inputs. It then hands the view's booking input to
 * BookingDetailsPresenterHelper, which fetches the details and saves them. It also reads the
 * bookings Realm for the email of the most recently booked entry, so the view can prefill it.
 */
package com.selroria.android.uimodules.mybookings.presenter;

import android.content.Context;

import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.booking.presenter.BookingDetailsPresenterHelper;
import com.selroria.android.uimodules.mybookings.view.IAddBookingView;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;
import io.realm.Sort;

import timber.log.Timber;

public class AddBookingPresenter implements IAddBookingPresenter {

    private Context context;
    private IAddBookingView addBookingView;
    private BookingModel bookingModel;

    public AddBookingPresenter(Context context, IAddBookingView addBookingView) {
        this.context = context;
        this.addBookingView = addBookingView;
    }

    public void onDoneClicked() {

        // Only continues when the multi-touch check passes; otherwise the tap is dropped with no
        // UI change.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            // Errors are cleared before validation so only failures from this attempt remain on
            // screen.
            addBookingView.hideAllErrorUI();
            if (addBookingView.isPreConditionsValidated()) {
                // Stored in a field because callBookingDetailsApi reads the model from there
                // rather than taking it as a parameter.
                bookingModel = addBookingView.getBookingInputModel();
                callBookingDetailsApi();
            }
        }
    }

    private void callBookingDetailsApi() {
        BookingDetailsPresenterHelper bookingDetailsPresenterHelper = new BookingDetailsPresenterHelper(context, addBookingView);
        bookingDetailsPresenterHelper.getBookingDetailsAndSaveToDB(context, bookingModel);
    }

    @Override
    public String getFrequentEmailIdUsed() {
        String email = null;
        RealmCreatorImpl realmCreator = new RealmCreatorImpl(context);
        Realm realm = realmCreator.getBookingsRealm();
        // Sorting by bookedAtDate descending and taking the first row picks the newest booking;
        // with no rows findFirst gives null and the method returns null.
        Booking booking = realm.where(Booking.class).sort("bookedAtDate", Sort.DESCENDING).findFirst();
        if (booking != null) {
            Timber.d("Email_Id from History: %s = %s", booking.getBookedAtDate().toString(), booking.getEmail());
            email = booking.getEmail();
        }
        return email;
    }
}
