/*
 * Holds campaign state: a display flag, coordinates kept as strings, hint text, selected index, a
 * deeplink campaign id and campaign lists. It implements Parcelable by hand. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. The campaign details list travels
 * through Gson as a single JSON string.
 */
package com.selroria.android.uimodules.discover.model

import android.os.Parcel
import android.os.Parcelable

import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CampaignOverview() : Parcelable {

    var displayCampaignDetails = true

    /**
     * Nullable because readString can return null. Both default to the text "0.0" rather than a
     * number.
     */
    var latitude: String? = "0.0"
    var longitude: String? = "0.0"

    var hintText: String? = ""

    var currSelectedIndex = 0
    var campaignIdFromDeeplinks:String? =""

    /**
     * Written to the Parcel as JSON. The restaurant list is not written, so an instance rebuilt
     * from one starts with it empty.
     */
    var campaignDetailsList: ArrayList<CampaignDetailsResponseModel> = arrayListOf()
    var campaignRestaurantList : ArrayList<RestaurantModel?> = arrayListOf()


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        // A written 1 becomes true and 0 becomes false.
        displayCampaignDetails = parcel.readByte() != 0.toByte()
        latitude = parcel.readString()
        longitude = parcel.readString()
        hintText = parcel.readString()
        currSelectedIndex = parcel.readInt()
        campaignIdFromDeeplinks = parcel.readString()
        // The TypeToken keeps the generic element type, so Gson builds
        // CampaignDetailsResponseModel items.
        campaignDetailsList = Gson().fromJson(parcel.readString(),
            object : TypeToken<ArrayList<CampaignDetailsResponseModel>>() {}.type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (displayCampaignDetails) 1 else 0)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(hintText)
        parcel.writeInt(currSelectedIndex)
        parcel.writeString(campaignIdFromDeeplinks)
        parcel.writeString(Gson().toJson(campaignDetailsList))
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignOverview> {
        override fun createFromParcel(parcel: Parcel): CampaignOverview {
            return CampaignOverview(parcel)
        }

        override fun newArray(size: Int): Array<CampaignOverview?> {
            return arrayOfNulls(size)
        }
    }


}
