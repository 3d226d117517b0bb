/*
 * Drives the app's restaurant list and search screens under Robolectric. Each test builds
 * RestaurantMainActivity at a fixed device location, opens search through the bottom navigation
 * and the list's search field, and builds SearchActivityNew from the intent the list started. The
 * helpers must run in order: openSearchFromList captures the started intent, typeInto builds the
 * search screen from it and waits for matching rows, and rowNames reads the names of the rows laid
 * out. The search screen's result is handed back to the main activity by hand with receiveResult.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantListAdapter;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.search.view.SearchActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** J4: the search screen's suggestions, and what picking one of them does. */
public class SearchTest extends AppTestBase {

    /** Opens the Search tab and taps its search field, the way the user does. */
    private ShadowActivity.IntentForResult openSearchFromList(RestaurantMainActivity main) throws Exception {
        ((AHBottomNavigation) main.findViewById(R.id.navigation)).getViewAtPosition(1).performClick();
        // Gives the tab switch 1.1 seconds to take effect before the list fragment is looked up
        // and its search field tapped.
        runFor(1100);
        RestaurantListFragment list = RestaurantListFragment.Companion.getRestaurantListFragment();
        list.requireView().findViewById(R.id.edit_search_view).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Builds the search screen from the intent the app sent, types, and waits for the suggestions. */
    private SearchActivityNew typeInto(ShadowActivity.IntentForResult started, String text) throws Exception {
        SearchActivityNew search = Robolectric.buildActivity(SearchActivityNew.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.search_src_text)).setText(text); // the search view's field
        // Passes only once the first laid-out row's name, lower-cased, contains the typed text, so
        // the text must be given in lower case; for example "par" matches a first row named
        // "Paris".
        assertTrue(waitFor(() -> rowNames(search).size() > 0 && rowNames(search).get(0).toLowerCase().contains(text)));
        return search;
    }

    /**
     * Reads only the rows the RecyclerView currently has as children, not the whole adapter; a row
     * without a txt_restaurant_name view would throw here.
     */
    private static List<String> rowNames(Activity search) {
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_restaurant_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void regionPickedInSearchReloadsTheListThere() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class, new Intent()).setup().get();
        runFor(1500);
        ShadowActivity.IntentForResult started = openSearchFromList(main);
        // Search must have been started for a result with request code 5002; receiveResult below
        // answers against that same started intent.
        assertEquals(5002, started.requestCode);

        SearchActivityNew search = typeInto(started, "par");
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        runFor(1100); // the user reads the list: a tap within a second of the last one is dropped
        rows.getChildAt(0).performClick();
        assertTrue(waitFor(search::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not pass the finished search screen's result to the separately built
        // main activity, so the test delivers its result intent as onActivityResult would receive
        // it.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        RestaurantListFragment list = RestaurantListFragment.Companion.getRestaurantListFragment();
        RecyclerView restaurants = list.requireView().findViewById(R.id.recycler_restaurants);
        // Waits until the list has its adapter, at least one restaurant, and a search hint reading
        // "Paris"; the loop below then requires every item's city to be Paris, and names the item
        // that fails.
        assertTrue(waitFor(() -> restaurants.getAdapter() instanceof RestaurantListAdapter
                && !((RestaurantListAdapter) restaurants.getAdapter()).getRestaurantItemList().isEmpty()
                && "Paris".equals(((EditText) list.requireView().findViewById(R.id.edit_search_view)).getHint().toString())));
        for (Item item : ((RestaurantListAdapter) restaurants.getAdapter()).getRestaurantItemList()) {
            assertEquals(item.getName(), "Paris", item.getCity());
        }
    }

    @Test
    public void typingOfflineReopensTheMainScreen() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class, new Intent()).setup().get();
        runFor(1500);
        SearchActivityNew search = Robolectric.buildActivity(SearchActivityNew.class, openSearchFromList(main).intent).setup().get();
        // The network goes off only after the search screen is built, so only the query typed next
        // runs offline.
        BookingsTest.setOnline(false);
        ((EditText) search.findViewById(R.id.search_src_text)).setText("lup");
        assertTrue(waitFor(search::isFinishing));
        // Offline, the search screen finishes and starts RestaurantMainActivity instead of
        // returning a result to its caller.
        assertEquals(RestaurantMainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
