/*
 * Declares the network-facing operations of the restaurant details presenter. These are the
 * details, live availability and availability settings requests, the step that turns filter
 * parameters into an availability request, and getters for the current overview and restaurant id.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

import android.content.Context;

import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.restaurantList.params.LASettingsParams;
import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

public interface IRestaurantDetailsApiActions {
    void getRestaurantDetails(Context context, String country, String resId);

    void callLiveAvailabilityApi(Context context, LiveAvailabilityParams inputParametersBean, boolean shouldSkipRestaurantDetails, String shrinkMRASURL);

    /**
     * The implementation in this package needs non-null filterParameters with a non-null time.
     */
    void prepareInputParameters(MRASSyncFilterParameters filterParameters, boolean shouldSkipRestaurantDetails, boolean forDelay, String shrinkUrl);

    void callAvailabilitySettingApi(Context context, LASettingsParams params, String restaurantId);
    Item getRestaurantOverview();

    String getRestaurantId();
}
