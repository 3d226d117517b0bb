/*
 * Holds the Search and Star deals tab tests together with the static helpers that
 * RestaurantSearchRulesTest imports. The helpers start the app through its splash with the device
 * near Covent Garden, open a tab and return its fragment. They read the restaurants and slot times
 * that the adapters hold, and drive the availability bar's picker and the cuisine filter the way a
 * user would. The tests chain these helpers: start the app, open a tab, wait for the seven nearby
 * restaurants, then change the day, the party size or the filter and wait for the refetched list.
 * Row views come from scrolling a RecyclerView to a position and idling the main looper, so a row
 * is read only after it has been bound.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.TimeSlot;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.cuisines.view.CuisineFilterActivity;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.mras.view.MRASPickerDialogFragment;
import com.selroria.android.uimodules.mras.view.MyWheelView;
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantListAdapter;
import com.selroria.android.uimodules.restaurantList.view.BaseListFragmentK;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.splash.SplashActivity;
import com.selroria.android.uimodules.starDeals.adapter.StarDealsAdapter;
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** J3, J5, J6, J8: the Search tab's list, the date/time/party picker, the cuisine and offers filter, the Star deals tab. */
public class RestaurantSearchTest extends AppTestBase {

    /**
     * Positions in the bottom navigation bar, which tab passes to getViewAtPosition.
     */
    static final int SEARCH = 1, STAR_DEALS = 2;

    static RestaurantMainActivity startApp(AppTestBase test) throws Exception {
        return startApp(test, new Intent());
    }

