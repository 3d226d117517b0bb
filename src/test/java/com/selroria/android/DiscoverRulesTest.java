/*
 * Tests of the Discover view model on its own, with no screen, fed by stored app settings, stored
 * campaign copies and the server fixture. settings() writes the list of campaign ids into the app
 * settings as Gson JSON and replaces every stored campaign copy. Each test then builds a fresh
 * view model and collects its LiveData values with observeForever into lists that waitFor polls.
 * One test covers where campaign details come from and how failures are reported. The other covers
 * the restaurant search around each campaign and the removal of campaigns with no restaurants.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignDatabaseManager;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignResponseMapper;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Campaigns;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Discovery;
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel;
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.Location;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel;
import com.selroria.android.uimodules.discover.viewModel.DiscoverViewModel;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.host.ServerFixture;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules under the Discover tab: stored campaigns and the view model's branches. */
public class DiscoverRulesTest extends AppTestBase {

    /** The app settings' campaign ids, and which campaigns have a stored copy (the splash's daily sync). */
    private void settings(List<CampaignDetailsResponseModel> stored, String... campaignIds) {
        // One Campaigns entry is built for each id, in the order given; the view model's output
        // below follows that order.
        List<Campaigns> campaigns = new ArrayList<>();
        for (String id : campaignIds) {
            Campaigns campaign = new Campaigns();
            campaign.setCampaignsId(id);
            campaigns.add(campaign);
        }
        Discovery discovery = new Discovery();
        discovery.setCampaigns(campaigns);
        AppSettingsRealmObject appSettings = new AppSettingsRealmObject();
        appSettings.setId("com.selroria.android");
        // The discovery part is stored as a JSON string inside the settings object, under a fixed
        // id equal to the app package.
        appSettings.setDiscovery(new Gson().toJson(discovery));
        new LocalRepository(new RealmCreatorImpl(app())).addOrUpdateAppSetting(appSettings);
        CampaignDatabaseManager database = new CampaignDatabaseManager();
        // All stored campaigns are deleted before inserting, so each call leaves only the copies
        // passed in. An empty list leaves none stored.
        database.deleteAllCampgain(new RealmCreatorImpl(app()).getBookingsRealm());
        for (CampaignDetailsResponseModel campaign : stored) {
            // Each response model is converted by CampaignResponseMapper to its database form
            // before it is stored.
            database.insertOrUpdateCampaigns(new RealmCreatorImpl(app()).getBookingsRealm(), new CampaignResponseMapper().converter(campaign));
        }
    }

    /**
     * Every campaign gets the same radius and region. Latitude and longitude may be null, which
     * the second test uses for a copy with no location.
     */
    private static CampaignDetailsResponseModel campaign(String id, String title, String latitude, String longitude, String... styleIds) {
        CampaignDetailsResponseModel campaign = new CampaignDetailsResponseModel();
        campaign.setId(id);
        campaign.setTitle(title);
        campaign.setStyleIds(new ArrayList<>(Arrays.asList(styleIds)));
        Location location = new Location();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The radius is kept as a string, as the Location model takes it.
        location.setRadius("10000");
        location.setRegionId("r-somewhere");
        campaign.setLocation(location);
        return campaign;
    }

    private static Set<String> cities(RestaurantModel model) {
        Set<String> cities = new HashSet<>();
        // The Discover more card is skipped by its name, since it is not a restaurant and has no
        // city of its own.
        for (Item item : model.getItems()) if (!"Discover more".equals(item.getName())) cities.add(item.getCity());
        return cities;
    }

