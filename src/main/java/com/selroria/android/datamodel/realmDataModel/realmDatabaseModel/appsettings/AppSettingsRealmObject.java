/*
 * Holds app-wide settings as a Realm record keyed by a required id. It stores a vendor string, a
 * force-update flag, a link to an AppSettingForceUpdateInfo record with the prompt's content, and
 * michelinGuide and discovery strings. Except for id and the primitive flag, every field may be
 * null.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

/**
 * The Realm schema names this class AppSettings rather than the Java class name, so stored data
 * uses that name and renaming the Java class does not change it.
 */
@RealmClass(name = "AppSettings" )
public class AppSettingsRealmObject extends RealmObject {

    @PrimaryKey @Required
    private String id;

    private String vendor;

    /**
     * A primitive boolean cannot be null and reads as false until set.
     */
    private boolean forceAppUpdate;

    /**
     * A link to another Realm object, stored as a reference to that record; it may be null when no
     * update prompt is set.
     */
    private AppSettingForceUpdateInfo appSettingForceUpdateInfo;

    private String michelinGuide;

    private String discovery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public boolean isForceAppUpdate() {
        return forceAppUpdate;
    }

    public void setForceAppUpdate(boolean forceAppUpdate) {
        this.forceAppUpdate = forceAppUpdate;
    }

    public AppSettingForceUpdateInfo getAppSettingForceUpdateInfo() {
        return appSettingForceUpdateInfo;
    }

    public void setAppSettingForceUpdateInfo(AppSettingForceUpdateInfo appSettingForceUpdateInfo) {
        this.appSettingForceUpdateInfo = appSettingForceUpdateInfo;
    }

    public String getMichelinGuide() {
        return michelinGuide;
    }

    public void setMichelinGuide(String michelinGuide) {
        this.michelinGuide = michelinGuide;
    }

    public String getDiscovery() {
        return discovery;
    }

    public void setDiscovery(String discovery) {
        this.discovery = discovery;
    }

    public AppSettingsRealmObject(String id, String vendor, boolean forceAppUpdate, AppSettingForceUpdateInfo appSettingForceUpdateInfo, String michelinGuide, String discovery) {
        this.id = id;
        this.vendor = vendor;
        this.forceAppUpdate = forceAppUpdate;
        this.appSettingForceUpdateInfo = appSettingForceUpdateInfo;
        this.michelinGuide = michelinGuide;
        this.discovery = discovery;
    }

    //empty constructor for appSetting RealmObject
    public AppSettingsRealmObject () {

    }
}
