/*
 * Declares a contract that takes a Gson JSON array with date, time and party-size filters and an
 * MRAS state to load data, and then exposes the results as a list of restaurant overviews.
 */
package com.selroria.android.mras

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview
import com.selroria.android.util.helper.AppConstants
import com.google.gson.JsonArray

import java.util.ArrayList

interface IMRASAPIManager {

    fun getJsonArrayList(): JsonArray

    fun getMRASData(jsonArray: JsonArray, dateFrom: String, dateTo: String, timeFrom: String, timeTo: String, partySize: String, mrasState: AppConstants.MrasState)

    fun cancelSubscription()

    fun getRestaurantOverviewList(): ArrayList<RestaurantOverview>

}
