/*
 * Downloads campaign details one campaign at a time and stores each one in Realm. Each call
 * handles one index of the list, and the next index is started only from the previous call's
 * callback or skip branch. Because of this the requests run strictly in sequence. The campaign
 * sync date is recorded only when the last campaign's response is mapped and stored without error.
 */
package com.selroria.android.managar

import android.content.Context

import com.selroria.android.database.RealmCreatorImpl
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignDatabaseManager
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignResponseMapper
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Campaigns
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CollectionsApiDAO
import com.selroria.android.util.helper.SharedPreferenceHelper
import com.selroria.android.util.helper.Utils
import com.google.gson.GsonBuilder

import io.realm.Realm

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CampaignAPIManager(private var context: Context) {

    /**
     * Precondition: campaignFetchListIndex must be within campaigns, or the lookup below throws.
     * For a list of 3 started at 0, indexes 0, 1 and 2 are requested in turn. At 2 the check 3 > 3
     * fails, so the sync date is set.
     */
    fun fetchCampaignDetails(campaigns: ArrayList<Campaigns>, campaignFetchListIndex:Int){
        val campaignID = campaigns[campaignFetchListIndex].campaignsId

        // A null or empty id makes no request and moves straight on to the next index.
        if(campaignID != null && campaignID != "") {
            Timber.tag("CAMPAIGN").d("campaignID : %s", campaignID)
            // Falls back to "en-GB" when no language code is stored.
            val languageCode =
                SharedPreferenceHelper.getInstance().getSharedPreferences(context.applicationContext)
                    .getString("prefs_language_code", "en-GB")
            val call: Call<CampaignDetailsResponseModel> =
                CollectionsApiDAO(context.applicationContext).getCampaignDetails(
                    "YOUR_API_KEY",
                    languageCode!!,
                    campaignID
                )

            // enqueue returns at once and the callbacks run later, so chaining the next fetch from
            // a callback does not deepen the original call stack.
            call.enqueue(object : Callback<CampaignDetailsResponseModel> {
                override fun onResponse(
                    call: Call<CampaignDetailsResponseModel>,
                    response: Response<CampaignDetailsResponseModel>
                ) {
                    // This Gson instance only renders the body as JSON for the log line and keeps
                    // null fields visible.
                    val builder = GsonBuilder()
                    builder.serializeNulls()
                    val gson = builder.create()
                    try {
                        val json = gson.toJson(response.body())
                        // A null body, as for an unsuccessful Retrofit response, throws here and
                        // lands in the catch.
                        val campaignDetailsObject: CampaignDetailsResponseModel = response.body()!!
                        Timber.tag("CAMPAIGN").d("onResponse fetchCampaignDetails -- %s", json)

                        val campaignsDetailsRealmObject: CampaignsDetailsRealmObject? =
                            CampaignResponseMapper().converter(
                                campaignDetailsObject
                            )
                        // A null mapping result also throws here, so nothing is stored for that
                        // campaign.
                        insertOrUpdateCampaignDataInDB(campaignsDetailsRealmObject!!)
                        if (campaigns.size > campaignFetchListIndex + 1) {
                            fetchCampaignDetails(campaigns, campaignFetchListIndex + 1)
                        }else{
                            // Reached only after the final campaign is stored.
                            Utils.setCampaignSyncDate(context)
                        }
                    } catch (e: Exception) {
                        // Any exception ends the chain. Later campaigns are not fetched and the
                        // sync date is not set.
                        e.printStackTrace()
                    }
                }

                // A transport failure skips to the next campaign. If it happens on the last one,
                // the sync date is never recorded.
                override fun onFailure(call: Call<CampaignDetailsResponseModel>, t: Throwable) {
                    Timber.tag("CAMPAIGN").d("onFailure fetchCampaignDetails --  %s", t.localizedMessage)
                    if (campaigns.size > campaignFetchListIndex + 1) {
                        fetchCampaignDetails(campaigns, campaignFetchListIndex + 1)
                    }
                }
            })
        }else{
            if (campaigns.size > campaignFetchListIndex + 1) {
                fetchCampaignDetails(campaigns, campaignFetchListIndex + 1)
            }
        }
    }

    /**
     * Opens the bookings Realm on each insert and passes it to CampaignDatabaseManager together
     * with the mapped object.
     */
    private fun insertOrUpdateCampaignDataInDB(campaignsDetailsRealmObject: CampaignsDetailsRealmObject) {
        val mRealm: Realm = RealmCreatorImpl(context).bookingsRealm
        val campaignDatabaseManager = CampaignDatabaseManager()
        campaignDatabaseManager.insertOrUpdateCampaigns(mRealm, campaignsDetailsRealmObject)
    }
}
