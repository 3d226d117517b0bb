/*
 * Wraps the campaigns list found under the discovery key; the list may be null.
 */
package com.selroria.android.datamodel.responseDataModel.appSettingInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Discovery {
    @SerializedName("campaigns")
    @Expose
    var campaigns: List<Campaigns>? = null
}
