/*
 * Declares the Retrofit call that loads app settings for one restaurant. The result is wrapped in
 * a Response so the caller sees the HTTP status as well as the body.
 */
package com.selroria.android.datamodel.responseDataModel.endpoints;

import com.selroria.android.datamodel.responseDataModel.appSettingInfo.AppSettingModel;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IGetAppSettingService {

    /**
     * Retrofit URL-encodes restaurantId before placing it in the path segment.
     */
    @GET("appsettings/{restaurantId}?")
    Observable<Response<AppSettingModel>> fetchAppSettings(@Path("restaurantId") String restaurantId,
                                                           @Query("languageCode") String languageCode,
                                                           @Header("x-api-key") String accessKey);
}
