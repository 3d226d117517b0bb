/*
 * Contract for the detail map screen's view: spinner control, page type and offer id access,
 * delivery of live slot availability for a chosen date and time slot, and starting booking, which
 * may throw ParseException.
 */
package com.selroria.android.uimodules.detailMapView.view;

import com.selroria.android.base.BaseView;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.mras.view.IMRASErrorView;

import java.text.ParseException;

public interface DetailMapView extends BaseView, IMRASErrorView {

    void showSpinner();

    void hideSpinner();

    int getDetailsPageType();

    String getOfferId();

    void setOfferId(String offerId);

    void onFetchLiveAvailability(SlotsAvailabilityResult responseObj, String selectedDate, String timeSlotString);

    void startBookingActivity() throws ParseException;
}
