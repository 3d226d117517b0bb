/*
 * Retrofit declarations for two calls to the same content/search path. Both send the API key as an
 * x-api-key header and turn every other argument into a query parameter. One returns an RxJava
 * Observable of the full Response; the other returns a Call that the caller must execute or
 * enqueue.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RestaurantModelApiInterface{

    /**
     * Wrapping the result in Response keeps the status code and error body visible, and the
     * Observable needs an RxJava call adapter on the Retrofit instance. A null sort, cuisineIds or
     * marketingCategoryIds leaves that parameter out. A two-element array repeats its key, as in
     * cuisineIds=a&cuisineIds=b.
     */
    @GET("content/search?")
    fun fetchRestaurantList(@Header("x-api-key") apiKey: String,
                            @Query("languageCode") languageCode: String,
                            @Query("latitude") latitude: Double,
                            @Query("longitude") longitude: Double,
                            @Query("covers") covers: Int,
                            @Query("dateTime") dateTime: String,
                            @Query("perPage") perPage: Int,
                            @Query("page") page: Int,
                            @Query("radius") radius: Int,
                            @Query("sort")  sort:String?,
                            @Query("cuisineIds")  cuisineIds: Array<String>?,
                            @Query("marketingCategoryIds")  marketingCategoryId: Array<String>?

    ): Observable<Response<RestaurantModel>>

    /**
     * This variant adds award, brand and style id filters, and each nullable argument is omitted
     * when null. Because it returns a Call, no request is sent until execute or enqueue runs.
     */
    @GET("content/search?")
    fun fetchRestaurantListForCollection(@Header("x-api-key") apiKey: String,
                            @Query("languageCode") languageCode: String,
                            @Query("perPage") perPage: Int,
                            @Query("page") page: Int,
                            @Query("covers") covers: Int,
                            @Query("dateTime") dateTime: String,
                            @Query("latitude") latitude: Double,
                            @Query("longitude") longitude: Double,
                            @Query("awardIds") awardIds: Array<String>?,
                            @Query("brandIds")  brandIds: Array<String>?,
                            @Query("cuisineIds")  cuisineIds: Array<String>?,
                            @Query("styleIds")  styleIds: Array<String>?,
                            @Query("marketingCategoryIds")  marketingCategoryIds: Array<String>?,
                            @Query("radius") radius: Int,
                            @Query("sort") sort: String?
                                         ): Call<RestaurantModel>
}
