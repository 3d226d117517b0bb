/*
 * Runs the splash flow: an optional token and settings fetch, a forced-update check, then location
 * permission and launch of the main screen. checkForAppUpdate goes straight to nextFlow when
 * Connectivity.isMobileConnected is false. Otherwise it fetches an access token only if none is
 * stored, then app settings, and reaches nextFlow on success or failure. nextFlow reads the stored
 * settings and either shows the update dialog or checks location permission. Granted permission
 * stores country, language and city preferences from the last known location while a delayed post
 * launches the main activity. onAttach sets and onViewDetach clears the view, which the delayed
 * launch and nextFlow check before use.
 */
package com.selroria.android.uimodules.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.dataconverters.AppSettingMapperImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignDatabaseManager;
import com.selroria.android.datamodel.responseDataModel.accessTokenAPIOld.AccessTokenDAOOld;
import com.selroria.android.datamodel.responseDataModel.accessTokenAPIOld.AccessTokenResponseOld;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.AppSettingModel;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Discovery;
import com.selroria.android.datamodel.responseDataModel.appsettings.AppSettingUiModel;
import com.selroria.android.datamodel.responseDataModel.appsettings.AppSettingsDAO;
import com.selroria.android.managar.CampaignAPIManager;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.MRASHelper;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SplashPresenter implements SplashActions {
  private SplashView splashView;
  /**
   * Delay in milliseconds for postDelayed before launching the main activity. The same value 100
   * is also used as the request code for the location permission request.
   */
  private final int SPLASH_TIME = 100;
  /**
   * Start index handed to the campaign fetch. Nothing here changes it, so every fetch starts at 0.
   */
  private int campaignFetchListIndex = 0;
  private final Activity activity;
  @Inject
  SharedPreferences sharedPreferences;
  @Inject
  Context context;
  private FusedLocationProviderClient fusedLocationClient;
  private AppSettingMapperImpl appSettingMapper;
  @Inject
  Connectivity mConnectivity;
  @Inject
  LocalRepository mLocalRepository;

  /**
   * The sharedPreferences set here is replaced when field injection runs after construction, as
   * the factory does. Until then, context, mConnectivity and mLocalRepository are null.
   */
  @Inject
  public SplashPresenter(Activity activity) {
    this.activity = activity;
    appSettingMapper = new AppSettingMapperImpl();
    sharedPreferences =
        SharedPreferenceHelper.getInstance().getSharedPreferences(this.activity);
  }

  @Override
  public void onAttach(SplashView splashView) {
    this.splashView = splashView;
  }

  @SuppressLint("MissingPermission")
  @Override
  public void permissionGranted() {
    try {
      if (activity != null) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        // The listener is bound to the activity, so Play Services removes it when the activity
        // stops. It runs asynchronously and may finish after the launch below has been posted, so
        // the preference writes are not awaited.
        fusedLocationClient.getLastLocation().addOnSuccessListener(activity, (Location location) -> {
          // Got last known location. In some rare situations this can be null.
          if (location != null) {
            try {
              String currentCountryCode = Utils.getCurrentCountryFromLocation(activity, location);
              String languageCode =
                  Utils.getLanguageCodeFromCountry(activity, currentCountryCode);
              // For example, language "en" and country "GB" give "en-GB". This is the same format
              // as the "en-GB" fallback read in initiateAppSettingService.
              String languageCountryCode = languageCode.concat("-")
                  .concat(currentCountryCode);
              String defaultCityName =
                  Utils.createSearchLocations(activity, currentCountryCode);
              sharedPreferences.edit()
                  .putString("prefs_default_city_name", defaultCityName).apply();
              sharedPreferences.edit()
                  .putString("prefs_language_code", languageCountryCode).apply();
              sharedPreferences.edit().putString("prefs_country_code",
                  currentCountryCode).apply();
            } catch (JSONException e) {
              Timber.tag("Application").e("JSON Exception");
            }
          }
        });
        // The spinner and delayed launch run whether or not a location arrives.
        getSplashView().showSpinner();
        // short delay before launching the main activity
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
          // The view may detach during the delay. In that case the launch is skipped.
          if (getSplashView() == null) return;
          getSplashView().launchMainActivity();
        }, SPLASH_TIME);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void permissionDenied() {
    try {
      getSplashView().showSpinner();
      // short delay before launching the main activity
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
        if (getSplashView() == null) return;
        getSplashView().launchMainActivity();
      }, SPLASH_TIME);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onViewDetach() {
    // Clearing the reference is what the pending delayed launch and nextFlow test for.
    splashView = null;
  }

  private SplashView getSplashView() {
    return splashView;
  }

  /**
   * Offline the network is skipped and only the stored settings decide on a
   * forced update.
   */
  @Override public void checkForAppUpdate() {
    if (!Connectivity.isMobileConnected(context)) {
      nextFlow();
    } else {
      // When online, nextFlow runs only once the token and settings chain has ended, from the
      // settings subscriber on the main thread.
      initiateAccessTokenService();
    }
  }

  private void nextFlow() {
    // The view may detach before the token or settings requests complete.
    if (getSplashView() == null) return;
    // A non-null model means a forced update is pending. The dialog is shown and permission
    // checking does not start, so no launch is posted from this path.
    AppSettingUiModel appSettingUiModel = isAppUpdateRequired();
    if (appSettingUiModel != null) {
      getSplashView().showUpdateAppDialog(appSettingUiModel.getTitle(),
          appSettingUiModel.getDescription(),
          appSettingUiModel.getButtonTitle(),
          appSettingUiModel.getUrl());
    } else {
      checkLocationPermission();
      // MRAS preference data is reset only when the splash was not opened from a notification.
      if (!splashView.isFromNotification()) {
        MRASHelper.getInstance().resetMRASPrefenceData(context);
      }
    }
  }

  /**
   * Returns null unless stored settings for the package exist, have forceAppUpdate set and carry
   * force-update info. In that case the info's title, body, button title and url are copied into
   * the UI model.
   */
  private AppSettingUiModel isAppUpdateRequired() {
    AppSettingsRealmObject appSettingsRealmObject =
        mLocalRepository.fetchAppSettings("com.selroria.android");
    if (appSettingsRealmObject != null && appSettingsRealmObject.isForceAppUpdate()) {
      AppSettingForceUpdateInfo appSettingForceUpdateInfo =
          appSettingsRealmObject.getAppSettingForceUpdateInfo();
      if (appSettingForceUpdateInfo != null) {
        return new AppSettingUiModel(appSettingForceUpdateInfo.getTitle(),
            appSettingForceUpdateInfo.getBody(), appSettingForceUpdateInfo.getButtonTitle(),
            appSettingForceUpdateInfo.getUrl());
      }
    }
    return null;
  }

  private void initiateAccessTokenService() {
    // A missing or empty stored token triggers the token request, and a stored one skips it. On
    // success, a failed response or a network failure, the settings request follows, so the token
    // step never stops the chain.
    if (TextUtils.isEmpty(sharedPreferences.getString("prefs_access_token",
        null))) {
      AccessTokenDAOOld.getInstance(context).fetchAccessToken().enqueue(new Callback<AccessTokenResponseOld>() {
        @Override
        public void onResponse(@NonNull Call<AccessTokenResponseOld> call,
                               @NonNull Response<AccessTokenResponseOld> response) {
          // The token is saved only for a 200 response whose body holds a token. Any other
          // response still moves on to settings.
          if (response.isSuccessful() && response.code() == 200 && response.body() != null
              && response.body().getAccessToken() != null) {
            Timber.d("initiateAccessTokenService: access token received");
            response.body().saveAccessToken(context);
          }
          initiateAppSettingService();
        }

        @Override
        public void onFailure(@NonNull Call<AccessTokenResponseOld> call,
                              Throwable t) {
          initiateAppSettingService();
        }
      });
    } else {
      initiateAppSettingService();
    }
  }

  private void initiateAppSettingService() {
    // Falls back to "en-GB" when no language code has been stored, for example when location
    // permission was denied or no location was found.
    String languageCountryCode =
        SharedPreferenceHelper.getInstance().getSharedPreferences(context)
            .getString("prefs_language_code", "en-GB");
    AppSettingsDAO.getInstance(context).getAppSettings("com.selroria.android",
        languageCountryCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(appSettingModelResponse -> {
          if (appSettingModelResponse.body() != null) {
            if (!Utils.getCampaignSyncDate(context).equals(DateUtils.getDateInDDMMYY())) {
              clearCampaignData();
              fetchCampaignDetails(((AppSettingModel) appSettingModelResponse.body()).getDiscovery());
            }
          }
          // The converter receives the body even when it is null. Its result can be null, which
          // the subscriber checks before saving.
          return appSettingMapper.converter(appSettingModelResponse.body());
        })
        .subscribe(appSettingUIModel -> {
          Timber.d("Success %s", appSettingUIModel);
          if (appSettingUIModel != null) {
            mLocalRepository.addOrUpdateAppSetting(appSettingUIModel);
          }
          nextFlow();
        }, e -> {
          Timber.d("Error %s ", e.toString());
          nextFlow();
        });
  }

  /**
   * Does nothing when discovery is null or its campaign list is null or empty. Otherwise it marks
   * campaign sync as true and starts fetching from campaignFetchListIndex.
   */
  private void fetchCampaignDetails(Discovery discovery) {
    if (discovery != null && discovery.getCampaigns() != null
        && discovery.getCampaigns().size() > 0) {
      Utils.setCampaignSyncStatus(context, true);
      CampaignAPIManager mCampaignAPIManager = new CampaignAPIManager(context);
      mCampaignAPIManager.fetchCampaignDetails((ArrayList) discovery.getCampaigns(),
          campaignFetchListIndex);
      Timber.tag("CAMPAIGN")
          .d("******************* Fetch campaign Started **************************");
    }
  }

  /**
   * Calls deleteAllCampgain on the bookings Realm so the refetch starts from an empty campaign
   * store.
   */
  private void clearCampaignData() {
    RealmCreatorImpl mRealmCreator = new RealmCreatorImpl(context);
    CampaignDatabaseManager mCampaignDatabaseManager = new CampaignDatabaseManager();
    mCampaignDatabaseManager.deleteAllCampgain(mRealmCreator.getBookingsRealm());
  }

  private void checkLocationPermission() {
    boolean fineLocationPermission =
        splashView.checkLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED;
    boolean coarseLocationPermission =
        splashView.checkLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED;
    // Location is read only when both fine and coarse are granted. If either is missing, only fine
    // location is requested, with 100 as the request code that comes back through the activity's
    // permission result.
    boolean isLocationPermission = fineLocationPermission && coarseLocationPermission;
    if (isLocationPermission) {
      permissionGranted();
    } else {
      // Permission for accessing location has not been granted
      ActivityCompat.requestPermissions(activity,
          new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
          SPLASH_TIME);
    }
  }

}
