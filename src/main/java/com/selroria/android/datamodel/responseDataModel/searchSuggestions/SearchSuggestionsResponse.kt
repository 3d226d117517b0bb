/*
 * Parcelable top-level search-suggestions body; missing restaurant or region sections default to
 * empty suggestion wrappers.
 */
package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchSuggestionsResponse(
    val restaurantSuggestions: RestaurantSuggestions = RestaurantSuggestions(),
    val regionSuggestions: RegionSuggestions = RegionSuggestions()
):Parcelable
