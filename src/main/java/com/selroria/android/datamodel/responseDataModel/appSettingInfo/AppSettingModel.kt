/*
 * Maps the app settings response onto properties through @SerializedName keys, nesting
 * force-update details, per-country Michelin guide years and discovery campaigns; every field but
 * the Boolean flag may stay null.
 */
package com.selroria.android.datamodel.responseDataModel.appSettingInfo

import com.selroria.android.datamodel.responseDataModel.appsettings.ForceUpdateInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppSettingModel {
    @SerializedName("forceAppUpdate")
    @Expose
    var forceAppUpdate: Boolean = false

    @SerializedName("forceUpdateInfo")
    @Expose
    var forceUpdateInfo: ForceUpdateInfo? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("vendor")
    @Expose
    var vendor: String? = null

    /**
     * The JSON key is michelinGuide, not the property name.
     */
    @SerializedName("michelinGuide")
    @Expose
    var michelinGuideYearList: List<MichelinGuideInfo>? = null

    @SerializedName("discovery")
    @Expose
    var discovery: Discovery? = null
}
