/*
 * Carries the campaign's Mras settings: isEnabled defaults to false, and the others stay nullable
 * strings.
 */
package com.selroria.android.datamodel.responseDataModel.discoveryAPI

class Mras {
    var isEnabled = false
    var covers: String? = null
    var dateTime: String? = null
    var dateOptionsCount: String? = null
}
