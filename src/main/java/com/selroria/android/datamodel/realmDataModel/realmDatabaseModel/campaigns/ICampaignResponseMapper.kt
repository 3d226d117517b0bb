/*
 * Declares conversions between the campaign API response model, its Realm record and the discover
 * screen's overview, and turns a plain string list into a Realm list for the id fields.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns

import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.uimodules.discover.model.CampaignOverview

import io.realm.RealmList

interface ICampaignResponseMapper {

    fun getRealmListFromList(list: List<String>?): RealmList<String>

    /**
     * Both the input and the result may be null.
     */
    fun converter(campaignsApiResponse: CampaignDetailsResponseModel?): CampaignsDetailsRealmObject?

    fun convertCampaignRealmObjectToCampaignResponseModel(campaignsDetailsRealmObject: CampaignsDetailsRealmObject): CampaignDetailsResponseModel

    fun getCampaignOverviewFromCampaignResponse(campaignDetailsResponseModel: CampaignDetailsResponseModel): CampaignOverview

}
