package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selroria.android.datamodel.responseDataModel.RestAPIOld;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.datamodel.responseDataModel.endpoints.RestaurantDetailsApiInterface;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.restaurantList.params.LASettingsParams;
import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.util.helper.SharedPreferenceHelper;

import retrofit2.Response;

import rx.Observable;

/**
 * This is the DAO(Data Access Object) class for restaurant details data.
 */
public class RestaurantDetailsDAO {

    /**
     * Lint flags a Context held in a static field. The warning is silenced so the single instance
     * can keep one.
     */
    @SuppressLint("StaticFieldLeak")
    private static RestaurantDetailsDAO restaurantDetailsDAO;
    private final Context mContext;

    private RestaurantDetailsDAO(Context context) {
        super();
        mContext = context;
    }

    // Get instance of this DAO class
    public static RestaurantDetailsDAO getInstance(Context context) {

        // Only the application context of the first call is stored. Contexts passed on later calls are
        // ignored.
        if (restaurantDetailsDAO == null) {
            restaurantDetailsDAO = new RestaurantDetailsDAO(context.getApplicationContext());
        }
        return restaurantDetailsDAO;
    }

    // API call with required params and expected return type of Observable<Response<RestaurantDetailsModel>>
    public Observable<Response<RestaurantDetailsModel>> getRestaurantDetails(String id, String language) {
        // A new Retrofit client is built on every call. This call uses the "v3/" path, while the
        // two calls below use "v1/".
        return RestAPIOld.initializeRetrofitForAPI(mContext, "v3/").create(RestaurantDetailsApiInterface.class)
                .getRestaurantDetails(id, language, "YOUR_API_KEY");
    }

    // API call with required params and expected return type of Observable<Response<AvailabilitySettingResponseModel>>
    public Observable<Response<AvailabilitySettingResponseModel>> getAvailabilitySetting(LASettingsParams paramData, String token) {
        // The channel id is read from shared preferences on each call, so a changed value applies
        // to the next request.
        return RestAPIOld.initializeRetrofitForAPI(mContext, "v1/").create(RestaurantDetailsApiInterface.class)
                .getAvailabilitySettings(paramData.getRestaurantId(), paramData.getFromDate(), paramData.getToDate(),
                        SharedPreferenceHelper.getInstance().getChannelId(mContext, "prefs_channel_id"), token, "YOUR_API_KEY");
    }

    // API call with required params and expected return type of Observable<Response<SlotsAvailabilityResult>>
    public Observable<Response<SlotsAvailabilityResult>> getLiveAvailability(LiveAvailabilityParams param, long timeOffset, String token) {
        // timeOffset is passed through after the party size as given. No conversion happens here.
        return RestAPIOld.initializeRetrofitForAPI(mContext, "v1/").create(RestaurantDetailsApiInterface.class)
                .getLiveAvailability(param.getRestaurantId(), param.getDate(), param.getTimeFrom(), param.getTimeTo(), param.getPartySize(),
                        timeOffset, SharedPreferenceHelper.getInstance().getChannelId(mContext, "prefs_channel_id"), token, "YOUR_API_KEY");
    }
}
