/*
 * Reports a tap on a restaurant row with its adapter position.
 */
package com.selroria.android.uimodules.restaurantList.adapters

import android.view.View

interface OnRestaurantItemClickListener {
    fun onItemClicked(v: View, position: Int)
}
