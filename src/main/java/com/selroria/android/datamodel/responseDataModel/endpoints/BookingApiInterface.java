/*
 * Declares Retrofit calls to look up and cancel bookings. Both return RxJava 1 Observables that
 * wrap the full Response, so callers can read the status code as well as the body. Both send the
 * API key in the x-api-key header.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BookingApiInterface {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a caller can skip any of the
     * filters.
     */
    @GET("bookings")
    Observable<Response<ArrayList<BookingModel>>> fetchBookingDetails(@Query("emailAddress") String emailAddress,
                                                                      @Query("confirmationNumber") String confirmationNumber,
                                                                      @Query("partnerCode") String partnerCode,
                                                                      @Query("languageCode") String languageCode,
                                                                      @Header("x-api-key") String accessKey);

    /**
     * The reservation number fills the path segment, and the JsonObject is serialised as the
     * request body. The reply body is read as a String.
     */
    @POST("bookings/{reservationNumber}")
    Observable<Response<String>> cancelBooking(@Path("reservationNumber") String reservationNumber,
                                               @Header("x-api-key") String accessKey,
                                               @Body JsonObject jsonObject);
}
