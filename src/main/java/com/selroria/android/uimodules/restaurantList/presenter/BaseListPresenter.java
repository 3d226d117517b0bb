/*
 * Presenter for the list screen in its RESTAURANT and STAR_DEAL states, deciding where results are
 * loaded from and which status screen appears. onViewCreated checks connectivity and Play
 * services. resolveState and resolveRoute then choose between a place picked in search and the
 * user's own position. The user's position comes through getUserLocation or checkIfGPSOn, which
 * ask LocationManager for provider states, a permission-checked fix or the stored default city.
 * Every location returns to onLocationChanged, which rejects null or (0, 0) and reads flags from
 * the Location extras before handing the coordinates to fetchRestaurantsNearMe. Availability runs
 * through the injected mrasGetDataRequest, and mrasDataCount with apiFailureErrorVisible decides
 * which empty or failure screen appears.
 */
package com.selroria.android.uimodules.restaurantList.presenter;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.selroria.android.R;
import com.selroria.android.dataconverters.RestaurantMapper;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Cuisine;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.Areas;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.MRASListResponse;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.Sessions;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.mras.MRASGetDataRequest;
import com.selroria.android.mras.MappedResponseModel;
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;
import com.selroria.android.uimodules.interfaces.LocalDataRepository;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.restaurantList.manager.LocationManager;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class BaseListPresenter implements RestaurantListActions {

    /**
     * Set back to true each time initializeGetMRASTask starts a new availability run.
     */
    public boolean isFistCall = true;
    private RestaurantListView view;
    private SharedPreferences sharedPreferences;
    /**
     * Picks the branch in resolveState: 0 resolves the route, 1 opens search, and any other value
     * does nothing; startSearchActivity resets it to 0.
     */
    private int offlineState = 0;
    /**
     * Copied from onViewCreated; while true, the failure and offline screens appear after a 500 ms
     * delay instead of at once.
     */
    private boolean retryClicked = false;
    private final LocalDataRepository localRepository;
    /**
     * Snapshot of view.getSelectedPlace() taken in resolveState; null means no place was picked.
     */
    private SearchResult searchResult;
    private RestaurantMapper restaurantMapper;
    private LocationManager locationManager;
    private Connectivity connectivity;
    /**
     * Reset to 0 when an availability run starts; handleAPIError and checkMRASTables show their
     * screens only while it is still 0.
     */
    public int mrasDataCount = 0;
    //to check if error visible already
    private boolean apiFailureErrorVisible = false;
    /**
     * Restaurants whose availability is requested and whose cuisine ids make up the filter list;
     * when it is null or empty, no run starts.
     */
    public ArrayList<RestaurantOverview> allRestaurantListAtLocationFromDB;
    private CompositeDisposable compositeDisposable;
    private AppConstants.MrasState mrasState;
    public ArrayList<CuisineFilterModel> allCuisineData;
    public ArrayList<CuisineFilterModel> selectedCuisineData;
    /**
     * Set true by cancelOldGetMRASTask and back to false when a new run starts.
     */
    public boolean isMRASTaskCanceled = false;
    /**
     * Field-injected after construction, so it is still null inside the constructor.
     */
    @Inject
    public MRASGetDataRequest mrasGetDataRequest;

    //Constructor
    @Inject
    public BaseListPresenter(RestaurantListView view,
                             SharedPreferences sharedPreferences,
                             LocalRepository localRepository,
                             RestaurantMapper restaurantMapper, LocationManager locationManager,
                             Connectivity connectivity) {
        this.view = view;
        this.sharedPreferences = sharedPreferences;
        this.localRepository = localRepository;
        this.restaurantMapper = restaurantMapper;
        this.locationManager = locationManager;
        this.connectivity = connectivity;
        // onViewDetach clears this container; clear keeps it usable, so the presenter can add
        // subscriptions again later.
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewCreated(boolean searchClicked, boolean _retryClicked) {
        retryClicked = _retryClicked;

        view.hideListWhileProcessing(retryClicked);
        // mrasState can still be null here, so it is checked before equals is called.
        if (getMrasState() != null) {
            if (getMrasState().equals(AppConstants.MrasState.RESTAURANT))
                view.showSpinner();
        }
        // Cleared on every load and set again below only when a search was asked for while
        // offline, so onRetryClicked can replay it as a search.
        sharedPreferences.edit().putBoolean("prefs_near_me_clicked", false).apply();
        if (!Connectivity.isMobileConnected(view.getContext())) {
            if (_retryClicked) {
                // On retry the screens change after 500 ms on the calling thread's looper;
                // otherwise they change at once.
                new Handler().postDelayed(() -> {
                    view.hideSpinner();
                    view.showOfflineScreenForListAndMap();
                }, 500);
            } else {
                view.hideSpinner();
                view.showOfflineScreenForListAndMap();
            }
            if (searchClicked) {
                sharedPreferences.edit().putBoolean("prefs_near_me_clicked", true).apply();
            }
        } else if (!view.isGooglePlayEnabled()) {
            view.hideSpinner();
            view.askToUpdatePlayService();

        } else {
            resolveState(searchClicked);
        }
    }

    /**
     * The selected place is cached first because the place branch of resolveRoute reads
     * searchResult, not the view.
     */
    private void resolveState(boolean searchClicked) {
        searchResult = view.getSelectedPlace();
        switch (offlineState) {
            case 0:
                view.hideOfflineScreen();
                // No selected place means the near-me route.
                boolean nearMe = view.getSelectedPlace() == null;
                resolveRoute(nearMe, searchClicked);
                break;

            case 1:
                view.hideSpinner();
                startSearchActivity(null);
                break;

            default:
                break;
        }
    }

    private void resolveRoute(boolean nearMe, boolean searchClicked) {
        String queryString = view.getQueryFromSearchView();
        if (nearMe) {
            //show user their near me
            if (view.getScreenState() == AppConstants.MrasState.RESTAURANT) {
                view.setSearchBarHint(view.getContext().getString(R.string.recent_history_restaurants_near_me));
            } else {
                view.setSearchBarHint(view.getContext().getString(R.string.startDeal_star_deals_near_me_text));
            }
            // With a cuisine filter active, the query-based flow in refreshListUsingCuisineFilter
            // takes the place of the location lookup.
            if (view.isCuisineFilterApplied()) {
                refreshListUsingCuisineFilter(queryString);
            } else {
                getUserLocation(searchClicked);
            }
        } else {
            if (searchResult == null) {
                return;
            } else {
                view.setSearchBarHint(searchResult.getName());
                double endLati = searchResult.getLatitude();
                double endLongi = searchResult.getLongitude();
                // Only the RESTAURANT screen stores these coordinates for
                // fetchRestaurantsByLocationForCuisine to read back later.
                if (view.getScreenState() == AppConstants.MrasState.RESTAURANT) {
                    Utils.putLatLongForCuisineInPrefrences(view.getContext(), new LatLng(endLati, endLongi));
                }
                // false tells the view this point is not the default city; onLocationChanged
                // passes true here for a geocoded default city.
                view.updateDefaultLocationLatLng(new LatLng(endLati, endLongi), false);
                fetchRestaurantsByLocation(endLati, endLongi);
            }
        }
    }

    /**
     * A search always goes through checkIfGPSOn, which shows errors; a normal load falls back to
     * the default city instead. Example: with no provider on and a stored city, that city is
     * geocoded; with no stored city, the GPS-off error appears.
     */
    private void getUserLocation(boolean searchClicked) {
        if (searchClicked) {
            checkIfGPSOn();
        } else {
            if (!locationManager.checkIfGPSisOn()[0] && !locationManager.checkIfGPSisOn()[1]) {
                // Without a stored city name there is nothing to geocode, so the GPS and
                // permission checks decide the screen.
                if (sharedPreferences.getString("prefs_default_city_name", "").equalsIgnoreCase(""))
                    checkIfGPSOn();
                else {
                    locationManager.getDefaultCityData(location -> onLocationChanged(location));
                }
            } else if (view.checkLocationPermission()) {
                locationManager.provideLocation(location -> onLocationChanged(location));
            } else {
                // Without location permission, the bar shows the stored city name while that city
                // is geocoded.
                view.setSearchBarText(sharedPreferences.getString("prefs_default_city_name", ""));
                locationManager.getDefaultCityData(location -> onLocationChanged(location));
            }
        }
    }

    /**
     * The query text picks the route: a query containing the near-me string locates the user
     * again, and any other query reuses the coordinates stored for cuisine filtering.
     */
    private void getUserLocationUsingDefaultCityFlow(String searchQuery) {
        if (searchQuery.contains(Utils.getStringFromResources(view.getContext(), R.string.recent_history_restaurants_near_me))) {
            checkIfGPSOn();
        } else {
            fetchRestaurantsByLocationForCuisine();

        }
    }

    /**
     * Reads the coordinates stored through Utils.putLatLongForCuisineInPrefrences, as resolveRoute
     * does on the RESTAURANT screen, and passes true for hide_km.
     */
    private void fetchRestaurantsByLocationForCuisine() {
        if (Connectivity.isMobileConnected(view.getContext())) {
            LatLng latLng = Utils.fetchLatLongForCuisineFromPrefrences(view.getContext());
            fetchRestaurantsNearMe(latLng.latitude, latLng.longitude, true);
        } else {
            view.showOfflineScreenForListAndMap();
        }
    }


    /**
     * Has no default-city fallback: with no provider on it shows the GPS error, and without
     * permission it shows the permission error.
     */
    private void checkIfGPSOn() {
        if (!locationManager.checkIfGPSisOn()[0] && !locationManager.checkIfGPSisOn()[1]) {
            view.showGPSOffError(true);
        } else if (view.checkLocationPermission()) {
            locationManager.provideLocation(location -> onLocationChanged(location));
        } else {
            view.showLocationPermissionOffError(true);
        }
    }

    /**
     * Receives every location callback, fused or geocoded; null and (0, 0) both count as a failed
     * lookup.
     */
    private void onLocationChanged(Location location) {
        if (location == null) {
            if (retryClicked) {
                new Handler().postDelayed(() -> view.showFailureToGetLocation(), 500);
            } else {
                view.showFailureToGetLocation();
            }

        } else {
            // Exactly 0.0, 0.0 is treated as no fix, not as a real point.
            if (location.getLatitude() == 0d && location.getLongitude() == 0d) {
                if (retryClicked) {
                    new Handler().postDelayed(() -> view.showFailureToGetLocation(), 500);
                } else {
                    view.showFailureToGetLocation();
                }
            } else {
                // Defaults for a location without extras; hideKM then turns true below only when
                // no place is selected.
                boolean hideKM = false;
                boolean fromDefaultCity = false;
                boolean setDefaultCity = true;

                Bundle bundle = location.getExtras();
                final SearchResult selectedPlace = view.getSelectedPlace();
                if (selectedPlace == null) {
                    hideKM = true;
                }
                // Extras override all three values, so a hideKM from the bundle wins over the
                // selected-place check above.
                if (bundle != null) {
                    hideKM = bundle.getBoolean("hideKM", false);
                    fromDefaultCity = bundle.getBoolean("from_default_city", false);
                    setDefaultCity = bundle.getBoolean("set_default_city_from_sp", true);
                }
                if (setDefaultCity) {
                    // The hint changes to the stored city name only for a location whose extras
                    // ask to hide distances.
                    if (hideKM && bundle != null) {
                        view.setSearchBarHint(sharedPreferences.getString("prefs_default_city_name", ""));
                    }
                }
                // Only a default-city result moves the view's default LatLng.
                if (fromDefaultCity) {
                    view.updateDefaultLocationLatLng(new LatLng(location.getLatitude(), location.getLongitude()), fromDefaultCity);
                }
                Double latitude = location.getLatitude();
                Double longitude = location.getLongitude();

                // Connectivity is checked again because the location may arrive after the
                // connection has dropped.
                if (Connectivity.isMobileConnected(view.getContext())) {
                    fetchRestaurantsNearMe(latitude, longitude, hideKM);
                } else {
                    view.showOfflineScreenForListAndMap();
                }
            }
        }

    }

    /**
     * Stores the coordinates as strings under prefs_latitude and prefs_longitude before fetching;
     * for example 12.5 is stored as "12.5".
     */
    private void fetchRestaurantsByLocation(Double endLati, Double endLongi) {
        sharedPreferences.edit().putString("prefs_latitude", String.valueOf(endLati)).apply();
        sharedPreferences.edit().putString("prefs_longitude", String.valueOf(endLongi)).apply();
        Timber.d("Latitude " + endLati + " longitude " + endLongi);
        // Passes true when a place is selected, whereas the default in onLocationChanged passes
        // true when none is.
        fetchRestaurantsNearMe(endLati, endLongi, view.getSelectedPlace() != null);
    }

    private void handleNoRestaurantError(LatLng latLng) {
        if (view != null) {
            view.showNoRestaurantsFoundError(latLng);
        }
    }

    /**
     * Offline, it shows the offline screen and starts nothing; online, it resets the counter and
     * first-call flag, and starts a request only when restaurants are loaded.
     */
    public void initializeGetMRASTask(MRASSyncFilterParameters filterParameters) {
        if (!Connectivity.isMobileConnected(view.getContext())) {
            view.hideSpinner();
            view.showOfflineScreenForListAndMap();
        } else {
            mrasDataCount = 0;
            isFistCall = true;
            if (allRestaurantListAtLocationFromDB != null && allRestaurantListAtLocationFromDB.size() > 0) {
                view.hideErrorView();
                // Each restaurant gets an empty slot result, so availability from an earlier run
                // does not stay attached during the new one.
                for (RestaurantOverview restaurantOverview : allRestaurantListAtLocationFromDB) {
                    restaurantOverview.setMrasSlotsAvailabilityResult(new SlotsAvailabilityResult());
                }
                isMRASTaskCanceled = false;
                mrasGetDataRequest.initRequest(view.getContext(), allRestaurantListAtLocationFromDB,
                        filterParameters, this, getMrasState());

                Timber.d("NDRD-796 : view is instanceof %s", getMrasState());
            }
        }
    }

    public void cancelOldGetMRASTask() {
        // The flag is set before the request object is asked to cancel, so anything checking it
        // sees the cancellation first.
        isMRASTaskCanceled = true;
        mrasGetDataRequest.cancelOldRequest();
    }

    @Override
    public void onPlayServiceUpdated() {
        getUserLocation(false);
    }

    @Override
    public void onViewDetach() {

        if (compositeDisposable != null)
            compositeDisposable.clear();
    }

    @Override
    public void onSearchClicked(String queryString) {
        if (!Connectivity.isMobileConnected(view.getContext())) {
            view.showOfflineScreenForListAndMap();
        } else {
            startSearchActivity(queryString);
            if (searchResult == null) {
                return;
            } else {
                view.setSearchBarText(searchResult.getName());
                searchResult.getLatitude();
                searchResult.getLongitude();
            }
        }
    }

    @Override
    public void onRetryClicked() {
        // Replays the last query stored under query_string in search; a null value skips that
        // step.
        String queryString = sharedPreferences.getString("query_string", null);
        if (queryString != null) {
            startSearchActivity(queryString);
        }
        if (view.getScreenState().equals(AppConstants.MrasState.STAR_DEAL))
            view.showSpinner();
        // The stored near-me flag decides whether the retried load counts as a search; passing
        // true for retry delays the error screens by 500 ms.
        onViewCreated(sharedPreferences.getBoolean("prefs_near_me_clicked", false), true);
    }

    /**
     * Resets both error fields: no API failure screen counts as visible, and offlineState returns
     * to 0.
     */
    private void startSearchActivity(String queryString) {
        apiFailureErrorVisible = false;
        view.startSearchActivity(queryString, retryClicked);
        offlineState = 0;
    }

    @Override
    public MappedResponseModel call(MRASListResponse response) {
        return callback(response);
    }

    @Override
    public MappedResponseModel callback(MRASListResponse response) {
        return new MappedResponseModel();
    }

    /**
     * Copies the sessions of the first area only; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private ArrayList<Sessions> parseSessionFromResult(ArrayList<Areas> areas) {
        ArrayList<Sessions> sessions = new ArrayList<Sessions>();
        sessions.addAll(areas.get(0).getSessions());
        return sessions;

    }

    private void fetchRestaurantsNearMe(Double finalLatitude, Double finalLongitude, boolean hide_km) {

    }

    @Override
    public void callbackOnMrasApiFails(ArrayList<RestaurantOverview> restaurantOverviews) {

    }

    @Override
    public void handleAPIError() {
        view.hideSpinner();
        if (!Connectivity.isConnected(view.getContext())) {
            view.showOfflineScreenForListAndMap();
        } else {
            // The failure screen appears only if no availability data has arrived yet; after it
            // appears, the run is cancelled.
            if (mrasDataCount == 0) {
                // Set before the screen appears, so checkMRASTables will not show a no-tables
                // screen over it.
                apiFailureErrorVisible = true;
                view.showApiFailureScreen(); //page load failed
                cancelOldGetMRASTask();
            }
        }
    }

    @Override
    public void checkMRASTables() {
        view.hideSpinner();
        // Example: with mrasDataCount at 0 and no API error showing, the picker dialog gets the
        // no-tables screen, and otherwise the no-restaurants error appears with a null position.
        if (mrasDataCount == 0 && !apiFailureErrorVisible) {
            if (view.isFromMRASPickerDialog()) {
                view.showNoTablesFoundScreen();
            } else {
                view.showNoRestaurantsFoundError(null);
            }
        }
    }

    public AppConstants.MrasState getMrasState() {
        return mrasState;
    }

    public void setMrasState(AppConstants.MrasState mrasState) {
        this.mrasState = mrasState;
    }


    public ArrayList<CuisineFilterModel> getAllCuisineData() {
        ArrayList<CuisineFilterModel> cuisineFilterModels = null;
        if (allRestaurantListAtLocationFromDB != null) {
            // A set keeps each cuisine id once; for example, restaurants with ids {1, 2} and {2,
            // 3} give three lookups. Order follows the set, and a null list returns null.
            Set<String> allCuisinesIdSet = new HashSet<>();
            for (RestaurantOverview restaurantOverview : allRestaurantListAtLocationFromDB) {
                allCuisinesIdSet.addAll(restaurantOverview.getCuisineIds());
            }
            ArrayList<String> allCuisineList = new ArrayList<>(allCuisinesIdSet);
            cuisineFilterModels = getCuisineNameById(allCuisineList);

        }
        return cuisineFilterModels;
    }

    /**
     * Ids with no matching Cuisine row are dropped, and every model starts unselected.
     */
    private ArrayList<CuisineFilterModel> getCuisineNameById(List<String> allCuisineList) {
        ArrayList<CuisineFilterModel> cuisineFilterModels = new ArrayList<>();
        // Realm.init runs before getDefaultInstance; the instance is closed after the loop, so the
        // models only hold values read before that.
        Realm.init(view.getContext());
        Realm realm = Realm.getDefaultInstance();
        for (String cuisineId : allCuisineList) {
            Cuisine cuisine = realm.where(Cuisine.class)
                    .equalTo("cuisineId", String.valueOf(cuisineId))
                    .findFirst();
            if (cuisine != null) {
                CuisineFilterModel cuisineFilterModel = new CuisineFilterModel();
                cuisineFilterModel.setCuisineID(cuisine.getCuisineId());
                cuisineFilterModel.setCuisineName(cuisine.getCuisineName());
                cuisineFilterModel.setCuisineSelected(false);
                cuisineFilterModels.add(cuisineFilterModel);
            }
        }
        realm.close();
        return cuisineFilterModels;
    }

    public void setAllCuisineData(ArrayList<CuisineFilterModel> allCuisineData) {
        this.allCuisineData = allCuisineData;
    }

    public ArrayList<CuisineFilterModel> getSelectedCuisineData() {
        return selectedCuisineData;
    }

    public void setSelectedCuisineData(ArrayList<CuisineFilterModel> selectedCuisineData) {
        this.selectedCuisineData = selectedCuisineData;
    }

    public void onApplyClickedCuisineFilter(ArrayList<CuisineFilterModel> selectedCuisineData) {
        this.selectedCuisineData = selectedCuisineData;
        // The running availability request is cancelled before the connectivity check, so it is
        // cancelled even when offline.
        cancelOldGetMRASTask();
        if (Connectivity.isMobileConnected(view.getContext())) {
            refreshListUsingCuisineFilter(view.getQueryFromSearchView());
        } else {
            view.showOfflineScreenForListAndMap();
        }
    }

    public void refreshListUsingCuisineFilter(String queryString) {
        // The list is cleared first, then the query text serves as both the hint and the route
        // selector.
        view.resetListData();
        view.setSearchBarHint(queryString);
        getUserLocationUsingDefaultCityFlow(queryString);
    }
}
