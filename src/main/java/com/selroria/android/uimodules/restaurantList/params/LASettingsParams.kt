/*
 * Adds a from/to date pair; the inherited writeToParcel does not write these two fields.
 */
package com.selroria.android.uimodules.restaurantList.params

class LASettingsParams : BaseFilterParams() {
    var fromDate: String? = null
    var toDate: String? = null
}
