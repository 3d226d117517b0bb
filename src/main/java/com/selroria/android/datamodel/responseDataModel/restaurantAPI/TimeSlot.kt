/*
 * Parcelable booking slot: a date-time string, its session label and an offers flag.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimeSlot(
    val dateTime: String = "",
    val session: String = "",
    val hasOffers: Boolean = false
) : Parcelable
