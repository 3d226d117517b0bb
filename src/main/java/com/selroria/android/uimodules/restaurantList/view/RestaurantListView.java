/*
 * Declares what a restaurant list screen offers its presenter. It can show restaurants and offers,
 * switch between error, offline and spinner states, and open search. It can update the map and the
 * chosen location. It answers queries about the current filters, screen state and view toggles.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.os.Bundle;

import com.selroria.android.base.BaseView;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.OfferForStarDeals;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.util.helper.AppConstants;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface RestaurantListView extends BaseView {

    void showStarDealsList(ArrayList<OfferForStarDeals> starDealsList);
    void showRestaurants(ArrayList<RestaurantOverview> restaurantsList);
    void showNoRestaurantsFoundError(LatLng defaultLatLng);
    void updateRestaurants(RestaurantModel updatedRestaurantList);
    void updateStarDealsList(ArrayList<OfferForStarDeals> updatedStarDealsList);
    void hideListWhileProcessing(boolean showForProcessing);
    void showNoTablesFoundScreen();
    void showOfflineScreenForListAndMap();
    void hideErrorView();
    void showApiFailureScreen();
    void hideSpinner();
    void showSpinner();
    void startSearchActivity(String currentSearch,boolean isOpenSearchFromMapView);
    void resetListData();
    /**
     * In RestaurantListFragmentOld, isDefaultSet goes to the map both as its default flag and
     * alongside the new position.
     */
    void updateDefaultLocationLatLng(LatLng updatedLatLng, boolean isDefaultSet);
    void initMapView(Bundle savedInstanceState);
    void showLocationPermissionOffError(boolean showForError);
    boolean checkLocationPermission();
    void showGPSOffError(boolean showForError);
    boolean isGooglePlayEnabled();
    void askToUpdatePlayService();
    void showFailureToGetLocation();
    /**
     * RestaurantListFragmentOld calls setScreenState with RESTAURANT before its base onCreate
     * runs.
     */
    AppConstants.MrasState getScreenState();
    void setScreenState(AppConstants.MrasState state);
    void setSearchBarHint(String hint);
    void setSearchBarText(String searchText);
    SearchResult getSelectedPlace();
    boolean isFromMRASPickerDialog();
    boolean isMapViewVisible();
    /**
     * Callers in RestaurantListFragmentOld check the result for null before each use.
     */
    MapViewFragment getMapView();
    String getSelectedTimeFromMRASBar();
    boolean isCuisineFilterApplied();
    boolean isShowRestaurantOfferApplied();
    /**
     * RestaurantListFragmentOld passes these parameters to its list adapter and to the presenter's
     * reload task.
     */
    MRASSyncFilterParameters getFilterParameters();
    boolean isMapViewEnabled();
    String getQueryFromSearchView();

}
