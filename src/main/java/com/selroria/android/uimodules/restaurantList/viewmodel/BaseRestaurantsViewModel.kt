/*
 * Loads restaurant and star-deal lists around the device location, a saved default city, a
 * searched place or a discover campaign, and reports progress, errors, results and paging
 * parameters through LiveData that the view observes. A location request goes to LocationManager
 * with this object as the callback; call lets one location through per request, and
 * onLocationChanged saves the coordinates in SharedPreferences and picks a fetch from isStarDeals,
 * calledFrom and the discover flag. Each first-page fetch stores a SearchContentApiParams
 * describing itself, and loadMoreRestaurants takes such params back and routes on their
 * requestType to fetch later pages. Responses go to first-page or later-page handlers depending on
 * whether the page number differs from 1. mrasParams, and for discover lists campaignOverview,
 * must be set before any fetch that reads them.
 */
package com.selroria.android.uimodules.restaurantList.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selroria.android.R
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.SearchContentAPIDao
import com.selroria.android.pagination.SearchContentApiParams
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.restaurantList.manager.LocationManager
import com.selroria.android.uimodules.restaurantList.manager.LocationManagerImpl
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.util.BATErrorStates
import com.selroria.android.uimodules.util.BATFlowScenarios
import com.selroria.android.uimodules.util.BATNavigationStates
import com.selroria.android.uimodules.util.locationPermissionGranted
import com.selroria.android.util.GeocoderHelper
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.DateUtils
import com.selroria.android.util.helper.SharedPreferenceHelper
import com.selroria.android.util.helper.Utils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.functions.Action1
import timber.log.Timber
import java.util.Calendar

/**
 * Extends BaseViewModel, whose compositeDisposable and onCleared it uses, and implements the
 * RxJava 1 Action1<Location> so it can be handed to LocationManager as the receiver of location
 * results. The fetch, paging and error logic all live here, so subclasses get them as they are.
 */
open class BaseRestaurantsViewModel(application : Application) : BaseViewModel(application),Action1<Location> {

    /**
     * Set to the Application in init; used to build the LocationManager and to read the discover
     * hint string resource.
     */
    private lateinit var context: Context
    /**
     * Gate for call(): reset to false just before each provideLocation or getDefaultCityData
     * request and set to true by the first location that arrives, so later locations from the same
     * request, which repeats every second, are ignored.
     */
    private var locationUpdateCallbackReceived: Boolean = false

    /**
     * Every location request in this class goes through this manager; being a public lateinit var,
     * it can be replaced after init.
     */
    lateinit var locationManager: LocationManager

    lateinit var sharedPreferences: SharedPreferences
    /**
     * When true, a non-empty first page does not rebuild the cuisine filter options from the
     * response counts. onFilterApply and the MRAS-bar handlers set it so the current options stay;
     * a new place chosen by location or search clears it.
     */
    var shouldIgnorUpdatingCuisinFilter = false
    /**
     * Chooses ERROR_NO_RESTAURANT_FOUND_CUISINE_FILTERS over ERROR_NO_RESTAURANT_FOUND when a
     * first restaurant page comes back empty. Raised with shouldIgnorUpdatingCuisinFilter when
     * filters are applied and cleared with it when a new place is chosen.
     */
    var isCuisineFilteredApplied: Boolean = false
    /**
     * Checked first in onLocationChanged: when true, a new location loads star deals instead of
     * the restaurant list.
     */
    var isStarDeals: Boolean = false
    var offlineState: Int = 0
    /**
     * Set in init and cleared by the first location that reaches the default branch of
     * onLocationChanged, so only that one loads star deals together with the restaurant list.
     */
    private var callStardealsFirstTime: Boolean = false
    /**
     * Once discoverNearMeClicked sets it, nothing in this class clears it, so from then on
     * locations only post updateDiscoverLocation and the permission and service-off errors are not
     * posted.
     */
    private var isFromDiscoverTab = false/* This parameter when true means the user has clicked on near me Icon or Nearby us link
     on discover page and doing discover near me flow  */
    private var calledFrom: String = "any"

    var mrasState: AppConstants.MrasState? = null

    /**
     * Lateinit: initMRAS or getMRASData must run before any fetch that reads partySize or the
     * date, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mrasParams: MRASSyncFilterParameters
    /**
     * Lateinit, set by setCampaignDetailsOverview; the discover paths and onFilterApply on a
     * discover individual list read it, and they take ids only from the first campaignDetailsList
     * entry.
     */
    private lateinit var campaignOverview: CampaignOverview

    /**
     * One Calendar instance for the life of the view model; getDateFromPicker hands it out and
     * getMRASData stores this same instance in the MRAS params, so changes made to it show up in
     * later date strings.
     */
    private val selectedDateFromPicker: Calendar = Calendar.getInstance()

    /**
     * First page of restaurants; later pages are posted to updateRestaurantsList.
     */
    val restaurantsList = MutableLiveData<RestaurantModel>()

    /**
     * First page of star deals; later pages are posted to updateStarDealsList.
     */
    val starDealsRestaurantList = MutableLiveData<RestaurantModel>()

    private val showProgressBar = MutableLiveData<Boolean>()
    private val hideProgressBar = MutableLiveData<Boolean>()
    val updateRestaurantsList = MutableLiveData<RestaurantModel>()
    val updateStarDealsList = MutableLiveData<RestaurantModel>()
    /**
     * Receives the stored restaurant params after each non-empty first page; loadMoreRestaurants
     * expects params of this kind to fetch later pages.
     */
    private val searchRestaurantApiParamsLiveData = MutableLiveData<SearchContentApiParams>()
    /**
     * Star-deals counterpart of searchRestaurantApiParamsLiveData, posted after a non-empty first
     * star-deals page.
     */
    private val searchRestaurantApiParamsStarDealsLiveData = MutableLiveData<SearchContentApiParams>()
    /**
     * Posted true after a page is published and after a later-page failure, telling the view to
     * refresh its adapter.
     */
    private val notifyAdapter = MutableLiveData<Boolean>()
    private val showOnFirstPageApiFailureError = MutableLiveData<Boolean>()
    private val showOnOtherPageApiFailureError = MutableLiveData<Boolean>()
    private val searchBarHint = MutableLiveData<String?>()
    /**
     * Posted on every first-page request so the view drops the old list before new results arrive.
     */
    private val resetRestaurantList = MutableLiveData<Boolean>()
    private val showError = MutableLiveData<BATNavigationStates>()
    private val hideError = MutableLiveData<BATNavigationStates>()
    private val mutableLiveCuisineFilterList = MutableLiveData<HashSet<CuisineFilterModel>>()
    /**
     * Carries latitude, longitude and fromdefaultcity whenever the search point changes, from a
     * location, a searched place or a discover campaign.
     */
    private var updateDefaultLocationLatLng = MutableLiveData<Bundle>()
    private val currentLocationSearchBarHint = MutableLiveData<Boolean>()
    private val shouldShowDistance = MutableLiveData<Boolean>()
    val clearCuisineData = MutableLiveData<Boolean>()
    /**
     * Used in the discover near-me flow, with the same three keys as updateDefaultLocationLatLng
     * and fromdefaultcity always false.
     */
    private val updateDiscoverLocation = MutableLiveData<Bundle>()

    /**
     * Restaurant paging state: replaced by each first-page restaurant, cuisine or discover request
     * and by loadMoreRestaurants, and posted to the view after a non-empty first page.
     */
    private lateinit var searchRestaurantApiParams: SearchContentApiParams
    /**
     * Same role for star deals, kept apart so the two lists page independently.
     */
    private lateinit var searchRestaurantApiParamsStarDeals: SearchContentApiParams

    /**
     * Defaults for the entry points that take no paging arguments; while pageNumber is 1 those
     * calls are first-page requests that reset the list and store params.
     */
    var perPage = AppConstants.QueryParams.PAGE_SIZE
    var radius = AppConstants.QueryParams.RADIUS
    var pageNumber = 1

