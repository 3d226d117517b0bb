package com.selroria.android.datamodel.responseDataModel;

import android.content.Context;

import com.selroria.android.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the versioned API paths ("v1/", "v2/", "v3/") with RxJava 1 Observables; String
 * bodies go through the scalars converter, everything else through Gson.
 */
public class RestAPIOld {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static Retrofit initializeRetrofitForAPI(Context context, String versionPath) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.bat_api_base_url) + versionPath)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
