/*
 * Shared access point for booking requests: one method looks up a booking by number, email,
 * restaurant id and language, and the other marks a booking cancelled. Both build a Retrofit
 * service on the "v2/" path through RestAPIOld on every call and return an RxJava Observable of
 * the raw Response, so the caller subscribes and checks the status code.
 */
package com.selroria.android.datamodel.responseDataModel.bookingsAPI;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selroria.android.datamodel.responseDataModel.RestAPIOld;
import com.selroria.android.datamodel.responseDataModel.endpoints.BookingApiInterface;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

/**
 * Lazily created single instance. Only the application context of the first getInstance call is kept.
 */
public class BookingDetailsDAO {
    /**
     * Lint is silenced because only the application context taken in getInstance is stored here.
     */
    @SuppressLint("StaticFieldLeak")
    private static BookingDetailsDAO bookingDetailsDAO = null;
    private final Context mContext;

    private BookingDetailsDAO(Context context) {
        this.mContext = context;
    }
    public static BookingDetailsDAO getInstance(Context context) {
        if (bookingDetailsDAO == null) {
            bookingDetailsDAO = new BookingDetailsDAO(context.getApplicationContext());
        }
        return bookingDetailsDAO;
    }

    public rx.Observable<Response<ArrayList<BookingModel>>> getBookingDetails(String bookingNumber, String email, String restaurantId, String languageCode
    ) {
        BookingApiInterface bookingApiInterface = RestAPIOld.initializeRetrofitForAPI(mContext, "v2/").create(BookingApiInterface.class);

        return bookingApiInterface.fetchBookingDetails(bookingNumber, email, restaurantId, languageCode, "YOUR_API_KEY");

    }

    public rx.Observable<Response<String>> cancelBooking(String bookingNumber, String email, String languageCode
    ) {
        BookingApiInterface bookingApiInterface = RestAPIOld.initializeRetrofitForAPI(mContext, "v2/").create(BookingApiInterface.class);
        // Cancelling is sent as a status update: the JSON body sets bookingStatus to "Cancelled"
        // together with the email and language code, while the booking number goes as a separate
        // argument.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookingStatus","Cancelled");
        jsonObject.addProperty("emailAddress",email);
        jsonObject.addProperty("languageCode",languageCode);

        return bookingApiInterface.cancelBooking(bookingNumber,"YOUR_API_KEY",jsonObject);

    }
}
