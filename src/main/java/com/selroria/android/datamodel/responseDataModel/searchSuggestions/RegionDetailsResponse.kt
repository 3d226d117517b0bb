package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Details of specific region
 */
@Parcelize
data class RegionDetailsResponse(
    var id: String = "",
    var name: String = "",
    var latitude: Double = 0.toDouble(),
    var longitude: Double = 0.toDouble(),
    var radius: Int = 0,
    var title: String = ""
) : Parcelable
