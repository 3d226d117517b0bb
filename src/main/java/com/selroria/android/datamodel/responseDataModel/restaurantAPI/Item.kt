/*
 * Holds one restaurant record with address, cuisines, images and nested summaries. Every property
 * has a default, so an Item can be built with no arguments, and country, id and name can be
 * reassigned afterwards.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so each nested type used here must also be parcelable.
 */
@Parcelize
data class Item(
    val availability: Availability? = Availability(),
    val awards: List<String> = listOf(),
    val city: String = "",
    var country: String? = "",
    val countryCode: String? = "",
    val county: String? = "",
    val cuisines: List<String>? = listOf(),
    val distance: Int? = 0,
    val geolocation: Geolocation? = Geolocation(),
    var id: String = "",
    val images: List<Image> = listOf(),
    var name: String? = "",
    val offersSummary: OffersSummary? = OffersSummary(),
    val postcode: String = "",
    val reviewsSummary: ReviewsSummary? = ReviewsSummary(),
    val street: String = "",
    val styles: List<String> = listOf(),
    val urlName: String = "",

    ) : Parcelable
