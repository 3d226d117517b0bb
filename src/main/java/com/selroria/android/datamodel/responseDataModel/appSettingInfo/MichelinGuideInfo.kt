/*
 * Pairs a country code with its Michelin guide year, both kept as nullable strings from the JSON.
 */
package com.selroria.android.datamodel.responseDataModel.appSettingInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MichelinGuideInfo {
    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null

    @SerializedName("michelinGuideYear")
    @Expose
    var michelinGuideYear: String? = null
}
