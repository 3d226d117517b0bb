/*
 * Holds one restaurant search suggestion as an immutable Parcelable value; every field defaults to
 * an empty string.
 */
package com.selroria.android.datamodel.responseDataModel.searchSuggestions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel read and write code, so instances can be passed through a Bundle
 * or Intent.
 */
@Parcelize
data class Restaurant(
    val name: String = "",
    val id: String = "",
    val city: String = "",
    val country: String = "",
    val countryCode: String = ""
) : Parcelable
