package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Strings default to empty yet stay nullable, so null must still be handled; isStarDeal defaults
 * to false.
 */
@Parcelize
data class TopOffer(
    /**
     * Name of the offer.
     */
    val name: String? = "",

    /**
     * Description of the offer.
     */
    val description: String? = "",

    /**
     * ID of the offer.
     */
    val id: String? = "",

    /**
     * Flag indicating if the offer is a Star Deal.
     */
    val isStarDeal: Boolean = false,

    /**
     * Menu of the offer.
     */
    val menu: String? = ""
) : Parcelable
