/*
 * Realm object holding a list of campaign detail records, which stays null until assigned.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns

import io.realm.RealmList
import io.realm.RealmObject

open class DiscoveryRealmObject : RealmObject {
    var campaigns: RealmList<CampaignsDetailsRealmObject>? = null

    constructor() {

    }
}
