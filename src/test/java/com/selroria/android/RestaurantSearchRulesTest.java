/*
 * Drives the restaurant list and Star deals screens through Robolectric to check paging, the error
 * and empty screens, their retry links and a parcel round trip. Most tests start the app through
 * the splash with the static helpers imported from RestaurantSearchTest and read the list through
 * them. Each test then changes the inherited server fixture, the device location or the
 * connectivity shadow, and polls with waitFor or runFor until the UI reflects the change.
 * Switching server.down on and off inside a test shows that a failed request leaves the screen in
 * a state that the next request recovers from.
 */
package com.selroria.android;

import static com.selroria.android.RestaurantSearchTest.SEARCH;
import static com.selroria.android.RestaurantSearchTest.STAR_DEALS;
import static com.selroria.android.RestaurantSearchTest.findATableTomorrow;
import static com.selroria.android.RestaurantSearchTest.items;
import static com.selroria.android.RestaurantSearchTest.names;
import static com.selroria.android.RestaurantSearchTest.rows;
import static com.selroria.android.RestaurantSearchTest.startApp;
import static com.selroria.android.RestaurantSearchTest.tab;
import static com.selroria.android.RestaurantSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.cuisines.view.CuisineFilterActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.search.view.SearchActivityNew;
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment;
import com.selroria.android.util.helper.MRASHelper;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;
import com.selroria.host.ServerFixture;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;

/** The rules the restaurant search jobs rest on: paging, the error screens and their retries, and the helpers. */
public class RestaurantSearchRulesTest extends AppTestBase {

    /** Scrolls to the end of the list until it holds the count, or the wait runs out. */
    /** The text of the latest toast, which the app shows as a custom view. */
    private static String latestToast() {
        // Reads the toast through Robolectric's shadow, so it sees only the most recent one and
        // gives null when none has been shown.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The cast to TextView relies on the app building its toasts with a plain text view.
        // Calling getText on a default toast with no custom view would throw instead.
        return toast == null ? null : ((android.widget.TextView) toast.getView()).getText().toString();
    }

    /**
     * Each poll scrolls by one full screen height and then checks for an exact count. It returns
     * false if the wait expires first, for example when paging stops short of the count or goes
     * past it.
     */
    private boolean scrollUntil(androidx.fragment.app.Fragment list, int count) throws InterruptedException {
        RecyclerView rows = rows(list);
        return waitFor(() -> {
            rows.scrollBy(0, rows.getHeight());
            return items(list).size() == count;
        });
    }

    @Test
    public void scrollingLoadsTheNextPageOnceAndStopsAtTheTotal() throws Exception {
        // With 27 restaurants, the first page shows 20 and the second page brings the other 7.
        ServerFixture.addCopies(server, "102", 20, 9200);   // 27 restaurants around Covent Garden, 23 of them star deals
        RestaurantMainActivity main = startApp(this);

        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        // The first page alone must settle at 20 rows before any scrolling, which shows the page
        // size.
        assertTrue(waitFor(() -> items(list).size() == 20));
        assertTrue(scrollUntil(list, 27));
        // Lets any late request finish before the extra scroll below. If a third page were
        // requested after the total was reached, it would have time to show up.
        runFor(2000);
        rows(list).scrollBy(0, rows(list).getHeight());
        runFor(2000);
        assertEquals(27, items(list).size());
        // Counting distinct names catches a page appended twice, which would leave the size right
        // only by chance.
        assertEquals(27, new HashSet<>(names(list)).size());
        assertEquals(27, rows(list).getAdapter().getItemCount()); // the loader row is gone

        // The Star deals tab pages on its own: 20 on the first page, then 3 more to reach its 23.
        StarDealsFragment deals = tab(main, STAR_DEALS, StarDealsFragment.class);
        assertTrue(waitFor(() -> items(deals).size() == 20));
        assertTrue(scrollUntil(deals, 23));
        runFor(2000);
        assertEquals(23, new HashSet<>(names(deals)).size());
        assertEquals(23, rows(deals).getAdapter().getItemCount());
    }

    /**
     * False while the fragment has no view yet, so it can be polled from the moment the tab opens.
     */
    private static boolean shown(androidx.fragment.app.Fragment list, int id) {
        return list.getView() != null && list.requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Skips the splash and putDeviceAt, so the main screen starts without the location setup that
     * startApp does.
     */
    private RestaurantMainActivity startWithoutSplash() {
        return Robolectric.buildActivity(RestaurantMainActivity.class, new Intent()).setup().get();
    }

    @Test
    public void aFailedLaterPageKeepsTheListAndTheNextScrollAsksForItAgain() throws Exception {
        ServerFixture.addCopies(server, "102", 20, 9200);
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 20));

