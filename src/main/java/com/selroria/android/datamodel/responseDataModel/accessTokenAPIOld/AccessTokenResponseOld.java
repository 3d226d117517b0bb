package com.selroria.android.datamodel.responseDataModel.accessTokenAPIOld;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.google.gson.annotations.SerializedName;

/**
 * Java twin of AccessTokenResponse: the token answer, saved to the same preferences.
 */
public class AccessTokenResponseOld {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void saveAccessToken(Context context) {
        SharedPreferences sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        sharedPreferences.edit().putString("prefs_access_token", accessToken).apply();
        sharedPreferences.edit().putString("prefs_access_token_type", tokenType).apply();
        // Clears the stored expiry if expires_in was absent, as a null token or type clears its own entry.
        if (expiresIn != null) {
            sharedPreferences.edit().putLong("prefs_access_token_expires_in", expiresIn).apply();
        } else {
            sharedPreferences.edit().remove("prefs_access_token_expires_in").apply();
        }
    }
}
