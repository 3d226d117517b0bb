/*
 * Fetches the server's details for one booking and caches them as a Booking in Realm.
 * getBookingDetailsAndSaveToDB takes the email, confirmation number, image URL and offer ID from
 * the given model, and the language code and channel id from shared preferences. It requests the
 * details on an io thread and delivers them on the main thread. A 200 reply with a valid first
 * entry is merged with the caller's image URL, email and offer ID, then mapped and upserted by
 * responseToDetailMapper. The view shows a spinner before the request and hides it on completion
 * or error, and receives the model, an invalid-booking or invalid-code signal, or a failure
 * screen.
 */
package com.selroria.android.uimodules.booking.presenter;

import android.content.Context;

import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class BookingDetailsPresenterHelper {
    private final Context context;
    private BookingDetailsView bookingDetailsView;

    public BookingDetailsPresenterHelper(Context mContext, BookingDetailsView bookingDetailsView) {
        this.context = mContext;
        this.bookingDetailsView = bookingDetailsView;
    }

    /**
     * Subscription to the request that fetches the booking details from the DAO. The response is an ArrayList of
     * BookingModel objects
     */
    private Subscription subscription = Subscriptions.empty();

    // send bookingmodel, and if successfull, send to details.
    public void getBookingDetailsAndSaveToDB(Context context, BookingModel bookingModelArrayList) {
        // An exception thrown while reading the model or preferences is only printed, and no
        // request is sent.
        try {
            bookingModelArrayList.getRestaurantId();
            final String email = bookingModelArrayList.getEmail();
            final String imageurl = bookingModelArrayList.getImageUrl();
            String confirmationNumber = bookingModelArrayList.getConfirmationNumber();
            final String offerid = bookingModelArrayList.getOfferId();
            // Falls back to "en-GB" when no language code has been saved.
            String langCode = SharedPreferenceHelper.getInstance().getSharedPreferences(context).getString("prefs_language_code", "en-GB");
            String channelId = SharedPreferenceHelper.getInstance().getChannelId(context, "prefs_channel_id");

            if (bookingModelArrayList != null) {
                // fetch the booking for the given email and confirmation number.
                bookingDetailsView.showSpinner();
                // The Subscription is kept in the field; the chain sends network work to
                // Schedulers.io() and all view callbacks to the Android main thread.
                subscription = BookingDetailsDAO.getInstance(context)
                        .getBookingDetails(email, confirmationNumber, channelId, langCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Response<ArrayList<BookingModel>>>() {
                            // Carries the processed model from onNext to onCompleted; it stays
                            // null unless a 200 reply passed isBookingInvalid.
                            BookingModel bookingModel;

                            @Override
                            public void onCompleted() {
                                // Runs after onNext, so the view receives the merged model, or
                                // null after an invalid booking, a 400 or another status.
                                bookingDetailsView.onBookingDetails(bookingModel);
                                bookingDetailsView.hideSpinner();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a stream error, the spinner is hidden and content shown
                                // before the API failure screen, with nothing passed to
                                // onBookingDetails.
                                bookingDetailsView.hideSpinner();
                                bookingDetailsView.hideOfflineScreenAndShowContent();
                                bookingDetailsView.showApiFailureScreen();
                            }

                            @Override
                            public void onNext(Response<ArrayList<BookingModel>> userMessageResponse) {
                                // Retrofit returns a null body for non-2xx replies, so the body is
                                // only used inside the 200 branch.
                                ArrayList<BookingModel> bookingListResponse = userMessageResponse.body();
                                // Status dispatch: 200 processes the list, 400 signals an invalid
                                // email or confirmation code, and any other code (for example 500)
                                // shows the failure screen.
                                if (userMessageResponse.code() == 200) {
                                    //Server response ok, process results
                                    if (bookingListResponse != null) {
                                        if (isBookingInvalid(bookingListResponse)) {
                                            bookingDetailsView.onInvalidBookingConfirmationReceived();
                                        } else {
                                            // Only the first entry is used; further entries are
                                            // ignored.
                                            bookingModel = bookingListResponse.get(0);
                                            // The caller's image URL and email overwrite the
                                            // server's values; the offer ID is copied only when
                                            // the caller had one, so a null keeps the server's
                                            // value.
                                            bookingModel.setImageUrl(imageurl);
                                            bookingModel.setEmail(email);
                                            if (offerid != null) {
                                                bookingModel.setOfferId(offerid);
                                            }
                                            // A failure while saving is printed only; the view
                                            // still gets the model in onCompleted.
                                            try {
                                                responseToDetailMapper(bookingModel);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                } else if (userMessageResponse.code() == 400) {
                                    bookingDetailsView.onInvalidEmailCodeReceived();
                                } else {
                                    //Display error screen
                                    bookingDetailsView.showApiFailureScreen();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Booking from the merged model and upserts it into the bookings Realm, stamping
     * bookedAtDate with the current time; a null model is skipped.
     */
    private void responseToDetailMapper(BookingModel bookingModel) {
        if (bookingModel != null) {
            Realm realm = null;
            try {
                realm = new RealmCreatorImpl(context).getBookingsRealm();
                // The booking ID must be numeric: "12345" becomes 12345.0, while "AB12" throws
                // NumberFormatException, which is caught below, so nothing is saved.
                double reservation_number = Double.parseDouble(bookingModel.getBookingId());
                String conf_number = bookingModel.getConfirmationNumber();
                String booking_status = bookingModel.getBookingStatus();
                String session = bookingModel.getSession();
                long party_size = bookingModel.getPartySize();
                boolean isCancellable = bookingModel.isIsCancellable();
                String name = bookingModel.getName();
                String offerId = bookingModel.getOfferId();
                String rId = bookingModel.getRestaurantId();
                String image_url = bookingModel.getImageUrl();
                String b_date = bookingModel.getBookingDate();
                // A null or empty image URL is replaced with one from a stored Booking for the
                // same restaurant, via getRestaurantImage.
                image_url = Objects.equals(bookingModel.getImageUrl(), "") || bookingModel.getImageUrl() == null ? getRestaurantImage(rId, realm) : image_url;
                String mail = bookingModel.getEmail();
                // Case-insensitive match, so "cancelled" gives true and "CONFIRMED" gives false; a
                // null status throws and is caught below.
                boolean isCancelled = booking_status.equalsIgnoreCase("CANCELLED") ? true : false;
                Booking booking = new Booking.Builder()
                        .restaurantId(rId)
                        .offerId(offerId)
                        .bookedAtDate(Utils.getCurrentDateTime())
                        .bookingDate(Utils.getDateFromString(b_date))
                        .confirmationNumber(conf_number)
                        .bookingStatus(booking_status)
                        .email(mail)
                        .reservationNumber(reservation_number)
                        .bookingStatus(booking_status)
                        .session(session)
                        .partySize(party_size)
                        .isCancellable(isCancellable)
                        .isCancelled(isCancelled)
                        .name(name)
                        .imageUrl(image_url)
                        .build();

                // A transaction is opened only when none is active, and committed only while one
                // is, so the upsert runs inside exactly one transaction.
                if (!realm.isInTransaction()) {
                    realm.beginTransaction();
                }
                realm.copyToRealmOrUpdate(booking);
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                realm.close();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If an exception left the Realm open, any pending transaction is cancelled,
                // discarding the write, before closing.
                if (realm != null && !realm.isClosed()) {
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    realm.close();
                }
            }
        }
    }

    /**
     * Returns the image URL of the last Booking that findAll returns for the restaurant, or null
     * if there is none or an error occurs. For example, stored URLs "a.png" then "b.png" yield
     * "b.png", and a last match with a null URL yields null. The read is wrapped in a transaction
     * when none is already open.
     */
    private String getRestaurantImage(String rid, Realm realm) {
        String imageUrl = null;
        try {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            RealmResults<Booking> bookingRealmResults = realm.where(Booking.class).equalTo("restaurantId", rid).findAll();
            if (bookingRealmResults != null) {
                if (bookingRealmResults.size() > 0) {
                    for (Booking booking : bookingRealmResults) {
                        imageUrl = booking.getImageUrl();
                    }
                }
            }
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageUrl;
    }


    /**
     * Invalid means a null or empty list, or a first entry with a null restaurant ID; any
     * exception also counts as invalid. For example, [] gives true, and a first entry with
     * restaurant ID "42" gives false.
     */
    private boolean isBookingInvalid(ArrayList<BookingModel> bookingListResponse) {
        try {
            if (bookingListResponse == null) {
                return true;
            }

            return !(bookingListResponse.size() != 0 && (bookingListResponse.get(0).getRestaurantId() != null));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