        // Making only the second page fail leaves the 20 rows already shown, and this test checks
        // they survive.
        server.down = true;
        assertTrue(waitFor(() -> {
            rows(list).scrollBy(0, rows(list).getHeight());
            return "Oops! Something went wrong! Please try again.".equals(latestToast());
        }));
        // Gives the failure time to remove the loader row. The count of 20 then shows that the
        // loader row is gone and no rows were lost.
        runFor(500);
        assertEquals(20, rows(list).getAdapter().getItemCount());

        server.down = false;
        // With the server back, the same scrolling must ask for the failed page again rather than
        // treat paging as finished.
        assertTrue(scrollUntil(list, 27));
        assertEquals(27, new HashSet<>(names(list)).size());
    }

    @Test
    public void aFailedFirstPageAndBeingOfflineShowTheirScreensAndRetryReloads() throws Exception {
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));
        // Waits past the bar's 200 ms guard against repeated taps, so the bar tap inside
        // findATableTomorrow is not ignored.
        runFor(300);

        server.down = true;
        // Changing the day refetches the first page. With the server down, that failure replaces
        // the list with the error view, unlike a failed later page.
        findATableTomorrow(list);
        assertTrue(waitFor(() -> shown(list, R.id.error_view_new)));
        assertEquals("Oops!", text(list.requireView(), R.id.error_text_header_new));
        assertEquals(View.GONE, rows(list).getVisibility());
        server.down = false;
        // The retry link must reload the first page by itself, with no new tap on the bar.
        list.requireView().findViewById(R.id.error_text_navigation_link_new).performClick();
        assertTrue(waitFor(() -> shown(list, R.id.recycler_restaurants) && items(list).size() == 7));
        assertEquals(View.GONE, list.requireView().findViewById(R.id.error_view_new).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored later, before the second retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the connectivity shadow reports being offline. The header
        // below then reads "You're offline" instead of "Oops!".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        runFor(1100);
        findATableTomorrow(list);
        assertTrue(waitFor(() -> shown(list, R.id.error_view_new)));
        assertEquals("You're offline", text(list.requireView(), R.id.error_text_header_new));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        list.requireView().findViewById(R.id.error_text_navigation_link_new).performClick();
        assertTrue(waitFor(() -> shown(list, R.id.recycler_restaurants) && items(list).size() == 7));
    }

    @Test
    public void onWifiAloneAndSouthOfTheEquatorTheListStillSearches() throws Exception {
        BookingsTest.setOnline(true); // a Wi-Fi network, no mobile data
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));

        // A negative latitude with a positive longitude checks that a position south of the
        // equator is still searched. Getting the no_restaurants tag, rather than a location error,
        // shows the request ran and came back empty.
        putDeviceAt(-33.8688, 151.2093); // Sydney, with no restaurant near
        list.baseRestaurantsViewModel.checkForUserLocation(false, "restaurant_list");
        // The error view is told apart by its tag, because the same view serves several screens.
        assertTrue(waitFor(() -> shown(list, R.id.error_view)
                && "no_restaurants".equals(list.requireView().findViewById(R.id.error_view).getTag())));
    }

    @Test
    public void withoutLocationTheListUsesTheDefaultCityElseShowsWhatToSwitchOn() throws Exception {
        // Location not allowed: the saved default city, by name, without distances.
        RestaurantMainActivity main = startWithoutSplash();
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));
        // With no device location, the search hint shows the saved default city's name instead of
        // "Restaurants near me".
        assertEquals("London", RestaurantSearchTest.hint(list));
        // Without a location the distance cannot be known, so the first row hides its distance
        // box.
        assertEquals(View.GONE, RestaurantSearchTest.row(rows(list), 0).findViewById(R.id.root_distance).getVisibility());

        // Nor a saved city: the permission screen sends the user to the app's settings.
        SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(app()).putString("prefs_default_city_name", "").commit();
        // Clearing the saved city leaves no fallback, so the check must end on the permission
        // screen.
        list.baseRestaurantsViewModel.checkForUserLocation(false, "restaurant_list");
        assertTrue(waitFor(() -> shown(list, R.id.error_view)));
        assertEquals("Share your location", text(list.requireView(), R.id.error_text_header));
        list.requireView().findViewById(R.id.error_text_navigation_link).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent carries a package: URI with the app's own package name, so the app's
        // details page opens directly.
        assertEquals("package:" + app().getPackageName(), settings.getData().toString());

        // Allowed, but location switched off: the screen sends the user to the location settings.
        grantLocation();
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched off. Leaving either one on would get past the
        // location-settings screen.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        list.baseRestaurantsViewModel.checkForUserLocation(false, "restaurant_list");
        // Polls the link's text, because the header view is reused and only the link label tells
        // this screen apart.
        assertTrue(waitFor(() -> "Turn on location".equals(text(list.requireView(), R.id.error_text_navigation_link))));
        list.requireView().findViewById(R.id.error_text_navigation_link).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // GPS alone on and no fix yet: "we can't find your location"; trying again once there is one loads the list.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        list.baseRestaurantsViewModel.checkForUserLocation(false, "restaurant_list");
        assertTrue(waitFor(() -> "We can't find your location".equals(text(list.requireView(), R.id.error_text_header))));
        // Paris coordinates give the device a fix. A restaurant listed only there proves the retry
        // searched from the new position.
        putDeviceAt(48.8566, 2.3522);
        list.requireView().findViewById(R.id.error_text_navigation_link).performClick();
        assertTrue(waitFor(() -> shown(list, R.id.recycler_restaurants) && names(list).contains("Le Petit Zinc")));
    }

    @Test
    public void noResultsScreensLeadToSearchOrBackToTheFilter() throws Exception {
        RestaurantMainActivity main = startApp(this);
        RestaurantListFragment list = tab(main, SEARCH, RestaurantListFragment.class);
        assertTrue(waitFor(() -> items(list).size() == 7));

        // A cuisine with no ordinary offers nearby: the filter's own no-results screen reopens the filter.
        RestaurantSearchTest.filter(main, list, f -> {
            RestaurantSearchTest.tapCuisine(f, "Japanese");
            f.findViewById(R.id.rlShowRestaurantOffers).performClick();
        });
        assertTrue(waitFor(() -> shown(list, R.id.error_view_new)));
        assertEquals("Change filters", text(list.requireView(), R.id.error_text_navigation_link_new));
        // Lets the error view settle before its link is tapped.
        runFor(400);
        list.requireView().findViewById(R.id.error_text_navigation_link_new).performClick();
        // The link goes back to the cuisine filter with a request for a result, not to the search
        // screen.
        assertEquals(CuisineFilterActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Nothing around the device: both tabs say so, and "try again" opens the search.
        putDeviceAt(40.4168, -3.7038);
        list.baseRestaurantsViewModel.checkForUserLocation(true, "any");
        assertTrue(waitFor(() -> "No restaurants found".equals(text(list.requireView(), R.id.error_text_header)) && shown(list, R.id.error_view)));
        runFor(1100);
        list.requireView().findViewById(R.id.error_text_navigation_link).performClick();
        // From the no-restaurants screen, the link opens the search screen for a result.
        assertEquals(SearchActivityNew.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        StarDealsFragment deals = tab(main, STAR_DEALS, StarDealsFragment.class);
        // The Star deals tab runs the same check on its own view model, and its header names star
        // deals instead of restaurants.
        deals.baseRestaurantsViewModel.checkForUserLocation(true, "star_deals");
        assertTrue(waitFor(() -> shown(deals, R.id.error_view)));
        assertEquals("No star deals found", text(deals.requireView(), R.id.error_text_header));
    }

    @Test
    public void theBarsDataKeepsItsRestaurantAndLanguageInAParcel() {
        // Starts from the bar values saved in shared preferences, so the round trip covers the
        // fields the app really stores.
        MRASSyncFilterParameters bar = MRASHelper.getInstance().getMRASBarDataFromSP(app());
        bar.setLanguageCode("en-GB");
        Parcel parcel = Parcel.obtain();
        bar.writeToParcel(parcel, 0);
        // Rewinds the parcel after writing. Without this, createFromParcel would start reading at
        // the end of the written data.
        parcel.setDataPosition(0);
        MRASSyncFilterParameters read = MRASSyncFilterParameters.CREATOR.createFromParcel(parcel);
        assertEquals("en-GB", read.getLanguageCode());
        assertEquals(bar.getRestaurantId(), read.getRestaurantId());
        assertEquals(bar.getDay(), read.getDay());
    }
}
