/*
 * Exercises the map mode of the Search tab. It works through the shared fields screen, main and
 * list, which openSearchTab fills and the @After method tears down. Pins are told apart by their
 * integer tags: -1 marks the searched-location pin, and any other tag is an index into the map
 * fragment's mRestaurantOverviewList, which titles reads by reflection. Cards are found by their
 * POSITION argument instead. The PhoneGeocoder shadow is given the server's places before each
 * test and emptied afterward, so a test that clears it cannot affect the next one.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantListAdapter;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.restaurantsMap.view.CardViewFragment;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Utils;
import com.selroria.host.PhoneGeocoder;
import com.selroria.host.ServerFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J7: the map view of the Search tab, its markers and cards, "search this area" and "my location". */
@Config(shadows = PhoneGeocoder.class)
public class MapViewTest extends AppTestBase {

    private org.robolectric.android.controller.ActivityController<RestaurantMainActivity> screen;
    private RestaurantMainActivity main;
    private RestaurantListFragment list;

    @Before
    public void freshPhone() {
        ServerFixture.geocoderKnowsPlacesOf(server);
    }

    @After
    public void closeAndForgetPlaces() {
        if (screen != null) screen.pause().stop().destroy();
        ServerFixture.geocoderKnowsPlacesOf(null);
    }