    /** Starts the app from its launcher with the device near Covent Garden; the splash opens the main screen. */
    static RestaurantMainActivity startApp(AppTestBase test, Intent launch) throws Exception {
        // The location is set before the splash is built, so the first search already has this
        // fix.
        test.putDeviceAt(51.5125, -0.1240);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // peekNextStartedActivity only checks that the splash has moved on. getNextStartedActivity
        // below then takes the same intent, so any extras the splash adds reach the main screen.
        assertTrue(test.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(RestaurantMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab and returns its fragment. */
    static <T extends Fragment> T tab(RestaurantMainActivity main, int position, Class<T> type) {
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(position).performClick();
        // Idling runs the pending fragment transaction. Without it the tab's fragment might not be
        // in the manager yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the requested type and fails loudly if the tab has not
        // created one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView rows(Fragment list) {
        return list.requireView().findViewById(R.id.recycler_restaurants);
    }

    /** The restaurants the list holds, loader and banner rows left out. */
    static List<Item> items(Fragment list) {
        RecyclerView.Adapter<?> adapter = rows(list).getAdapter();
        List<Item> items = new ArrayList<>();
        // A list that has not set an adapter yet counts as empty. This lets callers poll from the
        // moment the tab opens.
        if (adapter == null) return items;
        List<Item> all = adapter instanceof StarDealsAdapter ? ((StarDealsAdapter) adapter).getStarDealsList()
                : ((RestaurantListAdapter) adapter).getListData();
        // Placeholder rows are told apart only by an id starting with "dummy". Every real item
        // therefore needs a non-null id.
        for (Item item : all) if (!item.getId().startsWith("dummy")) items.add(item);
        return items;
    }

    static List<String> names(Fragment list) {
        List<String> names = new ArrayList<>();
        for (Item item : items(list)) names.add(item.getName());
        return names;
    }

    static RecyclerView.ViewHolder holder(RecyclerView rows, int position) {
        // Scrolling and idling lay out and bind the row first. A position that is off screen would
        // otherwise have no holder.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position);
    }

    static View row(RecyclerView rows, int position) {
        return holder(rows, position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> slotTexts(View row) {
        RecyclerView slots = row.findViewById(R.id.idRecyclerViewHorizontalList);
        List<String> texts = new ArrayList<>();
        // Reads each time slot through row, which scrolls the inner horizontal list, so slots
        // beyond the visible width are read too.
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) texts.add(text(row(slots, i), R.id.tvTimeSlots));
        return texts;
    }

    /** Picks the next day on an availability bar and finds a table: that day has tables at any hour of this one. */
    static void findATableTomorrow(View bar, FragmentManager pickers) throws InterruptedException {
        bar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found by the tag it is shown with. Its wheels must be loaded before the
        // arrows can move them.
        View picker = loaded((DialogFragment) pickers.findFragmentByTag("MRASPickerDialogFragment"));
        // One step up on the date wheel moves from the preselected day to the next one.
        picker.findViewById(R.id.ivUpWheelDate).performClick();
        picker.findViewById(R.id.btnFindTable).performClick();
    }

    /**
     * The picker's view once its wheels are filled, which happens in the background (on a details
     * page, after the restaurant's availability settings have come).
     */
    static View loaded(DialogFragment picker) throws InterruptedException {
        View view = picker.requireView();
        // Polls up to 200 times at 50 ms, about 10 seconds in all. It returns the view even if the
        // date wheel never filled, so the next taps would then be what fails.
        for (int i = 0; i < 200 && ((MyWheelView) view.findViewById(R.id.wvDate)).getItems() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /** The same on a list's bar, which refetches the first page; returns the day picked (yyyy-MM-dd). */
    static String findATableTomorrow(BaseListFragmentK list) throws InterruptedException {
        findATableTomorrow(list.requireView().findViewById(R.id.mrasBar), list.getParentFragmentManager());
        // Reads the day back from the view model rather than the bar's text. Callers can then
        // compare it with the date prefix of the slots.
        return DateUtils.getStringFromDateInDDMMYY(list.baseRestaurantsViewModel.getDateFromPicker().getTime());
    }

    /** True when the restaurant's slots are there and on that day. */
    static boolean slotsOn(Item item, String day) {
        List<TimeSlot> slots = item.getAvailability().getTimeSlots();
        // Checks only the first slot's date-time prefix, and an empty slot list counts as not yet
        // loaded.
        return !slots.isEmpty() && slots.get(0).getDateTime().startsWith(day);
    }

    static String hint(Fragment list) {
        return ((TextView) list.requireView().findViewById(R.id.edit_search_view)).getHint().toString();
    }

    static final List<String> NEAR_COVENT_GARDEN = Arrays.asList("Kinoshita", "The Ember Room", "Luppolo", "Tidewater",
            "Greenhouse Canteen", "Hearth & Hound", "Saffron Lane");

    @Test
    public void searchTabListsRestaurantsNearTheDeviceWithDistanceRatingAndSlots() throws Exception {
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));

        // The order of the names is part of the check, not only the set.
        assertEquals(NEAR_COVENT_GARDEN, names(list));
        assertEquals("Restaurants near me", hint(list));
        // the fix the list was found with ends its location request: only the map's my-location layer still listens
        for (LocationListener l : shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners()) {
            // Every remaining location listener must come from the maps package. A listener left
            // by the list's own request would fail here, naming its class.
            assertTrue(l.getClass().getName(), l.getClass().getName().startsWith("com.google.android.gms.maps."));
        }
        View first = row(rows(list), 0);
        assertEquals("Kinoshita", text(first, R.id.txt_restaurant_name));
        assertEquals("Japanese", text(first, R.id.txt_cuisines));
        // 0.2 km is the distance from the Covent Garden fix set in startApp to the first
        // restaurant.
        assertEquals("0.2 km", text(first, R.id.txt_distance));
        assertEquals(View.VISIBLE, first.findViewById(R.id.root_distance).getVisibility());
        assertEquals("(97)", text(first, R.id.reviewCount));
        // Luppolo opens every evening: on the next day its row shows the server's slots around the bar's time, that time included.
        runFor(300); // the bar ignores a tap within 200 ms of the last one
        String day = findATableTomorrow(list);
        // Waits for both the full list and Luppolo's slots to be on the new day, because the old
        // rows stay in place until the refetch lands.
        assertTrue(waitFor(() -> items(list).size() == 7 && slotsOn(items(list).get(2), day)));
        List<String> expected = new ArrayList<>();
        // Characters 11 to 15 of a slot's date-time are its HH:mm part, which is the form the slot
        // rows display.
        for (TimeSlot slot : items(list).get(2).getAvailability().getTimeSlots()) expected.add(slot.getDateTime().substring(11, 16));
        String barTime = text(list.requireView(), R.id.tv_time);
        // The row adds the bar's time when the server's slots lack it. Zero-padded HH:mm strings
        // sort by time, so the list is built as the row orders it.
        if (!expected.contains(barTime)) expected.add(barTime);
        java.util.Collections.sort(expected);
        assertEquals(expected, slotTexts(row(rows(list), 2)));

        row(rows(list), 0).findViewById(R.id.card).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the tapped item itself as a parcelable extra.
        assertEquals("Kinoshita", ((Item) details.getParcelableExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA)).getName());
    }

    @Test
    public void pickerFindATableRefetchesTheListForThatPartyAndDay() throws Exception {
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));

        runFor(300); // the bar ignores a tap within 200 ms of the last one
        list.requireView().findViewById(R.id.mrasBar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MRASPickerDialogFragment picker = (MRASPickerDialogFragment) list.getParentFragmentManager().findFragmentByTag("MRASPickerDialogFragment");
        assertNotNull(picker);
        View wheels = loaded(picker);
        // Two taps up on the persons wheel are expected to give the 4 covers that the refetched
        // list must report.
        wheels.findViewById(R.id.ivUpWheelPersons).performClick();
        wheels.findViewById(R.id.ivUpWheelPersons).performClick();
        wheels.findViewById(R.id.ivUpWheelDate).performClick();
        // Day and time are read from the wheels before Find a table, so the bar can be checked
        // against exactly what was picked.
        String day = ((MyWheelView) wheels.findViewById(R.id.wvDate)).getSeletedItem();
        String time = ((MyWheelView) wheels.findViewById(R.id.wvTimeToday)).getSeletedItem();
        wheels.findViewById(R.id.btnFindTable).performClick();

        // Waiting on covers of 4 separates the refetched list from the first one, which has the
        // same seven restaurants.
        assertTrue(waitFor(() -> !items(list).isEmpty() && items(list).get(0).getAvailability().getCovers() == 4));
        assertEquals("4", text(list.requireView(), R.id.tv_people));
        assertEquals(day, text(list.requireView(), R.id.tv_day));
        assertEquals(time, text(list.requireView(), R.id.tv_time));
        String date = DateUtils.getStringFromDateInDDMMYY(list.baseRestaurantsViewModel.getDateFromPicker().getTime());
        // One step on the date wheel must move off today. Every slot's date-time then has to start
        // with the picked date.
        assertFalse(date.equals(DateUtils.getStringFromDateInDDMMYY(new Date())));
        for (Item item : items(list)) {
            for (TimeSlot slot : item.getAvailability().getTimeSlots()) assertTrue(slot.getDateTime().startsWith(date));
        }
    }

    /** Opens the filter from the list the way the app does, answers it with the given taps, and hands its result back. */
    static void filter(RestaurantMainActivity main, RestaurantListFragment list, java.util.function.Consumer<CuisineFilterActivity> taps) {
        list.requireView().findViewById(R.id.rl_cuisine_filters).performClick();
        // Takes the for-result intent the list fired. The filter is built from that same intent,
        // and its result goes back with it.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CuisineFilterActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CuisineFilterActivity> controller = Robolectric.buildActivity(CuisineFilterActivity.class, open).setup();
        CuisineFilterActivity filter = controller.get();
        // The caller's taps run on the live filter activity before Apply is pressed.
        taps.accept(filter);
        filter.findViewById(R.id.btnApplyFilter).performClick();
        // receiveResult delivers the filter's result code and intent back to the main activity.
        // The main activity is what refetches the list.
        shadowOf(main).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    static List<String> cuisineRows(CuisineFilterActivity filter) {
        RecyclerView rows = filter.findViewById(R.id.recycler_view_cuisine_filters);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) names.add(text(row(rows, i), R.id.tvCuisineName));
        return names;
    }

    static void tapCuisine(CuisineFilterActivity filter, String name) {
        RecyclerView rows = filter.findViewById(R.id.recycler_view_cuisine_filters);
        // The cuisine must be listed. If it is not, indexOf gives -1 and no row can be found.
        row(rows, cuisineRows(filter).indexOf(name)).performClick();
    }

    @Test
    public void filterOffersTheSearchedCuisinesAndApplyRefetchesWithThemOrWithOffersOnly() throws Exception {
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));

        filter(main, list, f -> {
            // The filter lists only cuisines from the current search, in alphabetical order.
            assertEquals(Arrays.asList("British", "Indian", "Italian", "Japanese", "Modern European", "Seafood", "Steakhouse",
                    "Vegetarian"), cuisineRows(f));
            tapCuisine(f, "Italian");
            tapCuisine(f, "Seafood");
            // The header counts the cuisines ticked so far, here 2.
            assertEquals("Cuisine (2)", text(f.getWindow().getDecorView(), R.id.tvCuisineHeader));
        });
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("Luppolo", "Tidewater"))));
        // A marker next to the filter button shows that a filter is in effect.
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.img_cuisine_filter_selected).getVisibility());

        filter(main, list, f -> {
            // Reset clears the two cuisines first, so the second search filters on offers alone.
            shadowOf(f).clickMenuItem(R.id.action_reset);
            f.findViewById(R.id.rlShowRestaurantOffers).performClick();
        });
        // Ordinary offers (category 77): the Ember Room's champagne and Saffron Lane's thalis.
        assertTrue(waitFor(() -> names(list).equals(Arrays.asList("The Ember Room", "Saffron Lane"))));
    }

    @Test
    public void starDealsTabListsStarDealsWhoseSlotsAndCardCarryTheOffer() throws Exception {
        RestaurantMainActivity main = startApp(this);
        StarDealsFragment deals = tab(main, STAR_DEALS, StarDealsFragment.class);
        // Only three of the seven nearby restaurants have star deals.
        assertTrue(waitFor(() -> items(deals).size() == 3));

        assertEquals(Arrays.asList("The Ember Room", "Luppolo", "Tidewater"), names(deals));
        assertEquals("Star deals near me", hint(deals));
        View first = row(rows(deals), 0);
        // The card shows the restaurant's star deal text and keeps it visible.
        assertEquals("Star Deal: 3-course lunch for £35", text(first, R.id.text_view_offer_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.text_view_offer_text).getVisibility());

        // A slot books with its restaurant's star deal: Luppolo's from Sunday to Thursday, on other days Tidewater's.
        int withDeal = items(deals).get(1).getAvailability().getTimeSlots().isEmpty() ? 2 : 1;
        View restaurant = row(rows(deals), withDeal);
        // Finds the row for the restaurant's first slot by its HH:mm text, since the row may also
        // include the bar's time.
        String firstSlot = items(deals).get(withDeal).getAvailability().getTimeSlots().get(0).getDateTime().substring(11, 16);
        RecyclerView slots = restaurant.findViewById(R.id.idRecyclerViewHorizontalList);
        row(slots, slotTexts(restaurant).indexOf(firstSlot)).findViewById(R.id.tvTimeSlots).performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(withDeal == 1 ? "5103" : "5106", booking.getStringExtra("extra_offer_id"));

        row(rows(deals), 0).findViewById(R.id.card).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A details screen opened from Star deals gets page type 2 and the first card's offer id,
        // 5101.
        assertEquals(2, details.getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 0));
        assertEquals("5101", details.getStringExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER));
    }
}
