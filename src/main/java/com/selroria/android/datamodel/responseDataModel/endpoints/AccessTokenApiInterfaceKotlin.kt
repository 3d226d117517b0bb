/*
 * Retrofit endpoint for fetching an access token; the returned Call sends nothing until executed
 * or enqueued.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints

import com.selroria.android.datamodel.responseDataModel.accessTokenApiKotlin.AccessTokenResponse
import retrofit2.Call
import retrofit2.http.POST

interface AccessTokenApiInterfaceKotlin {

    @POST("token?grant_type=client_credentials")
    fun fetchAccessToken(): Call<AccessTokenResponse>
}
