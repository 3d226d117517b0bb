/*
 * Hands out one shared instance that keeps the Context from its first creation, and later
 * getInstance arguments are ignored. Each getCampaignDetails call builds a Retrofit client for the
 * v3/ path and returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.selroria.android.datamodel.responseDataModel.discoveryAPI

import android.annotation.SuppressLint
import android.content.Context
import com.selroria.android.datamodel.responseDataModel.webServices.RestAPI
import retrofit2.Call

class CollectionsApiDAO(val mContext: Context) {

    companion object Instance {
        @SuppressLint("StaticFieldLeak")
        private var collectionsApiDAO: CollectionsApiDAO? = null

        fun getInstance(context: Context): CollectionsApiDAO {
            if (collectionsApiDAO == null)
                collectionsApiDAO = CollectionsApiDAO(context)

            return collectionsApiDAO as CollectionsApiDAO
        }
    }

    fun getCampaignDetails(
        apiKey: String, languageCode: String, campaignId: String
    ): Call<CampaignDetailsResponseModel> {
        val retrofit = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        val service: CollectionsApiInterface =
            retrofit!!.create(CollectionsApiInterface::class.java)

        // The interface takes campaignId before languageCode, the reverse of this method's
        // parameter order.
        return service.getCampaignDetails(apiKey, campaignId, languageCode)
    }
}
