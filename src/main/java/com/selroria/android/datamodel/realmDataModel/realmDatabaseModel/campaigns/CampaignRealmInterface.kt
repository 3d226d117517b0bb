/*
 * Contract for persisting campaigns on a Realm that the caller supplies; CampaignDatabaseManager
 * implements it. It covers writes that return success flags, lookups by campaign id, whole-table
 * reads and a per-campaign restaurant count update. The Realm is passed into every call, so the
 * implementer never opens or closes one.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns

import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel

import io.realm.Realm
import io.realm.RealmResults

import java.util.ArrayList

interface CampaignRealmInterface {


    fun insertOrUpdateCampaigns(realm: Realm, campaignsDetailsRealmObject: CampaignsDetailsRealmObject): Boolean
    /**
     * Non-null return type: the shown implementation throws instead of returning when no record
     * matches.
     */
    fun fetchCampaignsRealmObjectById(realm: Realm, campaignID:String): CampaignsDetailsRealmObject
    fun fetchCampaignsResponseModelById(realm: Realm, campaignID:String): CampaignDetailsResponseModel

    fun fetchAllCampaignsList(realm: Realm): RealmResults<CampaignsDetailsRealmObject>
    fun deleteCampaignsById(realm: Realm, campaignID:String): Boolean
    fun deleteAllCampgain(realm: Realm): Boolean
    fun updateRestaurantCountByCampaignID(realm: Realm, campaignID:String, restaurantCount: Int)
    fun fetchAllCampaignsInArrayList(realm: Realm): ArrayList<CampaignDetailsResponseModel>
}
