/*
 * View contract for a details screen: callers can toggle a progress spinner, deliver live slot
 * availability for a restaurant, read the page type, get or set an offer id, and request booking;
 * base and error-view methods are inherited.
 */
package com.selroria.android.uimodules.detailImageView.view;

import com.selroria.android.base.BaseView;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.mras.view.IMRASErrorView;

import java.text.ParseException;

public interface DetailImageView extends BaseView, IMRASErrorView {

    void showSpinner();

    // function to hide the progress dialog
    void hideSpinner();

    void onFetchLiveAvailability(SlotsAvailabilityResult slotsAvailabilityResult, String restaurantId ,String restaurantName);

    int getDetailsPageType();
    void setOfferId(String mOfferId);
    String getOfferId();

    void startBookingActivity() throws ParseException;
}
