/*
 * Parcelable review totals for a restaurant, defaulting to empty ratings and zero counts.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReviewsSummary(
    val ratings: Ratings? = Ratings(),
    val recommendedPercent: Int? = 0,
    val reviewCount: Int? = 0
) : Parcelable
