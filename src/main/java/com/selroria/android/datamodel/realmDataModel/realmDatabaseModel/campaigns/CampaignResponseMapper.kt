/*
 * Converts campaigns between the API response model, the Realm record and a CampaignOverview
 * wrapper. converter copies a response into a new Realm record, turning each id list into a
 * RealmList and flattening the location into separate fields.
 * convertCampaignRealmObjectToCampaignResponseModel goes the other way. CampaignDatabaseManager
 * relies on it to turn stored records back into response models.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns

import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.Location
import com.selroria.android.uimodules.discover.model.CampaignOverview

import io.realm.RealmList

import timber.log.Timber

class CampaignResponseMapper: ICampaignResponseMapper {

    //converting CampaignDetailsResponseModel (backend response) to CampaignsDetailsRealmObject
    override fun converter(campaignsApiResponse: CampaignDetailsResponseModel?): CampaignsDetailsRealmObject? {
        // A null response returns null without any logging.
        var campaignsDetailsDB : CampaignsDetailsRealmObject? = null
        try {
            if(campaignsApiResponse != null){
                campaignsDetailsDB = CampaignsDetailsRealmObject()
                campaignsDetailsDB.id = campaignsApiResponse.id
                campaignsDetailsDB.title = campaignsApiResponse.title
                campaignsDetailsDB.description = campaignsApiResponse.description
                campaignsDetailsDB.heroImage = campaignsApiResponse.heroImage
                campaignsDetailsDB.metaTitle = campaignsApiResponse.metaTitle
                campaignsDetailsDB.metaDescription = campaignsApiResponse.metaDescription
                // Null or empty id lists are stored as empty RealmLists, never as null.
                campaignsDetailsDB.awardIds = getRealmListFromList(campaignsApiResponse.awardIds)
                campaignsDetailsDB.cuisineIds = getRealmListFromList(campaignsApiResponse.cuisineIds)
                campaignsDetailsDB.styleIds = getRealmListFromList(campaignsApiResponse.styleIds)
                campaignsDetailsDB.marketingCategoryIds = getRealmListFromList(campaignsApiResponse.marketingCategoryIds)
                campaignsDetailsDB.brandIds = getRealmListFromList(campaignsApiResponse.brandIds)

                // a missing location throws here and is logged below; the partly filled object is still returned
                campaignsDetailsDB.latitude = campaignsApiResponse.location!!.latitude
                campaignsDetailsDB.longitude = campaignsApiResponse.location!!.longitude
                campaignsDetailsDB.radius = campaignsApiResponse.location!!.radius
                campaignsDetailsDB.regionId = campaignsApiResponse.location!!.regionId
            }

        }catch (exception: java.lang.Exception){
            Timber.e("CampaignResponseMapper :: Exception %s",exception.toString())
        }

        return campaignsDetailsDB

    }

    /**
     * Copies elements in order. For example, ["a","b"] gives a RealmList of "a","b", and a null or
     * empty input gives a new empty list.
     */
    override fun getRealmListFromList(list: List<String>?): RealmList<String> {
        val realmList: RealmList<String> = RealmList()
        if (!list.isNullOrEmpty()) {
            for (items in list) {
                realmList.add(items)
            }
        }
        return realmList
    }

    /**
     * Appends the campaign to the detail list of a newly created overview.
     */
    override fun getCampaignOverviewFromCampaignResponse(campaignDetailsResponseModel: CampaignDetailsResponseModel): CampaignOverview {
        var campaignOverview  = CampaignOverview()
        campaignOverview.campaignDetailsList.add(campaignDetailsResponseModel)

        return campaignOverview

    }
    override fun convertCampaignRealmObjectToCampaignResponseModel(campaignsDetailsRealmObject: CampaignsDetailsRealmObject): CampaignDetailsResponseModel {
        var campaignResponse: CampaignDetailsResponseModel = CampaignDetailsResponseModel()
        campaignResponse.title = campaignsDetailsRealmObject.title
        campaignResponse.description = campaignsDetailsRealmObject.description
        campaignResponse.metaTitle = campaignsDetailsRealmObject.metaTitle
        campaignResponse.metaDescription = campaignsDetailsRealmObject.metaDescription
        campaignResponse.id = campaignsDetailsRealmObject.id
        campaignResponse.heroImage = campaignsDetailsRealmObject.heroImage
        // Only latitude and longitude are restored. Radius and regionId are stored by converter
        // but are not carried back into the response here.
        var location: Location = Location()
        location.latitude = campaignsDetailsRealmObject.latitude
        location.longitude = campaignsDetailsRealmObject.longitude
        campaignResponse.location = location

        // A null id list is skipped. A non-null one has its items appended in order to the
        // matching list the new response model already holds.
        campaignsDetailsRealmObject.awardIds?.let {
            for(items in campaignsDetailsRealmObject.awardIds!!){
                campaignResponse.awardIds.add(items)
            }

        }

        campaignsDetailsRealmObject.brandIds?.let {
            for(items in campaignsDetailsRealmObject.brandIds!!){
                campaignResponse.brandIds.add(items)
            }
        }

        campaignsDetailsRealmObject.cuisineIds?.let {
            for(items in campaignsDetailsRealmObject.cuisineIds!!){
                campaignResponse.cuisineIds.add(items)
            }
        }

        campaignsDetailsRealmObject.styleIds?.let {
            for(items in campaignsDetailsRealmObject.styleIds!!){
                campaignResponse.styleIds.add(items)
            }
        }

        campaignsDetailsRealmObject.marketingCategoryIds?.let {
            for(items in campaignsDetailsRealmObject.marketingCategoryIds!!){
                campaignResponse.marketingCategoryIds.add(items)
            }
        }

        return campaignResponse

    }
}
