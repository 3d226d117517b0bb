/*
 * Carries a language code and restaurant id between Android components through a Parcel, writing
 * and reading them in the same order. Subclasses that do not override writeToParcel and CREATOR
 * send only these two fields and are read back as a plain BaseFilterParams.
 */
package com.selroria.android.uimodules.restaurantList.params

import android.os.Parcel
import android.os.Parcelable

open class BaseFilterParams() : Parcelable {
    var languageCode: String? = null
    var restaurantId: String? = null

    constructor(parcel: Parcel) : this() {
        languageCode = parcel.readString()
        restaurantId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
        parcel.writeString(restaurantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseFilterParams> = object : Parcelable.Creator<BaseFilterParams> {
            override fun createFromParcel(parcel: Parcel): BaseFilterParams {
                return BaseFilterParams(parcel)
            }

            override fun newArray(size: Int): Array<BaseFilterParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
