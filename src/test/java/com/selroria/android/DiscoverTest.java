/*
 * Robolectric tests of the Discover tab in the running app: its campaign rows, a campaign opened
 * as a full paged list, searches that reload the tab, and a campaign deep link. The helpers reach
 * into the Discover fragment's row holders and each row's nested restaurant adapter. They also
 * reach its child list fragment, tagged discover_restaurant_list, which exists only after a
 * campaign is opened. Each reader returns an empty list until its adapter exists, so waitFor can
 * poll it safely. Items whose id starts with dummy are left out when counting restaurants.
 */
package com.selroria.android;

import static com.selroria.android.RestaurantSearchTest.holder;
import static com.selroria.android.RestaurantSearchTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.discover.adapter.CampaignRestaurantAdapter;
import com.selroria.android.uimodules.discover.adapter.DiscoverAdapter;
import com.selroria.android.uimodules.discover.view.DiscoverFragment;
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantListAdapter;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.search.view.SearchActivityNew;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.host.ServerFixture;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** J9/J10: the Discover tab's campaign rows, one campaign's full list, and a campaign deep link. */
public class DiscoverTest extends AppTestBase {

    private static DiscoverAdapter.ViewHolder row(RecyclerView rows, int position) {
        // The shared holder lookup is cast to the Discover row type, and the result is null when
        // that position has no holder yet.
        return (DiscoverAdapter.ViewHolder) holder(rows, position);
    }

    private static List<Item> restaurants(DiscoverAdapter.ViewHolder row) {
        RecyclerView.Adapter<?> adapter = row.getBinding().rvCampaignRestaurantList.getAdapter();
        // A row whose restaurant adapter is not set yet gives an empty list rather than throwing.
        return adapter == null ? new ArrayList<>() : ((CampaignRestaurantAdapter) adapter).getRestaurantModel().getItems();
    }

    private static boolean loaded(RecyclerView rows) {
        // the last row is laid out a frame after the adapter is set
        return rows.getAdapter().getItemCount() == 5 && row(rows, 4) != null && !restaurants(row(rows, 4)).isEmpty();
    }

    private static Fragment discover(RestaurantMainActivity main) {
        // The first Discover fragment in the activity's fragment manager is returned, or null if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DiscoverFragment) return f;
        return null;
    }

    private static Fragment collection(RestaurantMainActivity main) {
        // This is the campaign's full list, added as a child of the Discover fragment. It is null
        // until Discover more or a deep link opens one.
        return discover(main).getChildFragmentManager().findFragmentByTag("discover_restaurant_list");
    }

