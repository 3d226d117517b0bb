/*
 * Declares a Realm module that groups the app's booking, app-settings and campaign classes into
 * one schema for a Realm configuration that names this module.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject;

import io.realm.annotations.RealmModule;

/**
 * Cuisine is not listed here because it belongs to CuisineModule, so a Realm built from this
 * module alone has no Cuisine table.
 */
@RealmModule(classes = {Booking.class, AppSettingsRealmObject.class, AppSettingForceUpdateInfo.class, CampaignsDetailsRealmObject.class})
public class SelroriaModule {
}
