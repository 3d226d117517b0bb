/*
 * Wraps a Counts value, which defaults to a freshly built Counts when none is given.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

data class MetaData(
    val counts: Counts = Counts()
)
