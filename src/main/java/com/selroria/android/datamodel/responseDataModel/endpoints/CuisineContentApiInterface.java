/*
 * Declares the Retrofit call that fetches cuisine content changes for one language, delivered as
 * an RxJava 1 Observable of the parsed body.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.cuisineAPI.CuisineContentChangesResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface CuisineContentApiInterface {

    /**
     * limit is a boxed Integer, so passing null leaves it out of the query.
     */
    @GET("v2/content/cuisines/changes")
    Observable<CuisineContentChangesResponse> fetchCuisineChanges(@Query("languageCode") String languageCode,
                                                                  @Query("limit") Integer limit,
                                                                  @Header("x-api-key") String accessKey);
}
