/*
 * Creates endpoint implementations from a Retrofit instance that RestAPIOld sets up for the v1/
 * path.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import android.content.Context;

import com.selroria.android.datamodel.responseDataModel.RestAPIOld;

import retrofit2.Retrofit;

public class ServiceGenerator {

    /**
     * Builds a new Retrofit instance on every call; nothing is cached here.
     */
    public static <S> S createService(Context context, Class<S> serviceClass) {
        Retrofit retrofit = RestAPIOld.initializeRetrofitForAPI(context, "v1/");
        return retrofit.create(serviceClass);
    }
}
