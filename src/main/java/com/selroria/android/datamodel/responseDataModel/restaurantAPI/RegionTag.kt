/*
 * Region tag with id, name and count, all defaulting empty or zero.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class RegionTag(
    val count: Int = 0,
    val id: String = "",
    val name: String = ""
)
