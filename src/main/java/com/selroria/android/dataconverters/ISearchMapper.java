/*
 * Contract for search results. It turns matching restaurants and geocoded Address places into
 * adapter rows for a given search text, turns a selected row back into a restaurant overview, and
 * combines a restaurant stream with a place stream into a single stream of result lists.
 */
package com.selroria.android.dataconverters;

import android.location.Address;

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface ISearchMapper {
    RestaurantOverview convertSearchResultToRestaurant(SearchResult searchResult);

    ArrayList<SearchResult> mapPlaceToAdapter(List<Address> addresses, String searchText);

    ArrayList<SearchResult> mapRestaurantsToAdapter(ArrayList<Restaurant> restaurants, String searchText);

    Observable<ArrayList<SearchResult>> zipRestaurantsAndPlaces(Observable<ArrayList<Restaurant>> restaurantObservable, Observable<List<Address>> placesObservable, String searchText);
}
