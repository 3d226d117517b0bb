/*
 * Copies stored Booking records field by field into BookingModel objects. The list method builds a
 * new list in the same order by calling the single-item method for each element. An empty input
 * yields an empty list, and a null list or null element throws.
 */
package com.selroria.android.dataconverters;

import android.content.Context;

import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;

import java.util.ArrayList;

public class BookingMapperImpl implements BookingMapper {

    private final Context mContext;

    public BookingMapperImpl(Context context) {
        mContext = context;
    }

    @Override
    public ArrayList<BookingModel> convertToBookingModel(ArrayList<Booking> bookings) {
        ArrayList<BookingModel> bookingModels = new ArrayList<>();
        for (Booking booking : bookings) {
            bookingModels.add(convertToBookingModel(booking));
        }
        return bookingModels;
    }

    @Override
    public BookingModel convertToBookingModel(Booking booking) {
        BookingModel bookingModel = new BookingModel();
        bookingModel.setName(booking.getName());
        bookingModel.setRestaurantId(booking.getRestaurantId());
        bookingModel.setEmail(booking.getEmail());
        // The date becomes text through its own toString(), so the model's date string has
        // whatever format that type prints; a null booking date throws here.
        bookingModel.setBookingDate(booking.getBookingDate().toString());
        bookingModel.setPartySize(booking.getPartySize());
        bookingModel.setImageUrl(booking.getImageUrl());
        bookingModel.setConfirmationNumber(booking.getConfirmationNumber());
        bookingModel.setReservationNumber(booking.getReservationNumber());
        bookingModel.setIsCancellable(booking.isIsCancellable());
        bookingModel.setIsCancelled(booking.isIsCancelled());
        bookingModel.setBookingStatus(booking.getBookingStatus());
        bookingModel.setBookedAtDate(booking.getBookedAtDate());
        bookingModel.setOfferId(booking.getOfferId());
        return bookingModel;
    }
}
