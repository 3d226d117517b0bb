/*
 * Runs the booking flows end to end: booking a table through the web page, the bookings tabs
 * refreshing from the server, adding a booking by reference, and cancelling from the details
 * screen. Bookings are seeded directly into the bookings Realm, and results are checked both in
 * that Realm and in the server fixture's status. Connectivity is switched through Robolectric's
 * ConnectivityManager shadow. The static helpers at the end are shared with BookingRulesTest and
 * DetailsRulesTest.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.dataconverters.BookingMapperImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.booking.view.IBDAWebClientView;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.mybookings.view.AddBookingActivity;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.util.helper.Utils;
import com.selroria.host.ServerFixture;
import com.selroria.host.WebFixture;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** J13-J16: book a table, my bookings, add a booking, cancel a booking. */
public class BookingsTest extends AppTestBase {

    // ---- J13 ----

    @Test
    public void bookNowOfflineThenRetryConfirmsStoresAndPromptsForARating() throws Exception {
        // Opens details the way a search result does, carrying only the restaurant id.
        Intent fromSearch = new Intent(app(), RestaurantDetailsActivity.class).putExtra("restaurantId", "101");
        RestaurantDetailsActivity details = open(RestaurantDetailsActivity.class, fromSearch);
        // The toolbar title changes only once the restaurant's details have loaded from the
        // server.
        assertTrue(waitFor(() -> "The Ember Room".equals(String.valueOf(((Toolbar) details.findViewById(R.id.toolbar)).getTitle()))));
        runFor(1000);
        // The booking screen opens while offline, and its retry button is pressed only after the
        // connection is back, so the web page loads on retry.
        setOnline(false);
        details.findViewById(R.id.button_book_now).performClick();
        // The intent details tried to start is captured from the shadow and opened explicitly.
        Intent toBooking = shadowOf(details).getNextStartedActivity();
        BookingActivity booking = open(BookingActivity.class, toBooking);
        runFor(300);
        setOnline(true);
        booking.findViewById(R.id.button_retry).performClick();
        runFor(300);

        WebView page = booking.findViewById(R.id.webView);
        WebFixture web = new WebFixture();
        // TemporalAdjusters.next always picks a Wednesday strictly after today, so the requested
        // date is always in the future.
        assertTrue(web.load(page));
        web.fill(page, "date", LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY)).toString());
        web.fill(page, "time", "19:30");
        web.fill(page, "covers", "2");
        web.fill(page, "name", "Jo Tester");
        web.fill(page, "email", "jo.tester@example.com");
        web.submit(page, "Confirm");
        // Confirming the web form leads to a stored booking. The test waits for the row by email
        // and then checks its status on the server.
        assertTrue(waitFor(() -> storedBooking(app(), "jo.tester@example.com") != null));
        Booking stored = storedBooking(app(), "jo.tester@example.com");
        assertEquals("101", stored.getRestaurantId());
        assertEquals("Confirmed", ServerFixture.bookingStatus(server, stored.getConfirmationNumber()));
        // a callback whose reference and mail are empty is read without failing
        ((IBDAWebClientView) shadowOf(page).getWebViewClient()).parseUrlData("http://localhost/Mobile/bdacallback?ref=&userEmail=");

        // Closing finishes the booking screen. Because this is the first stored booking, the
        // rating prompt then appears over the details screen.
        shadowOf(booking).clickMenuItem(R.id.action_close);
        runFor(300);
        assertTrue(booking.isFinishing());
        assertNotNull(ratingPromptOn(details));
    }

    // ---- J14 ----

    @Test
    public void bookingsTabRefreshesUpcomingCountsAndOpensARowInCancelMode() throws Exception {
        Context c = app();
        // Locally 6 guests are stored while the server has 2, so a refresh must overwrite the
        // party size.
        store(c, "73518204", "101", "alex.morgan@example.com", daysFromNow(7), 6, false); // the server has 2 guests
        store(c, "73518412", "301", "sam.weber@example.com", daysFromNow(3), 3, false); // cancelled on the server
        // A booking 12 days in the past belongs to the past tab.
        store(c, "73518377", "202", "alex.morgan@example.com", daysFromNow(-12), 4, false);
        putDeviceAt(51.5125, -0.1240);
        RestaurantMainActivity main = open(RestaurantMainActivity.class, new Intent());
        runFor(1000);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(3).performClick();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The upcoming title counts 1 while its list holds 2 rows, so the cancelled booking is
        // listed but not counted.
        assertTrue(waitFor(() -> tabTitle(tabs, 0).endsWith("(1)")));
        assertEquals(tabTitle(tabs, 1), main.getString(R.string.bookings_past) + " (1)");
        assertEquals(2, storedBookingByNumber(c, "73518204").getPartySize());
        assertTrue(storedBookingByNumber(c, "73518412").isIsCancelled());
        RecyclerView upcoming = main.findViewById(R.id.recycler_my_upcoming_bookings);
        assertEquals(2, upcoming.getAdapter().getItemCount());

        // The row at position 1 carries 73518204, as the assertions on the parcelled model
        // confirm.
        upcoming.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).performClick();
        Intent toDetails = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        // The intent has the same shape openInCancelMode builds: fromFragment names the upcoming
        // tab and the row travels as a parcelable BookingModel.
        assertEquals(TabUpcomingFragment.class.getName(), toDetails.getStringExtra("fromFragment"));
        BookingModel row = toDetails.getParcelableExtra("BookingModel");
        assertEquals("73518204", row.getConfirmationNumber());
        assertTrue(row.isIsCancellable());
    }

    // ---- J15 ----

    @Test
    public void addBookingShowsDoneForAValidFormThenStoresAndListsTheBooking() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        // The main screen is built directly rather than through open, so the test holds its
        // controller for pause and resume. It is added to OPENED alongside the activities open
        // starts.
        ActivityController<RestaurantMainActivity> mainController = Robolectric.buildActivity(RestaurantMainActivity.class).setup();
        OPENED.add(mainController);
        RestaurantMainActivity main = mainController.get();
        runFor(1000);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(3).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.fabAddBooking).isShown()));
        main.findViewById(R.id.fabAddBooking).performClick();
        Intent toAdd = shadowOf(main).getNextStartedActivity();
        // Pausing main mimics leaving it while the add-booking screen is in front.
        mainController.pause();

        AddBookingActivity add = open(AddBookingActivity.class, toAdd);
        // An address whose domain has no dot keeps Done hidden. A domain with several dotted parts
        // shows it.
        type(add, R.id.etvBookingEmail, "alex.morgan@example");
        type(add, R.id.etvBookingReference, "73518204");
        assertFalse(doneShown(add));
        type(add, R.id.etvBookingEmail, "alex.morgan@mail-host.example.com");
        assertTrue(doneShown(add));
        type(add, R.id.etvBookingEmail, "alex.morgan@example.com");
        assertTrue(doneShown(add));
        runFor(1000);
        shadowOf(add).clickMenuItem(R.id.action_add_booking_done);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("alex.morgan@example.com", storedBooking(app(), "alex.morgan@example.com").getEmail());

        // Resuming main makes the upcoming list refresh and pick up the newly stored booking.
        mainController.resume();
        RecyclerView upcoming = main.findViewById(R.id.recycler_my_upcoming_bookings);
        assertTrue(waitFor(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 1));
        assertTrue(tabTitle(main.findViewById(R.id.tab_layout), 0).endsWith("(1)"));
    }

    // ---- J16 ----

    @Test
    public void cancelFromDetailsPostsMarksTheBookingCancelledAndGreysThePanel() throws Exception {
        store(app(), "73518204", "101", "alex.morgan@example.com", daysFromNow(7), 2, false);
        RestaurantDetailsActivity details = openInCancelMode(app(), "73518204");
        View cancel = details.findViewById(R.id.button_cancel_bookings);
        assertTrue(waitFor(cancel::isShown));
        runFor(1000);
        cancel.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The server call completes asynchronously, so the test polls the local row before
        // checking the server status, the hidden button and the struck-through date.
        assertTrue(waitFor(() -> storedBookingByNumber(app(), "73518204").isIsCancelled()));
        assertEquals("Cancelled", ServerFixture.bookingStatus(server, "73518204"));
        assertEquals(View.GONE, cancel.getVisibility());
        TextView date = details.findViewById(R.id.tv_cancel_booking_date_value);
        assertTrue((date.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    // ---- shared with BookingRulesTest ----

    /** A booking as BookingDetailsPresenterHelper stores it, with the server's booking id as reservation number. */
    static void store(Context c, String confirmation, String restaurantId, String email, Date date, long partySize, boolean cancelled) {
        // copyToRealmOrUpdate requires a primary key on Booking and replaces an existing row with
        // the same key instead of failing. The write happens inside an explicit transaction.
        Realm realm = new RealmCreatorImpl(c).getBookingsRealm();
        realm.beginTransaction();
        // The cancelled flag drives three fields: status "Cancelled" or "Confirmed", isCancellable
        // as its negation, and isCancelled. The reservation number is the confirmation parsed as a
        // double, so a non-numeric confirmation throws NumberFormatException.
        realm.copyToRealmOrUpdate(new Booking.Builder().confirmationNumber(confirmation).restaurantId(restaurantId).email(email)
                .name("Restaurant " + restaurantId).bookingStatus(cancelled ? "Cancelled" : "Confirmed").bookingDate(date)
                .bookedAtDate(new Date()).partySize(partySize).reservationNumber(Double.parseDouble(confirmation))
                .isCancellable(!cancelled).isCancelled(cancelled).session("Dinner").build());
        realm.commitTransaction();
    }

    static Booking storedBooking(Context c, String email) {
        // findFirst returns null when no row has the email, and one of the matches when several
        // share it.
        return new RealmCreatorImpl(c).getBookingsRealm().where(Booking.class).equalTo("email", email).findFirst();
    }

    static Booking storedBookingByNumber(Context c, String confirmation) {
        // Same lookup keyed on the confirmation number. Tests use it to read a row back after a
        // presenter or the server changes it.
        return new RealmCreatorImpl(c).getBookingsRealm().where(Booking.class).equalTo("confirmationNumber", confirmation).findFirst();
    }

    /**
     * Gives today shifted by the given days at 19:30:00 in the system zone. For example, -12
     * yields a past booking and 7 yields one a week ahead.
     */
    static Date daysFromNow(int days) {
        return Date.from(LocalDateTime.now().plusDays(days).withHour(19).withMinute(30).withSecond(0).withNano(0)
                .atZone(ZoneId.systemDefault()).toInstant());
    }

    /** Opens details the way a row of the upcoming tab does. */
    static RestaurantDetailsActivity openInCancelMode(Context c, String confirmation) {
        // The stored row is converted with the app's own mapper, so the details screen receives
        // exactly what a tab row would send.
        BookingModel model = new BookingMapperImpl(c).convertToBookingModel(storedBookingByNumber(c, confirmation));
        Intent fromRow = new Intent(c, RestaurantDetailsActivity.class)
                .putExtra("fromFragment", TabUpcomingFragment.class.getName()).putExtra("BookingModel", model);
        return open(RestaurantDetailsActivity.class, fromRow);
    }

    static void setOnline(boolean online) {
        // Online installs a connected Wi-Fi NetworkInfo as the active network, and offline clears
        // it to null.
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }

    /** Types as a user does: the field takes the focus first. */
    static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // The field is focused both for real and in the activity shadow, so code that checks the
        // current focus sees the field being typed into.
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }

    static boolean doneShown(Activity a) {
        // Idling the main looper runs the pending menu rebuild, so the Done item's visibility is
        // current.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the menu is rebuilt after invalidateOptionsMenu
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_booking_done).isVisible();
    }

    static String tabTitle(TabLayout tabs, int index) {
        // Reads the text of a tab's custom view, which here is a TextView carrying the title and
        // its count.
        return ((TextView) tabs.getTabAt(index).getCustomView()).getText().toString();
    }

    /** The rate-the-app dialog shown over the given activity, or null. */
    static Dialog ratingPromptOn(Activity a) {
        // Unwraps each shown dialog's context through its ContextWrapper chain until it reaches an
        // Activity. A dialog is returned only if that activity is the given one, the dialog is
        // showing, and it contains the tvRateUS view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == a && d.isShowing() && d.findViewById(R.id.tvRateUS) != null) return d;
        }
        return null;
    }

    static void assertNoRatingPrompt(Activity a) {
        assertNull(ratingPromptOn(a));
    }
}
