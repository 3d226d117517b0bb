/*
 * View contract for the restaurant details screen, combining the shared base view with API-error
 * and MRAS-error handling. A presenter drives it through spinners for details and availability,
 * callbacks carrying fetched details, slot availability, availability settings and a booking to
 * cancel, and show or hide switches for the MRAS bar, availability bar and availability failure
 * screen.
 */
package com.selroria.android.uimodules.details.restaurantDetails.view;

import com.selroria.android.base.ApiErrorView;
import com.selroria.android.base.BaseView;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.mras.view.IMRASErrorView;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

import java.text.ParseException;

public interface RestaurantDetailsView extends BaseView, ApiErrorView, IMRASErrorView {

    void showSpinner();

    void showSpinnerAvailability();

    void hideSpinner();

    void hideSpinnerAvailability();

    int getDetailsPageType();

    /**
     * Page type and offer id are stored on the view and read back through the paired getters.
     */
    void setDetailsPageType(int detailsPageType);

    String getOfferId();

    void setOfferId(String offerId);

    void onFetchRestaurantDetails(RestaurantDetailsModel restaurantDetailsModel);

    void onFetchLiveAvailability(SlotsAvailabilityResult slotsAvailabilityResult, String firstValue, String secondValue);

    /**
     * Implementations may throw ParseException, which every caller must catch or rethrow.
     */
    void startBookingActivity() throws ParseException;

    void onCompletedAvailabilitySetting(AvailabilitySettingResponseModel availabilitySettingResponseModel);

    void showCancelBookingPanel(BookingModel bookingModel);

    void hideCancelBookingPanel();

    boolean isLanguageConfigChanged();

    void updateMRASBAR(MRASSyncFilterParameters mrasSyncFilterParameters, boolean firstFlag, boolean secondFlag);

    void showAvailabilityBarOnly();

    void hideMRASBarOnly();

    void hideAvailabilityBarOnly();

    void showAvailabilityApiFailureScreen();
}
