/*
 * Holds list filter values and parcels them as party size followed by six strings, and the
 * constructor reads them back in the same order. dateCalendar is neither written nor read, so it
 * is null after a parcel round trip.
 */
package com.selroria.android.uimodules.restaurantList.presenter

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class FilterParameters() : Parcelable {
    var dateCalendar: Calendar? = null
    var partySize: Int = 0
    var time: String? = null
    var day: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var languageCode: String? = null
    var restaurantId: String? = null

    /**
     * Read order must match writeToParcel: the int first, then time, day, fromDate, toDate,
     * languageCode and restaurantId.
     */
    constructor(parcel: Parcel) : this() {
        partySize = parcel.readInt()
        time = parcel.readString()
        day = parcel.readString()
        fromDate = parcel.readString()
        toDate = parcel.readString()
        languageCode = parcel.readString()
        restaurantId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(partySize)
        parcel.writeString(time)
        parcel.writeString(day)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(languageCode)
        parcel.writeString(restaurantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that the Parcel framework
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<FilterParameters> {
        override fun createFromParcel(parcel: Parcel): FilterParameters {
            return FilterParameters(parcel)
        }

        override fun newArray(size: Int): Array<FilterParameters?> {
            return arrayOfNulls(size)
        }
    }
}
