/*
 * Filters restaurant overviews by the selected cuisines and an offers flag, then publishes the
 * result through LiveData. showDataOnUI posts status flags and calls filterRestaurantsOnCuisines,
 * which uses filterSelectedCuisineData to keep only ticked cuisines, before the list is posted.
 * The public flags and selectedCuisineData must be set before a call, since they choose the
 * branch.
 */
package com.selroria.android.uimodules.restaurantList.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel
import com.selroria.android.util.helper.Utils

open class RestaurantsViewModel(application: Application) : BaseRestaurantsViewModel(application) {
  private val hideSpinner = MutableLiveData<Boolean>()
  private val restaurantList = MutableLiveData<ArrayList<RestaurantOverview>>()
  private val cuisineFilterStatus = MutableLiveData<Boolean>()
  private val _offerAppliedStatus = MutableLiveData<Boolean>()
  private val cuisineDataSelected = MutableLiveData<Boolean>()
  private val mrasTaskCancelledStatus = MutableLiveData<Boolean>()
  private val _firstCallStatus = MutableLiveData<Boolean>()
  var isMRASTaskCanceled=false
  var isFistCall = true
  /**
   * Running total of rows accepted by filterRestaurantsOnCuisines across all calls; nothing in
   * this class resets it.
   */
  private var mrasDataCount=0
  var isCuisineFilterApplied = false
  var isShowOffersRestaurantApplied = false
  var selectedCuisineData =  ArrayList<CuisineFilterModel>()
  
  /**
   * Each call posts three status flags as true before filtering. The cancel check comes after
   * filtering, so a cancelled call still adds to mrasDataCount. An empty result posts no list and
   * leaves the last one in place. The spinner is hidden only while isFistCall is true, and this
   * class does not clear it.
   */
  private fun showDataOnUI(mrasRestaurantOverviews: ArrayList<RestaurantOverview>) {
    
    mrasTaskCancelledStatus.postValue(true)
    _firstCallStatus.postValue(true)
    cuisineDataSelected.postValue(true)
    var completeRestaurantOverviewsList = ArrayList<RestaurantOverview>()
    completeRestaurantOverviewsList =
      Utils.removeDuplicateAndSort(filterRestaurantsOnCuisines(mrasRestaurantOverviews, selectedCuisineData))
    
    if (isMRASTaskCanceled)
      return
    if (completeRestaurantOverviewsList.size > 0) {
      if (isFistCall) {
        hideSpinner.postValue(true)
        restaurantList.postValue(completeRestaurantOverviewsList)
      }
      else {
        restaurantList.postValue(completeRestaurantOverviewsList)
      }
    }
  }
  
  /**
   * Picks one of four branches from the two flags. With both set, a restaurant must have an offer
   * and a selected cuisine; with one set, only that test applies; with neither, the input list
   * itself is returned. If the cuisine flag is set but the model list is null or empty, the result
   * is empty. Example: restaurant A has cuisines 1 and 2 and an offer, cuisines 1 and 2 are
   * selected, and both flags are on; A is added twice and mrasDataCount rises by 2.
   */
  private fun filterRestaurantsOnCuisines(
      mrasRestaurantOverviews: ArrayList<RestaurantOverview>,
      cuisineFilterModels: ArrayList<CuisineFilterModel>?
  ): ArrayList<RestaurantOverview> {
    cuisineFilterStatus.postValue(true)
    _offerAppliedStatus.postValue(true)
    val restaurantOverviews = ArrayList<RestaurantOverview>()
    
    if (isCuisineFilterApplied && isShowOffersRestaurantApplied) {
      if (isCuisineFilterApplied && cuisineFilterModels != null && cuisineFilterModels.size > 0) {
        val selectedCuisineFilterModels = filterSelectedCuisineData(cuisineFilterModels)
        
        run{
          for (restaurantOverview in mrasRestaurantOverviews) {
            for (cuisineFilterModel in selectedCuisineFilterModels) {
              
              if (restaurantOverview.isRestaurantOfferAvailable == true) {
                if (restaurantOverview.cuisineIds.contains(cuisineFilterModel.cuisineID)) {
                  restaurantOverviews.add(restaurantOverview)
                  mrasDataCount++
                }
              }
            }
          }
        }
      }
      return restaurantOverviews
    }
    else if (isCuisineFilterApplied) {
      if (isCuisineFilterApplied && cuisineFilterModels != null && cuisineFilterModels.size > 0) {
        val selectedCuisineFilterModels = filterSelectedCuisineData(cuisineFilterModels)
        
        run {
          for (restaurantOverview in mrasRestaurantOverviews) {
            for (cuisineFilterModel in selectedCuisineFilterModels) {
              
              if (restaurantOverview.cuisineIds.contains(cuisineFilterModel.cuisineID)) {
                restaurantOverviews.add(restaurantOverview)
                mrasDataCount++
              }
            }
          }
        }
      }
      return restaurantOverviews
      
    }
    else if (isShowOffersRestaurantApplied) {
      
      run{
        for (restaurantOverview in mrasRestaurantOverviews) {
          if (restaurantOverview.isRestaurantOfferAvailable == true) {
            restaurantOverviews.add(restaurantOverview)
            mrasDataCount++
          }
        }
      }
      return restaurantOverviews
    }
    else
    {
      // With no filter, all rows are counted and the caller's own list is returned, not a new one.
      mrasDataCount+=mrasRestaurantOverviews.size
      return mrasRestaurantOverviews
    }
  }
  
  
  
  
  /*This function is responsible to get the selected Cuisine data*/
  private fun filterSelectedCuisineData(list: ArrayList<CuisineFilterModel>): List<CuisineFilterModel>
  {
    // Keeps the models whose isCuisineSelected is true, in input order. If none are ticked, the
    // cuisine branches above return an empty list.
    val filterSelectedCuisineData=ArrayList<CuisineFilterModel>()
    val iterator = list.iterator()
    while (iterator.hasNext())
    {
      val cuisineFilterModel=iterator.next()
      if (cuisineFilterModel.isCuisineSelected) {
        filterSelectedCuisineData.add(cuisineFilterModel)
      }
    }
    return  filterSelectedCuisineData
  }
  
  
  
  
  /**
   * These getters return the backing MutableLiveData objects themselves, so observers subscribe to
   * the same instances that the methods above post to.
   */
  fun getSpinnerStatus(): MutableLiveData<Boolean> {
    return hideSpinner
  }

  fun getFilterStatus():MutableLiveData<Boolean>
  {
    return cuisineFilterStatus
  }
  
  
  fun getOfferAppliedStatus():MutableLiveData<Boolean> {
    return _offerAppliedStatus
    
  }
  
  fun getSelectedcuisinData():MutableLiveData<Boolean>{
    return cuisineDataSelected
  }
  
  
  
  
  fun getMRASTaskStatus():MutableLiveData<Boolean>{
    return mrasTaskCancelledStatus
  }
  
  
  
  fun getFirstCallStatus():MutableLiveData<Boolean>
  {
    return _firstCallStatus
  }
  
}