    private static List<Item> collectionItems(RestaurantMainActivity main) {
        Fragment list = collection(main);
        // The fragment, its view and its adapter must all exist before the items are read;
        // otherwise the result is an empty list.
        if (list == null || list.getView() == null) return new ArrayList<>();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.requireView().findViewById(R.id.recycler_restaurants)).getAdapter();
        return adapter == null ? new ArrayList<>() : ((RestaurantListAdapter) adapter).getListData();
    }

    private static int restaurantCount(List<Item> items) {
        int n = 0;
        // Only items whose id does not start with dummy are counted as restaurants.
        for (Item item : items) if (!item.getId().startsWith("dummy")) n++;
        return n;
    }

    @Test
    public void tabListsEachCampaignWithItsRestaurantsAndACardOpensDetails() throws Exception {
        RestaurantMainActivity main = startApp(this, new Intent());
        RecyclerView rows = main.findViewById(R.id.rv_campaign_list);
        // Starting with a plain intent opens the default tab, whose five campaign rows load on
        // their own.
        assertTrue(waitFor(() -> loaded(rows)));

        String[] titles = {"Michelin stars in London", "Star Deals in Paris", "Casual dining in Berlin", "Italian in London", "The Hearth family"};
        String[] cities = {"London", "Paris", "Berlin", "London", "London"};
        for (int i = 0; i < titles.length; i++) {
            DiscoverAdapter.ViewHolder row = row(rows, i);
            assertEquals(titles[i], row.getBinding().tvCampaignTitle.getText().toString());
            // Every restaurant in a row must be in that campaign's city, whatever the device
            // location.
            for (Item item : restaurants(row)) assertEquals(cities[i], item.getCity());
        }
        // The star-deal campaign's marketing category, around Paris though the device is in London.
        DiscoverAdapter.ViewHolder paris = row(rows, 1);
        List<String> names = new ArrayList<>();
        for (Item item : restaurants(paris)) names.add(item.getName());
        // The names are compared as a set, because the row's order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Le Petit Zinc", "La Marée", "Maison Lumière")), new HashSet<>(names));

        Item first = restaurants(paris).get(0);
        // Tapping the first Paris card records the details intent and checks its extras.
        holder(paris.getBinding().rvCampaignRestaurantList, 0).itemView.findViewById(R.id.card).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RestaurantDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The page type, restaurant id and top offer id must all be carried to details.
        assertEquals(3, details.getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 0));
        assertEquals(first.getId(), details.getStringExtra("restaurantId"));
        assertEquals(first.getOffersSummary().getTopOffer().getId(), details.getStringExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER));
    }

    @Test
    public void searchedPlaceAndNearMeReloadTheTab() throws Exception {
        RestaurantMainActivity main = startApp(this, new Intent());
        RecyclerView rows = main.findViewById(R.id.rv_campaign_list);
        assertTrue(waitFor(() -> loaded(rows)));
        android.widget.EditText search = discover(main).requireView().findViewById(R.id.edit_search_view);

        // Tapping the search field starts the place search for a result instead of taking text
        // input.
        search.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivityNew.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(5005, request.requestCode);
        // The adapter shown now is saved so that the wait passes only after the tab reloads with a
        // new one.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // A Paris SearchResult is handed back by hand, as the search screen would return it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new SearchResult("Paris", "Restaurants à Paris", 48.8566, 2.3522, "r-paris")));
        assertTrue(waitFor(() -> rows.getAdapter() != before && loaded(rows)));
        assertEquals("Paris", search.getHint().toString());
        assertEquals("Star Deals in Paris", row(rows, 1).getBinding().tvCampaignTitle.getText().toString());
        // After a place search, the rows show no distances.
        assertFalse(((CampaignRestaurantAdapter) row(rows, 1).getBinding().rvCampaignRestaurantList.getAdapter()).getShowDistance());

        // Time passes before the field is tapped again.
        runFor(1500);
        search.performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        RecyclerView.Adapter<?> searched = rows.getAdapter();
        // The near-me reply carries only a flag extra and no place. The tab reloads, the hint
        // changes to near me, and distances are shown again.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("NEAR_ME_CLICKED", 1));
        assertTrue(waitFor(() -> rows.getAdapter() != searched && loaded(rows)));
        assertEquals(main.getString(R.string.discover_near_me_hint), search.getHint().toString());
        assertTrue(((CampaignRestaurantAdapter) row(rows, 1).getBinding().rvCampaignRestaurantList.getAdapter()).getShowDistance());
    }

    @Test
    public void discoverMoreOpensTheCampaignAsAPagedListAndBackReturnsToTheTab() throws Exception {
        // Extra copies of restaurant 302 go into the fixture so Berlin has more than one page of
        // casual restaurants.
        ServerFixture.addCopies(server, "302", 20, 3900);
        RestaurantMainActivity main = startApp(this, new Intent());
        RecyclerView rows = main.findViewById(R.id.rv_campaign_list);
        assertTrue(waitFor(() -> loaded(rows)));

        // 25 casual restaurants around Berlin: a page of 20 and the "Discover more" card.
        DiscoverAdapter.ViewHolder berlin = row(rows, 2);
        List<Item> row = restaurants(berlin);
        assertEquals(21, row.size());
        assertEquals("Discover more", row.get(20).getName());
        // The card at index 20 is the Discover more card, and its see-more button opens the
        // campaign's own list.
        holder(berlin.getBinding().rvCampaignRestaurantList, 20).itemView.findViewById(R.id.button_see_more).performClick();

        // The first page holds twenty restaurants, not counting dummy items.
        assertTrue(waitFor(() -> restaurantCount(collectionItems(main)) == 20));
        View list = collection(main).requireView();
        assertEquals("Casual dining in Berlin", ((android.widget.TextView) list.findViewById(R.id.tvCampaignTitle)).getText().toString());
        // While the campaign list is open, the campaign rows are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rv_campaign_list).getVisibility());

        RecyclerView restaurants = list.findViewById(R.id.recycler_restaurants);
        // Each poll scrolls down one screen, which triggers the next page, until all 25
        // restaurants are loaded.
        assertTrue(waitFor(() -> {
            restaurants.scrollBy(0, restaurants.getHeight());
            return restaurantCount(collectionItems(main)) == 25;
        }));
        for (Item item : collectionItems(main)) if (!item.getId().startsWith("dummy")) assertEquals("Berlin", item.getCity());

        runFor(300); // the bar ignores a tap within 200 ms of the last one
        // The campaign list is a RestaurantListFragment, so the search tab's tomorrow helper works
        // on it.
        String day = RestaurantSearchTest.findATableTomorrow((RestaurantListFragment) collection(main));
        // Index 1 is used, and the list must have more than one item with that item's slots on the
        // chosen day.
        assertTrue(waitFor(() -> collectionItems(main).size() > 1 && RestaurantSearchTest.slotsOn(collectionItems(main).get(1), day)));
        RecyclerView slots = holder(restaurants, 1).itemView.findViewById(R.id.idRecyclerViewHorizontalList);
        // Tapping that row's first time slot must start booking.
        holder(slots, 0).itemView.findViewById(R.id.tvTimeSlots).performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertNotNull(booking);
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());

        // Back closes the campaign list inside the tab instead of leaving the activity, so the
        // rows show again and the list container is hidden.
        main.onBackPressed();
        runFor(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_campaign_list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.individual_fragment).getVisibility());
    }

    @Test
    public void campaignDeepLinkOpensThatCampaign() throws Exception {
        // The app is started with a deep link, as a link tap would start it, and the tab is not
        // opened by hand.
        RestaurantMainActivity main = startApp(this, new Intent(Intent.ACTION_VIEW, Uri.parse("selroria://open?m=3&ca=cmp-italian-london")));
        // Waiting for at least one real restaurant shows that the linked campaign's list opened
        // and loaded.
        assertTrue(waitFor(() -> restaurantCount(collectionItems(main)) > 0));
        View list = collection(main).requireView();
        assertEquals("Italian in London", ((android.widget.TextView) list.findViewById(R.id.tvCampaignTitle)).getText().toString());
        for (Item item : collectionItems(main)) {
            // Every real restaurant must be Italian and in London.
            if (!item.getId().startsWith("dummy")) assertTrue(item.getCuisines().contains("Italian") && item.getCity().equals("London"));
        }
    }
}
