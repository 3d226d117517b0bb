/*
 * Parcelable per-aspect ratings; every aspect is an Int except overall, a Double, and all default
 * to zero.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Ratings(
    val ambience: Int = 0,
    val booking: Int = 0,
    val drinks: Int = 0,
    val food: Int = 0,
    val location: Int = 0,
    val overall: Double = 0.0,
    val service: Int = 0,
    val valueForMoney: Int = 0
):Parcelable
