/*
 * Parcelable wrapper holding the restaurant entries of a search-suggestions response; defaults to
 * empty.
 */
package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RestaurantSuggestions(
        val items: List<Restaurant> = emptyList()
):Parcelable
