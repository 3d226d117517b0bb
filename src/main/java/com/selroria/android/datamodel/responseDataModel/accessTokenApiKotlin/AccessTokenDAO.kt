/*
 * Hands out one shared instance that keeps a context, builds the access-token Retrofit service
 * from it and returns the token request as an unexecuted call.
 */
package com.selroria.android.datamodel.responseDataModel.accessTokenApiKotlin

import android.annotation.SuppressLint
import android.content.Context

import com.selroria.android.datamodel.responseDataModel.endpoints.AccessTokenApiInterfaceKotlin
import com.selroria.android.datamodel.responseDataModel.webServices.RestAPI

import retrofit2.Call

class AccessTokenDAO private constructor(private val mContext: Context?) {

    /**
     * Creates a fresh service on every call, and the caller must execute or enqueue the returned
     * Call. The !! throws if RestAPI returns no Retrofit instance.
     */
    fun fetchAccessToken(): Call<AccessTokenResponse> {
        return RestAPI.initializeRetrofitForAccessToken(mContext)!!
                .create(AccessTokenApiInterfaceKotlin::class.java)
                .fetchAccessToken()
    }

    companion object {
        /**
         * The lint warning is suppressed because only an application context is stored.
         */
        @SuppressLint("StaticFieldLeak")
        private var accessTokenDAO: AccessTokenDAO? = null

        /**
         * Only the application context of the first context passed is kept, and later contexts are ignored.
         */
        fun getInstance(context: Context?): AccessTokenDAO {
            if (accessTokenDAO == null) {
                accessTokenDAO = AccessTokenDAO(context?.applicationContext)
            }
            return accessTokenDAO as AccessTokenDAO
        }
    }

}
