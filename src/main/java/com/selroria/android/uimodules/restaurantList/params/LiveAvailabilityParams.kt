/*
 * Adds party size, a date and a time window, none of which the inherited writeToParcel writes.
 */
package com.selroria.android.uimodules.restaurantList.params

class LiveAvailabilityParams : BaseFilterParams() {
    var partySize: Int = 0
    var date: String? = null
    var timeFrom: String? = null
    var timeTo: String? = null
}
