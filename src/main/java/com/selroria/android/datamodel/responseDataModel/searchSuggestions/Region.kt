package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Class represents region suggestion
 */
@Parcelize
data class Region(
    val name: String = "",
    val id: String = ""
) : Parcelable
