/*
 * Maps one discovery campaign's JSON id and title onto properties renamed with a campaigns prefix.
 */
package com.selroria.android.datamodel.responseDataModel.appSettingInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Campaigns {
    @SerializedName("id")
    @Expose
    var campaignsId: String? = null

    @SerializedName("title")
    @Expose
    var campaignsTitle: String? = null
}
