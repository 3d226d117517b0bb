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

    fun saveAccessToken(context: Context?) {
        val sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context)
        sharedPreferences.edit().putString("prefs_access_token", accessToken).apply()
        sharedPreferences.edit().putString("prefs_access_token_type", tokenType).apply()
        // Throws if expires_in was absent, after the token and type have already been saved.
        sharedPreferences.edit().putLong("prefs_access_token_expires_in", expiresIn!!).apply()
    }

    companion object {

        fun getAccessToken(context: Context?): String {

            val sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context)
            // Uses "Bearer" when no type is stored, giving "<type> <token>". A missing token is
            // appended as the text "null".
            return sharedPreferences.getString("prefs_access_token_type", "Bearer") + " " +
                    sharedPreferences.getString("prefs_access_token", null)
        }

    }

}
