/*
 * Realm-persisted record of one campaign's details. It holds text and image fields, location
 * values stored as strings, a restaurant count and five lists of related ids, which the
 * no-argument constructor creates empty so they are never null.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Stored under the Realm class name CampaignsDetails rather than the Kotlin class name, so
 * renaming the class leaves the schema name unchanged.
 */
@RealmClass(name = ("CampaignsDetails"))
open class CampaignsDetailsRealmObject : RealmObject {
    @PrimaryKey
    var id: String? = null
    var title: String? = null
    var metaDescription: String? = null
    var metaTitle: String? = null
    var description: String? = null
    var heroImage: String? = null
    var regionId: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var radius: String? = null
    var restaurantCount: Int? = null
    var awardIds: RealmList<String>
    var cuisineIds: RealmList<String>
    var styleIds: RealmList<String>
    var marketingCategoryIds: RealmList<String>
    var brandIds: RealmList<String>

    constructor() {
        awardIds = RealmList<String>()
        cuisineIds = RealmList<String>()
        styleIds = RealmList<String>()
        marketingCategoryIds = RealmList<String>()
        brandIds = RealmList<String>()
        restaurantCount = 0
    }
}
