/*
 * Both methods build a new Retrofit on each call from the same base-URL string resource, the same
 * Gson converter and one shared OkHttpClient; they differ only in the call adapter. Retrofit
 * rejects a base URL that does not end in "/", so the string resource must end with one.
 */
package com.selroria.android.datamodel.responseDataModel;

import android.content.Context;

import com.selroria.android.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the API root, whose interfaces carry the version in their paths: RxJava 1 for the
 * BAT API, RxJava 2 for the places API.
 */
public class BATRetrofitOld {

    /**
     * Created when the class loads and shared by every Retrofit these methods build, so they share
     * one connection pool.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static Retrofit getRetrofit(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.bat_api_base_url))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofitForPlaces(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.bat_api_base_url))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
