/*
 * Declares two Retrofit POST calls. Each sends a caller-built JSON body to an availability
 * endpoint and parses the reply into MRASListResponse.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.mrasAPI.MRASListResponse;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface MRASApiInterface {
    /**
     * Both calls take the same arguments and return the same type. They differ only in the path
     * they post to.
     */
    @POST("v1/availability")
    Observable<MRASListResponse> getMRASTimeSlotForListing(@Header("x-api-key") String accessKey,
                                                           @Body JsonObject jsonObject);

    @POST("v1/stardeals/availability")
    Observable<MRASListResponse> getStarDealTimeSlotForListing(@Header("x-api-key") String accessKey,
                                                           @Body JsonObject jsonObject);
}
