/*
 * Declares the Retrofit call that fetches a summary of restaurant content changes, delivered
 * through an RxJava 1 Observable of the parsed body.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.changesAPI.response.ChangeRestaurantsResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface ChangesApiInterface {

    /**
     * limit and since are sent as the strings given, so the caller formats them. A null value
     * leaves that parameter out.
     */
    @GET("v2/content/summary/changes")
    Observable<ChangeRestaurantsResponse> fetchChanges(@Query("languageCode") String languageCode,
                                                       @Query("limit") String limit,
                                                       @Query("since") String since,
                                                       @Header("x-api-key") String accessKey);

}
