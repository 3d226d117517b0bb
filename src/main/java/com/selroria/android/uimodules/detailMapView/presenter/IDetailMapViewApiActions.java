/*
 * Request contract for the detail map presenter: prepareInputParameters builds
 * LiveAvailabilityParams from saved filters and may pass them to callLiveAvailabilityApi, which
 * performs the call.
 */
package com.selroria.android.uimodules.detailMapView.presenter;

import android.content.Context;

import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

public interface IDetailMapViewApiActions {

    void callLiveAvailabilityApi(Context context, LiveAvailabilityParams liveAvailabilityParams);

    void prepareInputParameters(MRASSyncFilterParameters savedMRASSyncFilterParameter, String restaurantId, boolean addDelay);
}
