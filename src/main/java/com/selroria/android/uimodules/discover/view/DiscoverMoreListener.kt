/*
 * A callback that receives one campaign's details through discoverMore.
 */
package com.selroria.android.uimodules.discover.view

import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel

interface DiscoverMoreListener {
    fun discoverMore(campaignDetails : CampaignDetailsResponseModel)
}
