/*
 * getInstance creates the single instance lazily from the application context. fetchAccessToken
 * builds a new Retrofit through RestAPI on each call and returns a Call that has not been sent, so
 * the caller must execute or enqueue it, and each Call can run only once.
 */
package com.selroria.android.datamodel.responseDataModel.accessTokenAPIOld;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selroria.android.datamodel.responseDataModel.endpoints.AccessTokenApiInterface;
import com.selroria.android.datamodel.responseDataModel.webServices.RestAPI;

import retrofit2.Call;

/**
 * Java twin of AccessTokenDAO: requests a token from the token endpoint. Only the application context
 * of the first getInstance call is kept.
 */
public class AccessTokenDAOOld {
    @SuppressLint("StaticFieldLeak")
    private static AccessTokenDAOOld accessTokenDAOOld = null;
    private final Context mContext;

    private AccessTokenDAOOld(Context context) {
        this.mContext = context;
    }

    public static AccessTokenDAOOld getInstance(Context context) {
        if (accessTokenDAOOld == null) {
            // Storing the application context rather than the caller's keeps the static instance
            // from holding an Activity.
            accessTokenDAOOld = new AccessTokenDAOOld(context.getApplicationContext());
        }
        return accessTokenDAOOld;
    }

    public Call<AccessTokenResponseOld> fetchAccessToken() {
        return RestAPI.initializeRetrofitForAccessToken(mContext)
                .create(AccessTokenApiInterface.class)
                .fetchAccessToken();
    }
}
