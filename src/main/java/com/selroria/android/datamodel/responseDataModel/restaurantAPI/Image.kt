/*
 * Parcelable image metadata; alt and location are nullable, other fields default to zero or empty
 * strings.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Image(
    val alt: String? = "",
    val filename: String = "",
    val height: Int = 0,
    val id: String = "",
    val location: String? = "",
    val width: Int = 0
) : Parcelable
