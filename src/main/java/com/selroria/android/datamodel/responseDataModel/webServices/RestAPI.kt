package com.selroria.android.datamodel.responseDataModel.webServices

import android.content.Context

import com.selroria.android.R
import com.selroria.android.datamodel.responseDataModel.accessTokenApiKotlin.AuthorizationInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the versioned API paths with RxJava 2 Observables, whose client refreshes the
 * access token on 401/403; the token endpoint gets its own Retrofit without that interceptor.
 * Both return null without a context.
 */
object RestAPI {

    private val okHttpClient = OkHttpClient()

    @JvmStatic
    fun initializeRetrofitForAPI(context: Context?, versionPath: String): Retrofit? {
        return context?.let {
            Retrofit.Builder()
                .baseUrl(it.getString(R.string.bat_api_base_url) + versionPath)
                .client(
                    okHttpClient.newBuilder()
                        .addInterceptor(AuthorizationInterceptor(it.applicationContext))
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    @JvmStatic
    fun initializeRetrofitForAccessToken(context: Context?): Retrofit? {
        return context?.let {
            Retrofit.Builder()
                .baseUrl(it.getString(R.string.bat_api_base_url))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
