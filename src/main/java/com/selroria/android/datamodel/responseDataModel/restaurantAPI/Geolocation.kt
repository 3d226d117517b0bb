/*
 * Parcelable latitude and longitude pair; both default to 0.0 when not supplied.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Geolocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable
