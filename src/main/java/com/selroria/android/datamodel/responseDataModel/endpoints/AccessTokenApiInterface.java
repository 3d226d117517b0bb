/*
 * Declares a Retrofit POST to the token path, with grant_type fixed to client_credentials in the
 * URL and no request body.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.accessTokenAPIOld.AccessTokenResponseOld;

import retrofit2.Call;
import retrofit2.http.POST;

public interface AccessTokenApiInterface {
    @POST("token?grant_type=client_credentials")
    Call<AccessTokenResponseOld> fetchAccessToken();
}