    @Test
    public void campaignDetailsComeFromTheStoredCopyElseTheServerAndFailuresAreReported() throws Exception {
        // Berlin's stored title differs from the server's, so seeing it proves the stored copy was
        // used. Paris has no stored copy and must come from the server.
        settings(Arrays.asList(campaign("cmp-casual-berlin", "Stored Berlin", "52.52", "13.405", "st-casual")),
                "cmp-casual-berlin", "cmp-star-deals-paris");
        DiscoverViewModel viewModel = new DiscoverViewModel(app());
        List<ArrayList<CampaignDetailsResponseModel>> details = new ArrayList<>();
        viewModel.getCampaignsDetails().observeForever(details::add);
        viewModel.fetchCampaignDetailsList();
        assertTrue(waitFor(() -> !details.isEmpty()));
        assertEquals("Stored Berlin", details.get(0).get(0).getTitle());
        assertEquals("Star Deals in Paris", details.get(0).get(1).getTitle());
        // Paris's server copy has its mras setting enabled.
        assertTrue(details.get(0).get(1).getMras().isEnabled());

        List<CampaignDetailsResponseModel> opened = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        viewModel.apiCampaignDataForDeeplinksObserver().observeForever(opened::add);
        viewModel.errorApiCampaignDataForDeeplinksObserver().observeForever(failed::add);
        // Deep-link lookups always ask the server: a known id goes to the data observer and an
        // unknown one to the error observer.
        viewModel.fetchCampaignDetailsFromApi("cmp-italian-london");
        viewModel.fetchCampaignDetailsFromApi("cmp-unknown");
        assertTrue(waitFor(() -> opened.size() == 1 && failed.size() == 1));
        assertEquals("Italian in London", opened.get(0).getTitle());

        // A listed id with no stored copy that the server cannot find makes the whole list fetch
        // raise the something-went-wrong flag.
        settings(new ArrayList<>(), "cmp-casual-berlin", "cmp-unknown");
        DiscoverViewModel failing = new DiscoverViewModel(app());
        List<Boolean> wrong = new ArrayList<>();
        failing.getSomethingWentWrongStatus().observeForever(wrong::add);
        failing.fetchCampaignDetailsList();
        assertTrue(waitFor(() -> wrong.contains(true)));

        settings(new ArrayList<>());
        DiscoverViewModel none = new DiscoverViewModel(app());
        none.fetchCampaignDetailsList();
        // With no campaign ids at all, the flag is already set when the fetch call returns, so it
        // is read without waiting.
        assertEquals(Boolean.TRUE, none.getSomethingWentWrongStatus().getValue());
    }

    @Test
    public void restaurantsAreSearchedAroundEachCampaignsLocationAndEmptyCampaignsAreRemoved() throws Exception {
        // Extra copies of restaurant 202 go into the fixture so the Paris search returns more than
        // one page.
        ServerFixture.addCopies(server, "202", 20, 4900);
        // Berlin's stored copy has no location, so the given place (London) is searched; Italian's is in the sea.
        settings(Arrays.asList(campaign("cmp-casual-berlin", "Casual", null, null, "st-casual"),
                        campaign("cmp-italian-london", "Italian", "0.0", "0.0")),
                "cmp-star-deals-paris", "cmp-casual-berlin", "cmp-italian-london");
        DiscoverViewModel viewModel = new DiscoverViewModel(app());
        List<ArrayList<CampaignDetailsResponseModel>> details = new ArrayList<>();
        List<RestaurantModel> rows = new ArrayList<>();
        List<CampaignDetailsResponseModel> removed = new ArrayList<>();
        viewModel.getCampaignsDetails().observeForever(details::add);
        viewModel.getRestaurantList().observeForever(rows::add);
        viewModel.removeCampaignObserver().observeForever(removed::add);
        viewModel.fetchCampaignDetailsList();
        assertTrue(waitFor(() -> !details.isEmpty()));

        // Paris is first because it is listed first in the settings.
        CampaignDetailsResponseModel paris = details.get(0).get(0);
        viewModel.setIndex(0);
        // The search gets London's coordinates and the Paris campaign's filter lists, with index 0
        // selecting the first campaign.
        viewModel.callDiscoveryAPI("51.5074", "-0.1278", paris.getAwardIds(), paris.getBrandIds(), paris.getCuisineIds(),
                paris.getStyleIds(), new ArrayList<>(Arrays.asList("78")));
        // Two restaurant rows and one removal must arrive: Paris, Berlin searched around London,
        // and the removal of Italian, whose location is at 0, 0.
        assertTrue(waitFor(() -> rows.size() == 2 && removed.size() == 1));

        // Paris star deals: a page of 20 of the 23, so the "Discover more" card follows; slots for the campaign's covers.
        assertEquals(new HashSet<>(Arrays.asList("Paris")), cities(rows.get(0)));
        // Twenty restaurants plus the Discover more card at index 20.
        assertEquals(21, rows.get(0).getItems().size());
        assertEquals("Discover more", rows.get(0).getItems().get(20).getName());
        // Each restaurant's availability is for 2 covers.
        assertEquals(Integer.valueOf(2), rows.get(0).getItems().get(0).getAvailability().getCovers());
        assertEquals(new HashSet<>(Arrays.asList("London")), cities(rows.get(1)));
        assertNotNull(rows.get(1).getItems().get(0).getStyles());
        // Every Berlin result carries the campaign's st-casual style.
        for (Item item : rows.get(1).getItems()) assertTrue(item.getStyles().contains("st-casual"));
        assertEquals("cmp-italian-london", removed.get(0).getId());
    }
}
