/*
 * Declares local storage operations for app settings: saving or replacing a settings record,
 * looking one up by id, and reading its discovery campaigns.
 */
package com.selroria.android.uimodules.interfaces;

import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Campaigns;

import java.util.List;

public interface LocalDataRepository {

    void addOrUpdateAppSetting(AppSettingsRealmObject appSettingsRealmObject);
    AppSettingsRealmObject fetchAppSettings(String id);
    List<Campaigns> fetchDiscoveryDataFromAppSettings(String appSettingId);

}
