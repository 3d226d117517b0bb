/*
 * Prepares the booking details screen: when the view is created, it reads the BookingModel
 * parcelable stored under the "BookingModel" extra of the launching Intent. It then hands that
 * model, with the view's context, to a new BookingDetailsPresenterHelper, which fetches and stores
 * the details and drives the view. Dagger injects the view, Connectivity and BATAnalytics through
 * the package-private constructor.
 */
package com.selroria.android.uimodules.booking.presenter;

import android.content.Context;
import android.content.Intent;

import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.util.BATAnalytics;
import com.selroria.android.util.helper.Connectivity;

import javax.inject.Inject;

/**
 * Extends the same-package BasePresenter typed on BookingModel and also implements the base
 * package's BasePresenter interface, which is why that one is fully qualified.
 */
public class BookingDetailsPresenter extends BasePresenter<BookingModel>
        implements com.selroria.android.base.BasePresenter {

    private Context context;

    private BookingDetailsView bookingDetailsView;
    private Connectivity connectivity;
    private BATAnalytics batAnalytics;
    private BookingDetailsPresenterHelper bookingDetailsHelper;
    private BookingModel bookingModel;

    @Inject
    BookingDetailsPresenter(BookingDetailsView bookingDetailsView,
                            Connectivity connectivity,
                            BATAnalytics batAnalytics) {
        this.bookingDetailsView = bookingDetailsView;
        this.connectivity = connectivity;
        this.batAnalytics = batAnalytics;
    }

    /**
     * Call only once the view can return a context, because the helper is built from
     * bookingDetailsView.getContext(); getParcelableExtra returns null when the extra is absent.
     */
    public void onViewCreated(Intent intent) {
        bookingModel = intent.getParcelableExtra("BookingModel");
        validatePreliminaryConditions(false);
    }

    /**
     * This method creates the helper and starts loading the booking details
     */
    private void validatePreliminaryConditions(boolean checkInternet) {
        // The context and helper are rebuilt on every call, so each call replaces the previous
        // helper.
        context = bookingDetailsView.getContext();
        bookingDetailsHelper = new BookingDetailsPresenterHelper(context, bookingDetailsView);
        bookingDetailsHelper.getBookingDetailsAndSaveToDB(context, bookingModel);
    }


    @Override
    public void onRetryClicked() {

    }
}
