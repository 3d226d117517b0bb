/*
 * Gson-mapped token reply that writes its three fields to shared preferences. The companion reads
 * them back as one Authorization header value.
 */
package com.selroria.android.datamodel.responseDataModel.accessTokenApiKotlin

import android.content.Context

import com.selroria.android.util.helper.SharedPreferenceHelper
import com.google.gson.annotations.SerializedName

class AccessTokenResponse {
    @SerializedName("access_token")
    var accessToken: String? = null
    @SerializedName("token_type")
    var tokenType: String? = null
    @SerializedName("expires_in")
    var expiresIn: Long? = null

    /**
     * Each entry is written by its own edit and apply, so the three values are not committed
     * together.
     */
    fun saveAccessToken(context: Context?) {
        val sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context)
        sharedPreferences.edit().putString("prefs_access_token", accessToken).apply()
        sharedPreferences.edit().putString("prefs_access_token_type", tokenType).apply()
        // Clears the stored expiry if expires_in was absent, as a null token or type clears its own entry.
        val expires = expiresIn
        if (expires != null) {
            sharedPreferences.edit().putLong("prefs_access_token_expires_in", expires).apply()
        } else {
            sharedPreferences.edit().remove("prefs_access_token_expires_in").apply()
        }
    }

    companion object {

        /**
         * Joins the type and the token with a space, and the type defaults to Bearer when none is
         * stored. For example, type Bearer and token abc give Bearer abc.
         */
        fun getAccessToken(context: Context?): String {

            val sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context)
            return sharedPreferences.getString("prefs_access_token_type", "Bearer") + " " +
                    sharedPreferences.getString("prefs_access_token", null)
        }

    }

}
