/*
 * Paging data: a Next value and total count, both defaulted.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class Pagination(
    val next: Next = Next(),
    val totalCount: Int = 0
)