    /**
     * Posts the progress state before anything else so the view shows loading from its first
     * observation, then builds the location manager and loads preferences. callStardealsFirstTime
     * starts true so the first default-branch location also fetches star deals.
     */
    init {
        context = application
        showProgressBar()

        locationManager = LocationManagerImpl(
            context,
            getFusedLocationProviderClient(context),
            getLocationRequest()
        )

        sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context)
        callStardealsFirstTime = true
    }

    fun getShowProgressBar(): LiveData<Boolean> {
        return showProgressBar
    }

    fun getHideProgressBar(): LiveData<Boolean> {
        return hideProgressBar
    }

    fun getShowError(): LiveData<BATNavigationStates> {
        return showError
    }

    fun getHideError(): LiveData<BATNavigationStates> {
        return hideError
    }

    fun getShowOnFirstPageApiFailureError(): LiveData<Boolean> {
        return showOnFirstPageApiFailureError
    }

    fun getShowOnOtherPageApiFailureError(): LiveData<Boolean> {
        return showOnOtherPageApiFailureError
    }

    fun getAllCuisineData(): LiveData<HashSet<CuisineFilterModel>> {
        return mutableLiveCuisineFilterList
    }

    fun getDateFromPicker(): Calendar {
        return selectedDateFromPicker
    }

    /**
     * Returns the reset signal for observers; it does not reset anything itself.
     */
    fun resetListAdapter(): LiveData<Boolean> {
        return resetRestaurantList
    }

    /**
     * Returns the hint LiveData for observing; setSearchBarHint is what posts a new hint.
     */
    fun setSearchHint(): LiveData<String?> {
        return searchBarHint
    }

    fun getDefaultLatLng(): MutableLiveData<Bundle> {
        return updateDefaultLocationLatLng
    }

    /**
     * Returns the current-location hint signal for observing; it posts nothing.
     */
    fun setCurrentLocationSearchHint(): LiveData<Boolean> {
        return currentLocationSearchBarHint
    }

    fun getDiscoverUpdatedLocation(): MutableLiveData<Bundle> {
        return updateDiscoverLocation
    }

    fun getShowDistanceStatus(): MutableLiveData<Boolean> {
        return shouldShowDistance
    }

    /**
     * Each fetch and getUserLocation post this ERROR_ANY with SCENARIO_ANY pair first, so an error
     * shown from an earlier attempt is cleared before the new one runs.
     */
    private fun hideError() {
        hideError.postValue(
            BATNavigationStates(
                BATErrorStates.ERROR_ANY,
                BATFlowScenarios.SCENARIO_ANY
            )
        )
    }

    private fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * High-accuracy updates with a 1000 ms interval and a 1000 ms fastest interval; call() acts
     * only on the first result of each request.
     */
    private fun getLocationRequest(): LocationRequest {
        return LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1000L)
            .setFastestInterval(1000L)
    }

    fun updateSearchContentApiParamsObserver(): MutableLiveData<SearchContentApiParams> {
        return searchRestaurantApiParamsLiveData
    }

    fun updateSearchContentApiParamsStarDealsObserver(): MutableLiveData<SearchContentApiParams> {
        return searchRestaurantApiParamsStarDealsLiveData
    }

    fun isNotifyAdapter(): MutableLiveData<Boolean> {
        return notifyAdapter
    }

    /**
     * Must run before any location-driven or MRAS fetch, since those read mrasParams.partySize and
     * getDateAndTime(mrasParams).
     */
    fun initMRAS(mrasParams: MRASSyncFilterParameters) {
        this.mrasParams = mrasParams
    }

    /**
     * calledFrom steers the dispatch in onLocationChanged when the location arrives and stays in
     * force for later locations until the next call sets it again.
     */
    fun checkForUserLocation(isCheckingForNearMe: Boolean, calledFrom: String) {
        this.calledFrom = calledFrom
        getUserLocation(isCheckingForNearMe)
    }

    /**
     * Subscribed without a scheduler, so the Completable body runs on the calling thread at once;
     * its Disposable goes into compositeDisposable with the other UI work.
     */
    fun searchBySuggestedLocation(searchResult: SearchResult) {
        clearCuisineData.postValue(true)
        compositeDisposable.add(fetchRestaurantsBySuggestedLocation(searchResult)
            .subscribe())
    }

    /**
     * Moves the screen to a searched place: posts its coordinates with fromdefaultcity false,
     * clears both cuisine flags so the next first page rebuilds the filter options, then fetches
     * around the place with the field paging values.
     */
    private fun fetchRestaurantsBySuggestedLocation(searchResult: SearchResult): Completable {
        return Completable.fromCallable {
            val bundle = Bundle()
            bundle.putDouble(
                "latitude",
                searchResult.latitude
            )
            bundle.putDouble(
                "longitude",
                searchResult.longitude
            )
            bundle.putBoolean(
                "fromdefaultcity",
                false
            )
            updateDefaultLocationLatLng.postValue(bundle)
            shouldIgnorUpdatingCuisinFilter = false
            isCuisineFilteredApplied = false

            if (searchResult.id == null) {
                fetchRestaurantsWithLatAndLng(
                    searchResult.latitude,
                    searchResult.longitude,
                    Utils.getLanguageCode(getApplication()),
                    mrasParams.partySize,
                    getDateAndTime(mrasParams),
                    perPage, pageNumber, radius
                )

            } else {
                fetchRestaurantsWithLatAndLng(
                    searchResult.latitude,
                    searchResult.longitude,
                    Utils.getLanguageCode(getApplication()),
                    mrasParams.partySize,
                    getDateAndTime(mrasParams),
                    perPage, pageNumber, radius
                )

            }
        }
    }

    /**
     * Marks the discover near-me flow before asking for the location, so the result is posted to
     * updateDiscoverLocation instead of loading a list here.
     */
    fun discoverNearMeClicked() {
        this.isFromDiscoverTab = true
        getUserLocation(true)
    }

    private var disposable: Disposable? = null

    // The fragment's onStop clears compositeDisposable, so the request in flight is kept out of
    // it and disposed only when this view model goes.
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    /**
     * Receives locations from LocationManager. Example: one request yields locations at 0 s, 1 s
     * and 2 s; the first sets the gate and is handled, the other two are dropped until a new
     * request resets the gate.
     */
    override fun call(location: Location?) {
        if (!locationUpdateCallbackReceived) {
            locationUpdateCallbackReceived = true
            onLocationChanged(location)
        }
    }

    /**
     * Turns one location into screen state. In the list flow it clears cuisine filters, sets
     * distance display and search hint from the location extras, posts and saves the coordinates,
     * then, with mobile connectivity, runs the fetch that matches the current mode.
     */
    private fun onLocationChanged(lastLocation: Location?) {
        if (!isFromDiscoverTab) {
            hideProgressBar()

            // Every new location starts without a cuisine filter: the view is told to clear its
            // cuisine data and both filter flags are reset.
            clearCuisineData.postValue(true)
            shouldIgnorUpdatingCuisinFilter = false
            isCuisineFilteredApplied = false

            // A null location posts the location-failure error and stops; nothing is saved or
            // fetched.
            if (lastLocation == null) {
                showError(
                    BATNavigationStates(
                        BATErrorStates.ERROR_FAILURE_TO_GET_LOCATION,
                        BATFlowScenarios.SCENARIO_NEAR_BY_ME
                    )
                )
            } else {
                // A fix at exactly 0,0 is handled exactly like a null location: nothing is
                // fetched, no coordinates are stored, and only the failure error is posted.
                if (lastLocation.latitude == 0.0 && lastLocation.longitude == 0.0) {
                    showError(
                        BATNavigationStates(
                            BATErrorStates.ERROR_FAILURE_TO_GET_LOCATION,
                            BATFlowScenarios.SCENARIO_NEAR_BY_ME
                        )
                    )
                } else {

                    // With no extras, setDefaultCityFromSP stays true and fromDefaultCity false,
                    // so neither hint below is posted and shouldShowDistance keeps its last value.
                    val extras = lastLocation.extras

                    var fromDefaultCity = false
                    var setDefaultCityFromSP = true
                    if (extras != null) {
                        extras.getBoolean("hideKM", false)
                        fromDefaultCity =
                            extras.getBoolean("from_default_city", false)
                        setDefaultCityFromSP = extras.getBoolean("set_default_city_from_sp", false)
                        // Distance labels are shown only when the location is not flagged
                        // from_default_city.
                        if (fromDefaultCity) {
                            shouldShowDistance.postValue(false)

                        } else {
                            shouldShowDistance.postValue(true)
                        }
                    }

                    // Extras present with set_default_city_from_sp false or missing post the
                    // current-location hint; with it true the saved city name is posted instead.
                    // Example: extras from_default_city=true and set_default_city_from_sp=true
                    // give the city-name hint and hidden distance.
                    if (!setDefaultCityFromSP) {
                        setCurrentLocationSearchBarHint()
                    }

                    if (setDefaultCityFromSP && extras != null) {
                        setSearchBarHint(
                            sharedPreferences.getString(
                                "prefs_default_city_name",
                                ""
                            )
                        )
                    }

                    // Observers get the point and whether it came from the default city.
                    val bundle = Bundle()
                    bundle.putDouble(
                        "latitude",
                        lastLocation.latitude
                    )
                    bundle.putDouble(
                        "longitude",
                        lastLocation.longitude
                    )
                    bundle.putBoolean(
                        "fromdefaultcity", fromDefaultCity
                    )
                    updateDefaultLocationLatLng.postValue(bundle)

                    val latitude: Double = lastLocation.latitude
                    val longitude: Double = lastLocation.longitude
                    // Saved as strings; the paths without a search result (filters, MRAS bar, star
                    // deals) read them back with a default of 0.0, so until a location is saved
                    // they search around 0.0, 0.0.
                    sharedPreferences.edit()
                        .putString("prefs_latitude", latitude.toString()).apply()
                    sharedPreferences.edit()
                        .putString("prefs_longitude", longitude.toString()).apply()
                    sharedPreferences.edit()
                        .putBoolean("default_city", fromDefaultCity).apply()


                    // Order matters: isStarDeals wins over a discover individual list, then
                    // calledFrom is matched exactly; any other value, including the initial any,
                    // loads restaurants and, on the first such location only, star deals too.
                    if (Connectivity.isMobileConnected(getApplication())) {

                        if (isStarDeals) {
                            getStarDealRestaurantList(mrasParams)
                        } else if (isFromDiscoverIndividualList()) {
                            handleDiscoverIndividualListScenarios()

                        } else if (calledFrom.equals("restaurant_list")) {
                            fetchRestaurantsWithLatAndLng(
                                latitude, longitude,
                                Utils.getLanguageCode(getApplication()),
                                mrasParams.partySize,
                                getDateAndTime(mrasParams),
                                perPage,
                                pageNumber,
                                radius
                            )

                        } else if (calledFrom.equals("star_deals")) {
                            getStarDealRestaurantList(mrasParams)

                        } else {
                            fetchRestaurantsWithLatAndLng(
                                latitude, longitude,
                                Utils.getLanguageCode(getApplication()),
                                mrasParams.partySize,
                                getDateAndTime(mrasParams),
                                perPage,
                                pageNumber,
                                radius
                            )

                            if (callStardealsFirstTime) {
                                getStarDealRestaurantList(mrasParams)
                                callStardealsFirstTime = false
                            }
                        }

                    } else {
                        // No fetch is made here, but the coordinates above have already been
                        // posted and saved.
                        showError(
                            BATNavigationStates(
                                BATErrorStates.ERROR_NO_INTERNET,
                                BATFlowScenarios.SCENARIO_NEAR_BY_ME
                            )
                        )
                    }

                    // Runs whether or not a fetch was made. An exception from a missing region
                    // entry or geocoder result lands in the catch before the sent flag is written,
                    // so a later location tries again.
                    try {
                        val cityName = sharedPreferences.getString(
                            "prefs_default_city_name", ""
                        )
                        sendUserProperty(lastLocation, setDefaultCityFromSP, cityName!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else { // case if isFromDiscoverTab is true.
            // In the discover flow only usable locations are forwarded; null or 0,0 fixes
            // are dropped without an error.
            if (lastLocation != null) {
                if (!(lastLocation.latitude == 0.0 && lastLocation.longitude == 0.0)) {

                    val bundle = Bundle()
                    bundle.putDouble("latitude", lastLocation.latitude)
                    bundle.putDouble("longitude", lastLocation.longitude)
                    bundle.putBoolean("fromdefaultcity", false)
                    updateDiscoverLocation.postValue(bundle)
                }
            }

        }
    }

    /**
     * Sends home_country and home_city to Firebase Analytics once: after they are set,
     * prefs_is_user_properties_sent is true and later calls do nothing.
     */
    private fun sendUserProperty(
        lastLocation: Location,
        defaultCityFromSharedPreferences: Boolean,
        cityName: String
    ) {

        // Gets its own preferences handle from SharedPreferenceHelper instead of using the field,
        // which init filled from the same helper.
        val sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(
            getApplication()
        )
        if (!sharedPreferences.getBoolean(
                "prefs_is_user_properties_sent",
                false
            )
        ) {

            var city: String = ""
            var country: String = ""
            val geocoderHelper = GeocoderHelper()

            Timber.tag("Firebase_Tracking").d(" isDefaultCity :: %s", defaultCityFromSharedPreferences)

            // With the saved default city, city and country come from the regions file looked up
            // by city name; otherwise they are reverse-geocoded from the location.
            if (defaultCityFromSharedPreferences) {
                val hashMap = Utils.getLocationFromRegionsFile(getApplication(), cityName)

                city = hashMap["city"]!!
                country = hashMap["country"]!!

            } else {
                city = geocoderHelper.getCityFromLocation(getApplication(), lastLocation) as String
                country = geocoderHelper.getCountryFromLocation(getApplication(), lastLocation) as String
            }

            Timber.tag("Firebase_Tracking").d(" Country :: %s", country)
            Timber.tag("Firebase_Tracking").d(" City :: %s", city)

            val firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication())
            firebaseAnalytics.setUserProperty("home_country", country)
            firebaseAnalytics.setUserProperty("home_city", city)
            sharedPreferences.edit()
                .putBoolean(
                    "prefs_is_user_properties_sent",
                    true
                ).apply()
        }

    }

    /**
     * checkIfGPSisOn is called twice, and either of its first two flags being true counts as
     * location service on.
     */
    private fun checkLocationServiceOn(): Boolean {
        return locationManager.checkIfGPSisOn()[0] || locationManager.checkIfGPSisOn()[1]
    }

    fun showError(state: BATNavigationStates) {
        showError.postValue(state)
    }

    private fun showFirstPageAPIFailureError() {
        showOnFirstPageApiFailureError.postValue(true)
    }

    /**
     * Later-page failures also post an adapter refresh, which first-page failures do not.
     */
    private fun showOtherPageAPIFailureError() {
        showOnOtherPageApiFailureError.postValue(true)
        notifyAdapter.postValue(true)
    }

    fun setSearchBarHint(hint: String?) {
        searchBarHint.postValue(hint)
    }

    private fun setCurrentLocationSearchBarHint() {
        currentLocationSearchBarHint.postValue(true)
    }

    fun onRetryOn(state: BATErrorStates) {
        Handler().postDelayed({ }, 500)
    }

    private fun resetRestaurantListData() {
        resetRestaurantList.postValue(true)
    }

    private fun showProgressBar() {
        showProgressBar.postValue(true)
    }

    fun hideProgressBar() {
        hideProgressBar.postValue(true)
    }

    /**
     * Builds MRAS params from a day, time, party-size array and installs them with initMRAS.
     * Example: ["x", "19:30", "4"] gives time 19:30 and partySize 4; a non-numeric third entry
     * makes parseInt throw NumberFormatException and fewer than three entries throw
     * ArrayIndexOutOfBoundsException. The date comes from the shared picker Calendar.
     */
    fun getMRASData(list: Array<String>): MRASSyncFilterParameters {
        val mrasParams = MRASSyncFilterParameters()
        val calendar: Calendar?
        calendar = selectedDateFromPicker
        mrasParams.dateCalendar = calendar
        mrasParams.day = list[0]
        mrasParams.time = list[1]
        mrasParams.partySize = Integer.parseInt(list[2])
        initMRAS(mrasParams)
        return mrasParams
    }

    /**
     * Uses the field paging values, so while pageNumber is 1 this is a fresh first-page load
     * around the given point.
     */
    fun fetchRestaurantNearMe(latitude: Double, longitude: Double) {
        // Near Me Flow
        fetchRestaurantsWithLatAndLng(
            latitude,
            longitude,
            Utils.getLanguageCode(getApplication()),
            mrasParams.partySize,
            getDateAndTime(mrasParams),
            perPage, pageNumber, radius
        )

    }

    /**
     * A pageNumber other than 1 marks a load-more request: the list is not reset, the stored
     * search params are left alone, and results go to the paging handlers. When
     * Connectivity.isConnected is false, no request is made, progress is hidden and
     * ERROR_NO_INTERNET is posted.
     */
    fun fetchRestaurantsWithLatAndLng(
        latitude: Double,
        longitude: Double,
        languageCode: String,
        partySize: Int,
        dateTime: String,
        perPage: Int,
        pageNumber: Int,
        radius: Int
    ) {

        val isForLoadMore = pageNumber != 1

        hideError()

        if (!isForLoadMore) {
            showProgressBar()
            resetRestaurantListData()
        }
        if (Connectivity.isConnected(getApplication())) {
            try {
                Timber.d("fetchRestaurantsWithLatAndLng called")
                if (!isForLoadMore) {
                    try {
                        // Only a first page records params, with request type with_lat_long and no
                        // cuisines; loadMoreRestaurants sends that type back to this method. If
                        // building them throws, the error is logged and the request still goes
                        // out.
                        searchRestaurantApiParams = setRestaurantSearchParams(
                            "with_lat_long",
                            latitude,
                            longitude,
                            languageCode,
                            partySize,
                            dateTime,
                            perPage,
                            pageNumber,
                            radius,
                            "",
                            getEmptySelectedCuisineList(),
                            false,
                            arrayOf(),
                            null
                        )
                    } catch (e: Exception) {
                        Timber.tag("PAGING").d(e.localizedMessage.toString())
                        e.printStackTrace()
                    }
                }
                // Sorted by distance. Every Rx fetch in this class keeps its subscription in
                // disposable, so onCleared disposes the one assigned last.
                val observable = SearchContentAPIDao.getInstance(getApplication())
                    .getRestaurantListWithLatLong(
                        API_KEY,
                        languageCode,
                        latitude,
                        longitude,
                        partySize,
                        dateTime,
                        perPage,
                        pageNumber,
                        radius,
                        "distance"
                    )
                // Network work runs on the io scheduler and results arrive on the main thread;
                // isForLoadMore is captured so the response goes to the first-page or the paging
                // handler.
                disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer<Response<RestaurantModel>> { restaurantListModel ->
                            onSuccessFromRestaurantAPI(
                                restaurantListModel,
                                isForLoadMore
                            )
                        },
                        Consumer<Throwable> { throwable ->
                            onFailureFromRestaurantAPI(
                                throwable,
                                isForLoadMore
                            )
                        })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            hideProgressBar()
            showError.postValue(
                BATNavigationStates(
                    BATErrorStates.ERROR_NO_INTERNET,
                    BATFlowScenarios.SCENARIO_ANY
                )
            )
        }
    }

    /**
     * Copies its arguments into a new SearchContentApiParams. dateTime must be non-null or !!
     * throws NullPointerException; an empty cuisine list leaves selectedCuisineList at the new
     * object's own value instead of storing the empty list.
     */
    private fun setRestaurantSearchParams(
        requestType: String,
        latitude: Double,
        longitude: Double,
        languageCode: String,
        partySize: Int,
        dateTime: String?,
        perPage: Int,
        pageNumber: Int,
        radius: Int,
        freetext: String,
        selectedCuisineList: ArrayList<CuisineFilterModel>,
        hasOffer: Boolean,
        marketingCategoryIds: Array<String>,
        campaignOverview: CampaignOverview?
    ): SearchContentApiParams {

        val searchRestaurantApiParams = SearchContentApiParams()
        searchRestaurantApiParams.languageCode = languageCode
        searchRestaurantApiParams.covers = partySize
        searchRestaurantApiParams.dateTime = dateTime!!
        searchRestaurantApiParams.latitude = latitude
        searchRestaurantApiParams.longitude = longitude
        searchRestaurantApiParams.perPage = perPage
        searchRestaurantApiParams.radius = radius
        searchRestaurantApiParams.pageNumber = pageNumber
        searchRestaurantApiParams.requestType = requestType
        searchRestaurantApiParams.freeText = freetext
        searchRestaurantApiParams.hasOffer = hasOffer
        searchRestaurantApiParams.marketingCategoryIds = marketingCategoryIds
        searchRestaurantApiParams.campaignOverview = campaignOverview
        if (!selectedCuisineList.isEmpty()) searchRestaurantApiParams.selectedCuisineList =
            selectedCuisineList
        return searchRestaurantApiParams
    }

    /**
     * Hides progress, logs, and posts the other-page error with an adapter refresh; the list
     * already shown is left alone.
     */
    private fun onFailureFromOtherPage(throwable: Throwable?) {// for loadMore scenarios.
        Timber.tag("PAGING").d("Paging fetch Fail")

        hideProgressBar()

        if (throwable != null) {
            Timber.d("SearchContent API Error :: %s", throwable.message.toString())
        }
        showOtherPageAPIFailureError()
    }

    /**
     * A later page counts only when the code is 200 and items are non-empty; it then goes to
     * updateRestaurantsList with an adapter refresh. A 200 with empty items, a null body or any
     * other code posts the other-page error.
     */
    private fun onSuccessFromOtherPages(response: Response<RestaurantModel>) {// for loadMore scenarios

        Timber.d("SearchContent API Result :: %s", response.toString() + "result found")

        if (response.code() == 200) {

            val restaurantListModelObject: RestaurantModel? = response.body()
            val restaurantModel = restaurantListModelObject
            if (restaurantModel != null) {

                val lists = restaurantModel.items

                if (!lists.isEmpty()) {
                    Timber.tag("PAGING").d("Success")
                    Timber.tag("PAGING").d("Size - %s", lists.size)

                    updateRestaurantsList.postValue(restaurantModel)
                    notifyAdapter.postValue(true)
                } else {
                    Timber.tag("PAGING").d("Paging Failed")
                    showOtherPageAPIFailureError()
                }
            } else {
                Timber.tag("PAGING").d("Paging Failed")
                showOtherPageAPIFailureError()
            }
        } else {
            Timber.tag("PAGING").d("Paging Failed")
            showOtherPageAPIFailureError()
        }
    }

    /**
     * Routes on the flag captured when the request started, not on the response content.
     */
    private fun onFailureFromRestaurantAPI(throwable: Throwable?, isForLoadMore: Boolean) {

        if (isForLoadMore) {
            onFailureFromOtherPage(throwable)
        } else {
            onFailureFromFirstPage(throwable)
        }
    }

    /**
     * A first-page failure comes after resetRestaurantListData already cleared the list, and asks
     * the view for the first-page error.
     */
    private fun onFailureFromFirstPage(throwable: Throwable?) {

        hideProgressBar()
        if (throwable != null) {
            Timber.d("SearchContent API Error :: %s", throwable.message.toString())
        }
        showFirstPageAPIFailureError()
    }

    internal fun onSuccessFromRestaurantAPI(
        response: Response<RestaurantModel>,
        isForLoadMore: Boolean
    ) {

        if (isForLoadMore) {
            onSuccessFromOtherPages(response)
        } else {
            onSuccessWithFirstPage(response)
        }
    }

    /**
     * A 200 with a body has three outcomes: items present, empty with a next page of 2 or more, or
     * empty with no later page; a null body or other code posts the first-page error.
     */
    private fun onSuccessWithFirstPage(response: Response<RestaurantModel>) {

        Timber.d("SearchContent API Result :: %s", response.toString() + " : result found")
        if (response.code() == 200) {
            val restaurantListModelObject: RestaurantModel? = response.body()
            if (restaurantListModelObject != null) {

                val lists = restaurantListModelObject.items

                if (!lists.isEmpty()) {

                    Timber.tag("PAGING").d("Success")
                    Timber.tag("PAGING").d("Size - %s", lists.size)

                    restaurantsList.postValue(restaurantListModelObject)
                    // Cuisine options are rebuilt from this response only when no filter is in
                    // force, so the options the user filtered from stay while filtered results
                    // load.
                    if (!shouldIgnorUpdatingCuisinFilter) {
                        updateCuisineList(restaurantListModelObject)
                    }
                    notifyAdapter.postValue(true)

                    val searchContentApiParamsLiveData:MutableLiveData<SearchContentApiParams> =
                        searchRestaurantApiParamsLiveData

                    // Posts the params stored when this request began, which loadMoreRestaurants
                    // needs to fetch page 2 onward.
                    val searchRestaurantApiParams = this.searchRestaurantApiParams

                    searchContentApiParamsLiveData.postValue(searchRestaurantApiParams)

                } else if (restaurantListModelObject
                        .pagination.next != null &&
                    restaurantListModelObject.pagination.next.page >= 2
                ) {
                    // An empty first page that still names a next page of 2 or more is reported as
                    // a paging error. Example: items empty with pagination.next.page 2 lands here;
                    // with next null it falls through to the no-restaurant errors below.
                    showOtherPageAPIFailureError()

                } else {
                    // The cuisine-specific error is chosen only while isCuisineFilteredApplied is
                    // set.
                    if (isCuisineFilteredApplied) {
                        showError.postValue(
                            BATNavigationStates(
                                BATErrorStates.ERROR_NO_RESTAURANT_FOUND_CUISINE_FILTERS,
                                BATFlowScenarios.SCENARIO_FROM_SEARCH_LOCATION
                            )
                        )

                    } else {
                        showError.postValue(
                            BATNavigationStates(
                                BATErrorStates.ERROR_NO_RESTAURANT_FOUND,
                                BATFlowScenarios.SCENARIO_FROM_SEARCH_LOCATION
                            )
                        )

                    }
                }
            } else {
                showFirstPageAPIFailureError()
            }
        } else {
            showFirstPageAPIFailureError()
        }
    }

    /**
     * Builds the filter options: one unselected CuisineFilterModel per cuisine count whose count
     * is above 0. Example: counts A 5, B 0, C 2 give options A and C. When the response has no
     * cuisine counts nothing is posted and the previous options remain.
     */
    private fun updateCuisineList(restaurantModal: RestaurantModel?) {

        if (restaurantModal != null && !restaurantModal.metaData.counts.cuisines.isEmpty()) {

            val cuisines = restaurantModal.metaData.counts.cuisines

            val list: HashSet<CuisineFilterModel> = HashSet()

            if (list.size == 0 && !cuisines.isEmpty()) {
                for (position in cuisines.indices) {
                    val cuisineFilterModelObject = CuisineFilterModel()
                    cuisineFilterModelObject.cuisineID = cuisines[position]!!.id
                    cuisineFilterModelObject.cuisineName = cuisines[position]!!.name
                    cuisineFilterModelObject.isCuisineSelected = false

                    if (cuisines[position]!!.count > 0){
                        list.add(cuisineFilterModelObject)
                    }
                }

                mutableLiveCuisineFilterList.postValue(list)
            }
        }
    }

    /**
     * Applies cuisine and offer filters at the field's page. Coordinates come from the campaign on
     * a discover individual list, else from the search result, else from the saved prefs. Both
     * flags are raised first so the response keeps the current options and an empty result shows
     * the cuisine-filter error; offline only ERROR_NO_INTERNET is posted.
     */
    fun onFilterApply(
        cuisineData: ArrayList<CuisineFilterModel>,
        searchresults: SearchResult?,
        mrasParams: MRASSyncFilterParameters,
        isOfferApplied: Boolean
    ) {

        if (Connectivity.isConnected(getApplication())) {

            shouldIgnorUpdatingCuisinFilter = true
            isCuisineFilteredApplied = true
            if (searchresults != null) {
                if (isFromDiscoverIndividualList()) {
                    fetchDiscoverRestaurantListWithCuisineFilters(
                        cuisineData,
                        campaignOverview, campaignOverview.latitude!!.toDouble(), campaignOverview.longitude!!.toDouble(),
                        pageNumber, isOfferApplied
                    )

                } else {
                    // Uses the mrasParams argument, which shadows the field, for party size and
                    // date.
                    fetchRestaurantDataWithCuisineFilterWithLatLong(
                        cuisineData,
                        searchresults.latitude,
                        searchresults.longitude,
                        Utils.getLanguageCode(getApplication()),
                        mrasParams.partySize,
                        getDateAndTime(mrasParams),
                        perPage, pageNumber, radius,
                        "distance",
                        isOfferApplied
                    )
                }

            } else {
                val latitude: String? =
                    sharedPreferences.getString("prefs_latitude", "0.0")
                val longitude: String? =
                    sharedPreferences.getString("prefs_longitude", "0.0")

                if (isFromDiscoverIndividualList()) {
                    fetchDiscoverRestaurantListWithCuisineFilters(
                        cuisineData,
                        campaignOverview, campaignOverview.latitude!!.toDouble(), campaignOverview.longitude!!.toDouble(),
                        pageNumber, isOfferApplied
                    )

                } else {
                    fetchRestaurantDataWithCuisineFilterWithLatLong(
                        cuisineData,
                        latitude!!.toDouble(), longitude!!.toDouble(), Utils.getLanguageCode(getApplication()),
                        mrasParams.partySize,
                        getDateAndTime(mrasParams),
                        perPage, pageNumber, radius,
                        "distance",
                        isOfferApplied
                    )
                }
            }
        } else {
            showError.postValue(
                BATNavigationStates(
                    BATErrorStates.ERROR_NO_INTERNET,
                    BATFlowScenarios.SCENARIO_ANY
                )
            )
        }
    }

    /**
     * On a first page stores params with request type cuisine_filters_lat_long and the full
     * cuisine list, so loadMoreRestaurants sends later pages back here with the same filters and
     * offer flag.
     */
    private fun fetchRestaurantDataWithCuisineFilterWithLatLong(
        cuisineList: ArrayList<CuisineFilterModel>,
        lat: Double,
        lng: Double,
        languageCode: String,
        partySize: Int,
        dateTime: String?,
        perPage: Int,
        pageNo: Int,
        radius: Int,
        sort: String,
        hasOfferFilter: Boolean
    ) {
        val isForLoadMore = pageNo != 1
        // One slot per input cuisine by position, with null where the cuisine is not selected.
        val cuisineIds = getSelectedCuisineIds(cuisineList)

        hideError()

        if (!isForLoadMore) {
            // Update Params variables
            searchRestaurantApiParams = setRestaurantSearchParams(
                "cuisine_filters_lat_long",
                lat,
                lng,
                languageCode,
                partySize,
                dateTime,
                perPage,
                pageNo,
                radius,
                "",
                cuisineList,
                hasOfferFilter, arrayOf(),
                null
            )

            showProgressBar()
            resetRestaurantListData()
        }

        try {
            val observable: Observable<Response<RestaurantModel>>
            // With the offer filter the offers endpoint also gets
            // MARKETING_CATEGORY_ID_FOR_OFFERS; otherwise the plain filter endpoint gets the same
            // location, paging and cuisine arguments.
            if (hasOfferFilter) {

                observable = SearchContentAPIDao.getInstance(getApplication()).getRestaurantListWithFilterWithLatLongWithOffers(
                    API_KEY,
                    perPage,
                    languageCode,
                    lat,
                    lng,
                    radius,
                    partySize,
                    dateTime!!,
                    pageNo,
                    cuisineIds as Array<String>,
                    sort,
                    AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS
                )
            } else {

                observable = SearchContentAPIDao.getInstance(getApplication()).getRestaurantListWithFilterWithLatLong(
                    API_KEY,
                    perPage,
                    languageCode,
                    lat,
                    lng,
                    radius,
                    partySize,
                    dateTime!!,
                    pageNo,
                    cuisineIds as Array<String>,
                    sort
                )
            }
            disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Response<RestaurantModel>> { restaurantListModel ->
                        onSuccessFromRestaurantAPI(
                            restaurantListModel,
                            isForLoadMore
                        )
                    },
                    Consumer<Throwable> { throwable ->
                        onFailureFromRestaurantAPI(
                            throwable,
                            isForLoadMore
                        )
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Star deals around the saved coordinates, 0.0 and 0.0 if none are saved, at the field's page
     * and size, sorted by distance with the fixed marketing category list shown.
     */
    fun getStarDealRestaurantList(mras: MRASSyncFilterParameters) {
        val latitude: String? = sharedPreferences.getString("prefs_latitude", "0.0")
        val longitude: String? = sharedPreferences.getString("prefs_longitude", "0.0")

        fetchStarDealsRestaurantList(
            latitude!!.toDouble(),
            longitude!!.toDouble(),
            mras.partySize, getDateAndTime(mras),
            pageNumber, perPage,
            "distance",
            arrayOf("78")
        )
    }

    /**
     * Same star-deals request around the search result's coordinates; searchresults must be
     * non-null or !! throws.
     */
    fun getStarDealsRestaurantWithRegion(mras: MRASSyncFilterParameters, searchresults: SearchResult?) {
        val campaignIds = arrayOf<String?>(searchresults?.id)
        fetchStarDealsRestaurantList(
            searchresults!!.latitude,
            searchresults.longitude,
            mras.partySize,
            getDateAndTime(mras),
            pageNumber, perPage,
            "distance",
            arrayOf("78")
        )
    }

    /**
     * Takes pageNumber before perPage, unlike fetchRestaurantsWithLatAndLng. A first page shows
     * progress, resets the list and stores star_deals_with_lat_long params before the connectivity
     * check, so offline the list is already cleared when ERROR_NO_INTERNET is posted. The radius
     * field bounds the search.
     */
    fun fetchStarDealsRestaurantList(
        latitude: Double,
        longitude: Double,
        partySize: Int,
        dateTime: String,
        pageNumber: Int,
        perPage: Int,
        sort: String,
        marketingCategoryIds: Array<String>
    ) {

        val isForLoadMore = pageNumber != 1

        hideError()

        if (!isForLoadMore) {
            showProgressBar()
            resetRestaurantListData()

            searchRestaurantApiParamsStarDeals = setRestaurantSearchParams(
                "star_deals_with_lat_long",
                latitude, longitude,
                Utils.getLanguageCode(getApplication()),
                partySize,
                dateTime,
                perPage,
                pageNumber,
                radius,
                "",
                ArrayList(),
                false,
                marketingCategoryIds,
                null
            )
        }

        try {
            if (Connectivity.isConnected(getApplication())) {

                val observable = SearchContentAPIDao.getInstance(getApplication())
                    .getStarDealsRestaurantListWithLatAndLong(
                        API_KEY,
                        Utils.getLanguageCode(getApplication()),
                        latitude,
                        longitude,
                        radius,
                        partySize,
                        dateTime,
                        pageNumber,
                        perPage,
                        sort,
                        marketingCategoryIds
                    )

                // Successes go to the star-deals handlers, which fill the star-deals LiveData and
                // params; failures reuse the restaurant error handlers.
                disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer<Response<RestaurantModel>> { restaurantListModel ->
                            onSuccessFromStarDeals(
                                restaurantListModel,
                                isForLoadMore
                            )
                        },
                        Consumer<Throwable> { throwable ->
                            onFailureFromStarDeals(
                                throwable,
                                isForLoadMore
                            )
                        })
            } else {
                showError.postValue(
                    BATNavigationStates(
                        BATErrorStates.ERROR_NO_INTERNET,
                        BATFlowScenarios.SCENARIO_ANY
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps positions aligned with the input. Example: A selected, B not, C selected gives [A,
     * null, C]; an empty input gives an empty array.
     */
    private fun getSelectedCuisineIds(cuisineList: ArrayList<CuisineFilterModel>): Array<String?> {
        val selectedCuisineIds = arrayOfNulls<String>(cuisineList.size)

        var i = 0
        for (cuisine in cuisineList) {
            if (cuisine.isCuisineSelected) {
                selectedCuisineIds[i] = cuisine.cuisineID
            }
            i++
        }
        return selectedCuisineIds
    }

    /**
     * Packs only the selected ids. Example: A selected, B not, C selected gives [A, C]; a null
     * list gives an empty array.
     */
    private fun getSelectedCuisineIdsDiscover(cuisionlist: ArrayList<CuisineFilterModel>?): Array<String?>? {
        val cuisineIds: ArrayList<String?> = ArrayList()
        if (cuisionlist != null) {
            for (cuisine in cuisionlist) {
                if (cuisine.isCuisineSelected) {
                    cuisineIds.add(cuisine.cuisineID)
                }
            }
        }
        return getArrayFromArrayList(cuisineIds)
    }

    /**
     * Joins the picker date and the MRAS time as date, T, time and :00. Example: time 19:30 with
     * date string d gives dT19:30:00, so the time must be hours and minutes only.
     */
    fun getDateAndTime(mrasParams: MRASSyncFilterParameters): String {
        val apiDate: String?
        val apiTime: String?
        val calendar: Calendar?
        calendar = mrasParams.dateCalendar
        apiDate = DateUtils.getStringFromDateInDDMMYY(calendar?.time)
        apiTime = mrasParams.time
        return "$apiDate" + "T" + "$apiTime" + ":00"
    }

    /**
     * Star deals always use the fixed marketing category list shown; coordinates are the search
     * result's when fromSearch and it is non-null, the saved prefs values otherwise. Connectivity
     * is checked inside fetchStarDealsRestaurantList.
     */
    private fun handleMRASBarClickedForStarDeals(
        fromSearch: Boolean,
        partySize: Int,
        dateAndTime: String,
        searchedResult: SearchResult?,
        cuisineList: ArrayList<CuisineFilterModel>,
        isCuisineFilterApplied: Boolean,
        hasOffer: Boolean
    ) {

        val campaignIds = arrayOf("78")

        if (fromSearch) {
            if (searchedResult != null) {
                val regionIds = arrayOf<String?>(searchedResult.id)
                fetchStarDealsRestaurantList(
                    searchedResult.latitude,
                    searchedResult.longitude,
                    partySize,
                    dateAndTime,
                    pageNumber,
                    perPage,
                    "distance",
                    campaignIds
                )

            } else {
                val latitude: String? =
                    sharedPreferences.getString(
                        "prefs_latitude",
                        "0.0"
                    )
                val longitude: String? =
                    sharedPreferences.getString(
                        "prefs_longitude",
                        "0.0"
                    )
                fetchStarDealsRestaurantList(
                    latitude!!.toDouble(),
                    longitude!!.toDouble(),
                    partySize,
                    dateAndTime,
                    pageNumber,
                    perPage,
                    "distance",
                    campaignIds
                )

            }
        } else {
            val latitude: String? =
                sharedPreferences.getString(
                    "prefs_latitude",
                    "0.0"
                )
            val longitude: String? =
                sharedPreferences.getString(
                    "prefs_longitude",
                    "0.0"
                )
            fetchStarDealsRestaurantList(
                latitude!!.toDouble(),
                longitude!!.toDouble(),
                partySize,
                dateAndTime,
                pageNumber,
                perPage,
                "distance",
                campaignIds
            )

        }
    }

    /**
     * Raises shouldIgnorUpdatingCuisinFilter so the response keeps the current options. With a
     * filter applied it raises isCuisineFilteredApplied and uses the cuisine endpoint, else the
     * plain one; coordinates are the search result's when fromSearch and it is non-null, else the
     * saved prefs values.
     */
    private fun handleMRASBarClickedForRestaurantList(
        fromSearch: Boolean, partySize: Int, dateAndTime: String,
        searchedResult: SearchResult?,
        cuisineList: ArrayList<CuisineFilterModel>, isCuisineFilterApplied: Boolean, hasOffer: Boolean
    ) {

        shouldIgnorUpdatingCuisinFilter = true

        if (fromSearch) {
            if (Connectivity.isConnected(getApplication())) {
                if (searchedResult != null) {
                    if (isCuisineFilterApplied) {
                        isCuisineFilteredApplied = true
                        fetchRestaurantDataWithCuisineFilterWithLatLong(
                            cuisineList,
                            searchedResult.latitude,
                            searchedResult.longitude,
                            Utils.getLanguageCode(getApplication()),
                            partySize,
                            dateAndTime,
                            perPage,
                            pageNumber,
                            radius,
                            "distance",
                            hasOffer
                        )

                    } else {
                        fetchRestaurantsWithLatAndLng(
                            searchedResult.latitude, searchedResult.longitude,
                            Utils.getLanguageCode(getApplication()), partySize, dateAndTime, perPage,
                            pageNumber,
                            radius
                        )

                    }
                } else {
                    val latitude: String? =
                        sharedPreferences.getString(
                            "prefs_latitude",
                            "0.0"
                        )
                    val longitude: String? =
                        sharedPreferences.getString(
                            "prefs_longitude",
                            "0.0"
                        )

                    if (isCuisineFilterApplied) {
                        isCuisineFilteredApplied = true
                        fetchRestaurantDataWithCuisineFilterWithLatLong(
                            cuisineList,
                            latitude!!.toDouble(),
                            longitude!!.toDouble(),
                            Utils.getLanguageCode(getApplication()),
                            partySize,
                            dateAndTime,
                            perPage,
                            pageNumber,
                            radius,
                            "distance",
                            hasOffer
                        )

                    } else {
                        fetchRestaurantsWithLatAndLng(
                            latitude!!.toDouble(),
                            longitude!!.toDouble(),
                            Utils.getLanguageCode(getApplication()),
                            partySize,
                            dateAndTime,
                            perPage,
                            pageNumber,
                            radius
                        )

                    }
                }
            } else {
                showError.postValue(
                    BATNavigationStates(
                        BATErrorStates.ERROR_NO_INTERNET,
                        BATFlowScenarios.SCENARIO_ANY
                    )
                )
            }
        } else {
            if (Connectivity.isConnected(getApplication())) {
                val latitude: String? =
                    sharedPreferences.getString(
                        "prefs_latitude",
                        "0.0"
                    )
                val longitude: String? =
                    sharedPreferences.getString(
                        "prefs_longitude",
                        "0.0"
                    )

                if (isCuisineFilterApplied) {
                    isCuisineFilteredApplied = true
                    fetchRestaurantDataWithCuisineFilterWithLatLong(
                        cuisineList,
                        latitude!!.toDouble(),
                        longitude!!.toDouble(),
                        Utils.getLanguageCode(getApplication()),
                        partySize,
                        dateAndTime,
                        perPage,
                        pageNumber,
                        radius,
                        "distance",
                        hasOffer
                    )

                } else {
                    fetchRestaurantsWithLatAndLng(
                        latitude!!.toDouble(),
                        longitude!!.toDouble(),
                        Utils.getLanguageCode(getApplication()),
                        partySize,
                        dateAndTime,
                        perPage,
                        pageNumber,
                        radius
                    )

                }
            } else {
                showError.postValue(
                    BATNavigationStates(
                        BATErrorStates.ERROR_NO_INTERNET,
                        BATFlowScenarios.SCENARIO_ANY
                    )
                )
            }
        }
    }

    /**
     * Same shape for a discover individual list, but the fallback coordinates are the campaign's
     * own rather than the saved prefs, and the unfiltered request is the custom-MRAS discovery
     * request.
     */
    private fun handleMRASBarClickedForDiscover(
        fromSearch: Boolean,
        partySize: Int,
        dateAndTime: String,
        searchedResult: SearchResult?,
        cuisineList: ArrayList<CuisineFilterModel>,
        isCuisineFilterApplied: Boolean, hasOffer: Boolean
    ) {

        shouldIgnorUpdatingCuisinFilter = true

        if (fromSearch) {
            if (Connectivity.isConnected(getApplication())) {
                if (searchedResult != null) {
                    if (isCuisineFilterApplied) {
                        isCuisineFilteredApplied = true
                        fetchDiscoverRestaurantListWithCuisineFilters(
                            cuisineList,
                            campaignOverview, searchedResult.latitude, searchedResult.longitude,
                            pageNumber, hasOffer
                        )


                    } else {
                        fetchDiscoverRestaurantListOnMras(
                            campaignOverview, searchedResult.latitude, searchedResult.longitude,
                            pageNumber
                        )
                    }
                } else {

                    if (isCuisineFilterApplied) {
                        isCuisineFilteredApplied = true
                        fetchDiscoverRestaurantListWithCuisineFilters(
                            cuisineList,
                            campaignOverview, campaignOverview.latitude!!.toDouble(),
                            campaignOverview.longitude!!.toDouble(), pageNumber, hasOffer
                        )

                    } else {
                        fetchDiscoverRestaurantListOnMras(
                            campaignOverview, campaignOverview.latitude!!.toDouble(),
                            campaignOverview.longitude!!.toDouble(), pageNumber
                        )

                    }
                }
            } else {
                showError.postValue(
                    BATNavigationStates(
                        BATErrorStates.ERROR_NO_INTERNET,
                        BATFlowScenarios.SCENARIO_ANY
                    )
                )
            }
        } else {
            if (Connectivity.isConnected(getApplication())) {
                if (isCuisineFilterApplied) {
                    isCuisineFilteredApplied = true
                    fetchDiscoverRestaurantListWithCuisineFilters(
                        cuisineList,
                        campaignOverview, campaignOverview.latitude!!.toDouble(), campaignOverview.longitude!!.toDouble(),
                        pageNumber, hasOffer
                    )

                } else {
                    fetchDiscoverRestaurantListOnMras(
                        campaignOverview, campaignOverview.latitude!!.toDouble(),
                        campaignOverview.longitude!!.toDouble(), pageNumber
                    )

                }
            } else {
                showError.postValue(
                    BATNavigationStates(
                        BATErrorStates.ERROR_NO_INTERNET,
                        BATFlowScenarios.SCENARIO_ANY
                    )
                )
            }
        }
    }

    /**
     * Dispatch order: the star-deals flag first, then a discover individual list from calledFrom,
     * then the plain restaurant list. dateAndTime is passed on as given and not rebuilt from
     * mrasParams.
     */
    fun onMRASBarClicked(
        isFromSearch: Boolean,
        partySize: Int,
        dateAndTime: String,
        searchResult: SearchResult?,
        cuisineData: ArrayList<CuisineFilterModel>,
        isFilterApplied: Boolean,
        hasOffer: Boolean,
        isFromStarDeals: Boolean
    ) {

        if (isFromStarDeals) {
            handleMRASBarClickedForStarDeals(
                isFromSearch, partySize, dateAndTime,
                searchResult,
                cuisineData,
                isFilterApplied, hasOffer
            )
        } else if (isFromDiscoverIndividualList()) {
            handleMRASBarClickedForDiscover(
                isFromSearch, partySize, dateAndTime, searchResult, cuisineData,
                isFilterApplied, hasOffer
            )
        } else {
            handleMRASBarClickedForRestaurantList(
                isFromSearch, partySize, dateAndTime,
                searchResult,
                cuisineData,
                isFilterApplied, hasOffer
            )
        }
    }

    /**
     * Fetches a later page from params of a stored first page; the matching stored params are
     * replaced by the argument first, which must be non-null or !! throws. requestType, compared
     * ignoring case, picks the fetch, and a page other than 1 routes responses to the paging
     * handlers. Example: with_lat_long and page 3 call fetchRestaurantsWithLatAndLng for page 3.
     */
    fun loadMoreRestaurants(
        pageNumber: Int,
        searchRestaurantParams: SearchContentApiParams?,
        isFromStarDeals: Boolean
    ) {
        Timber.tag("PAGING").d("OnLoadMore : Page - %s", pageNumber.toString())
        if (isFromStarDeals) {

            this.searchRestaurantApiParamsStarDeals = searchRestaurantParams!!

            if (searchRestaurantApiParamsStarDeals.requestType.equals(
                    "star_deals_with_lat_long",
                    ignoreCase = true
                )
            ) {

                fetchStarDealsRestaurantList(
                    searchRestaurantApiParamsStarDeals.latitude,
                    searchRestaurantApiParamsStarDeals.longitude,
                    searchRestaurantApiParamsStarDeals.covers,
                    searchRestaurantApiParamsStarDeals.dateTime,
                    pageNumber,
                    searchRestaurantApiParamsStarDeals.perPage,
                    "distance",
                    searchRestaurantApiParamsStarDeals.marketingCategoryIds
                )

            } else if (searchRestaurantApiParamsStarDeals.requestType.equals(
                    "star_deals_with_region",
                    ignoreCase = true
                )
            ) {
                val campaignIds = arrayOf<String?>(searchRestaurantApiParamsStarDeals.freeText)
            }
        } else {
            this.searchRestaurantApiParams = searchRestaurantParams!!

            if (null != searchRestaurantParams) {

                if (searchRestaurantApiParams.requestType.equals(
                        "with_regions",
                        ignoreCase = true
                    )
                ) {

                    fetchRestaurantsWithLatAndLng(
                        searchRestaurantApiParams.latitude,
                        searchRestaurantApiParams.longitude,
                        searchRestaurantApiParams.languageCode,
                        searchRestaurantApiParams.covers,
                        searchRestaurantApiParams.dateTime,
                        searchRestaurantApiParams.perPage,
                        searchRestaurantApiParams.pageNumber,
                        searchRestaurantApiParams.radius
                    )

                } else if (searchRestaurantApiParams.requestType.equals(
                        "with_lat_long",
                        ignoreCase = true
                    )
                ) {

                    fetchRestaurantsWithLatAndLng(
                        searchRestaurantApiParams.latitude,
                        searchRestaurantApiParams.longitude,
                        searchRestaurantApiParams.languageCode,
                        searchRestaurantApiParams.covers,
                        searchRestaurantApiParams.dateTime,
                        searchRestaurantApiParams.perPage,
                        pageNumber,
                        searchRestaurantApiParams.radius
                    )

                } else if (searchRestaurantApiParams.requestType.equals(
                        "cuisine_filters", ignoreCase = true
                    )
                ) {

                    fetchRestaurantDataWithCuisineFilterWithLatLong(
                        searchRestaurantApiParams.selectedCuisineList,
                        searchRestaurantApiParams.latitude,
                        searchRestaurantApiParams.longitude,
                        searchRestaurantApiParams.languageCode,
                        searchRestaurantApiParams.covers,
                        searchRestaurantApiParams.dateTime,
                        searchRestaurantApiParams.perPage,
                        searchRestaurantApiParams.pageNumber, searchRestaurantApiParams.radius,
                        "distance",
                        searchRestaurantApiParams.hasOffer
                    )

                } else if (searchRestaurantApiParams.requestType.equals(
                        "cuisine_filters_lat_long",
                        ignoreCase = true
                    )
                ) {

                    fetchRestaurantDataWithCuisineFilterWithLatLong(
                        searchRestaurantApiParams.selectedCuisineList,
                        searchRestaurantApiParams.latitude,
                        searchRestaurantApiParams.longitude,
                        searchRestaurantApiParams.languageCode,
                        searchRestaurantApiParams.covers,
                        searchRestaurantApiParams.dateTime,
                        searchRestaurantApiParams.perPage, pageNumber, searchRestaurantApiParams.radius,
                        "distance",
                        searchRestaurantApiParams.hasOffer
                    )

                } else if (searchRestaurantApiParams.requestType.equals(
                        "discover_with_default_mras_lat_long",
                        ignoreCase = true
                    )
                ) {
                    // The default-MRAS type reuses the campaign stored in the params; the
                    // custom-MRAS and cuisine discover types below use the campaignOverview field
                    // with the params' coordinates.
                    val campaignOverview = searchRestaurantParams.campaignOverview
                    fetchDiscoverRestaurantListWithOnDefaultMras(campaignOverview!!, pageNumber)

                } else if (searchRestaurantApiParams.requestType.equals(
                        "discover_with_custom_mras_lat_long",
                        ignoreCase = true
                    )
                ) {
                    fetchDiscoverRestaurantListOnMras(
                        campaignOverview,
                        searchRestaurantParams.latitude, searchRestaurantParams.longitude, pageNumber
                    )

                } else if (searchRestaurantApiParams.requestType.equals(
                        "discover_with_cuisine_filters_lat_long",
                        ignoreCase = true
                    )
                ) {
                    val list = searchRestaurantApiParams.selectedCuisineList

                    val latitude = searchRestaurantParams.latitude
                    val longitude = searchRestaurantParams.longitude
                    fetchDiscoverRestaurantListWithCuisineFilters(
                        list,
                        campaignOverview,
                        latitude, longitude, pageNumber, searchRestaurantApiParams.hasOffer
                    )

                }
            }
        }
    }

    /**
     * Returns a new list each call, so stored params never share one cuisine list.
     */
    fun getEmptySelectedCuisineList(): ArrayList<CuisineFilterModel> {
        return ArrayList<CuisineFilterModel>()
    }

    /**
     * First-page star deals: hides progress, and on non-empty items posts the list and the stored
     * star-deals params. For an empty page, pagination must be non-null or !! throws; an empty
     * page with no later page gets the plain no-restaurant error.
     */
    private fun onSuccessFromStarDeals(response: Response<RestaurantModel>) {
        hideProgressBar()
        if (response.code() == 200) {
            val restaurantModel = response.body()
            if (restaurantModel != null) {
                val lists = restaurantModel.items
                if (!lists.isEmpty()) {
                    Timber.tag("PAGING").d("StarDeal Success")
                    Timber.tag("PAGING").d("StarDeal Size - %s", lists.size)
                    starDealsRestaurantList.postValue(restaurantModel)

                    val searchContentApiParamsStarDealsLiveData:MutableLiveData<SearchContentApiParams> =
                        searchRestaurantApiParamsStarDealsLiveData

                    val searchRestaurantApiParamsStarDeals = this.searchRestaurantApiParamsStarDeals

                    searchContentApiParamsStarDealsLiveData.postValue(searchRestaurantApiParamsStarDeals)

                } else if (restaurantModel.pagination!!.next != null && restaurantModel.pagination!!.next.page >= 2) {
                    showOtherPageAPIFailureError()
                } else {
                    showError.postValue(
                        BATNavigationStates(
                            BATErrorStates.ERROR_NO_RESTAURANT_FOUND,
                            BATFlowScenarios.SCENARIO_FROM_SEARCH_LOCATION
                        )
                    )
                }
            } else {
                showFirstPageAPIFailureError()
            }
        } else {
            showFirstPageAPIFailureError()
        }
    }

    /**
     * Star-deals failures reuse the restaurant failure handlers, so they drive the same error
     * LiveData.
     */
    private fun onFailureFromStarDeals(throwable: Throwable?, isForLoadMore: Boolean) {
        if (isForLoadMore) {
            onFailureFromOtherPage(throwable)
        } else {
            onFailureFromFirstPage(throwable)
        }
    }

    /**
     * Two-argument overload that routes on isForLoadMore; the one-argument form handles the first
     * page.
     */
    private fun onSuccessFromStarDeals(
        response: Response<RestaurantModel>,
        isForLoadMore: Boolean
    ) {
        if (isForLoadMore) {
            onSuccessFromOtherPagesForStarDeals(response)
        } else {
            onSuccessFromStarDeals(response)
        }
    }

    /**
     * Later star-deals pages go to updateStarDealsList with an adapter refresh; empty, null-body
     * or non-200 responses post the other-page error.
     */
    private fun onSuccessFromOtherPagesForStarDeals(response: Response<RestaurantModel>) {
        Timber.d("SearchContent API Result :: %s", response.toString() + "result found")

        hideProgressBar()

        if (response.code() == 200) {
            val restaurantListModelObject = response.body()
            if (restaurantListModelObject != null) {

                val lists = restaurantListModelObject.items

                if (!lists.isEmpty()) {
                    Timber.tag("PAGING").d("Success")
                    Timber.tag("PAGING").d("Size - %s", lists.size)

                    updateStarDealsList.postValue(restaurantListModelObject)
                    notifyAdapter.postValue(true)
                } else {
                    Timber.tag("PAGING").d("Paging Failed")
                    showOtherPageAPIFailureError()
                }
            } else {
                Timber.tag("PAGING").d("Paging Failed")
                showOtherPageAPIFailureError()
            }
        } else {
            Timber.tag("PAGING").d("Paging Failed")
            showOtherPageAPIFailureError()
        }
    }

    /**
     * Must run before any discover fetch or onFilterApply on a discover individual list, since
     * campaignOverview is lateinit.
     */
    fun setCampaignDetailsOverview(campaignOverview: CampaignOverview) {
        this.campaignOverview = campaignOverview
    }

    /**
     * Entry point for location-driven loads. Permission plus mobile connectivity lead to
     * handleLocationPermissionGrantedScenarios. Without permission, a near-me request or an empty
     * saved city posts ERROR_LOCATION_PERMISSION; otherwise getDefaultCityData answers through
     * call(). Example: no permission, not near me, saved city X posts hint X and asks for X's
     * point. In the discover near-me flow neither permission branch posts anything.
     */
    fun getUserLocation(isCheckingForNearMe: Boolean) {
        hideError()

        if (locationPermissionGranted(getApplication())) {

            if (Connectivity.isMobileConnected(getApplication())) {
                handleLocationPermissionGrantedScenarios(isCheckingForNearMe)

            } else {
                showError.postValue(
                    BATNavigationStates(
                        BATErrorStates.ERROR_NO_INTERNET,
                        BATFlowScenarios.SCENARIO_NEAR_BY_ME
                    )
                )
            }
        } else {////IF LOCATION PERMISSION NOT GRANTED.

            val cityName: String? =
                sharedPreferences.getString("prefs_default_city_name", "")
            if (isCheckingForNearMe || cityName.equals("", ignoreCase = true)) {
                // near me requested or no saved city name, so show error
                if (!isFromDiscoverTab) {

                    // Scenario tells the view which flow failed: near-by-me when the user asked
                    // for it, default otherwise.
                    var scenarios: BATFlowScenarios = BATFlowScenarios.SCENARIO_DEFAULT
                    if (isCheckingForNearMe) {
                        scenarios =
                            BATFlowScenarios.SCENARIO_NEAR_BY_ME
                    }
                    showError(BATNavigationStates(BATErrorStates.ERROR_LOCATION_PERMISSION, scenarios))
                }
            } else {
                if (!isFromDiscoverTab) {

                    if (Connectivity.isMobileConnected(getApplication())) {
                        setSearchBarHint(cityName)

                        // Reset so the default-city result passes the gate in call().
                        locationUpdateCallbackReceived = false

                        locationManager.getDefaultCityData(this)

                    } else {
                        showError.postValue(
                            BATNavigationStates(
                                BATErrorStates.ERROR_NO_INTERNET,
                                BATFlowScenarios.SCENARIO_NEAR_BY_ME
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs when a location arrives for a discover individual list; the campaign's coordinates are
     * posted and searched instead of the device's. Distance shows only when the campaign hint
     * equals the discover_near_me_hint string ignoring case, and page 1 is fetched with default
     * MRAS.
     */
    private fun handleDiscoverIndividualListScenarios() {
        val bundle = Bundle()
        bundle.putDouble(
            "latitude", campaignOverview.latitude!!.toDouble()
        )
        bundle.putDouble(
            "longitude", campaignOverview.longitude!!.toDouble()
        )
        bundle.putBoolean("fromdefaultcity", false)
        updateDefaultLocationLatLng.postValue(bundle)

        val defaultDiscoverHintText = context.resources.getString(R.string.discover_near_me_hint)

        if (defaultDiscoverHintText.equals(campaignOverview.hintText, ignoreCase = true)) {
            shouldShowDistance.postValue(true)
        } else {
            shouldShowDistance.postValue(false)
        }

        if (Connectivity.isMobileConnected(getApplication())) {
            setSearchBarHint(campaignOverview.hintText)

            fetchDiscoverRestaurantListWithOnDefaultMras(
                campaignOverview, 1
            )
        } else {
            showError.postValue(
                BATNavigationStates(
                    BATErrorStates.ERROR_NO_INTERNET,
                    BATFlowScenarios.SCENARIO_NEAR_BY_ME
                )
            )
        }
    }

    /**
     * Requests page pageNo around the campaign's own coordinates with type
     * discover_with_default_mras_lat_long; the campaign's latitude and longitude must be non-null
     * or !! throws.
     */
    private fun fetchDiscoverRestaurantListWithOnDefaultMras(
        campaignOverview: CampaignOverview,
        pageNo: Int
    ) {
        callDiscoveryAPIWithLatLong(
            "discover_with_default_mras_lat_long",
            campaignOverview.latitude!!.toDouble(),
            campaignOverview.longitude!!.toDouble(),
            Utils.getLanguageCode(getApplication()),
            mrasParams.partySize,
            getDateAndTime(mrasParams),
            campaignOverview,
            pageNo
        )
    }

    /**
     * Like the default-MRAS fetch but at the given coordinates, with type
     * discover_with_custom_mras_lat_long, which loadMoreRestaurants routes back here.
     */
    fun fetchDiscoverRestaurantListOnMras(
        campaignOverview: CampaignOverview,
        doubleLat: Double,
        doubleLong: Double,
        pageNumber: Int
    ) {
        callDiscoveryAPIWithLatLong(
            "discover_with_custom_mras_lat_long",
            doubleLat,
            doubleLong,
            Utils.getLanguageCode(getApplication()),
            mrasParams.partySize,
            getDateAndTime(mrasParams),
            campaignOverview,
            pageNumber
        )
    }

    /**
     * Toggles the offers marketing category in the first campaign details entry in place before
     * the request: added when hasOfferFilter and absent, removed when not hasOfferFilter and
     * present. Example: ids [M] with the offer filter become [M,
     * MARKETING_CATEGORY_ID_FOR_OFFERS]; a later call without it restores [M]. The change stays on
     * the campaign for later requests.
     */
    private fun fetchDiscoverRestaurantListWithCuisineFilters(
        cuisineListData: ArrayList<CuisineFilterModel>,
        campaignOverView: CampaignOverview,
        doubleLat: Double,
        doubleLong: Double,
        pageNo: Int,
        hasOfferFilter: Boolean
    ) {

        val list =
            (campaignOverView.campaignDetailsList[0] as CampaignDetailsResponseModel).marketingCategoryIds

        if (hasOfferFilter) {

            if (!list.contains(AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS)) {
                list.add(AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS)
                (campaignOverView.campaignDetailsList[0] as CampaignDetailsResponseModel).marketingCategoryIds =
                    list
            }

            callDiscoveryAPIWithCuisineFilters(
                doubleLat,
                doubleLong,
                Utils.getLanguageCode(getApplication()), mrasParams.partySize,
                getDateAndTime(mrasParams),
                campaignOverView,
                pageNo,
                cuisineListData,
                hasOfferFilter
            )
        } else {
            if (list.contains(AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS))
                (campaignOverView.campaignDetailsList[0] as CampaignDetailsResponseModel)
                    .marketingCategoryIds.remove(AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS)

            callDiscoveryAPIWithCuisineFilters(
                doubleLat, doubleLong, Utils.getLanguageCode(getApplication()), mrasParams.partySize,
                getDateAndTime(mrasParams),
                campaignOverView, pageNo,
                cuisineListData,
                hasOfferFilter
            )
        }
    }

    /**
     * Discovery request built from the first campaign details entry: award, brand, cuisine, style
     * and marketing category ids, each turned into an array by getArrayFromArrayList. It uses a
     * Retrofit Call with enqueue instead of Rx, and routes results like the restaurant fetches.
     */
    private fun callDiscoveryAPIWithLatLong(
        requestType: String, latitude: Double,
        longitude: Double, languageCode: String, partySize: Int, dateTime: String?,
        oldCampaignOverview: CampaignOverview, pageNo: Int
    ) {

        val isForloadMore = pageNo != 1

        hideError()

        if (!isForloadMore) {
            showProgressBar()
            resetRestaurantListData()
        }
        if (Connectivity.isConnected(getApplication())) {
            Timber.d("DISCOVER :: fetchRestaurantsWithLatLong called")

            try {
                // Removes the offers id from the passed campaign's first details entry in place
                // before the campaign is stored in the params.
                val overview = removeHasOffersFromCampaignOverview(oldCampaignOverview)

                if (!isForloadMore) {
                    searchRestaurantApiParams =
                        setRestaurantSearchParams(
                            requestType,
                            latitude,
                            longitude,
                            languageCode,
                            partySize,
                            dateTime,
                            perPage,
                            pageNo,
                            radius,
                            "",
                            getEmptySelectedCuisineList(),
                            false, arrayOf(), overview
                        )
                }
            } catch (e: Exception) {
                Timber.tag("PAGING").d(e.localizedMessage.toString())
                e.printStackTrace()
            }

            // The request reads the campaignOverview field, not oldCampaignOverview; when they are
            // the same object the removal above applies to it too.
            val campaignOverview = this.campaignOverview
            val callable: Call<RestaurantModel> =
                SearchContentAPIDao(getApplication()).getRestaurantListForCollectionWithMrasParams(
                    API_KEY,
                    Utils.getLanguageCode(getApplication()),
                    perPage,
                    pageNo,
                    partySize,
                    dateTime!!,
                    latitude,
                    longitude,
                    radius,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).awardIds) as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).brandIds) as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).cuisineIds) as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).styleIds) as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).marketingCategoryIds)!! as Array<String>,
                    "distance"
                )

            // Both callbacks pass the captured isForloadMore, so discovery pages reuse the
            // restaurant first-page and paging handlers.
            callable.enqueue(object : Callback<RestaurantModel> {
                override fun onResponse(
                    call: Call<RestaurantModel>,
                    response: Response<RestaurantModel>
                ) {
                    onSuccessFromRestaurantAPI(response, isForloadMore)
                }

                override fun onFailure(call: Call<RestaurantModel>, throwable: Throwable) {
                    onFailureFromRestaurantAPI(throwable, isForloadMore)
                }
            })
        }
    }

    /**
     * Removes MARKETING_CATEGORY_ID_FOR_OFFERS from the first details entry's marketing ids and
     * returns the same object. An exception inside, such as an empty details list or a failed
     * cast, is printed and ignored; a null argument then makes the final !! throw.
     */
    private fun removeHasOffersFromCampaignOverview(campaignOverview: CampaignOverview?): CampaignOverview {
        try {
            if ((campaignOverview!!.campaignDetailsList[0] as CampaignDetailsResponseModel).marketingCategoryIds != null &&
                    (campaignOverview.campaignDetailsList[0] as CampaignDetailsResponseModel).
                        marketingCategoryIds.contains(AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS)) {

                (campaignOverview.campaignDetailsList[0] as CampaignDetailsResponseModel)
                    .marketingCategoryIds.remove(AppConstants.QueryParams.MARKETING_CATEGORY_ID_FOR_OFFERS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return campaignOverview!!
    }

    /**
     * Like callDiscoveryAPIWithLatLong but with type discover_with_cuisine_filters_lat_long, the
     * selected cuisine ids instead of the campaign's, and the passed campaign used for both params
     * and request.
     */
    private fun callDiscoveryAPIWithCuisineFilters(
        latitude: Double,
        longitude: Double, languageCode: String, partySize: Int, dateTime: String?,
        oldCampaignOverview: CampaignOverview, pageNo: Int,
        cuisineList: ArrayList<CuisineFilterModel>, hasOfferFilter: Boolean
    ) {

        val isForLoadMore = pageNo != 1
        val cuisineIds = getSelectedCuisineIdsDiscover(cuisineList)
        val campaignOverview = oldCampaignOverview

        hideError()

        if (!isForLoadMore) {
            showProgressBar()
            resetRestaurantListData()
        }

        if (Connectivity.isConnected(getApplication())) {
            Timber.d("DISCOVER :: fetchRestaurantsWithCuisineFilter called")

            if (!isForLoadMore) {
                try {

                    searchRestaurantApiParams = setRestaurantSearchParams(
                        "discover_with_cuisine_filters_lat_long",
                        latitude,
                        longitude,
                        languageCode,
                        partySize,
                        dateTime,
                        perPage,
                        pageNo,
                        radius,
                        "",
                        cuisineList,
                        hasOfferFilter, arrayOf(), campaignOverview
                    )
                } catch (e: Exception) {
                    Timber.tag("PAGING").d(e.localizedMessage.toString())
                    e.printStackTrace()
                }
            }

            val callable: Call<RestaurantModel> =
                SearchContentAPIDao(getApplication()).getRestaurantListForCollectionWithMrasParams(
                    API_KEY,
                    Utils.getLanguageCode(getApplication()),
                    perPage,
                    pageNo,
                    partySize,
                    dateTime!!,
                    latitude,
                    longitude,
                    radius,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).awardIds) as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).brandIds) as Array<String>?,
                    cuisineIds as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).styleIds) as Array<String>?,
                    getArrayFromArrayList((campaignOverview.campaignDetailsList[0]
                            as CampaignDetailsResponseModel).marketingCategoryIds)!! as Array<String>,
                    "distance"
                )

            callable.enqueue(object : Callback<RestaurantModel> {
                override fun onResponse(
                    call: Call<RestaurantModel>,
                    response: Response<RestaurantModel>
                ) {
                    onSuccessFromRestaurantAPI(response, isForLoadMore)
                }

                override fun onFailure(call: Call<RestaurantModel>, throwable: Throwable) {
                    onFailureFromRestaurantAPI(throwable, isForLoadMore)
                }
            })
        }
    }

    /**
     * Copies a list into a new array of the same size, null entries kept. Example: [a, null, b]
     * gives [a, null, b]; a null list gives an empty array, not null. The initializer text never
     * survives, since the loop writes every index.
     */
    fun getArrayFromArrayList(array: ArrayList<out String?>?): Array<String?>? {

        var position = 0
        var listArray = arrayOfNulls<String>(0)

        if (array != null) {
            listArray = Array<String?>(array.size) { "it = $it" }
            for (string in array) {
                listArray[position] = string
                position++
            }
        }

        return listArray
    }

    /**
     * With either location flag on, asks LocationManager for a location. Otherwise it mirrors the
     * no-permission branch of getUserLocation with ERROR_LOCATION_SERVICE_OFF, using the saved
     * city when one exists and near me was not requested.
     */
    private fun handleLocationPermissionGrantedScenarios(isCheckingForNearMe: Boolean) {
        if (checkLocationServiceOn()) {
            //location service on
            locationUpdateCallbackReceived = false
            locationManager.provideLocation(this)

        } else { // location services off, so check default city
            val cityName: String? =
                sharedPreferences.getString("prefs_default_city_name", "")

            if (isCheckingForNearMe || cityName.equals("", ignoreCase = true)) {
                // near me requested or no saved city name, so show error
                if (!isFromDiscoverTab) {

                    var scenarios: BATFlowScenarios = BATFlowScenarios.SCENARIO_DEFAULT
                    if (isCheckingForNearMe) {
                        scenarios =
                            BATFlowScenarios.SCENARIO_NEAR_BY_ME
                    }
                    showError(BATNavigationStates(BATErrorStates.ERROR_LOCATION_SERVICE_OFF, scenarios))
                }
            } else {
                // open from default city
                if (!isFromDiscoverTab) {

                    setSearchBarHint(cityName)
                    locationUpdateCallbackReceived = false
                    locationManager.getDefaultCityData(this)
                }
            }
        }
    }

    /**
     * Only the exact value discover_individual_list, set through checkForUserLocation, counts.
     */
    private fun isFromDiscoverIndividualList(): Boolean {
        return calledFrom == "discover_individual_list"
    }

    companion object {
        /**
         * Passed as the first argument of every SearchContentAPIDao request in this class.
         */
        private const val API_KEY = "YOUR_API_KEY"
    }
}
