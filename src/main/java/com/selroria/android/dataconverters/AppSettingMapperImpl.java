/*
 * Turns an app-settings response into the Realm object that is stored locally. Id and vendor are
 * copied directly, and the discovery block and guide-year list are serialised to JSON strings with
 * Gson. Force-update data is attached only when the response asks for it and at least one listed
 * version passes Utils.compareVersion against "6.2.0". A null response gives null. If JSON
 * serialisation fails, those two fields stay unset and conversion goes on; any later exception is
 * logged, and the partly filled object is still returned.
 */
package com.selroria.android.dataconverters;

import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.AppSettingModel;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Discovery;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.MichelinGuideInfo;
import com.selroria.android.datamodel.responseDataModel.appsettings.ForceUpdateInfo;
import com.selroria.android.datamodel.responseDataModel.appsettings.LocalizedContent;
import com.selroria.android.util.helper.Utils;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.realm.RealmList;

import java.util.List;

import timber.log.Timber;

@Instrumented
public class AppSettingMapperImpl implements IAppSettingsMapper {
    private String TAG = AppSettingMapperImpl.class.getSimpleName();

    public AppSettingsRealmObject converter(AppSettingModel settingInfo) {
        AppSettingsRealmObject appSettingsRealmObject = null;
        if (settingInfo != null) {
            try {
                appSettingsRealmObject = new AppSettingsRealmObject();
                appSettingsRealmObject.setId(settingInfo.getId());
                appSettingsRealmObject.setVendor(settingInfo.getVendor());
                // The flag defaults to false, so it stays off unless the version check below
                // passes, even when the response requests an update.
                appSettingsRealmObject.setForceAppUpdate(false);
                try {
                    Gson gson = new Gson();
                    Discovery discoveries = settingInfo.getDiscovery();
                    // The JSON is produced through the GsonInstrumentation wrapper and stored as a
                    // plain string column; the guide list below reuses the same Gson instance.
                    String discoveriesJson = GsonInstrumentation.toJson(gson, discoveries);
                    appSettingsRealmObject.setDiscovery(discoveriesJson);
                    List<MichelinGuideInfo> michelinGuideYears = settingInfo.getMichelinGuideYearList();
                    String michelinGuidesJson = GsonInstrumentation.toJson(gson, michelinGuideYears);
                    appSettingsRealmObject.setMichelinGuide(michelinGuidesJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ForceUpdateInfo updateInfo = settingInfo.getForceUpdateInfo();
                if (settingInfo.getForceAppUpdate()) {
                    if (updateInfo != null) {
                        RealmList<String> versionList = new RealmList<>();
                        boolean isGreaterThan = false;
                        // Every version is copied into versionList. If getVersions() returns null,
                        // the loop throws and the outer catch logs it, leaving force-update off.
                        for (String version : updateInfo.getVersions()) {
                            versionList.add(version);
                            // Once one version passes, the result is latched and compareVersion is
                            // not called again, but copying continues; with versions [a, b] where
                            // a passes, both are stored and compareVersion runs once.
                            if (!isGreaterThan) {
                                isGreaterThan = Utils.compareVersion(version, "6.2.0");
                            }
                        }
                        if (isGreaterThan) {
                            String languageCode = "";
                            String forceUpdateBody = "";
                            String forceUpdateTitle = "";
                            String forceUpdateBtnTitle = "";
                            if (updateInfo.getLocalizedContent() != null && updateInfo.getLocalizedContent().size() > 0) {
                                // Each entry overwrites the one before, so the last entry's
                                // language code wins, while title, body and button text change
                                // only for entries that have content; [en with content, de
                                // without] gives languageCode de with the en texts.
                                for (LocalizedContent localContent : updateInfo.getLocalizedContent()) {
                                    languageCode = localContent.getLanguageCode();
                                    if (localContent.getContent() != null) {
                                        forceUpdateTitle = localContent.getContent().getTitle();
                                        forceUpdateBody = localContent.getContent().getBody();
                                        forceUpdateBtnTitle = localContent.getContent().getButtonTitle();
                                    }

                                }
                            }
                            // getForceAppUpdate() is already known to be true here, so this turns
                            // the flag on.
                            appSettingsRealmObject.setForceAppUpdate(settingInfo.getForceAppUpdate());
                            appSettingsRealmObject.setAppSettingForceUpdateInfo(new AppSettingForceUpdateInfo(updateInfo.getUrl(), versionList, languageCode,
                                    forceUpdateTitle, forceUpdateBody, forceUpdateBtnTitle));
                        }
                    }

                }
            } catch (Exception ex) {
                Timber.e("Exception %s", ex.toString());
            }
        }
        return appSettingsRealmObject;
    }
}
