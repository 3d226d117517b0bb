/*
 * Contract for turning stored Booking records into BookingModel objects, either one at a time or a
 * whole list.
 */
package com.selroria.android.dataconverters;

import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;

import java.util.ArrayList;

public interface BookingMapper {

    ArrayList<BookingModel> convertToBookingModel(ArrayList<Booking> bookings);

    BookingModel convertToBookingModel(Booking booking);

}
