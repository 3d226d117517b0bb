/*
 * Declares a place autocomplete call that returns an RxJava 2 Observable, not the RxJava 1 type
 * the sibling interfaces use.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.changesAPI.response.ResponseAddress;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapApi {
    /**
     * The leading slash makes the path absolute, so it replaces any path that is part of the base
     * URL.
     */
    @GET("/maps/api/place/autocomplete/json")
    Observable<ResponseAddress> getListAddress(@Query("key") String key,
                                               @Query("input") String input);

}
