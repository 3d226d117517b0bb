/*
 * Declares three Retrofit GET calls for one restaurant: its content details, live slot
 * availability for a date, time window and party size, and its availability settings over a date
 * range. Each returns an RxJava 1 Observable of the full Response, so callers can check the HTTP
 * status before reading the body. Each sends the API key in the x-api-key header and puts the
 * restaurant id in a path segment.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RestaurantDetailsApiInterface {
    /**
     * languageCode selects the language of the returned details. A null value leaves the parameter
     * out of the URL.
     */
    @GET("content/details/{restaurantId}?")
    Observable<Response<RestaurantDetailsModel>> getRestaurantDetails(@Path("restaurantId") String restaurantId,
                                                                      @Query("languageCode") String languageCode,
                                                                      @Header("x-api-key") String accessKey);

    /**
     * partySize and offerId are primitives, so they are always sent. A caller cannot leave them
     * out and must pass a number even when no offer applies. The date and time strings go out
     * exactly as given, so the caller is responsible for formatting them.
     */
    @GET("restaurant/{restaurantId}/availability?")
    Observable<Response<SlotsAvailabilityResult>> getLiveAvailability(@Path("restaurantId") String restaurantId,
                                                                      @Query("date") String date,
                                                                      @Query("timeFrom") String timeFrom,
                                                                      @Query("timeTo") String timeTo,
                                                                      @Query("partySize") int partySize,
                                                                      @Query("offerId") long offerId,
                                                                      @Query("partnerCode") String partnerCode,
                                                                      @Query("languageCode") String languageCode,
                                                                      @Header("x-api-key") String accessKey);

    /**
     * fromDate and toDate bound the range of settings returned. Both are passed through as given,
     * and a null one is dropped from the query.
     */
    @GET("restaurant/{restaurantId}/availabilitysettings?")
    Observable<Response<AvailabilitySettingResponseModel>> getAvailabilitySettings(@Path("restaurantId") String restaurantId,
                                                                                   @Query("fromDate") String fromDate,
                                                                                   @Query("toDate") String toDate,
                                                                                   @Query("partnerCode") String partnerCode,
                                                                                   @Query("languageCode") String languageCode,
                                                                                   @Header("x-api-key") String accessKey);

}
