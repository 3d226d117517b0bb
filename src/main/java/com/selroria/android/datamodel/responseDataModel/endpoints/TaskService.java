/*
 * Declares the bookings lookup by email and confirmation number. It returns a Retrofit Call, which
 * the caller executes or enqueues, instead of an Observable.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TaskService {

    /**
     * Takes no partner or language code. The body is the booking list itself, not a Response
     * wrapper.
     */
    @GET("bookings")
    Call<ArrayList<BookingModel>> fetchBookingDetails(@Query("emailAddress") String emailAddress,
                                                      @Query("confirmationNumber") String confirmationNumber,
                                                      @Header("x-api-key") String accessKey);

}