    /** Starts the main screen at the device's place and opens the Search tab. */
    private void openSearchTab() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        screen = Robolectric.buildActivity(RestaurantMainActivity.class, new Intent()).setup();
        main = screen.get();
        runFor(1500);
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(1).performClick();
        // The list fragment is taken from its companion accessor after position 1, the Search tab,
        // is clicked.
        list = RestaurantListFragment.Companion.getRestaurantListFragment();
    }

    /** Starts the main screen at the device's place, opens the Search tab and toggles it to the map. */
    private MapViewFragment openMap() throws Exception {
        openSearchTab();
        // Waits until the map fragment, its GoogleMap and at least one restaurant pin exist. The
        // runs of 1100 ms on each side of the toggle click give the screen time before and after
        // the switch.
        assertTrue(waitFor(() -> list.getMapView() != null && list.getMapView().getMGoogleMap() != null && !titles().isEmpty()));
        runFor(1100);
        list.requireView().findViewById(R.id.rl_toggle_list_map).performClick();
        runFor(1100);
        return list.getMapView();
    }

    private GoogleMap map() {
        return list.getMapView().getMGoogleMap();
    }

    /** The restaurant pins now on the map (the searched-location pin, tagged -1, left out), by the name their tag stands for. */
    private List<String> titles() {
        // Restaurant pins point into this list, so a pin's tag is the index of its Item.
        List<Item> shown = ReflectionHelpers.getField(list.getMapView(), "mRestaurantOverviewList");
        List<String> names = new ArrayList<>();
        for (Marker m : map().getMarkers()) {
            // Only tags of 0 or more are looked up. Sorting makes the result independent of marker
            // order, so it can be compared with a fixed list.
            if ((Integer) m.getTag() >= 0) names.add(shown.get((Integer) m.getTag()).getName());
        }
        Collections.sort(names);
        return names;
    }

    private Marker searchedPin() {
        // Comparing through Integer.valueOf(-1).equals avoids unboxing the tag. The method returns
        // null when no searched pin is present.
        for (Marker m : map().getMarkers()) if (Integer.valueOf(-1).equals(m.getTag())) return m;
        return null;
    }


    @Test
    public void searchThisAreaReloadsAroundTheCameraAndACardOpensDetails() throws Exception {
        MapViewFragment mapView = openMap();
        // The seven London restaurants near the device place must all be pinned before the camera
        // moves.
        assertEquals(List.of("Greenhouse Canteen", "Hearth & Hound", "Kinoshita", "Luppolo", "Saffron Lane",
                "The Ember Room", "Tidewater"), titles());

        // Dragging the camera to Paris must bring up the "search this area" popup.
        map().dragCameraTo(new LatLng(48.8600, 2.3600));
        View searchArea = mapView.requireView().findViewById(R.id.searchAreaPopup);
        assertEquals(View.VISIBLE, searchArea.getVisibility());
        searchArea.performClick();
        // After the search, "Le Petit Zinc" must appear, the count must stay at seven, the hint
        // must read "Paris", and the searched pin must sit at latitude 48.86.
        assertTrue(waitFor(() -> titles().contains("Le Petit Zinc")));
        assertEquals(7, titles().size());
        assertEquals("Paris", ((EditText) list.requireView().findViewById(R.id.edit_search_view)).getHint().toString());
        assertEquals(48.86, searchedPin().getPosition().latitude, 1e-6);

        Marker zinc = null;
        // The marker is found by its title, and the last match wins.
        for (Marker m : map().getMarkers()) if ("Le Petit Zinc".equals(m.getTitle())) zinc = m;
        map().clickMarker(zinc);
        runFor(1100);
        // The card used is the one whose POSITION equals the pager page selected by the marker
        // click. Opening it starts details carrying that card's Item.
        int page = mapView.getMapViewPager().getCurrentItem();
        CardViewFragment card = null;
        for (Fragment f : mapView.getChildFragmentManager().getFragments()) {
            if (f instanceof CardViewFragment && f.requireArguments().getInt("POSITION") == page) card = (CardViewFragment) f;
        }
        card.requireView().findViewById(R.id.rlytCardViewWithData).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), details.getComponent().getClassName());
        Item item = details.getParcelableExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA);
        assertEquals("Le Petit Zinc", item.getName());
    }

    @Test
    public void searchThisAreaWithoutAnAddressKeepsTheResultsAndThePinStaysAtTheLastSearch() throws Exception {
        MapViewFragment mapView = openMap();
        List<String> before = titles();
        // With the geocoder emptied, the area at 49.0, -20.0 has no address. The results must stay
        // as before and the popup must hide.
        ServerFixture.geocoderKnowsPlacesOf(null);
        map().dragCameraTo(new LatLng(49.0, -20.0));
        mapView.requireView().findViewById(R.id.searchAreaPopup).performClick();
        runFor(1500);
        assertEquals(before, titles());
        assertEquals(View.GONE, mapView.requireView().findViewById(R.id.searchAreaPopup).getVisibility());

        // Toggling to the list and back to the map must redraw the searched pin at the original
        // London place, not at the dragged camera target.
        View toggle = list.requireView().findViewById(R.id.rl_toggle_list_map);
        toggle.performClick();
        runFor(1100);
        toggle.performClick();
        runFor(1100);
        Marker pin = searchedPin();
        assertNotNull(pin);
        assertEquals(51.5125, pin.getPosition().latitude, 1e-6);
        assertEquals(-0.1240, pin.getPosition().longitude, 1e-6);
    }

    /** The list indexes the restaurant pins stand for (their tags), the searched-location pin left out. */
    private java.util.SortedSet<Integer> pinTags() {
        java.util.SortedSet<Integer> tags = new java.util.TreeSet<>();
        // A sorted set makes last() the highest pin index, and duplicates of a tag count once.
        for (Marker m : map().getMarkers()) if ((Integer) m.getTag() >= 0) tags.add((Integer) m.getTag());
        return tags;
    }

    private CardViewFragment card(MapViewFragment mapView, int position) {
        for (Fragment f : mapView.getChildFragmentManager().getFragments()) {
            // Only attached card fragments count, and the method returns null when no card has
            // that position.
            if (f instanceof CardViewFragment && f.isAdded() && f.requireArguments().getInt("POSITION") == position) return (CardViewFragment) f;
        }
        return null;
    }

    @Test
    public void afterMyLocationSearchThisAreaSearchesNearTheDevice() throws Exception {
        MapViewFragment mapView = openMap();
        // The camera is moved away to Paris first, so the my-location button has to bring it back
        // to 51.5125, -0.1240.
        map().dragCameraTo(new LatLng(48.8600, 2.3600));
        runFor(1100);
        mapView.requireView().findViewById(R.id.img_current_location).performClick();
        assertTrue(waitFor(() -> Math.abs(map().getCameraPosition().target.latitude - 51.5125) < 1e-6));
        assertEquals(-0.1240, map().getCameraPosition().target.longitude, 1e-6);

        runFor(1100);
        // Searching this area after my location must switch the hint to the near-me text and bring
        // back London results such as "Kinoshita".
        mapView.requireView().findViewById(R.id.searchAreaPopup).performClick();
        EditText field = list.requireView().findViewById(R.id.edit_search_view);
        assertTrue(waitFor(() -> main.getString(R.string.recent_history_restaurants_near_me).equals(field.getHint().toString())
                && titles().contains("Kinoshita")));
    }

    @Test
    public void seeMoreAddsTheRestAsCardsAndPinsThatStillMatchTheirCards() throws Exception {
        ServerFixture.addCopies(server, "104", 30, 9001); // 37 places in London: two pages of the list
        openSearchTab();
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_restaurants);
        // Each poll scrolls the list by 3000 px, until the adapter holds all 37 items from both
        // pages.
        assertTrue(waitFor(() -> {
            rows.scrollBy(0, 3000);
            return rows.getAdapter() instanceof RestaurantListAdapter
                    && ((RestaurantListAdapter) rows.getAdapter()).getRestaurantItemList().size() == 37;
        }));
        runFor(1100);
        list.requireView().findViewById(R.id.rl_toggle_list_map).performClick();
        runFor(1100);
        MapViewFragment mapView = list.getMapView();
        ViewPager pager = mapView.getMapViewPager();
        // The first page of the list gives 30 pins and 31 pager pages. Page 30 is the card holding
        // the show-more button.
        assertEquals(31, pager.getAdapter().getCount());
        assertEquals(30, pinTags().size());

        pager.setCurrentItem(30, false);
        runFor(1100);
        card(mapView, 30).requireView().findViewById(R.id.btnShowMore).performClick();
        runFor(500);
        // After show more, the pager has 37 pages and there are 37 pins, tagged 0 through 36.
        assertEquals(37, pager.getAdapter().getCount());
        assertEquals(37, pinTags().size());
        assertEquals(36, (int) pinTags().last());

        Marker pin = null;
        // Clicking the pin tagged 33 must select page 33, and that card must show the pin's title.
        for (Marker m : map().getMarkers()) if (Integer.valueOf(33).equals(m.getTag())) pin = m;
        String name = pin.getTitle();
        assertTrue(map().clickMarker(pin));
        runFor(500);
        assertEquals(33, pager.getCurrentItem());
        assertEquals(name, ((TextView) card(mapView, 33).requireView().findViewById(R.id.tvCardViewRestaurantName)).getText().toString());
        // The pin with tag 33 is looked up again, so the second click uses the marker now on the
        // map.
        for (Marker m : map().getMarkers()) if (Integer.valueOf(33).equals(m.getTag())) pin = m;
        assertTrue(map().clickMarker(pin)); // the selected pin again: it stays one pin
        runFor(500);
        int pins = 0;
        for (Marker m : map().getMarkers()) if (Integer.valueOf(33).equals(m.getTag())) pins++;
        assertEquals(1, pins);
        // Clicking the searched-location pin must leave the selected page at 33.
        assertTrue(map().clickMarker(searchedPin()));
        runFor(500);
        assertEquals(33, pager.getCurrentItem());
    }
}
