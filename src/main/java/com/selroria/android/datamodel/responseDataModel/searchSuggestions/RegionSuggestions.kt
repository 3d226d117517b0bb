package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Regions suggestions
 */
@Parcelize
data class RegionSuggestions(val items: List<Region> = emptyList()) : Parcelable
