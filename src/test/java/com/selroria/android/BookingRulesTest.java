/*
 * Tests the rules underneath the booking screens: the stored-booking mapper, the lookup and cancel
 * presenters, the cancel button's visibility, the rating-prompt cadence and the bookings tabs'
 * empty and offline states. Presenters receive a dynamic-proxy view that appends every call to the
 * shared calls list, and the tests poll that list with waitFor. Bookings are written to and read
 * from the bookings Realm through the static helpers in BookingsTest. Tests that stop the server
 * start a new one on the default port before they end.
 */
package com.selroria.android;

import static com.selroria.android.BookingsTest.daysFromNow;
import static com.selroria.android.BookingsTest.open;
import static com.selroria.android.BookingsTest.store;
import static com.selroria.android.BookingsTest.storedBookingByNumber;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selroria.android.dataconverters.BookingMapperImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.appRatings.presenter.AppRatingPromptPresenter;
import com.selroria.android.uimodules.booking.presenter.BookingDetailsPresenterHelper;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.mainScreen.NoSwipePager;
import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter;
import com.selroria.android.uimodules.mybookings.view.AddBookingActivity;
import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;
import com.selroria.host.ReplacementServer;
import com.selroria.host.ServerFixture;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules J13-J16 rest on: the booking mapper, the lookup and cancel presenters' branches, the rating rule, the tabs' edge cases. */
public class BookingRulesTest extends AppTestBase {

