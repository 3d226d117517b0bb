/*
 * Extends the base filter fields with a calendar, party size, time, day and a date range, and
 * parcels all of them. writeToParcel lets the base write its two strings first and then appends
 * the rest. The parcel constructor therefore reads the base strings itself, in that same order,
 * before the new fields.
 */
package com.selroria.android.uimodules.restaurantList.params

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class MRASSyncFilterParameters() : BaseFilterParams(), Parcelable {
    var dateCalendar: Calendar? = null
    var partySize: Int = 0
    var time: String? = null
    var day: String? = null
    var fromDate: String? = null
    var toDate: String? = null

    /**
     * Reads must mirror writeToParcel exactly: the two base strings, calendar, party size, then the
     * four strings.
     */
    constructor(parcel: Parcel) : this() {
        languageCode = parcel.readString()
        restaurantId = parcel.readString()
        // as? yields null rather than throwing when no Calendar was written.
        dateCalendar = parcel.readSerializable() as? Calendar
        partySize = parcel.readInt()
        time = parcel.readString()
        day = parcel.readString()
        fromDate = parcel.readString()
        toDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSerializable(dateCalendar)
        parcel.writeInt(partySize)
        parcel.writeString(time)
        parcel.writeString(day)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which hides the base
     * one for this class.
     */
    companion object CREATOR : Parcelable.Creator<MRASSyncFilterParameters> {
        override fun createFromParcel(parcel: Parcel): MRASSyncFilterParameters {
            return MRASSyncFilterParameters(parcel)
        }

        override fun newArray(size: Int): Array<MRASSyncFilterParameters?> {
            return arrayOfNulls(size)
        }
    }
}
