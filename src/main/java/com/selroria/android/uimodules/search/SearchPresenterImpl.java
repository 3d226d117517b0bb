/*
 * Presenter for a search screen that turns a typed query into a list of results for the view. The
 * constructor reads a stored latitude and longitude from shared preferences into single-point
 * bounds, which every later place lookup receives. Each non-blank query combines an empty local
 * list with the place lookup results through the mapper. It runs on one background scheduler and
 * delivers results on the main thread. Every subscription goes into one composite disposable, so a
 * blank query or a clear call cancels searches still running. Selecting a result records an
 * analytics event, and for type 1 it also hands the result back to the view.
 */
package com.selroria.android.uimodules.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;

import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.SearchScreen;
import com.selroria.android.dataconverters.ISearchMapper;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResultList;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;
import com.selroria.android.uimodules.interfaces.LocalDataRepository;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.search.contract.IPlacesRepository;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@Instrumented
public class SearchPresenterImpl implements ISearchContract.ISearchPresenter {

    //region Private Members
    private ISearchContract.ISearchView searchView;
    /**
     * Read only once, by the constructor, to seed the stored user location.
     */
    private SharedPreferences sharedPreferences;
    private final LocalDataRepository localRepository;
    /**
     * Holds every search subscription so that a blank query or clearSearchQueryEntered can dispose
     * all of them together.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Both corners are the same stored point, and it stays null when no location has been saved;
     * it is passed as is to each place lookup.
     */
    private LatLngBounds latLngBounds;
    private ISearchMapper searchMapper;
    private IPlacesRepository placesRepository;
    //endregion

    //region Constructor
    @Inject
    SearchPresenterImpl(ISearchContract.ISearchView searchView, SharedPreferences sharedPreferences,
                        LocalRepository localRepository, ISearchMapper searchMapper,
                        IPlacesRepository placesRepository) {
        this.searchView = searchView;
        this.sharedPreferences = sharedPreferences;
        this.localRepository = localRepository;
        this.searchMapper = searchMapper;
        this.placesRepository = placesRepository;
        compositeDisposable = new CompositeDisposable();
        setupUserLocation();
    }
    //endregion

    private void setupUserLocation() {
        // Coordinates are stored as strings, and a missing key parses to -1.0, which marks it as
        // unset. A non-numeric stored string would throw NumberFormatException out of the
        // constructor.
        double lat = Double.parseDouble(sharedPreferences.getString("prefs_latitude", "-1.0"));
        double lng = Double.parseDouble(sharedPreferences.getString("prefs_longitude", "-1.0"));
        // Either coordinate at -1 counts as no location. For example, a stored latitude of "51.5"
        // with no longitude gives null bounds.
        if (lat != -1 && lng != -1) {
            latLngBounds = new LatLngBounds(new LatLng(lat, lng), new LatLng(lat, lng));
        } else {
            latLngBounds = null;
        }
    }

    @Override
    public void onSearchQueryEntered(String searchQuery, final boolean attachedLiveData) {

        // searchQuery must not be null. A query of only whitespace resets the view and disposes
        // in-flight searches, so a late result cannot refill the list after it was emptied.
        if (searchQuery.trim().length() == 0) {
            searchView.showNoResultFound(false);
            searchView.attachRestaurantData(new ArrayList<SearchResult>());

            compositeDisposable.clear();

            return;
        }

        // Local restaurant data is not queried; an empty list stands in for it
        Observable<ArrayList<Restaurant>> localData = Observable.just(new ArrayList<>());

        // latLngBounds may be null here when no location was stored.
        Observable<List<Address>> remoteData = placesRepository.getFromLocationName(searchQuery, latLngBounds);

        // Each source's errors are swapped for an empty list, so a failing place lookup still
        // yields a combined result instead of failing the whole stream.
        Observable<ArrayList<SearchResult>> restaurantLocations =
                searchMapper.zipRestaurantsAndPlaces(
                        localData
                                .onErrorResumeNext(error -> {
                                    Timber.e(error, "NDR237 Error fetching local restaurant data");
                                    return Observable.just(new ArrayList<>());
                                }),
                        remoteData
                                .onErrorResumeNext(error -> {
                                    Timber.e(error, "NDR237 Error fetching Places data");
                                    return Observable.just(new ArrayList<>());
                                }),
                        searchQuery);

        // Schedulers.single runs every search on one shared background thread, one after another.
        // observeOn moves delivery to the main thread because the callbacks touch the view.
        restaurantLocations
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable is what lets clear() cancel this search
                        // later.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<SearchResult> searchResults) {
                        // When attachedLiveData is false, the results are dropped and the view is
                        // left unchanged.
                        if (attachedLiveData) {
                            // True only for a non-null list with at least one entry. An empty list
                            // therefore calls showNoResultFound(true) and attaches that empty
                            // list.
                            boolean noCaseResult = searchResults != null && searchResults.size() > 0;
                            searchView.showNoResultFound(!noCaseResult);
                            searchView.attachRestaurantData(searchResults);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error in getting response");
                        // Both sources already recover from their own errors, so this runs only
                        // when the mapper or the delivery itself fails.
                        searchView.showNoResultFound(true);
                        searchView.attachRestaurantData(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Performs the same reset as a blank query: hides the message, empties the list and disposes
     * pending searches.
     */
    public void clearSearchQueryEntered(boolean attachedLiveData) {
        searchView.showNoResultFound(false);
        searchView.attachRestaurantData(new ArrayList<>());
        compositeDisposable.clear();
    }

    @Override
    public void onSearchResultSelected(SearchResult searchResult, MRASSyncFilterParameters mrasData) {
        if (searchResult == null)
            return;

        // Only type 0 and type 1 are handled. Type 1 is also passed to the view with mrasData, and
        // any other type does nothing.
        switch (searchResult.getType()) {
            case 0:
                AnalyticsManager.Tracker.trackEvent(SearchScreen.ResultSelected.restaurantSelectedEvent(searchResult.getName()));
                break;

            case 1:
                AnalyticsManager.Tracker.trackEvent(SearchScreen.ResultSelected.locationSelectedEvent(searchResult.getName()));
                searchView.getContext();
                searchView.onActivityResult(searchResult, mrasData);
                break;
        }
    }

    @Override
    public void onRestaurantNearMeClicked() {
        searchView.getContext();
    }

    @Override
    public ArrayList<SearchResult> getTestingDataFromAssets(Context context) {

        // Starting at null means a read failure, a parse failure or a null from Gson all end in
        // the empty list below.
        SearchResultList searchResultsList = null;
        try {
            String jsonData = Utils.loadFileFromAssets(context, "preLoadedData/testRestaurantData.json");
            searchResultsList = new Gson().fromJson(jsonData, SearchResultList.class);
        } catch (IOException e) {
            Timber.d("IO Exception ");
        } catch (Exception e) {
            Timber.d("JSON Exception ");
        }
        if (searchResultsList == null) {
            return new ArrayList<>();
        }
        return searchResultsList.getSearchResults();
    }
}
