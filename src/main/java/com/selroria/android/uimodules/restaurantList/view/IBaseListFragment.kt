/*
 * Declares what a restaurant list fragment must offer its caller: accepting RestaurantModel
 * results, pagination parameters and failure signals, and answering queries about its adapter, its
 * emptiness and its tab of origin.
 */
package com.selroria.android.uimodules.restaurantList.view

import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.pagination.SearchContentApiParams
import com.google.android.gms.maps.model.LatLng

/**
 * The base fragment data interface to provide the API response to update the listFragment
 */
interface IBaseListFragment {

    fun updateData(baseDataModel: RestaurantModel)

    fun updatePaginationParams(searchContentParams: SearchContentApiParams?)

    fun setRequestFailed()

    /**
     * Returns the adapter as Any?, so callers must cast it to the concrete type.
     */
    fun getListAdapter(): Any?

    fun notifyListAdapter()

    fun updatePaginationParamsForStarDeals(searchContentParams: SearchContentApiParams?)

    fun checkDataAndUpdateList()

    fun isVerifiedExistingListIsEmpty(): Boolean

    fun showAPIFailureToast()

    fun resetListAdapter()

    fun showStarDealData(nearbyRestaurantModel: RestaurantModel)

    fun isFromDiscoverTab(): Boolean

    /**
     * Takes a coordinate along with a flag that marks whether it is the default location.
     */
    fun updateDefaultLocationLatLng(latLng: LatLng, isDefaultLocation: Boolean)

    fun showData(baseDataModel: RestaurantModel)
}
