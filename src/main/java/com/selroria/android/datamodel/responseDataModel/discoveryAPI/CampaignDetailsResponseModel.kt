/*
 * Holds one campaign's details: nullable text fields, nested location and Mras objects, and ID
 * lists that start as empty ArrayLists rather than null; no field carries an annotation.
 */
package com.selroria.android.datamodel.responseDataModel.discoveryAPI

class CampaignDetailsResponseModel {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var heroImage: String? = null
    var metaTitle: String? = null
    var metaDescription: String? = null
    var awardIds = ArrayList<String>()
    var cuisineIds = ArrayList<String>()
    var styleIds = ArrayList<String>()
    internal var marketingCategoryIds = ArrayList<String>()
    var brandIds = ArrayList<String>()
    var location: Location? = null
    var mras: Mras? = null
}
