/*
 * Holds cuisine and region-tag lists, each defaulting to empty when not supplied.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class Counts(
    val cuisines: List<Cuisine> = listOf(),
    val regionTags: List<RegionTag> = listOf()
)
