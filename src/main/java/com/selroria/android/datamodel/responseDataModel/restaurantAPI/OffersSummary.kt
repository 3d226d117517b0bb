/*
 * Parcelable summary of offers: a nullable count and top offer, both defaulted.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OffersSummary(
    val count: Int? = 0,
    val topOffer: TopOffer? = TopOffer()
) : Parcelable
