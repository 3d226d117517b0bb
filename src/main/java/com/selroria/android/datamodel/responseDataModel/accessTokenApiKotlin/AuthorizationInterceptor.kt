/*
 * OkHttp interceptor that sends each request once. On a 401 or 403 it fetches a new access token
 * synchronously, stores it and retries the request once with the fresh Authorization header. Any
 * other code, or an unusable token reply, returns the first response unchanged.
 */
package com.selroria.android.datamodel.responseDataModel.accessTokenApiKotlin

import android.content.Context

import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

@Instrumented
class AuthorizationInterceptor(private val mContext: Context?) : Interceptor {
    private val TAG = AuthorizationInterceptor::class.java.simpleName

    @Throws(IOException::class)

    override fun intercept(chain: Interceptor.Chain): Response {

        var response = chain.proceed(chain.request())
        val request = chain.request()
        Timber.d(TAG, response.code())
        when (response.code()) {
            401, 403 -> {
                // execute() blocks the current network thread until the token reply arrives.
                val accessTokenResponse = AccessTokenDAO.getInstance(mContext).fetchAccessToken().execute()
                if (accessTokenResponse != null &&
                        accessTokenResponse.isSuccessful && accessTokenResponse.code() == 200 &&
                        accessTokenResponse.body() != null &&
                        accessTokenResponse.body()!!.accessToken != null) {
                    Timber.d("%s = %s", TAG, "access token refreshed")
                    accessTokenResponse.body()!!.saveAccessToken(mContext)
                    // Read back from preferences so the header carries the stored type and token
                    // joined, for example Bearer abc.
                    val accessToken = AccessTokenResponse.getAccessToken(mContext)
                    Timber.i(TAG, accessToken)
                    val requestBuilder = request.newBuilder()
                            .header("Authorization", accessToken)
                            .method(request.method(), request.body())
                    // The first response's body is closed before proceeding again so that its
                    // connection is released.
                    response.body()?.close()
                    response = chain.proceed(requestBuilder.build())
                }
            }
        }
        return response
    }
}
