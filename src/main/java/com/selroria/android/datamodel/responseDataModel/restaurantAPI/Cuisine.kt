/*
 * One cuisine entry with its count; defaults give zero and empty strings.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class Cuisine(
    val count: Int = 0,
    val id: String = "",
    val name: String = ""
)
