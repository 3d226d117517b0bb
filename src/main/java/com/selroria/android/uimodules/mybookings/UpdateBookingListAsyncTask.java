/*
 * doInBackground goes through the bookings one at a time and blocks on each request. For each
 * usable reply it opens one Realm transaction and commits it. The Realm opened at the start is
 * closed after the loop, and onPostExecute then calls showRestaurants on the main thread.
 */
package com.selroria.android.uimodules.mybookings;

import android.content.Context;
import android.os.AsyncTask;

import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.mybookings.view.ITabFragmentUpcomingView;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Response;

/**
 * Fetches each upcoming booking again from the server, stores its current status, date, party
 * size and session in the bookings Realm, then lets the upcoming tab show the list. A booking
 * that can't be fetched keeps its stored values.
 */
public class UpdateBookingListAsyncTask extends AsyncTask<String, Void, ArrayList<BookingModel>> {

    private final ITabFragmentUpcomingView view;
    private final Context context;
    private final ArrayList<BookingModel> upcomingBookings;

    public UpdateBookingListAsyncTask(TabUpcomingFragment fragment, ArrayList<BookingModel> upcomingBookings) {
        this.view = fragment;
        // The application context is used for the background work, so only the view is kept from
        // the fragment.
        this.context = fragment.getActivity().getApplicationContext();
        this.upcomingBookings = upcomingBookings;
    }

    @Override
    protected ArrayList<BookingModel> doInBackground(String... params) {
        ArrayList<BookingModel> updatedBookings = new ArrayList<>();
        // Requests use the stored language code, with en-GB as the default, and the stored channel
        // id.
        String langCode = SharedPreferenceHelper.getInstance().getSharedPreferences(context).getString("prefs_language_code", "en-GB");
        String channelId = SharedPreferenceHelper.getInstance().getChannelId(context, "prefs_channel_id");
        Realm realm = new RealmCreatorImpl(context).getBookingsRealm();
        for (BookingModel upcomingBooking : upcomingBookings) {
            // Cancellation is checked only between bookings, so a request already in progress
            // finishes first.
            if (isCancelled()) {
                break;
            }
            try {
                Response<ArrayList<BookingModel>> response = BookingDetailsDAO.getInstance(context)
                        .getBookingDetails(upcomingBooking.getEmail(), upcomingBooking.getConfirmationNumber(), channelId, langCode)
                        .toBlocking()
                        .first();
                ArrayList<BookingModel> bookingList = response.body();
                // The stored booking is changed only for a 200 reply whose first entry has a
                // restaurant id; otherwise it is left as it is and not added to the result.
                if (response.code() == 200 && bookingList != null && !bookingList.isEmpty()
                        && bookingList.get(0).getRestaurantId() != null) {
                    BookingModel serverBooking = bookingList.get(0);
                    realm.beginTransaction();
                    // The stored booking is matched by confirmation number. If none matches, the
                    // empty transaction is still committed and the server booking is still added
                    // to the result.
                    Booking booking = realm.where(Booking.class)
                            .equalTo("confirmationNumber", upcomingBooking.getConfirmationNumber())
                            .findFirst();
                    if (booking != null) {
                        booking.setBookingStatus(serverBooking.getBookingStatus());
                        // The comparison ignores case, so Cancelled or cancelled also marks the
                        // booking as cancelled. A null status throws here, and the catch below
                        // handles it.
                        booking.setIsCancelled(serverBooking.getBookingStatus().equalsIgnoreCase("CANCELLED"));
                        booking.setIsCancellable(serverBooking.isIsCancellable());
                        Date bookingDate = Utils.getDateFromString(serverBooking.getBookingDate());
                        // A date that doesn't parse leaves the stored date unchanged.
                        if (bookingDate != null) {
                            booking.setBookingDate(bookingDate);
                        }
                        booking.setPartySize(serverBooking.getPartySize());
                        booking.setSession(serverBooking.getSession());
                    }
                    realm.commitTransaction();
                    updatedBookings.add(serverBooking);
                }
            } catch (Exception e) {
                // An open transaction is cancelled, so the next booking can start its own.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                e.printStackTrace();
            }
        }
        realm.close();
        return updatedBookings;
    }

    @Override
    protected void onPostExecute(ArrayList<BookingModel> updatedBookings) {
        view.showRestaurants();
    }
}
