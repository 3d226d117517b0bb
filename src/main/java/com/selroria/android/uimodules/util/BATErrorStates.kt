/*
 * Error conditions, covering connectivity, location access, empty results and a catch-all
 * ERROR_ANY.
 */
package com.selroria.android.uimodules.util

enum class BATErrorStates {
    ERROR_NO_INTERNET,
    ERROR_LOCATION_PERMISSION,
    ERROR_LOCATION_SERVICE_OFF,
    ERROR_FAILURE_TO_GET_LOCATION,
    ERROR_NO_RESTAURANT_FOUND,
    ERROR_NO_RESTAURANT_FOUND_CUISINE_FILTERS,
    ERROR_NO_TABLE_FOUND,
    ERROR_ANY
}
