/*
 * Forwards each Retrofit restaurant response, with the load-more flag fixed at construction, to
 * onSuccessFromRestaurantAPI on the given view model.
 */
package com.selroria.android.uimodules.restaurantList.viewmodel

import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import io.reactivex.functions.Consumer
import retrofit2.Response

internal class FetchRestaurantsConsumer<T> constructor(private val model: BaseRestaurantsViewModel, private val isForLoadMore: Boolean) : Consumer<Response<RestaurantModel>> {
    @Throws(Exception::class)
    override fun accept(response: Response<RestaurantModel>) {
        model.onSuccessFromRestaurantAPI(response, isForLoadMore)
    }
}
