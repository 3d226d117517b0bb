/*
 * Drives the restaurant list screen on top of BaseListFragment, with the injected
 * RestaurantListPresenter as its presenter. Restaurants are shown through a RestaurantAdapterOld
 * in recyclerRestaurants, and later batches are appended by updateRestaurantList. resetListData
 * and resetListAdapter clear the list and the map fragment from getMapView before new data
 * arrives. checkDataAndUpdateList restarts loading when the presenter already holds restaurants
 * for the location. An EventBus message naming this class starts the app ratings prompt.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.OfferForStarDeals;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel;
import com.selroria.android.uimodules.appRatings.MessageEvent;
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper;
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantAdapterOld;
import com.selroria.android.uimodules.restaurantList.presenter.BaseListPresenter;
import com.selroria.android.uimodules.restaurantList.presenter.RestaurantListPresenter;
import com.selroria.android.uimodules.restaurantsMap.adapter.MapViewFragmentStateAdapter;
import com.selroria.android.uimodules.search.view.WrapContentLinearLayoutManager;
import com.selroria.android.util.helper.AppConstants;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class RestaurantListFragmentOld extends BaseListFragment{

    @Inject
    RestaurantListPresenter restaurantListPresenter;

    public static Fragment newInstance()
    {
        Fragment restaurantListFragment = new RestaurantListFragmentOld();
        return  restaurantListFragment;

    }

    RestaurantAdapterOld restaurantAdapter;
    MapViewFragmentStateAdapter mapViewAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The screen state is set before super.onCreate, so anything the base class does during
        // onCreate already sees RESTAURANT.
        setScreenState(AppConstants.MrasState.RESTAURANT);
        super.onCreate(savedInstanceState);
        injectDependency();
    }

    private void injectDependency() {
    }



    @Override
    public BaseListPresenter getPresenter() {
        // Returns the field set by RestaurantListFragmentOld_MembersInjector; it is null until
        // that injector has run.
        return  restaurantListPresenter;
    }

    @Override
    public void showStarDealsList(ArrayList<OfferForStarDeals> starDealsList) {


    }

    @Override
    public Object getListAdapter() {
        // Null until restaurantAdapter has been assigned in showRestaurantList.
        return  restaurantAdapter;
    }

    @Override
    public void showRestaurants(ArrayList<RestaurantOverview> restaurantsList) {


    }

    private void showRestaurantList(ArrayList<RestaurantOverview> restaurantList)
    {
        showListViewOrMapView();
        errorView.setVisibility(View.INVISIBLE);
        errorImage.setTag("");
        end = System.currentTimeMillis();
        Timber.d("Clock ends %f", (float) end);
        Timber.d("Clock time taken for view update %f", (end - start) / 1000.0F);
        Timber.d("Size of data %s", restaurantList.size());
        restaurantAdapter = new RestaurantAdapterOld(getActivity(),getFilterParameters());
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        recyclerRestaurants.setAdapter(restaurantAdapter);
        recyclerRestaurants.setLayoutManager(linearLayoutManager);

        restaurantAdapter.setData(restaurantList);
        initRecyclerScrollEvent();
    }

    @Override
    public void resetListData()
    {
        // INVISIBLE rather than GONE keeps both containers laid out while the spinner shows; the
        // map fragment is cleared only if it exists.
        showSpinner();
        recyclerRestaurants.setVisibility(View.INVISIBLE);
        flMapView.setVisibility(View.INVISIBLE);
        if(getMapView() != null)
            getMapView().resetData();
    }

    @Override
    public boolean isCuisineFilterApplied() {
        return isCuisineFilterApplied;
    }

    @Override
    public boolean isShowRestaurantOfferApplied() {
        return  isShowOffersRestaurantApplied;
    }

    public void updateRestaurantList( ArrayList<RestaurantOverview> newlyFetchedRestaurantList)
    {
        // Sorts the caller's list in place by RestaurantOverview's natural order, so only the new
        // batch is ordered and rows already shown keep their positions.
        Collections.sort(newlyFetchedRestaurantList);
        ArrayList<RestaurantOverview> updatedRestaurantList = new ArrayList<>();
        ArrayList<RestaurantOverview> currentListData = restaurantAdapter.getListData();
        // Works on a shallow copy of the adapter's list, which replaces the old list through
        // setData instead of being changed in place; restaurantAdapter must already be set, or
        // this throws NullPointerException.
        updatedRestaurantList = (ArrayList<RestaurantOverview>) currentListData.clone();

        // Newly fetched items are appended after the existing ones
        int insertStart = updatedRestaurantList.size();
        updatedRestaurantList.addAll(updatedRestaurantList.size(),newlyFetchedRestaurantList);
        restaurantAdapter.setData(updatedRestaurantList);
        // Only the appended range is announced: with 20 rows shown and 10 fetched, positions 20 to
        // 29 are reported as inserted and the first 20 rows are not rebound.
        restaurantAdapter.notifyItemRangeInserted(insertStart, newlyFetchedRestaurantList.size());


    }

    @Override
    public void updateRestaurants(RestaurantModel restaurantModel) {


    }

    @Override
    public void updateStarDealsList(ArrayList<OfferForStarDeals> updatedStarDealsList) {

    }

    private int getLastSelectedMarkerIndex()
    {try
    {
            return Integer.parseInt(getMapView().getSelectedMarker().getSnippet());
        }
        catch (Exception e)
        {
        }
        return 0;

    }

    private void showRestaurantOnMap(ArrayList<RestaurantOverview> allRestaurantListAtLatLng)
    {
        if(allRestaurantListAtLatLng.size() > 0 && getMapView() != null && getMapListSize() <= 50)
        {
            if(getMapListSize() > 0)
            {
                getMapView().resetData();
            }
            allRestaurantListAtLatLng.size();
        }
    }

    private int getMapListSize() {
        return getMapView().getMapAdapterSize();
    }

    public void updateRestaurantOnMap(ArrayList<RestaurantOverview> allRestaurantListAtLatLng)
    {

    }





    @Override
    public void resetListAdapter() {
        // The adapter exists only after a list was shown and the map fragment may be absent, so
        // each is checked; the adapter gets a fresh empty list and a full refresh.
        if(restaurantAdapter != null)
        {
            restaurantAdapter.setData(new ArrayList<RestaurantOverview>());
            restaurantAdapter.notifyDataSetChanged();
        }
        if(getMapView() != null)
        {
            getMapView().resetMapViewAdapterList();
            getMapView().resetData();
        }
    }

    @Override
    public void checkDataAndUpdateList() {
        // With a null or empty cached list nothing happens. Otherwise both adapters are emptied
        // before the spinner shows, and the presenter starts its task with the current filter
        // parameters.
        if (presenter.allRestaurantListAtLocationFromDB != null &&
                presenter.allRestaurantListAtLocationFromDB.size() > 0)
        {
            resetListAdapter();
         showSpinner();
                presenter. initializeGetMRASTask(getFilterParameters());
            }
    }

    @Override
    public void updateDefaultLocationLatLng(LatLng updatedLatLng, boolean isDefault) {

        // Without a map fragment the new location is dropped; the default flag is set before the
        // selected location is passed on.
        if (getMapView() != null) {
            getMapView().setDefaultLocation(isDefault);

            getMapView().setSelectedLocation(updatedLatLng,isDefault);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {

        // Every MessageEvent arrives here, and only a message equal to this class's canonical
        // name, ignoring case, starts the app ratings flow.
        if(event.getMessage().equalsIgnoreCase(RestaurantListFragmentOld.class.getCanonicalName()))
        {
            AppRatingsHelper appRatingsHelper = new AppRatingsHelper(getActivity());
            appRatingsHelper.initAppRatings();

        }
    }

    public void setMapViewSelectedPostNotification(boolean mapViewSelectedPostNotification) {
        this.isMapViewSelectedPostNotification = mapViewSelectedPostNotification;
        // When the list is showing, the list/map toggle gets a simulated tap and the flag is
        // cleared at once, so it stays true only if the list was not showing; the app bar is then
        // expanded if bound.
        if(isListViewSelected)
        {
            rlToggleListMap.performClick();
            this.isMapViewSelectedPostNotification = false;
            if(appBar != null)
                appBar.setExpanded(true);
        }
    }
    /**
     * Returns the same flag as isCuisineFilterApplied.
     */
    public boolean isCuisineFiilterApplied() {
        return isCuisineFilterApplied;
    }



}
