/*
 * Issues search-suggestion, region-detail and restaurant-list requests through Retrofit service
 * proxies for the "v3/" API path. One shared instance lives in the companion object and is created
 * by the first getInstance call. Each request method asks RestAPI for a Retrofit built from the
 * stored context and "v3/", creates the matching interface proxy and forwards its arguments.
 * Several methods fill the query slots they do not expose with null, 0 or an empty string. Search
 * and list methods return RxJava Observables of the raw Response, while the collection methods
 * return a Retrofit Call that sends nothing until the caller executes or enqueues it.
 */
package com.selroria.android.datamodel.responseDataModel.restaurantAPI

import android.annotation.SuppressLint
import android.content.Context

import com.selroria.android.datamodel.responseDataModel.searchSuggestions.RegionDetailsResponse
import com.selroria.android.datamodel.responseDataModel.searchSuggestions.SearchSuggestionsApiInterface
import com.selroria.android.datamodel.responseDataModel.searchSuggestions.SearchSuggestionsResponse
import com.selroria.android.datamodel.responseDataModel.webServices.RestAPI

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

class SearchContentAPIDao(val mContext: Context) {

    companion object{
        /**
         * Lint flags a Context held in a static field; getInstance only ever stores an application
         * context here.
         */
        @SuppressLint("StaticFieldLeak")
       private var searchContentAPIDao:SearchContentAPIDao? = null
        /**
         * The application context of the first context passed is kept for the life of the class;
         * later calls return that instance and ignore their argument.
         */
        fun getInstance(context:Context):SearchContentAPIDao{
            if (searchContentAPIDao == null){
                // Using applicationContext keeps an Activity or Service passed by the caller from
                // being retained by the static field.
                searchContentAPIDao = SearchContentAPIDao(context.applicationContext)
            }
            return searchContentAPIDao as SearchContentAPIDao
        }
    }

    /*---Search Contents----*/
    fun getSearchSuggestions(languageCode: String, freeText: String): Observable<Response<SearchSuggestionsResponse>> {

        // The "!!" on the next line throws a NullPointerException if RestAPI returns no Retrofit
        // instance; every method in this class shares that behaviour.
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")

        // A fixed key string is passed here instead of a key from the caller, unlike the
        // restaurant-list methods.
        return retrofit!!.create(SearchSuggestionsApiInterface::class.java)
            .getSearchSuggestions("YOUR_API_KEY", languageCode, freeText)
    }


    fun getSearchDataFromRegion(languageCode: String, regionId: String) : Observable<Response<RegionDetailsResponse>> {

        val retrofit : Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")

        // The interface takes the region id first and the key second, an order that differs from
        // this method's parameters.
        return retrofit!!.create(SearchSuggestionsApiInterface::class.java).getRegionDetails(regionId,"YOUR_API_KEY",languageCode)


    }

    fun getRestaurantListWithLatLong(API_KEY : String, languageCode: String, latitude: Double, longitude: Double, covers: Int, dateTime: String, perPage: Int, page: Int, radius: Int, sort: String):  Observable<Response<RestaurantModel>> {
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        // The last two slots, cuisine ids and the array used for offers or marketing categories,
        // are null, so the list is filtered only by location, party size, time and sort.
        return retrofit!!.create(RestaurantModelApiInterface::class.java).fetchRestaurantList(API_KEY,languageCode,latitude, longitude, covers, dateTime, perPage, page, radius, sort, null,null)
    }



    fun getRestaurantListWithFilterWithLatLong(API_KEY:String, per_page:Int,languageCode: String, latitude: Double, longitude: Double, radius: Int, covers: Int, dateTime: String, page: Int, cuisineIds: Array<String>, sort: String): Observable<Response<RestaurantModel>> {
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        // per_page comes second in this signature but is forwarded after dateTime, for example
        // per_page=20, page=2 reaches the interface as (…, 20, 2, …).
        return retrofit!!.create(RestaurantModelApiInterface::class.java).fetchRestaurantList(API_KEY,languageCode, latitude, longitude, covers, dateTime, per_page, page, radius, sort, cuisineIds, null)
    }



    fun getRestaurantListWithFilterWithLatLongWithOffers(API_KEY:String, per_page:Int,languageCode: String, latitude: Double, longitude: Double, radius: Int, covers: Int, dateTime: String, page: Int, cuisineIds: Array<String>, sort: String, hasOffer:String): Observable<Response<RestaurantModel>> {
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        // The single hasOffer string is wrapped into a one-element array in the final slot, the
        // slot that getStarDeals fills with marketing category ids.
        return retrofit!!.create(RestaurantModelApiInterface::class.java).fetchRestaurantList(API_KEY,languageCode, latitude, longitude, covers, dateTime, per_page, page, radius, sort, cuisineIds, arrayOf(hasOffer))
    }


    fun getStarDealsRestaurantListWithLatAndLong(API_KEY:String,languageCode: String, latitude: Double, longitude: Double, radius: Int, covers: Int, dateTime: String, page: Int,per_page:Int, sort: String, marketingCategoryId:Array<String>): Observable<Response<RestaurantModel>> {
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        // Cuisine ids are null here and the marketing category array takes the final slot.
        return  retrofit!!.create(RestaurantModelApiInterface::class.java).fetchRestaurantList(API_KEY,languageCode, latitude, longitude, covers, dateTime, per_page, page, radius, sort, null, marketingCategoryId)
    }


    fun getRestaurantListForCollection(API_KEY:String,languageCode: String,per_page: Int,page: Int, latitude: Double, longitude: Double, radius: Int, mAwardIds:Array<String>?, mBrandIds:Array<String>?,
                                       mCusinineIds:Array<String>?, mStyleIds:Array<String>?, mMarketingCategories:Array<String>?,sort:String): Call<RestaurantModel> {
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        // Covers is sent as 0 and dateTime as an empty string because this variant takes neither
        // from the caller. Any of the nullable id arrays may be null.
        return retrofit!!.create(RestaurantModelApiInterface::class.java).fetchRestaurantListForCollection(API_KEY,languageCode,per_page,page,0,"",latitude, longitude, mAwardIds,mBrandIds,mCusinineIds,mStyleIds,mMarketingCategories, radius,sort)

    }


    fun getRestaurantListForCollectionWithMrasParams(API_KEY:String,languageCode: String,per_page: Int,page: Int,covers:Int,dateTime:String, latitude: Double, longitude: Double, radius: Int, mAwardIds:Array<String>?, mBrandIds:Array<String>?, mCusinineIds:Array<String>?, mStyleIds:Array<String>?, mMarketingCategories:Array<String>?,sort:String): Call<RestaurantModel> {
        val retrofit: Retrofit? = RestAPI.initializeRetrofitForAPI(mContext, "v3/")
        // Same as getRestaurantListForCollection, but the caller's covers and dateTime are
        // forwarded in place of 0 and "".
        return retrofit!!.create(RestaurantModelApiInterface::class.java).fetchRestaurantListForCollection(API_KEY,languageCode,per_page,page,covers,dateTime,latitude, longitude, mAwardIds,mBrandIds,mCusinineIds,mStyleIds,mMarketingCategories, radius,sort)

    }

}
