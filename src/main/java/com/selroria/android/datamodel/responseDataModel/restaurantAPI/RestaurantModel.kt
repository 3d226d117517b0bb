/*
 * Search response of items, metadata and pagination; items is a var, so the list can be replaced.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class RestaurantModel(
    var items: List<Item> = listOf(),
    val metaData: MetaData = MetaData(),
    val pagination: Pagination = Pagination()
)
