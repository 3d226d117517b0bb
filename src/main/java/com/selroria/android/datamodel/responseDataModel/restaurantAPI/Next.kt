/*
 * Carries a page number and a per-page size, both defaulting to zero.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class Next(
    val page: Int = 0,
    val perPage: Int = 0
)
