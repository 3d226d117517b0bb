/*
 * Declares what a restaurant map screen exposes to the code around it. It covers reading the
 * camera centre and moving the camera, and switching between the spinner, the offline screen, the
 * settings dialog and the content. It also covers applying a reverse-geocoded SearchResult, and
 * setting or reading the restaurant items, the pager, the map manager and the presenter. setData
 * takes the restaurant list together with filter parameters and two flags, and a callback for map
 * events can be registered through setMapViewCallback.
 */
package com.selroria.android.uimodules.restaurantsMap.view;

import androidx.viewpager.widget.ViewPager;

import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.restaurantsMap.manager.MapManager;
import com.selroria.android.uimodules.restaurantsMap.presenter.MapViewFragmentPresenter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public interface MapView {

    LatLng getCurrentCameraPositionLocation();

    void resetMapSearchedLocation();

    void hideOfflineScreenAndShowContent();

    void showSettingDialog();

    void moveCameraToMyLocation(LatLng latlong, boolean currentLocation);

    void refreshSearch(SearchResult calculateRefreshSearchLatLong);

    void hideSpinner();

    void showOfflineScreen();

    void setOnCameraMoveStartedListenerToMap(LatLng selectedLatLong);

    void setSelectedLocation(LatLng latLng, boolean moveMap);

    void setMapViewCallback(MapViewFragment.IMapViewCallBack mapViewCallback);

    List<Item> getData();

    ViewPager getMapViewPager();

    void initMapViewConfig();

    MapManager getMapManager();

    void initMapManager();

    void showSpinner();

    MapViewFragmentPresenter getPresenter();

    void hideOfflineScreen();

    void setData(boolean isSearchLocationClicked, ArrayList<Item> restaurantList, MRASSyncFilterParameters mFilterParameters, boolean isDealTime);
}
