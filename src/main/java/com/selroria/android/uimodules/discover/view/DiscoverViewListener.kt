/*
 * Callbacks for a near-me click and for location changes that carry a default-city flag.
 */
package com.selroria.android.uimodules.discover.view

interface DiscoverViewListener {
    fun nearMeClicked()
    fun onLocationChange(latitude: Double, longitude: Double, defaultCity: Boolean)
}
