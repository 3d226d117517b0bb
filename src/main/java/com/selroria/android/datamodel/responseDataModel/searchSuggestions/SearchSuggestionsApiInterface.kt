/*
 * Retrofit endpoint declarations for free-text search suggestions and region details, each sending
 * the API key header and a language code query.
 */
package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchSuggestionsApiInterface {
    /**
     * Returns the raw Response so callers can inspect the HTTP status before reading the body.
     */
    @GET("content/suggestions")
    fun getSearchSuggestions(@Header("x-api-key") xApiKey: String, @Query("languageCode") languageCode: String,
                             @Query("freeText") freeText: String): Observable<Response<SearchSuggestionsResponse>>

    /**
     * The regionId path segment comes first in the parameter list.
     */
    @GET("content/regions/{regionId}?")
    fun getRegionDetails(@Path("regionId") regionId: String, @Header("x-api-key") xApiKey: String,
                          @Query("languageCode") languageCode: String): Observable<Response<RegionDetailsResponse>>
}
