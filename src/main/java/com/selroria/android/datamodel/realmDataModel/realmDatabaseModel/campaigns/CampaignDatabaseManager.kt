/*
 * Stores campaign records in Realm and looks them up by their "id" field. Inserts and deletes open
 * their own transaction on the caller's Realm. They return true once committed, or cancel the
 * transaction, log the error and return false. Lookups either return the Realm records or map them
 * to response models through CampaignResponseMapper. The caller owns the Realm instance and must
 * use it on the thread where it was opened.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns

import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel

import io.realm.Realm
import io.realm.RealmResults

import java.util.ArrayList

import timber.log.Timber

class CampaignDatabaseManager : CampaignRealmInterface {

    /**
     * insertOrUpdate replaces an existing record with the same primary key instead of adding a
     * duplicate.
     */
    override fun insertOrUpdateCampaigns(
        realm: Realm,
        campaignsDetailsRealmObject: CampaignsDetailsRealmObject
    ): Boolean {
        try {
            realm.beginTransaction()
            realm.insertOrUpdate(campaignsDetailsRealmObject)
            realm.commitTransaction()
            Timber.tag("DATABASE").d("DB Insert Success")
            return true
        } catch (e: Exception) {
            Timber.tag("DATABASE").d("DB Insert Failed")
            Timber.tag("DATABASE").d(e.localizedMessage)
            realm.cancelTransaction()
        }
        return false
    }

    /**
     * Clears the whole campaign table in one transaction. It returns true on commit and false
     * after an exception.
     */
    override fun deleteAllCampgain(realm:Realm): Boolean {
        try {
            realm.beginTransaction()
            realm.delete(CampaignsDetailsRealmObject::class.java)
            realm.commitTransaction()
            Timber.tag("DATABASE").d("DB Insert Success")
            return true
        } catch (e: Exception) {
            Timber.tag("DATABASE").d("DB Insert Failed")
            Timber.tag("DATABASE").d(e.localizedMessage)
            realm.cancelTransaction()
        }
        return false
    }

    /**
     * Joins a transaction the caller already opened, or opens one itself. The commit at the end
     * closes whichever transaction is open, including the caller's. Exceptions are only printed,
     * and the caller gets no success signal.
     */
    override fun updateRestaurantCountByCampaignID(realm: Realm, campaignID:String, restaurantCount: Int) {
        try {
            if (!realm.isInTransaction) {
                realm.beginTransaction()
            }
            var campaignRealmList = realm.where(CampaignsDetailsRealmObject::class.java).equalTo("id", campaignID).findAll()

            // An unknown id changes nothing. Every record with this id gets the same count.
            if(campaignRealmList!=null && campaignRealmList.size>0){
                for(realmcampaign in campaignRealmList){
                    realmcampaign.restaurantCount = restaurantCount
                    realm.insertOrUpdate(realmcampaign)
                }
            }

            if (realm.isInTransaction) {
                realm.commitTransaction()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fetchCampaignsRealmObjectById(
        realm: Realm,
        campaignID: String
    ): CampaignsDetailsRealmObject {

        // findFirst returns null when no record matches, so an unknown id throws
        // NullPointerException here.
        return realm.where(CampaignsDetailsRealmObject::class.java).equalTo("id", campaignID).findFirst()!!
    }

    override fun fetchCampaignsResponseModelById(
        realm: Realm,
        campaignID: String
    ): CampaignDetailsResponseModel {
        // An unknown id throws in the same way as fetchCampaignsRealmObjectById before any mapping
        // happens.
        var mCampaignResponseMapper = CampaignResponseMapper()

        return mCampaignResponseMapper.convertCampaignRealmObjectToCampaignResponseModel(
            realm.where(
                CampaignsDetailsRealmObject::class.java
            ).equalTo("id", campaignID).findFirst()!!
        )

    }


    /**
     * The returned results are live and tied to this Realm. They stay valid only while it is open
     * and only on its thread.
     */
    override fun fetchAllCampaignsList(realm: Realm): RealmResults<CampaignsDetailsRealmObject> {
        return realm.where(CampaignsDetailsRealmObject::class.java).findAll()!!
    }


    /**
     * Each record is copied into a new response model. Because of that, the list does not depend
     * on the Realm after this returns.
     */
    override fun fetchAllCampaignsInArrayList(realm: Realm): ArrayList<CampaignDetailsResponseModel> {
        var arrayList: ArrayList<CampaignDetailsResponseModel> = ArrayList()
        var mCampaignResponseMapper = CampaignResponseMapper()
        var campaignList = realm.where(CampaignsDetailsRealmObject::class.java).findAll()!!
        for (campaignModel in campaignList)
        {
            arrayList.add(
                mCampaignResponseMapper.convertCampaignRealmObjectToCampaignResponseModel(
                    campaignModel
                )
            )
        }
        return arrayList
    }

    override fun deleteCampaignsById(realm: Realm, campaignID: String): Boolean {

        try {
            realm.beginTransaction()
            // An unknown id makes findFirst return null and the !! throw. The catch then cancels
            // the transaction and returns false.
            realm.where(CampaignsDetailsRealmObject::class.java).equalTo("id", campaignID).findFirst()!!.deleteFromRealm()
            realm.commitTransaction()
            Timber.tag("DATABASE").d("DB Delete Success")
            return true

        } catch (e: Exception) {
            Timber.tag("DATABASE").d("DB Delete Failed")
            Timber.tag("DATABASE").d(e.localizedMessage)
            realm.cancelTransaction()

        }
        return false
    }

}
