package com.selroria.android.uimodules.detailImageView.presenter;

import android.content.Context;

import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

/**
 * Live slot availability calls; isRetry makes the presenter delay its response by 300 ms.
 */
public interface IDetailImageViewApiActions {

    /* Calls the API for getting the Live Slots Availability */
    void callLiveAvailabilityApi(Context context, LiveAvailabilityParams availabilityParams);

    /* Prepares the input parameters for the Live Slots Availability API call */
    void prepareInputParameters(MRASSyncFilterParameters selectedParams, String restaurantId, boolean isRetry);

}
