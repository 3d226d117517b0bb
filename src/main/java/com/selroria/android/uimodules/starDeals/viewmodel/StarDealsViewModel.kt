/*
 * Reuses BaseRestaurantsViewModel's behaviour as is, adding no members or overrides of its own.
 */
package com.selroria.android.uimodules.starDeals.viewmodel

import android.app.Application

import com.selroria.android.uimodules.restaurantList.viewmodel.BaseRestaurantsViewModel

class StarDealsViewModel(application: Application) : BaseRestaurantsViewModel(application)
