/*
 * Carries a campaign's location, with coordinates and radius as nullable strings.
 */
package com.selroria.android.datamodel.responseDataModel.discoveryAPI

class Location {
    var latitude: String? = null
    var longitude: String? = null
    var radius: String? = null
    var regionId: String? = null
}
