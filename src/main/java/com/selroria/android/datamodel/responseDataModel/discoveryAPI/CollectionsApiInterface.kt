/*
 * Declares the campaign details GET: campaignId fills the path segment, languageCode goes in the
 * query string and the API key travels in the x-api-key header.
 */
package com.selroria.android.datamodel.responseDataModel.discoveryAPI

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CollectionsApiInterface {

    @GET("content/campaigns/{campaignId}?")
    fun getCampaignDetails(
        @Header("x-api-key") apiKey: String,
        @Path("campaignId") campaignId: String,
        @Query("languageCode") languageCode: String
    ): Call<CampaignDetailsResponseModel>

}
