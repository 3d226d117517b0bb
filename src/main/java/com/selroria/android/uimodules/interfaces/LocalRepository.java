/*
 * Stores and reads app-settings records in the bookings Realm database supplied by RealmCreator.
 * Discovery campaigns and Michelin guide entries are kept as JSON strings on those records and are
 * turned into objects with Gson. Each method opens the Realm, runs its query or transaction, then
 * calls realmCreator.close() before returning. Lookups match the stored id by case-insensitive
 * prefix and take the first hit.
 */
package com.selroria.android.uimodules.interfaces;

import com.selroria.android.database.RealmCreator;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Campaigns;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Discovery;
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.MichelinGuideInfo;
import com.google.gson.Gson;

import io.realm.Case;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

public class LocalRepository  implements LocalDataRepository{
    private RealmCreator realmCreator;

    @Inject
    public LocalRepository(RealmCreator realmCreator) {
        this.realmCreator = realmCreator;
    }

    @Override
    public void addOrUpdateAppSetting(AppSettingsRealmObject appSettingsRealmObject) {
        // Realm requires writes inside a transaction. insertOrUpdate replaces an object with the
        // same primary key, or inserts one if none exists.
        Realm realm = realmCreator.getBookingsRealm();
        realm.beginTransaction();
        realm.insertOrUpdate(appSettingsRealmObject);
        realm.commitTransaction();
        realmCreator.close();

    }

    @Override
    public AppSettingsRealmObject fetchAppSettings(String appSettingsRealmObject){
        Realm realm = realmCreator.getBookingsRealm();
        // This is a prefix match, not an equality test, so the argument "ab" would match stored
        // ids "AB1" and "abc". findFirst returns null when no record matches.
        AppSettingsRealmObject appSettingsRealmObject1=realm.where(AppSettingsRealmObject.class)
                .beginsWith("id",appSettingsRealmObject, Case.INSENSITIVE)
                .findFirst();
        realmCreator.close();
        return appSettingsRealmObject1;
    }

    @Override
    public List<Campaigns> fetchDiscoveryDataFromAppSettings(String appSettingId) {
        Realm realm=realmCreator.getBookingsRealm();
        // Starts as a default-constructed Discovery, so its campaigns are returned whenever there
        // is no record or no discovery JSON.
        Discovery discoveries = new Discovery();
        AppSettingsRealmObject discovery=realm.where(AppSettingsRealmObject.class)
                .beginsWith("id", appSettingId, Case.INSENSITIVE)
                .findFirst();
        realmCreator.close();
        // Parses only when both the record and its discovery string exist.
        if(discovery!=null&& discovery.getDiscovery()!=null){
            Gson gson=new Gson();
            discoveries=gson.fromJson(discovery.getDiscovery(),Discovery.class);

        }
        return discoveries.getCampaigns();
    }

    /**
     * Finds the record whose id begins with cityId and parses its Michelin guide JSON as an array.
     * It returns the guide year of the first entry whose country code equals cuisineId; otherwise
     * it falls through to the empty string. cuisineId must be non-null, since equals is called on
     * it.
     */
    public String fetchMichelinGuideInfo(String cityId, String cuisineId){
        Realm realm = realmCreator.getBookingsRealm();
        AppSettingsRealmObject michelinGuideByRealm = realm.where(AppSettingsRealmObject.class)
                .beginsWith("id",cityId, Case.INSENSITIVE)
                .findFirst();
        realmCreator.close();
        if(michelinGuideByRealm!=null && michelinGuideByRealm.getMichelinGuide()!=null){
            Gson gson=new Gson();
            MichelinGuideInfo[] michelinGuideInfo=gson.fromJson(michelinGuideByRealm.getMichelinGuide(),MichelinGuideInfo[].class);
            if(michelinGuideInfo!=null){
                for(MichelinGuideInfo eachEntry:michelinGuideInfo){
                    if(cuisineId.equals(eachEntry.getCountryCode())){
                        return eachEntry.getMichelinGuideYear();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Deletes the first app-settings record found, if any. It is synchronized so concurrent calls
     * on this instance don't interleave. A transaction is begun only when none is already open on
     * this Realm, then committed after the delete.
     */
    public synchronized void deleteAppSetting(){
        Realm realm = realmCreator.getBookingsRealm();

        AppSettingsRealmObject appSettingsRealmObject = realm.where(AppSettingsRealmObject.class)
                .findFirst();
        if(appSettingsRealmObject!=null){
            if(!realm.isInTransaction()){
                realm.beginTransaction();
            }
            appSettingsRealmObject.deleteFromRealm();
            realm.commitTransaction();
        }
        realmCreator.close();

    }

}
