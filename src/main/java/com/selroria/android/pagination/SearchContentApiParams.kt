/*
 * Holds the parameters of a paged search content request and passes them between Android
 * components as a Parcelable. A Parcel is read back in sequence, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. CREATOR gives the platform access to
 * that constructor when it rebuilds an instance.
 */
package com.selroria.android.pagination

import android.os.Parcel
import android.os.Parcelable

import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel
import com.selroria.android.uimodules.discover.model.CampaignOverview

class SearchContentApiParams() : Parcelable {
    var campaignOverview: CampaignOverview? = null
    var requestType: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var marketingCategoryIds: Array<String> = arrayOf()
    var covers: Int = 0
    var dateTime: String = ""
    var perPage: Int = 0
    var pageNumber: Int = 0
    var radius: Int = 0
    var languageCode: String = "en-GB"
    var selectedCuisineList: ArrayList<CuisineFilterModel> = arrayListOf()
    var freeText: String? = ""
    var sortString: String = ""
    var hasOffer: Boolean = false

    constructor(parcel: Parcel) : this() {
        // If requestType, dateTime, languageCode or sortString is read back as null, the !! check
        // throws. freeText is the only string field allowed to come back null.
        requestType = parcel.readString()!!
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        marketingCategoryIds = parcel.createStringArray()!!
        covers = parcel.readInt()
        dateTime = parcel.readString()!!
        perPage = parcel.readInt()
        pageNumber = parcel.readInt()
        radius = parcel.readInt()
        languageCode = parcel.readString()!!
        freeText = parcel.readString()
        sortString = parcel.readString()!!
        // hasOffer is written as the byte 1 or 0, and any nonzero byte reads back as true.
        hasOffer = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestType)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeStringArray(marketingCategoryIds)
        parcel.writeInt(covers)
        parcel.writeString(dateTime)
        parcel.writeInt(perPage)
        parcel.writeInt(pageNumber)
        parcel.writeInt(radius)
        parcel.writeString(languageCode)
        parcel.writeString(freeText)
        parcel.writeString(sortString)
        parcel.writeByte(if (hasOffer) 1 else 0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR because Android looks up that static field to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SearchContentApiParams> {
        override fun createFromParcel(parcel: Parcel): SearchContentApiParams {
            return SearchContentApiParams(parcel)
        }

        override fun newArray(size: Int): Array<SearchContentApiParams?> {
            return arrayOfNulls(size)
        }
    }

}
