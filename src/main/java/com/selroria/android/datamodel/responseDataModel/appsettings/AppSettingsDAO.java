/*
 * Gives callers one shared object that requests the app settings from the remote API. Each call
 * builds a Retrofit service on the "v3/" path through RestAPIOld and returns the request as an
 * RxJava Observable of the raw Retrofit Response, leaving subscription and error handling to the
 * caller.
 */
package com.selroria.android.datamodel.responseDataModel.appsettings;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selroria.android.datamodel.responseDataModel.RestAPIOld;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.AppSettingModel;
import com.selroria.android.datamodel.responseDataModel.endpoints.IGetAppSettingService;

import retrofit2.Response;

import rx.Observable;

/**
 * Lazily created single instance. The application context of the first call is kept for every later call,
 * and contexts passed to later calls are ignored.
 */
public class AppSettingsDAO {
    /**
     * The lint warning is suppressed because getInstance only stores the application context,
     * which lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppSettingsDAO appSettingsDAO = null;
    private final Context mContext;

    private AppSettingsDAO(Context context) {
        this.mContext = context;
    }
    public static AppSettingsDAO getInstance(Context context) {
        if (appSettingsDAO == null) {
            appSettingsDAO = new AppSettingsDAO(context.getApplicationContext());
        }
        return appSettingsDAO;
    }

    public rx.Observable<Response<AppSettingModel>> getAppSettings(String version, String languageCode) {
        IGetAppSettingService iGetAppSettingService = RestAPIOld.initializeRetrofitForAPI(mContext, "v3/").create(IGetAppSettingService.class);
        return iGetAppSettingService.fetchAppSettings("com.selroria.android", languageCode, "YOUR_API_KEY");

    }
}
