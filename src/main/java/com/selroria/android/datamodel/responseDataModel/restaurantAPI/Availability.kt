/*
 * Parcelable availability data; covers and timeSlots are nullable, so readers must handle null
 * despite the defaults.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Availability(
    val covers: Int? = 0,
    val forTopOffer: Boolean = false,
    val mrasEnabled: Boolean = false,
    val timeSlots: List<TimeSlot>? = listOf()
) : Parcelable
