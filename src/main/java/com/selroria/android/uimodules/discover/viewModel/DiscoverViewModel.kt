/*
 * Campaign details are loaded first. fetchCampaignDetailsList takes each campaign from
 * Utils.getCampaignsList, uses the copy stored in the bookings Realm when there is one, asks the
 * collections API for the rest, and keeps the ordered result in campaignDetailsList.
 * callDiscoveryAPI reads that list from the position set by setIndex, so the details must be
 * loaded before it runs. Searches go out one at a time; a result with items is posted to
 * restaurantList and an empty one to removeCampaign. enqueue turns each Retrofit call into a
 * Single, and both chains are held in compositeDisposable so that a repeat call or onCleared
 * disposes the running one.
 */
package com.selroria.android.uimodules.discover.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selroria.android.database.RealmCreatorImpl
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignDatabaseManager
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CollectionsApiDAO
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.SearchContentAPIDao
import com.selroria.android.uimodules.restaurantList.viewmodel.BaseViewModel
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.SharedPreferenceHelper
import com.selroria.android.util.helper.Utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Discover tab: details of the app settings' campaigns (stored copy, else the API), then each
 * campaign's restaurants in turn from the set index, searched around the campaign's location (the
 * given coordinates when it has none); a campaign without restaurants is removed.
 */
class DiscoverViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Gets one RestaurantModel for each campaign that has results, in campaign order, so observers
     * see a series of values rather than one list.
     */
    val restaurantList = MutableLiveData<RestaurantModel>()
    val campaignsDetails = MutableLiveData<ArrayList<CampaignDetailsResponseModel>>()
    /**
     * Set to true when there are no campaigns or a detail fetch fails, and to false once all
     * details have arrived.
     */
    val somethingWentWrongStatus = MutableLiveData<Boolean>()
    private val removeCampaign = MutableLiveData<CampaignDetailsResponseModel>()
    /**
     * Filled by fetchCampaignDetailsFromApi, which always asks the API and ignores the stored
     * copies.
     */
    private val apiCampaignDataForDeeplinks = MutableLiveData<CampaignDetailsResponseModel>()
    private val errorApiCampaignDataForDeeplinks = MutableLiveData<Throwable>()

    /**
     * Holds the details from the last successful fetchCampaignDetailsList; while it is empty,
     * callDiscoveryAPI runs one search with no campaign.
     */
    private var campaignDetailsList = ArrayList<CampaignDetailsResponseModel>()
    private var index = 0
    private var isNearMeClicked = false
    /**
     * Kept apart from the composite so the next call can remove, and so dispose, the previous
     * chain.
     */
    private var campaignsDisposable: Disposable? = null
    private var restaurantsDisposable: Disposable? = null

    fun removeCampaignObserver(): LiveData<CampaignDetailsResponseModel> {
        return removeCampaign
    }

    fun apiCampaignDataForDeeplinksObserver(): LiveData<CampaignDetailsResponseModel> {
        return apiCampaignDataForDeeplinks
    }

    fun errorApiCampaignDataForDeeplinksObserver(): LiveData<Throwable> {
        return errorApiCampaignDataForDeeplinks
    }

    fun setNearMeClicked(nearMeClicked: Boolean) {
        isNearMeClicked = nearMeClicked
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun fetchCampaignDetailsList() {
        val campaigns = Utils.getCampaignsList(getApplication())
        // An empty list is reported as an error and no request is made.
        if (campaigns.isEmpty()) {
            somethingWentWrongStatus.value = true
            return
        }
        val storedCampaigns = fetchStoredCampaigns()
        val languageCode = getCampaignLanguageCode()

        // CompositeDisposable.remove also disposes, which cancels a running fetch before the new
        // one starts.
        campaignsDisposable?.let { compositeDisposable.remove(it) }
        // concatMap handles one campaign at a time and keeps their order. For campaigns A, B and C
        // with only A stored, A comes from Realm, then B and C from the API. toList emits nothing
        // until all are done, so one failed request fails the whole list.
        campaignsDisposable = Observable.fromIterable(campaigns)
            .concatMap { campaign ->
                val storedCampaign = storedCampaigns.firstOrNull { it.id == campaign.campaignsId }
                if (storedCampaign != null) {
                    Observable.just(storedCampaign)
                } else {
                    // A null campaignsId throws inside the mapper, and RxJava sends that to the
                    // error handler below.
                    fetchCampaignDetails(campaign.campaignsId!!, languageCode).toObservable()
                }
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details ->
                campaignDetailsList = ArrayList(details)
                somethingWentWrongStatus.value = false
                // A second copy is posted, so observers never hold the list this class keeps.
                campaignsDetails.value = ArrayList(details)
            }, {
                somethingWentWrongStatus.value = true
            })
        compositeDisposable.add(campaignsDisposable!!)
    }

    fun fetchCampaignDetailsFromApi(campaignId: String) {
        compositeDisposable.add(
            fetchCampaignDetails(campaignId, getCampaignLanguageCode())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ campaignDetails ->
                    apiCampaignDataForDeeplinks.value = campaignDetails
                }, { throwable ->
                    errorApiCampaignDataForDeeplinks.value = throwable
                })
        )
    }

    fun callDiscoveryAPI(
        latitude: String,
        longitude: String,
        awardIds: ArrayList<String>,
        brandIds: ArrayList<String>,
        cuisineIds: ArrayList<String>,
        styleIds: ArrayList<String>,
        marketingCategoryIds: ArrayList<String>
    ) {
        val doubleLatitude = latitude.toDouble()
        val doubleLongitude = longitude.toDouble()
        val languageCode = Utils.getLanguageCode(getApplication())

        // The campaign at index is searched with the filters passed in, but every later campaign
        // uses its own filter ids. If index is past the end, getOrNull gives null and drop gives
        // nothing, so a single search runs with no campaign at the given coordinates.
        val firstCampaign = campaignDetailsList.getOrNull(index)
        val requests = arrayListOf(
            Pair(
                firstCampaign,
                fetchRestaurants(
                    firstCampaign, languageCode, doubleLatitude, doubleLongitude,
                    awardIds, brandIds, cuisineIds, styleIds, marketingCategoryIds
                )
            )
        )
        for (campaign in campaignDetailsList.drop(index + 1)) {
            requests.add(
                Pair(
                    campaign,
                    fetchRestaurants(
                        campaign, languageCode, doubleLatitude, doubleLongitude,
                        campaign.awardIds, campaign.brandIds, campaign.cuisineIds,
                        campaign.styleIds, campaign.marketingCategoryIds
                    )
                )
            )
        }

        restaurantsDisposable?.let { compositeDisposable.remove(it) }
        // The Singles in requests were built above but make no call until subscribed, so the
        // searches go out one at a time and in order. A failed search becomes a default
        // RestaurantModel, so the later campaigns still run.
        restaurantsDisposable = Observable.fromIterable(requests)
            .concatMap { (campaign, request) ->
                request
                    .onErrorReturn { RestaurantModel() }
                    .map { Pair(campaign, it) }
                    .toObservable()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (campaign, restaurantModel) ->
                onCampaignRestaurants(campaign, restaurantModel)
            }
        compositeDisposable.add(restaurantsDisposable!!)
    }

    override fun onCleared() {
        // Disposing cancels in-flight Retrofit calls through the cancellables set in enqueue.
        compositeDisposable.clear()
        super.onCleared()
    }

    private fun onCampaignRestaurants(campaign: CampaignDetailsResponseModel?, restaurantModel: RestaurantModel) {
        if (restaurantModel.items.isNotEmpty()) {
            // When the server reports more matches than it returned, a marker item is appended.
            // For example, totalCount 25 with 10 items gives 11 items, the last named Discover
            // more.
            if (restaurantModel.pagination.totalCount > restaurantModel.items.size) {
                restaurantModel.items = restaurantModel.items + Item(name = DISCOVER_MORE_ITEM_NAME)
            }
            restaurantList.value = restaurantModel
        } else if (campaign != null) {
            removeCampaign.value = campaign
        }
    }

    private fun fetchRestaurants(
        campaign: CampaignDetailsResponseModel?,
        languageCode: String,
        latitude: Double,
        longitude: Double,
        awardIds: ArrayList<String>,
        brandIds: ArrayList<String>,
        cuisineIds: ArrayList<String>,
        styleIds: ArrayList<String>,
        marketingCategoryIds: ArrayList<String>
    ): Single<RestaurantModel> {
        val searchContentAPIDao = SearchContentAPIDao.getInstance(getApplication())
        val location = campaign?.location
        val campaignLatitude = location?.latitude?.toDoubleOrNull()
        val campaignLongitude = location?.longitude?.toDoubleOrNull()
        // The campaign's point is used only when both its latitude and longitude parse; otherwise
        // the caller's coordinates are used for both.
        val (searchLatitude, searchLongitude) = if (campaignLatitude != null && campaignLongitude != null) {
            Pair(campaignLatitude, campaignLongitude)
        } else {
            Pair(latitude, longitude)
        }
        // A radius that is missing or not an integer falls back to the default.
        val radius = location?.radius?.toIntOrNull() ?: AppConstants.QueryParams.RADIUS
        val mras = campaign?.mras
        return enqueue {
            // The MRAS variant also sends covers, which is 0 when missing or not an integer, and
            // dateTime, which is empty when missing. Both variants request page 1 of PAGE_SIZE.
            if (mras != null && mras.isEnabled) {
                searchContentAPIDao.getRestaurantListForCollectionWithMrasParams(
                    API_KEY, languageCode, AppConstants.QueryParams.PAGE_SIZE, 1,
                    mras.covers?.toIntOrNull() ?: 0, mras.dateTime ?: "",
                    searchLatitude, searchLongitude, radius,
                    awardIds.toTypedArray(), brandIds.toTypedArray(), cuisineIds.toTypedArray(),
                    styleIds.toTypedArray(), marketingCategoryIds.toTypedArray(), "distance"
                )
            } else {
                searchContentAPIDao.getRestaurantListForCollection(
                    API_KEY, languageCode, AppConstants.QueryParams.PAGE_SIZE, 1,
                    searchLatitude, searchLongitude, radius,
                    awardIds.toTypedArray(), brandIds.toTypedArray(), cuisineIds.toTypedArray(),
                    styleIds.toTypedArray(), marketingCategoryIds.toTypedArray(), "distance"
                )
            }
        }
    }

    private fun fetchCampaignDetails(campaignId: String, languageCode: String): Single<CampaignDetailsResponseModel> {
        val collectionsApiDAO = CollectionsApiDAO.getInstance(getApplication())
        return enqueue { collectionsApiDAO.getCampaignDetails(API_KEY, languageCode, campaignId) }
    }

    /**
     * Each subscription creates and queues a new call, and disposing the Single cancels it.
     */
    private fun <T> enqueue(createCall: () -> Call<T>): Single<T> {
        return Single.create { emitter ->
            val call = createCall()
            emitter.setCancellable { call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    // Retrofit gives no body for a non-2xx reply, so that case becomes an
                    // HttpException carrying the response.
                    if (body != null) {
                        emitter.onSuccess(body)
                    } else {
                        // tryOnError drops the error if the Single is already disposed, instead of
                        // passing it to RxJava's global error handler.
                        emitter.tryOnError(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    emitter.tryOnError(throwable)
                }
            })
        }
    }

    private fun fetchStoredCampaigns(): ArrayList<CampaignDetailsResponseModel> {
        val realm = RealmCreatorImpl(getApplication()).bookingsRealm
        val storedCampaigns = CampaignDatabaseManager().fetchAllCampaignsInArrayList(realm)
        // The Realm is closed before the list is returned.
        realm.close()
        return storedCampaigns
    }

    private fun getCampaignLanguageCode(): String {
        // Campaign requests take the language from preferences, with en-GB as the default, while
        // restaurant searches use Utils.getLanguageCode.
        return SharedPreferenceHelper.getInstance().getSharedPreferences(getApplication())
            .getString("prefs_language_code", "en-GB")!!
    }

    companion object {
        private const val API_KEY = "YOUR_API_KEY"
        private const val DISCOVER_MORE_ITEM_NAME = "Discover more"
    }
}