    /**
     * Each proxy call appends its method name and first argument here, possibly from a callback
     * thread. A copy-on-write list lets called() iterate while new entries arrive, without a
     * ConcurrentModificationException.
     */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    /** A view of the given type that records each call with its first argument. */
    @SuppressWarnings("unchecked")
    private <T> T recordingView(Class<T> type) {
        // The proxy implements only the given interface and records every call. getContext answers
        // with the application so presenters can reach resources. Methods returning a primitive
        // boolean get FALSE, because unboxing a null there would throw.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Methods with no parameters arrive with a null args array, so they are recorded with
            // a null argument.
            calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
            if (method.getName().equals("getContext")) return app();
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /**
     * Matches on the method name only and ignores the recorded argument. It returns true as soon
     * as any recorded call has that name.
     */
    private boolean called(String name) {
        for (Object[] c : calls) if (c[0].equals(name)) return true;
        return false;
    }

    /**
     * Only the email and confirmation vary. Restaurant 101 and its image are fixed for every
     * request built here.
     */
    private static BookingModel request(String email, String confirmation) {
        BookingModel m = new BookingModel();
        m.setEmail(email);
        m.setConfirmationNumber(confirmation);
        m.setRestaurantId("101");
        m.setImageUrl("ember-room-1.jpg");
        return m;
    }

    @Test
    public void mapperCarriesWhatTheRowsAndTheCancelPanelShow() {
        // daysFromNow pins the time to 19:30 local, which is why the formatted time below must
        // read "19:30".
        Date when = daysFromNow(7);
        store(app(), "73518204", "101", "alex.morgan@example.com", when, 2, false);
        Booking stored = storedBookingByNumber(app(), "73518204");
        ArrayList<Booking> list = new ArrayList<>();
        list.add(stored);
        BookingModel m = new BookingMapperImpl(app()).convertToBookingModel(list).get(0);
        assertEquals("73518204", m.getConfirmationNumber());
        assertEquals("101", m.getRestaurantId());
        assertEquals("alex.morgan@example.com", m.getEmail());
        assertEquals(2, m.getPartySize());
        // store sets the reservation number by parsing the confirmation number, so "73518204" maps
        // to 73518204.0.
        assertEquals(73518204.0, m.getReservationNumber(), 0);
        // store with cancelled=false also writes isCancellable=true, so the model shows a
        // cancellable, not-cancelled booking.
        assertTrue(m.isIsCancellable());
        assertFalse(m.isIsCancelled());
        assertEquals(new SimpleDateFormat("EEE dd MMM", Locale.ENGLISH).format(when), Utils.getFormattedDateTime(m.getBookingDate()));
        assertEquals("19:30", Utils.getFormattedTime(m.getBookingDate()));
    }

    @Test
    public void bookingLookupStoresTheServersBookingOrReportsTheFailure() throws Exception {
        BookingDetailsView view = recordingView(BookingDetailsView.class);
        // The lookup runs asynchronously. waitFor polls until the recording view has received
        // onBookingDetails, and only then is the row read back.
        new BookingDetailsPresenterHelper(app(), view).getBookingDetailsAndSaveToDB(app(), request("alex.morgan@example.com", "73518204"));
        assertTrue(waitFor(() -> called("onBookingDetails")));
        Booking stored = storedBookingByNumber(app(), "73518204");
        // Unlike rows written by store, a looked-up booking keeps the server's id (910001) as its
        // reservation number rather than the confirmation number.
        assertEquals(910001.0, stored.getReservationNumber(), 0); // the server's booking id
        assertEquals("101", stored.getRestaurantId());
        assertEquals(2, stored.getPartySize());
        assertTrue(stored.getBookingDate().after(new Date()));
        assertFalse(stored.isIsCancelled());

        // This booking is held as cancelled on the server. The test first waits for the row to
        // appear, then checks that the cancelled flag was copied from the server.
        new BookingDetailsPresenterHelper(app(), view).getBookingDetailsAndSaveToDB(app(), request("sam.weber@example.com", "73518412"));
        assertTrue(waitFor(() -> storedBookingByNumber(app(), "73518412") != null));
        assertTrue(storedBookingByNumber(app(), "73518412").isIsCancelled());

        // With the server stopped the lookup fails, the view gets showApiFailureScreen, and no row
        // is written. A fresh server is then started on the default port.
        server.stop();
        new BookingDetailsPresenterHelper(app(), view).getBookingDetailsAndSaveToDB(app(), request("alex.morgan@example.com", "73518377"));
        assertTrue(waitFor(() -> called("showApiFailureScreen")));
        assertNull(storedBookingByNumber(app(), "73518377"));
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
    }

    @Test
    public void addBookingShowsTheReferenceErrorAndTheEmailError() throws Exception {
        // 99999999 is a reference the server does not know. The reference error shows, the screen
        // stays open, and nothing is stored for the email.
        AddBookingActivity add = open(AddBookingActivity.class, new Intent());
        BookingsTest.type(add, R.id.etvBookingEmail, "alex.morgan@example.com");
        BookingsTest.type(add, R.id.etvBookingReference, "99999999");
        runFor(1000);
        org.robolectric.Shadows.shadowOf(add).clickMenuItem(R.id.action_add_booking_done);
        assertTrue(waitFor(() -> add.findViewById(R.id.tvBookingReferenceErrorMsg).getVisibility() == View.VISIBLE));
        assertFalse(add.isFinishing());
        assertNull(BookingsTest.storedBooking(app(), "alex.morgan@example.com"));

        // the server answers 400 for an address it can't take
        new BookingDetailsPresenterHelper(add, add).getBookingDetailsAndSaveToDB(add, request("alex.morgan", "73518204"));
        // The activity is passed as both context and view here, so the presenter's email-error
        // branch lands directly on this screen.
        assertTrue(waitFor(() -> add.findViewById(R.id.tvBookingEmailErrorMsg).getVisibility() == View.VISIBLE));
        assertFalse(add.isFinishing());
    }

    @Test
    public void cancelButtonShowsOnlyForACancellableUpcomingBooking() {
        // The host activity only supplies a layout inflater for the panels built in cancelButton.
        Activity host = open(AddBookingActivity.class, new Intent());
        String upcoming = TabUpcomingFragment.class.getName(), past = TabFragmentPast.class.getName();
        // The button is visible only for a booking that is not cancelled, is cancellable and was
        // opened from the upcoming tab. Changing any one of the three hides it.
        assertEquals(View.VISIBLE, cancelButton(host, false, true, upcoming));
        assertEquals(View.GONE, cancelButton(host, false, true, past));
        assertEquals(View.GONE, cancelButton(host, false, false, upcoming));
        assertEquals(View.GONE, cancelButton(host, true, false, upcoming));
    }

    /**
     * Inflates a fresh panel on every call so no visibility carries over between cases. The
     * presenter gets a recording view, and the method returns the cancel button's visibility after
     * the presenter has filled the panel.
     */
    private int cancelButton(Activity host, boolean cancelled, boolean cancellable, String fromFragment) {
        View panel = host.getLayoutInflater().inflate(R.layout.activity_detail_image_view, null);
        BookingModel m = request("alex.morgan@example.com", "73518204");
        // The booking date is set as the Date's toString text, seven days ahead.
        m.setBookingDate(daysFromNow(7).toString());
        m.setIsCancelled(cancelled);
        m.setIsCancellable(cancellable);
        new CancelBookingsPresenter(recordingView(IBookingDetailsFragmentView.class)).setBookingPanelDataToUI(m, panel, fromFragment);
        return panel.findViewById(R.id.button_cancel_bookings).getVisibility();
    }

    @Test
    public void cancelOfflineOrRefusedLeavesTheBookingAsItWas() throws Exception {
        // Locally the booking is not cancelled, so the cancel button shows even though the server
        // already holds it as cancelled.
        store(app(), "73518412", "301", "sam.weber@example.com", daysFromNow(3), 3, false); // already cancelled on the server
        RestaurantDetailsActivity details = BookingsTest.openInCancelMode(app(), "73518412");
        View cancel = details.findViewById(R.id.button_cancel_bookings);
        assertTrue(waitFor(cancel::isShown));
        runFor(1000);

        // Going offline before confirming the dialog makes the cancel request stop at the offline
        // check.
        BookingsTest.setOnline(false);
        cancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(300);
        // the screen's own offline view, not the info tab's of the same id inside the (now hidden) pager
        View offline = ReflectionHelpers.getField(details, "rootErrorView");
        // While the offline view is up, the screen's details pager is hidden, which is why the
        // field is read directly.
        assertTrue(offline.isShown());

        BookingsTest.setOnline(true);
        runFor(1000);
        // Retry is pressed only after the connection returns, so the cancel actually reaches the
        // server.
        offline.findViewById(R.id.buttonOffLineRetry).performClick();
        // the retry sends the cancel again; the server refuses it (the booking is already cancelled there)
        View apiError = ReflectionHelpers.getField(details, "apiErrorView");
        assertTrue(waitFor(apiError::isShown));
        // The refusal leaves the local row not cancelled, while the server keeps its own Cancelled
        // status.
        assertFalse(storedBookingByNumber(app(), "73518412").isIsCancelled());
        assertEquals("Cancelled", ServerFixture.bookingStatus(server, "73518412"));
    }

    @Test
    public void ratingPromptOnTheFirstFourthAndSeventhBookingAtMostEverySixMonths() {
        // The rule reads the count of stored bookings and the last prompt date from shared
        // preferences each time it is asked.
        AppRatingPromptPresenter rule = new AppRatingPromptPresenter(open(AddBookingActivity.class, new Intent()));
        List<Integer> prompted = new ArrayList<>();
        // Step n stores one more booking before asking, so n bookings exist at each check. Prompts
        // at counts 1, 4 and 7 mean every third booking, starting from the first. Distinct
        // confirmation numbers (10000001 and up) make each store a new row.
        for (int n = 0; n <= 7; n++) {
            if (n > 0) store(app(), String.valueOf(10000000 + n), "101", "jo@example.com", daysFromNow(n), 2, false);
            if (rule.shouldShowAppRatings()) prompted.add(n);
        }
        assertEquals(List.of(1, 4, 7), prompted);

        // Saving today's date as the last prompt suppresses the prompt even though the booking
        // count still qualifies.
        rule.saveCurrentRateDateToSharedPreferences();
        assertFalse(rule.shouldShowAppRatings());
        // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms. A last prompt 181 days ago prompts
        // again, while 179 days ago does not.
        long day = 24L * 60 * 60 * 1000;
        SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(app())
                .putLong("prefs_last_rate_us_date", System.currentTimeMillis() - 181 * day).apply();
        assertTrue(rule.shouldShowAppRatings());
        SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(app())
                .putLong("prefs_last_rate_us_date", System.currentTimeMillis() - 179 * day).apply();
        assertFalse(rule.shouldShowAppRatings());
    }

    @Test
    public void upcomingTabShowsStoredBookingsWhenTheRefreshFailsAndEmptyTabsLinkToSearch() throws Exception {
        // The device location is set before the main screen opens, as the main screen is only
        // opened after it.
        putDeviceAt(51.5125, -0.1240);
        RestaurantMainActivity main = open(RestaurantMainActivity.class, new Intent());
        runFor(1000);
        AHBottomNavigation navigation = main.findViewById(R.id.navigation);
        NoSwipePager pager = main.findViewById(R.id.viewpager);
        // Position 3 of the bottom navigation opens the bookings tabs, both empty here. Each empty
        // state's retry link switches the pager to item 1.
        navigation.getViewAtPosition(3).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.layout_no_mybookings).isShown()));
        main.findViewById(R.id.layout_no_mybookings).findViewById(R.id.txt_no_mybookings_retry).performClick();
        runFor(300);
        assertEquals(1, pager.getCurrentItem());
        navigation.getViewAtPosition(3).performClick();
        runFor(300);
        main.findViewById(R.id.layout_no_mybookings_past).findViewById(R.id.txt_no_mybookings_retry).performClick();
        runFor(300);
        assertEquals(1, pager.getCurrentItem());

        // This booking is unknown to the server, and the server is stopped, so the tab's refresh
        // fails.
        store(app(), "11111111", "102", "jo@example.com", daysFromNow(2), 5, false); // unknown to the server
        server.stop();
        navigation.getViewAtPosition(3).performClick();
        // Pausing and resuming the first opened controller stands in for the user returning to the
        // app, which triggers the tab's refresh.
        BookingsTest.OPENED.get(0).pause().resume(); // the user comes back to the app: the tab refreshes
        RecyclerView upcoming = main.findViewById(R.id.recycler_my_upcoming_bookings);
        // Despite the failed refresh, the upcoming list shows the one stored row with its party
        // size of 5, and the progress layout is hidden again.
        assertTrue(waitFor(() -> upcoming.isShown() && upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 1));
        assertEquals(5, storedBookingByNumber(app(), "11111111").getPartySize());
        assertFalse(((View) upcoming.getParent()).findViewById(R.id.progressLayout).isShown());
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
    }
}
