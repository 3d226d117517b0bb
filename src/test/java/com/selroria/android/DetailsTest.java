/*
 * Robolectric tests that follow a restaurant from a search-list card into its details screen, then
 * into its image gallery and its map, checking that each screen shows the same live slots and can
 * reach booking. The static helpers open details, read the slot bar, pick tomorrow and start an
 * activity; the other test classes reuse them. Robolectric only records an activity that the app
 * starts, so each test builds the next screen itself with start() from that recorded intent. A
 * gallery or map result is handed back to details by hand. Waiting and the server fixture come
 * from AppTestBase.
 */
package com.selroria.android;

import static com.selroria.android.RestaurantSearchTest.row;
import static com.selroria.android.RestaurantSearchTest.rows;
import static com.selroria.android.RestaurantSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.TimeSlot;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.details.offerDetails.OfferInfoFragment;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentInfo;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentOffers;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.details.starDealsDetails.fragments.StarDealsInfoFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J10-J12: restaurant details from a list card, its image gallery and its map, each with live slots and booking. */
public class DetailsTest extends AppTestBase {


    /** Opens details the way a search result does (restaurant id, no bar filter), and waits for its slots or message. */
    static RestaurantDetailsActivity openDetails(AppTestBase test, String restaurantId) throws Exception {
        // The intent carries only a restaurant id and no bar filter, so the screen falls back to
        // its own default search for slots.
        Intent fromSearch = new Intent(test.app(), RestaurantDetailsActivity.class).putExtra("restaurantId", restaurantId);
        // setup() runs the activity through create, start and resume, so its first data requests
        // are already made when this returns.
        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class, fromSearch).setup().get();
        // assertTrue fails the test if waitFor stops without either the slots or the no-table
        // message appearing.
        assertTrue(test.waitFor(() -> slotsOrMessageShown(details)));
        return details;
    }

    /**
     * Either outcome counts as loaded: a visible slot list that already has an adapter, or the
     * visible no-table message. A list that is visible but still has no adapter does not count.
     */
    static boolean slotsOrMessageShown(Activity a) {
        RecyclerView slots = a.findViewById(R.id.recycler_view_available_slots);
        return (slots.isShown() && slots.getAdapter() != null) || a.findViewById(R.id.tvNoRestaurantAvailableMessage).isShown();
    }

    /** The slot times an availability bar shows, or an empty list when it shows its no-table message. */
    static List<String> slots(Activity a) {
        // The result uses the same test as slotsOrMessageShown, so an empty result means the
        // message is showing or nothing has loaded yet.
        RecyclerView slots = a.findViewById(R.id.recycler_view_available_slots);
        List<String> texts = new ArrayList<>();
        if (!slots.isShown() || slots.getAdapter() == null) return texts;
        // Each adapter position is read through RestaurantSearchTest.row and text from the row's
        // time label, so the order matches the bar from left to right.
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) texts.add(text(row(slots, i), R.id.tvTimeSlots));
        return texts;
    }

    /** Taps the first image of the info tab's slider and starts the gallery with what the tap sent. */
    static ShadowActivity.IntentForResult tapImage(RestaurantDetailsActivity details) {
        // Only the first image view found in the slider is clicked, which is the first page's
        // image.
        ViewPager slider = details.findViewById(R.id.pager);
        slider.findViewById(R.id.image).performClick();
        // The gallery is started for a result, so the test reads the request with its code rather
        // than a plain started intent.
        return shadowOf(details).getNextStartedActivityForResult();
    }

    /** Picks the next day on the screen's availability bar and finds a table, and waits for that day's slots. */
    static void findATableTomorrow(AppTestBase test, AppCompatActivity a, int bar) throws Exception {
        test.runFor(1100); // the screen ignores a tap within a second of the last one
        // The adapter shown now is saved so that the wait below passes only after a new adapter
        // replaces it. Without it, the current day's slots would satisfy the wait at once.
        RecyclerView.Adapter<?> shown = ((RecyclerView) a.findViewById(R.id.recycler_view_available_slots)).getAdapter();
        // The bar view and the fragment manager go to the shared search helper, which taps the bar
        // and chooses the next day in the picker it opens.
        RestaurantSearchTest.findATableTomorrow(a.findViewById(bar), a.getSupportFragmentManager());
        assertTrue(test.waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler_view_available_slots)).getAdapter() != shown
                && !slots(a).isEmpty()));
    }

    /**
     * The assert makes a wrong navigation fail with a clear class-name mismatch before Robolectric
     * tries to build the activity.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is taken through create, start and resume, like a real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean pickerShown(AppCompatActivity a) {
        // Idling the main looper lets a pending fragment transaction commit, so a picker that was
        // just requested can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("MRASPickerDialogFragment") != null;
    }

    @Test
    public void listCardOpensDetailsWithItsSlotsOffersTabAndBookNow() throws Exception {
        RestaurantMainActivity main = RestaurantSearchTest.startApp(this);
        RestaurantListFragment list = RestaurantSearchTest.tab(main, RestaurantSearchTest.SEARCH, RestaurantListFragment.class);
        // The search tab must show all seven fixture restaurants before the day is changed, or the
        // tap would act on a partial list.
        assertTrue(waitFor(() -> RestaurantSearchTest.items(list).size() == 7));
        runFor(300);
        String day = RestaurantSearchTest.findATableTomorrow(list);
        int luppolo = RestaurantSearchTest.names(list).indexOf("Luppolo");
        // The list item's availability must be tomorrow's before it is saved in item, because the
        // expected slots below are built from it.
        assertTrue(waitFor(() -> RestaurantSearchTest.slotsOn(RestaurantSearchTest.items(list).get(luppolo), day)));
        Item item = RestaurantSearchTest.items(list).get(luppolo);
        // The card tap only records an intent, and details is built from it on the next line.
        row(rows(list), luppolo).findViewById(R.id.card).performClick();
        RestaurantDetailsActivity details = start(RestaurantDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitFor(() -> slotsOrMessageShown(details)));

        assertEquals("Luppolo", text(details.findViewById(R.id.details_view), R.id.restaurant_name));
        TabLayout tabs = details.findViewById(R.id.tab_layout_restaurant_details);
        // Details from a list card has exactly two tabs, and the second one is the offers tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals(details.getString(R.string.mras_offers_text), tabs.getTabAt(1).getText().toString());
        // The same server rules as the list's row: its times around the bar's time, that time added when it has none.
        List<String> expected = new ArrayList<>();
        // Characters 11 to 15 of an ISO-style date-time such as yyyy-MM-ddTHH:mm:ss are the HH:mm
        // the bar shows.
        for (TimeSlot slot : item.getAvailability().getTimeSlots()) expected.add(slot.getDateTime().substring(11, 16));
        // The bar's own time is added only when it is missing, so it never appears twice. Sorting
        // then puts it in time order among the server's times.
        if (!expected.contains("19:00")) expected.add("19:00");
        Collections.sort(expected);
        assertEquals(expected, slots(details));

        // The wait gets past the screen's one-second tap guard since the last tap, or Book now
        // would be ignored.
        runFor(1100);
        details.findViewById(R.id.button_book_now).performClick();
        Intent toBooking = shadowOf(details).getNextStartedActivity();
        assertEquals("102", toBooking.getStringExtra("restaurantId"));
        BookingActivity booking = start(BookingActivity.class, toBooking);
        runFor(300);
        String page = shadowOf((WebView) booking.findViewById(R.id.webView)).getLastLoadedUrl();
        // Passing the page as the assertion message makes a failure print the whole loaded URL.
        // The URL must carry this restaurant's rid, zero pid and dfpid, and an empty dfcovs.
        assertTrue(page, page.contains("&rid=102&") && page.contains("&pid=0&dfpid=0&dfcovs=&"));
    }

    @Test
    public void restaurantPhotoLoadsFromTheServer() throws Exception {
        // Restaurant 101 is opened directly by id, without going through a list.
        RestaurantDetailsActivity details = openDetails(this, "101");
        View page = ((ViewPager) details.findViewById(R.id.pager)).getChildAt(0);
        ImageView photo = page.findViewById(R.id.image);
        // The view counts as loaded only once it holds a BitmapDrawable. Its bitmap must also be
        // wider than one pixel, and both error views must be hidden.
        assertTrue(waitFor(() -> photo.getDrawable() instanceof BitmapDrawable));
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() > 1);
        assertFalse(page.findViewById(R.id.img_restaurant_error).isShown());
        assertFalse(page.findViewById(R.id.text_view_image_error).isShown());
    }

    @Test
    public void imageOpensGalleryWithTheSlotsAndPickerAndBackReturnsTheIndex() throws Exception {
        RestaurantDetailsActivity details = openDetails(this, "102");
        // Tomorrow's slots are loaded first, so the gallery has to carry that chosen day and not
        // its own default.
        findATableTomorrow(this, details, R.id.mrasBar);
        List<String> detailSlots = slots(details);
        runFor(1100); // the screen ignores a tap within a second of the last one
        ShadowActivity.IntentForResult open = tapImage(details);
        // The gallery's result comes back under this request code, which the result hand-off below
        // reuses.
        assertEquals(5001, open.requestCode);
        DetailImageViewActivity gallery = start(DetailImageViewActivity.class, open.intent);

        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(gallery.findViewById(R.id.indicator));
        assertTrue(slotsOrMessageShown(gallery));
        // The gallery has to show exactly the details screen's slots, in the same order.
        assertEquals(detailSlots, slots(gallery));
        runFor(1100);
        gallery.findViewById(R.id.mras_bar).performClick();
        // pickerShown idles the looper first, because the tap only schedules the picker's dialog
        // fragment.
        assertTrue(pickerShown(gallery));

        // Moving to the second image before going back makes the gallery return index 1, which
        // must differ from the details slider's starting page.
        pager.setCurrentItem(1);
        gallery.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Robolectric does not deliver the result on its own, so the gallery's recorded code and
        // data are handed to details, which should move its slider to 1.
        shadowOf(details).receiveResult(open.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(1, ((ViewPager) details.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void mapPreviewOpensMapWithOneMarkerSlotsPickerAndBooking() throws Exception {
        RestaurantDetailsActivity details = openDetails(this, "103");
        findATableTomorrow(this, details, R.id.mrasBar);
        runFor(1100); // the screen ignores a tap within a second of the last one
        // Tapping the map preview card starts the map screen for a result.
        details.findViewById(R.id.cv_restaurant_details_map).performClick();
        ShadowActivity.IntentForResult open = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(5003, open.requestCode);
        DetailMapViewActivity map = start(DetailMapViewActivity.class, open.intent);

        // A one-element array lets the lambda store the map, because a local variable captured by
        // a lambda must be effectively final.
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> shown[0] = m);
        // Idling runs the getMapAsync callback, so shown[0] is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown[0].getMarkers().size());
        Marker marker = shown[0].getMarkers().get(0);
        assertEquals("Hearth & Hound", marker.getTitle());
        // Getting 0 as the default means a missing latitude extra fails unless the marker also
        // sits at 0. The tolerance of 1e-9 allows for double rounding.
        assertEquals(open.intent.getDoubleExtra("latitude", 0), marker.getPosition().latitude, 1e-9);
        assertEquals(slots(details), slots(map));
        runFor(1100); // the screen ignores a tap within a second of the last one
        map.findViewById(R.id.mrasBar).performClick();
        assertTrue(pickerShown(map));

        RecyclerView list = map.findViewById(R.id.recycler_view_available_slots);
        int last = list.getAdapter().getItemCount() - 1; // the bar's own time, when it has no table, comes first
        // Tapping the last row chooses a real server slot, which is then checked as the booking's
        // time string.
        row(list, last).findViewById(R.id.tvTimeSlots).performClick();
        Intent toBooking = shadowOf(map).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), toBooking.getComponent().getClassName());
        assertEquals("103", toBooking.getStringExtra("restaurantId"));
        assertEquals(slots(map).get(last), toBooking.getStringExtra("extra_time_slot_string"));
        map.onBackPressed();
        // Going back from the map must also report RESULT_OK to details.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
    }
}
