/*
 * Runs a restaurant or star-deal list screen whose data comes from a fragment-scoped
 * BaseRestaurantsViewModel, with an optional map child fragment beside the list. onCreate builds
 * the view model and subscribes to its LiveData streams. Each stream is turned into a list update,
 * pagination change, search hint or error screen. onViewCreated then wires the views, so every
 * helper that calls requireView works only between onViewCreated and onDestroyView. Results from
 * the search screen, cuisine filter and MRAS picker come back through onActivityResult and rerun
 * the load. The shared fields screenState, searchResult, cuisineData, errorOccuredTag and the
 * toggle view's tag decide which branch each path takes.
 */
package com.selroria.android.uimodules.restaurantList.view

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.ErrorScreen
import com.selroria.android.analytics.impl.MapViewScreen
import com.selroria.android.analytics.impl.RestaurantListScreen
import com.selroria.android.analytics.impl.SearchResultsScreen
import com.selroria.android.analytics.impl.StarDealListScreen
import com.selroria.android.base.BaseFragmentK
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.pagination.SearchContentApiParams
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel
import com.selroria.android.uimodules.cuisines.view.CuisineFilterActivity
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.discover.view.DiscoverViewListener
import com.selroria.android.uimodules.mras.view.MRASPickerDialogFragment
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantListAdapter
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.viewmodel.BaseRestaurantsViewModel
import com.selroria.android.uimodules.restaurantList.viewmodel.BaseViewModel
import com.selroria.android.uimodules.restaurantsMap.listener.AppBarStateChangedListener
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment
import com.selroria.android.uimodules.search.view.SearchActivityNew
import com.selroria.android.uimodules.starDeals.adapter.StarDealsAdapter
import com.selroria.android.uimodules.util.BATErrorStates
import com.selroria.android.uimodules.util.BATFlowScenarios
import com.selroria.android.uimodules.util.BATNavigationStates
import com.selroria.android.util.customUIHelper.CustomProgressDialog
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.SharedPreferenceHelper
import com.selroria.android.util.helper.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Abstract base for list screens that acts as the map fragment's callback and as an
 * IBaseListFragment. screenState picks the variant: RESTAURANT gets a map, a list/map toggle and
 * cuisine filters, while STAR_DEAL shows the list only.
 */
abstract class BaseListFragmentK : BaseFragmentK(), MapViewFragment.IMapViewCallBack, IBaseListFragment {
    /**
     * Set to true once a picker result has been written into the MRAS bar in onActivityResult.
     */
    private var isFromMRASPickerDialog = false
    /**
     * Request code given to the picker dialog through setTargetFragment, so onActivityResult can
     * tell picker results apart from the others.
     */
    private val MRAS_PICKER_DIALOG_FRAGMENT = 1
    /**
     * Request code that onActivityResult matches for a location-settings result; a match makes the
     * map presenter resume location updates.
     */
    private val REQUEST_CHECK_SETTINGS = 5
    /**
     * Created only by initMapView and only in RESTAURANT state, so it stays null on star-deal
     * screens; read it through getMapView, which refreshes its arguments first.
     */
    private var mMapView: MapViewFragment? = null

    /**
     * Assigned in onCreate before any observer is registered; touching it earlier throws because
     * it is lateinit.
     */
    lateinit var baseRestaurantsViewModel: BaseRestaurantsViewModel
    override fun getViewModel(): BaseViewModel? {
        return baseRestaurantsViewModel
    }

    /**
     * Label for the MRAS day; initializeViews replaces it with the tomorrow string when
     * Utils.isCurrentTimeMoreThanSeven returns true.
     */
    private var day: String = "Today"
    /**
     * Intent extra key under which a SearchResult travels, both from the search screen and from
     * refreshSearchFromMap.
     */
    val TAG_DATA = "data"
    /**
     * Cached by casting getListAdapter when a new search clears the list; used only in RESTAURANT
     * state.
     */
    private var restaurantAdapter: RestaurantListAdapter? = null
    /**
     * Cached by casting getListAdapter when a new search clears the list; used only in STAR_DEAL
     * state.
     */
    private var starDealsAdapter: StarDealsAdapter? = null
    /**
     * Defaults to RESTAURANT; STAR_DEAL hides the toggle and filter buttons, skips creating the
     * map and picks offer-specific hints and error texts.
     */
    protected var screenState = AppConstants.MrasState.RESTAURANT
    /**
     * Cuisine choices shown in the filter screen; refilled from the view model only while no
     * filter is applied, replaced by the filter result, and cleared on a new searched location.
     */
    private var cuisineData: ArrayList<CuisineFilterModel> = ArrayList()
    /**
     * Place chosen in search; null means the screen works on the user's own location (near me).
     */
    private var searchResult: SearchResult? = null
    /**
     * True while the list is the chosen view; isMapViewVisible needs it false as well as a visible
     * map container.
     */
    protected var isListViewSelected = true
    var isCuisineFilterApplied = false
    /**
     * Error state kept as a string: "no_error_occured", "no_restaurants",
     * "no_restaurants_cuisine_filters", "fail_to_get_location" or "no_internet_available". The two
     * no-result values still let the user switch to the map.
     */
    private var errorOccuredTag = "no_error_occured"
    /**
     * True when the offers-only option came back from the filter screen; it forces
     * isCuisineFilterApplied on and is passed to every filter request.
     */
    var isShowOffersRestaurantApplied = false
    /**
     * Host activity cast in onAttach; receives coordinates when the view model posts a discover
     * location.
     */
    private lateinit var updateLocation: DiscoverViewListener
    /**
     * Read only when isFromDiscoverTab is true; a new searched place overwrites its latitude and
     * longitude as strings.
     */
    lateinit var campaignOverview: CampaignOverview
    /**
     * Assigned in initializeViews from R.id.app_bar.
     */
    lateinit var appBar: AppBarLayout
    /**
     * Mirrors the view model's distance flag; a searched place sets it false.
     */
    var showDistance: Boolean = false
    /**
     * When true at view setup in RESTAURANT state, deepLinkingForMap opens the map first and then
     * clears this flag so it acts once.
     */
    protected var isMapViewSelectedPostNotification: Boolean = false
    /**
     * Created in initProgressBar, which runs after initializeViews; LiveData observers owned by
     * the fragment deliver only once it is started, which is after that point.
     */
    private lateinit var customProgressDialog: CustomProgressDialog
    /**
     * Search bar hint captured the first time a location, table or API error is shown, and kept
     * from then on.
     */
    private var searchQuery: String? = null
    private var pageScrollEvents = LinkedList<Int>()


    /**
     * The view model must exist before initializeObserver, since every observer hangs off it;
     * ViewModelProviders.of(this) scopes it to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseRestaurantsViewModel =
            ViewModelProviders.of(this).get(BaseRestaurantsViewModel::class.java)
        initializeObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * EventBus registration is undone in onDestroyView. initializeViews runs before the progress
     * dialog exists, so nothing in it may show or hide the spinner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initializeViews(savedInstanceState)
        initProgressBar()
    }


    /**
     * Get user current location
     *
     * @param calledFrom comes from.
     */
    fun getUserLocation(calledFrom: String) {
        // Asks the view model for the user's location with its first flag false; the result comes
        // back through the LiveData streams wired in initializeObserver.
        baseRestaurantsViewModel.checkForUserLocation(false, calledFrom)
    }

    /**
     * Maps each view model stream to one UI action. Boolean streams act only on true, so posting
     * false is a no-op rather than the reverse action.
     */
    private fun initializeObserver() {
        baseRestaurantsViewModel.getShowProgressBar().observe(this as LifecycleOwner,
            Observer<Boolean> { show -> if (show == true) showProgressBar() })
        baseRestaurantsViewModel.getHideProgressBar().observe(this as LifecycleOwner,
            Observer<Boolean> { hide -> if (hide == true) hideProgressBar() })
        // No internet gets its own full screen and every other state goes to showErrorScreen; a
        // null posted value throws because of the non-null assertion.
        baseRestaurantsViewModel.getShowError().observe(this as LifecycleOwner, Observer<BATNavigationStates> { states ->
            when (states!!.errorState) {
                BATErrorStates.ERROR_NO_INTERNET -> showNoInternetConnectionError()
                else -> showErrorScreen(states.errorState, states.flowScenario)
            }
        })
        // Hiding mirrors showing: the offline screen for no internet, otherwise both common error
        // cards.
        baseRestaurantsViewModel.getHideError().observe(this as LifecycleOwner, Observer<BATNavigationStates> { states ->
            when (states!!.errorState) {
                BATErrorStates.ERROR_NO_INTERNET -> hideNoInternetConnectionError()
                else -> {
                    hideCommonErrorView()
                    hideCommonErrorViewNew()
                }
            }
        })
        // First-page failures replace the screen, while later-page failures only show a toast (see
        // showAPIFailureScreen).
        baseRestaurantsViewModel.getShowOnFirstPageApiFailureError().observe(this as LifecycleOwner,
            Observer<Boolean> { show -> if (show == true) showAPIFailureScreen(AppConstants.QueryParams.ERROR_AT_FIRST_PAGE) })
        baseRestaurantsViewModel.getShowOnOtherPageApiFailureError().observe(this as LifecycleOwner,
            Observer<Boolean> { show -> if (show == true) showAPIFailureScreen(AppConstants.QueryParams.ERROR_AT_OTHER_PAGE) })
        baseRestaurantsViewModel.resetListAdapter().observe(this as LifecycleOwner,
            Observer<Boolean> { reset -> if (reset == true) resetListAdapter() })



        // Full results go to showData, while later pages and star-deal updates go to updateData.
        baseRestaurantsViewModel.restaurantsList.observe(this as LifecycleOwner, restaurantObserver)
        baseRestaurantsViewModel.updateRestaurantsList.observe(this as LifecycleOwner, updateRestaurantObserver)
        baseRestaurantsViewModel.updateStarDealsList.observe(this as LifecycleOwner, updateStarDealsObserver)

        baseRestaurantsViewModel.updateSearchContentApiParamsObserver().observe(this as LifecycleOwner, updateSearchApiParamsObserver)
        baseRestaurantsViewModel.updateSearchContentApiParamsStarDealsObserver().observe(this as LifecycleOwner, updateSearchApiParamsStarDealsObserver)

        baseRestaurantsViewModel.isNotifyAdapter().observe(this as LifecycleOwner, notifyAdatpterObserver)

        // The hint value is asserted non-null, so a null post throws here.
        baseRestaurantsViewModel.setSearchHint().observe(this as LifecycleOwner,
            Observer<String?> { value -> setSearchBarHint(value!!) })

        // On true, sets the near-me hint that matches the screen: restaurants or star deals.
        baseRestaurantsViewModel.setCurrentLocationSearchHint().observe(this as LifecycleOwner,
            Observer<Boolean> { value ->
                if (value == true) {
                    if (screenState == AppConstants.MrasState.RESTAURANT) {
                        setSearchBarHint(getString(R.string.recent_history_restaurants_near_me))
                    } else {
                        setSearchBarHint(getString(R.string.startDeal_star_deals_near_me_text))
                    }
                }
            })

        // Cuisine filter data
        baseRestaurantsViewModel.getAllCuisineData().observe(this as LifecycleOwner, Observer { cuisines ->
            if (cuisines != null && cuisines.size > 0 && !isCuisineFilterApplied) { // need to update cuisine data on any screen state if cuisine filters are not applied
                // Cleared and refilled in place rather than reassigned, so the list object stays
                // the same; skipped while a filter is applied so the user's selections survive.
                cuisineData.clear()
                cuisineData.addAll(cuisines)
            }
        })

        baseRestaurantsViewModel.getDefaultLatLng().observe(this as LifecycleOwner,
            Observer<Bundle> { data ->
                if (data != null) {
                    // Coordinates default to 0.0 when a key is missing, and the default-city flag
                    // defaults to false.
                    val latitude = data.getDouble("latitude", 0.0)
                    val longitude = data.getDouble("longitude", 0.0)
                    val isDefaultCity = data.getBoolean("fromdefaultcity", false)
                    updateDefaultLocationLatLng(LatLng(latitude, longitude), isDefaultCity)
                }
            })

        baseRestaurantsViewModel.getDiscoverUpdatedLocation().observe(this as LifecycleOwner,
            Observer<Bundle> { data ->
                if (data != null) {
                    val latitude = data.getDouble("latitude", 0.0)
                    val longitude = data.getDouble("longitude", 0.0)
                    val isDefaultCity = data.getBoolean("fromdefaultcity", false)
                    // Same bundle keys as the default-location stream, but the values go to the
                    // host activity instead of this screen.
                    updateLocation.onLocationChange(latitude, longitude, isDefaultCity)
                }
            })


        baseRestaurantsViewModel.getShowDistanceStatus().observe(this as LifecycleOwner,
            Observer<Boolean> { show -> showDistance = show })
        baseRestaurantsViewModel.starDealsRestaurantList.observe(this as LifecycleOwner,
            Observer<RestaurantModel> { restaurantModel ->
                if (restaurantModel != null) {
                    // Only non-null star-deal results reach showStarDealData.
                    showStarDealData(restaurantModel)
                }
            })
        // The Observer lambda reads the value as a non-null Boolean and clears the local cuisine
        // list on true.
        baseRestaurantsViewModel.clearCuisineData.observe(this as LifecycleOwner, Observer {
            if (it) {
                cuisineData.clear()
            }
        })
    }

    /**
     * Handles a fresh result set: logs items, metadata and pagination, then hands the whole model
     * to showData.
     */
    private val restaurantObserver = object : Observer<RestaurantModel> {
        override fun onChanged(restaurantModel: RestaurantModel?) {
            if (restaurantModel != null) {
                val restaurantItems = restaurantModel.items
                val metaData = restaurantModel.metaData
                val paginationData = restaurantModel.pagination
                Timber.d("Restaurant List$restaurantItems\n$metaData\n$paginationData")
                showData(restaurantModel)
            }
        }
    }

    /**
     * Handles a later page: same logging, then updateData appends or merges instead of replacing.
     */
    private val updateRestaurantObserver = object : Observer<RestaurantModel> {
        override fun onChanged(restaurantModel: RestaurantModel?) {
            if (restaurantModel != null) {
                val restaurantItems = restaurantModel.items
                val metaData = restaurantModel.metaData
                val paginationData = restaurantModel.pagination
                Timber.d("Restaurant List$restaurantItems\n$metaData\n$paginationData")
                updateData(restaurantModel)
            }
        }
    }

    /**
     * Star-deal updates take the same updateData path as restaurant pages.
     */
    private val updateStarDealsObserver = object : Observer<RestaurantModel> {
        override fun onChanged(restaurantModel: RestaurantModel?) {
            if (restaurantModel != null) {
                val restaurantItems = restaurantModel.items
                val metaData = restaurantModel.metaData
                val paginationData = restaurantModel.pagination
                Timber.d("Restaurant List$restaurantItems\n$metaData\n$paginationData")
                updateData(restaurantModel)
            }
        }
    }

    /**
     * Passes the view model's new pagination parameters to updatePaginationParams so the next
     * load-more call uses them.
     */
    private val updateSearchApiParamsObserver = object : Observer<SearchContentApiParams> {
        override fun onChanged(params: SearchContentApiParams?) {
            if (params != null) {
                updatePaginationParams(params)
            }
        }
    }

    /**
     * Star-deal counterpart that goes to updatePaginationParamsForStarDeals.
     */
    private val updateSearchApiParamsStarDealsObserver = object : Observer<SearchContentApiParams> {
        override fun onChanged(params: SearchContentApiParams?) {
            if (params != null) {
                updatePaginationParamsForStarDeals(params)
            }
        }
    }

    /**
     * On true, asks the list to redraw through notifyListAdapter.
     */
    private val notifyAdatpterObserver = object : Observer<Boolean> {
        override fun onChanged(notifyAdapter: Boolean?) {
            if (notifyAdapter == true) {
                notifyListAdapter()
            }
        }

    }

    /**
     * Retry after an offline screen: clears the error tag, reopens search if a query was stored
     * under "query_string", shows the spinner for star deals, then reruns the load with the stored
     * near-me flag.
     */
    private fun onRetry() {
        errorOccuredTag = "no_error_occured"
        val query = baseRestaurantsViewModel.sharedPreferences.getString("query_string", null)
        if (query != null) {
            startSearchActivity(query_string = query, fromRetry = true)
        }

        if (screenState == AppConstants.MrasState.STAR_DEAL) {
            showProgressBar()
        }

        // This is the two-argument load routine below, not the lifecycle callback.
        onViewCreated(isNearMeClicked = baseRestaurantsViewModel.sharedPreferences
            .getBoolean("prefs_near_me_clicked", false), isRetryClicked = true)
    }


    /**
     * on view created.

     * @param isNearMeClicked
     * *
     * @param isRetryClicked
     */
    private fun onViewCreated(isNearMeClicked: Boolean, isRetryClicked: Boolean) {
        // Starts the load: shows the spinner for restaurant state, checks connectivity, then hands
        // off to resolveState when online.
        if (baseRestaurantsViewModel.mrasState != null &&
            baseRestaurantsViewModel.mrasState!!.equals(AppConstants.MrasState.RESTAURANT)) {
            showProgressBar()
        }
        // The near-me flag is cleared on every attempt and put back at the end of the offline
        // branch, so a later retry resumes a near-me search.
        baseRestaurantsViewModel.sharedPreferences.edit().putBoolean("prefs_near_me_clicked", false).apply()
        if (!Connectivity.isMobileConnected(context)) {
            showProgressBar()
            // On retry the spinner stays up for 500 ms before the offline screen shows, so the tap
            // has visible feedback; on a first attempt the list and map are just hidden.
            if (isRetryClicked) {
                showProgressBar()
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        // hide progress bar
                        hideProgressBar()
                        // show no internet available state
                        showNoInternetConnectionError()
                    }
                }, 500)
            } else {
                hideProgressBar()
                hideListView()
                hideMapView()
            }
            if (isNearMeClicked) {
                baseRestaurantsViewModel.sharedPreferences.edit().putBoolean("prefs_near_me_clicked", true).apply()
            }
            return
        }
        // Online: pick the route for the current entry point.
        resolveState(isNearMeClicked)
    }


    /**
     * Resolve different entry points state.
     */
    private fun resolveState(isNearMeClicked: Boolean) {
        searchResult = getSelectedPlace()
        var shouldSearchNearMe = false
        // offlineState 0 loads normally and 1 sends the user to search with the retry flag; any
        // other value does nothing.
        when (baseRestaurantsViewModel.offlineState) {

            0 -> {
                val view = requireView().findViewById<LinearLayout>(R.id.error_view_new)
                view.visibility = View.GONE
                // No selected place means a near-me search.
                shouldSearchNearMe = getSelectedPlace() == null
                resolveRoute(shouldSearchNearMe, isNearMeClicked)
            }

            1 -> {
                hideProgressBar()
                startSearchActivity(null, true)
            }
        }
    }


    /**
     * Returns the selected place
     *
     * @return selected place
     */
    fun getSelectedPlace(): SearchResult? {
        return searchResult
    }


    /**
     * Fetch the restaurant based on the state.
     */
    private fun resolveRoute(shouldSearchNearMe: Boolean, isNearMeClicked: Boolean) {
        // The current hint acts as the screen title; an empty hint changes both which near-me hint
        // is shown and which fetch a selected place uses.
        val searchView = requireView().findViewById<EditText>(R.id.edit_search_view)
        val titleData = searchView.hint.toString().trim()
        // Near-me branch: restaurants keep a non-empty hint, otherwise get the restaurants-near-me
        // text; star deals always get their near-me text.
        if (shouldSearchNearMe) {
            if (screenState == AppConstants.MrasState.RESTAURANT) {
                if (titleData.length > 0) {
                    setSearchBarHint(titleData)
                } else {
                    setSearchBarHint(getString(R.string.recent_history_restaurants_near_me))
                }
            } else {
                setSearchBarHint(getString(R.string.startDeal_star_deals_near_me_text))
            }


            // With a filter applied, the filtered request carries cuisines, place and MRAS values;
            // otherwise the view model resolves the device location first.
            if (isCuisineFilterApplied) {
                baseRestaurantsViewModel.onFilterApply(cuisineData, searchResult, getMRASData(),
                    isShowOffersRestaurantApplied)
            } else {
                baseRestaurantsViewModel.getUserLocation(isNearMeClicked)
            }
        } else if (searchResult != null) { // location change flow
            // Place branch: the place name becomes the hint and its coordinates become the default
            // location; restaurants also store them for the cuisine lookup.
            setSearchBarHint(searchResult!!.getName())
            if (screenState == AppConstants.MrasState.RESTAURANT) {
                Utils.putLatLongForCuisineInPrefrences(context, LatLng(searchResult!!.getLatitude(), searchResult!!.getLongitude()))
            }
            updateDefaultLocationLatLng(LatLng(searchResult!!.getLatitude(), searchResult!!.getLongitude()), false)

            // With a title, the order is: star deals by region, then a filtered request, then a
            // discover campaign on page 1, then a plain coordinate search. Without a title it
            // falls back to fetchRestaurantNearMe.
            if (titleData.length > 0) {
                // The language code defaults to "en-GB" when none is stored.
                val language = SharedPreferenceHelper.getInstance().getSharedPreferences(context)
                    .getString("prefs_language_code", "en-GB")
                if (screenState == AppConstants.MrasState.STAR_DEAL) {
                    baseRestaurantsViewModel.getStarDealsRestaurantWithRegion(getMRASData(), searchResult)
                } else {
                    if (isCuisineFilterApplied) {
                        baseRestaurantsViewModel.onFilterApply(cuisineData, searchResult, getMRASData(),
                            isShowOffersRestaurantApplied)
                    } else {
                        if (isFromDiscoverTab()) {
                            baseRestaurantsViewModel.fetchDiscoverRestaurantListOnMras(campaignOverview,
                                searchResult!!.getLatitude(), searchResult!!.getLongitude(), 1)
                        } else {
                            // Party size and date/time come from the MRAS bar, while page size,
                            // page number and radius come from the view model's current values.
                            val latitude = searchResult!!.getLatitude()
                            val longitude = searchResult!!.getLongitude()
                            val people = getMRASData().partySize
                            val dateTime = baseRestaurantsViewModel.getDateAndTime(getMRASData())
                            val perPage = baseRestaurantsViewModel.perPage
                            val pageNumber = baseRestaurantsViewModel.pageNumber
                            val radius = baseRestaurantsViewModel.radius
                            baseRestaurantsViewModel.fetchRestaurantsWithLatAndLng(latitude, longitude, language!!,
                                people, dateTime, perPage, pageNumber, radius)
                        }
                    }
                }

            } else {
                baseRestaurantsViewModel.fetchRestaurantNearMe(searchResult!!.getLatitude(), searchResult!!.getLongitude())
            }
        }
    }

    /**
     * On the discover tab the search icon becomes a back arrow; the click handler checks the same
     * condition again when tapped.
     */
    private fun setSearchIcon() {
        if (isFromDiscoverTab()) {
            val drawable = ContextCompat.getDrawable(context!!, R.drawable.ic_back_search)
            requireView().findViewById<ImageView>(R.id.ivSearchViewDrawableIcon).setImageDrawable(drawable)
        }

        requireView().findViewById<ImageView>(R.id.ivSearchViewDrawableIcon).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onSearchDrawableClicked(isFromDiscoverTab())
                }
            }
        )
    }

    private fun onSearchDrawableClicked(fromDiscoverTab: Boolean) {
        // From discover, the icon closes the screen through the back press; elsewhere it acts like
        // a tap on the search field.
        if (fromDiscoverTab) {
            activity!!.onBackPressed()
        } else {
            requireView().findViewById<EditText>(R.id.edit_search_view).performClick()
        }
    }


    /**
     * Initialize the views and add listener.
     */
    private fun initializeViews(savedInstanceState: Bundle?) {
        // Sets the starting state: no error cards, a non-focusable search field whose taps open
        // the search screen, a party size of 2, list mode, the map, and the retry buttons.
        appBar = requireView().findViewById<AppBarLayout>(R.id.app_bar)
        hideCommonErrorView()
        hideCommonErrorViewNew()
        setSearchIcon()

        /*
		 * Initialize MRAS views
		 */
        val searchView = requireView().findViewById<EditText>(R.id.edit_search_view)
        // With focus turned off, a tap reaches the click listener instead of opening the keyboard;
        // both the focus and click listeners lead to onSearchClicked.
        searchView.isFocusable = false

        requireView().findViewById<TextView>(R.id.tv_people).text = 2.toString()

        requireView().findViewById<LinearLayout>(R.id.error_view).tag = ""
        requireView().findViewById<EditText>(R.id.edit_search_view).onFocusChangeListener = searchEditClickListener
        requireView().findViewById<EditText>(R.id.edit_search_view).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onSearchClicked()
                }
            }
        )

        // The picker date starts at now and moves one day ahead in step with the day label when
        // Utils.isCurrentTimeMoreThanSeven returns true.
        baseRestaurantsViewModel.getDateFromPicker().setTime(Date())
        if (Utils.isCurrentTimeMoreThanSeven()) {
            day = resources.getString(R.string.mras_mras_bar_datetomorrow)
            requireView().findViewById<TextView>(R.id.tv_day).setText(day)
            baseRestaurantsViewModel.getDateFromPicker().add(Calendar.DATE, 1)
        }
        requireView()
            .findViewById<AppBarLayout>(R.id.app_bar)
            .setStateListAnimator(
                AnimatorInflater.loadStateListAnimator(
                    context,
                    R.animator.appbar_elevation
                )
            )

        requireView().findViewById<CardView>(R.id.mrasBar).setOnClickListener(mrasClickListener)
        // Starts in list mode; showListView also sets the toggle tag to RESTAURANT_LIST, which the
        // toggle listener reads later.
        hideMapView()
        requireView().findViewById<TextView>(R.id.txt_cuisine_filters).text = getString(R.string.icon_filter_text)
        requireView().findViewById<TextView>(R.id.txt_toggle_list_map).text = getString(R.string.icon_map_text)
        showListView()


        // The map must be set up before deepLinkingForMap, which needs getMapView.
        initMapView(savedInstanceState)
        deepLinkingForMap()
        setToggle()
        // App bar collapse and expand changes resize the map pager and re-zoom the map through
        // appBarStateChange.
        requireView()
            .findViewById<AppBarLayout>(R.id.app_bar)
            .addOnOffsetChangedListener(
                object : AppBarStateChangedListener() {
                    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangedListener.State) {
                        appBarStateChange(state)
                    }
                })

        // All three retry texts share onButtonClick, which clears the error tag and retries.
        requireView().findViewById<TextView>(R.id.textView1).setOnClickListener(onButtonClick)
        requireView().findViewById<TextView>(R.id.textView_offline).setOnClickListener(onButtonClick)
        requireView().findViewById<TextView>(R.id.txt_retry).setOnClickListener(onButtonClick)

        // initMRAS receives the day, time and people labels set just above.
        baseRestaurantsViewModel.initMRAS(getMRASData())
        isListViewSelected = true
    }

    /**
     * Star deals hide the list/map toggle and the filter button; the click listeners are attached
     * in both states.
     */
    private fun setToggle() {
        if (screenState == AppConstants.MrasState.STAR_DEAL) {
            requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_cuisine_filters).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_cuisine_filters).visibility = View.VISIBLE
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).setOnClickListener(
            listMapToggleClickListener
        )
        requireView().findViewById<RelativeLayout>(R.id.rl_cuisine_filters).setOnClickListener(
            cuisineFilterClickListener
        )
    }

    private fun deepLinkingForMap() {
        // Opens the map instead of the list when the screen was opened for the map, then flips the
        // toggle to its list icon and label and expands the app bar.
        if (isMapViewSelectedPostNotification && screenState == AppConstants.MrasState.RESTAURANT) {
            hideListView()
            showMapView()
            hideCommonErrorView()
            hideCommonErrorViewNew()
            if (getMapView() != null) {
                getMapView()?.refreshMapView()
            }
            requireView().findViewById<ImageView>(R.id.img_toggle_list_map)
                .setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_list_view))
            requireView().findViewById<TextView>(R.id.txt_toggle_list_map).text = getString(R.string.icon_list_text)
            isMapViewSelectedPostNotification = false
            isListViewSelected = false
            if (requireView().findViewById<AppBarLayout>(R.id.app_bar) != null) {
                requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
            }
        }
    }

    /**
     * True only for the two no-result tags, the errors after which switching between list and map
     * is still allowed.
     */
    private fun isCommonErrorOccured(): Boolean {
        return errorOccuredTag == "no_restaurants" ||
            errorOccuredTag == "no_restaurants_cuisine_filters"
    }

    /**
     * Adjusts the map view whenever the app bar state changes.
     *
     * @param state app bar current state.
     */
    private fun appBarStateChange(state: AppBarStateChangedListener.State?) {
        // Collapsed sets zoom level 2 if the user moved the map by gesture, else 0; expanded or
        // idle sets 1 or 0. Both states set the pager height to 260 dp, and collapse also uses a
        // different no-result popup margin.
        try {
            val isMapViewObject = getMapView() != null
            val isMapViewPagerObject = if (isMapViewObject) getMapView()?.getMapViewPager() != null else false
            val isMapManagerObject = if (isMapViewObject) getMapView()?.getMapManager() != null else false
            var noRestaurantErrorMargin = resources.getDimension(R.dimen.no_restaurant_error_margin).toInt()
            if (isMapViewObject && context != null) {
                var mapZoomLevel: Int
                if (state == AppBarStateChangedListener.State.COLLAPSED) {
                    MapViewFragment.INT_EXPANDED_HEIGHT = 260
                    noRestaurantErrorMargin = resources.getDimension(R.dimen.no_restaurant_error_margin_on_collapse).toInt()

                    if (isMapManagerObject) {
                        mapZoomLevel = if (getMapView()?.getMapManager()!!.isMapMoveUsingGesture()) 2 else 0
                        getMapView()?.getMapManager()?.setGoogleMapZoomLevel(mapZoomLevel)
                    }
                } else if (state == AppBarStateChangedListener.State.EXPANDED || state == AppBarStateChangedListener.State.IDLE) {
                    MapViewFragment.INT_EXPANDED_HEIGHT = 260

                    if (isMapManagerObject) {
                        mapZoomLevel = if (getMapView()?.getMapManager()!!.isMapMoveUsingGesture()) 1 else 0
                        getMapView()?.getMapManager()?.setGoogleMapZoomLevel(mapZoomLevel)
                    }
                }

                // The pager is resized only when both pager and map manager exist, and its parent
                // is asked to lay out again so the new height applies.
                if (isMapViewPagerObject && isMapManagerObject) {
                    val expandedHeightInPixel =
                        Utils.convertDpToPx(context, MapViewFragment.INT_EXPANDED_HEIGHT.toFloat()).toInt()
                    getMapView()?.getMapViewPager()!!.layoutParams.height = expandedHeightInPixel
                    getMapView()?.getMapViewPager()!!.parent.requestLayout()
                }
                getMapView()?.adjustNoRestaurantFoundPopUpMargin(noRestaurantErrorMargin)
                getMapView()?.adjustNoRestaurantCuisineFilterPopUpMargin(noRestaurantErrorMargin)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Initialize the map view
     */
    private fun initMapView(savedInstanceState: Bundle?) {
        // Restaurant screens only. After a configuration change the existing map fragment is found
        // by the "restaurant_map" tag saved in onSaveInstanceState, so a second one is not
        // created.
        if (screenState == AppConstants.MrasState.RESTAURANT) {
            if (savedInstanceState != null) {
                val mapTag = savedInstanceState.getString("restaurant_map")
                if (mapTag != null) {
                    if (fragmentManager != null) {
                        val frag = fragmentManager!!.findFragmentByTag(mapTag)
                        if (frag is MapViewFragment) {
                            mMapView = frag
                        }
                    }
                }
            }
            if (mMapView == null) {
                mMapView = MapViewFragment()
            }
            getMapView()!!.setMapViewCallback(this)
            // Registers the one-shot layout listener that later sends the container size to the
            // map.
            setCurrentViewWidthHeight()

            val fragManager = fragmentManager
            if (fragManager != null) {
                val transaction = fragManager.beginTransaction()
                // replace puts the map in fl_map_container under the same tag that later lookups
                // use; a failing commit is logged and the map is not shown.
                transaction.replace(requireView().findViewById<FrameLayout>(R.id.fl_map_container).id, getMapView()!!, "restaurant_map")
                try {
                    transaction.commit()
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
        }
    }

    private fun getMRASCalledFrom(): Int {
        // Codes that tell the picker, search and filter screens where they were opened from:
        // discover map 9, discover list 8, restaurant map 4, restaurant list 1, star deals 3. For
        // example, a restaurant screen with the map showing returns 4.
        return if (isFromDiscoverTab()) {
            if (isMapViewVisible()) 9 else 8
        } else {
            if (screenState == AppConstants.MrasState.RESTAURANT) {
                if (isMapViewVisible()) {
                    4
                } else {
                    1
                }
            } else {
                3
            }
        }
    }

    private fun sendDataToPicker(dialogFragment: MRASPickerDialogFragment) {
        // Passes the current day, time and people labels as shown text, so the picker opens on
        // what the bar displays.
        val bundle = Bundle()
        bundle.putString("extra_mras_day", requireView().findViewById<TextView>(R.id.tv_day).text.toString())
        bundle.putString("extra_mras_time", requireView().findViewById<TextView>(R.id.tv_time).text.toString())
        bundle.putString("extra_mras_people", requireView().findViewById<TextView>(R.id.tv_people).text.toString())
        dialogFragment.setArguments(bundle)
    }

    private fun setMRASData(data: Intent) {
        // Reads the three picker extras; the extras bundle must exist, or the assertion throws.
        val people = data.getExtras()!!.getString("extra_mras_people")
        val day = data.getExtras()!!.getString("extra_mras_day")
        val time = data.getExtras()!!.getString("extra_mras_time")
        requireView().findViewById<TextView>(R.id.tv_people).text = people
        requireView().findViewById<TextView>(R.id.tv_day).text = day
        requireView().findViewById<TextView>(R.id.tv_time).text = time
    }

    fun startSearchActivity(query_string: String?, fromRetry: Boolean) {
        // Started from the activity with request code 5002, so the result arrives at the hosting
        // activity; onActivityResult here handles 5002 when it reaches this fragment.
        val intent = Intent(context, SearchActivityNew::class.java)
        intent.putExtra("retry_clicked", fromRetry)
        intent.putExtra("extra_query_string", query_string)
        intent.putExtra("extra_mras_data", getMRASData())
        intent.putExtra("extra_mras_called_from", getMRASCalledFrom())
        if (activity != null) {
            activity!!.startActivityForResult(intent, 5002)
        }
    }


    override fun onResume() {
        super.onResume()
        AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.screenNameEvent())
    }

    override fun onPause() {
        super.onPause()
        Timber.d("BaseListFragment onPause() method")
    }


    /**
     * EventBus unregisters to match onViewCreated, and the non-cancelable dialog is dismissed
     * while the view still exists.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        hideProgressBar()
        super.onDestroyView()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_restaurant_list
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the fixed tag that initMapView looks up to reuse the existing map fragment.
        outState.putString("restaurant_map", "restaurant_map")
        super.onSaveInstanceState(outState)
    }


    /**
     * Rebuilds the map's arguments on every call, so the map always sees the current called-from
     * code. Null until initMapView has set mMapView (the star-deals list has no map).
     */
    fun getMapView(): MapViewFragment? {
        // Each call rebuilds the map's arguments, so the map always sees the current called-from
        // code. Returns null until initMapView has set mMapView, and always on star-deal screens.
        val bundle = Bundle()
        bundle.putInt("extra_mras_called_from", getMRASCalledFrom())
        mMapView?.setArguments(bundle)
        return mMapView
    }

    /* * Show MRAS picker dialog fragment. */
    private fun showMRASPicker() {
        // Removes an already shown picker in its own transaction, then shows a new one with the
        // current labels. The target fragment and request code route its result to
        // onActivityResult. The final fragmentManager assertion throws if the fragment is
        // detached.
        val ft: FragmentTransaction?
        var prev: Fragment? = null
        if (fragmentManager != null) {
            ft = fragmentManager!!.beginTransaction()
            prev = fragmentManager!!.findFragmentByTag("MRASPickerDialogFragment")
        } else {
            ft = null
        }
        if (prev != null) {
            ft!!.remove(prev)
            try {
                ft.commit()
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        val dialog = MRASPickerDialogFragment(getMRASCalledFrom())
        sendDataToPicker(dialog)
        dialog.setTargetFragment(this, MRAS_PICKER_DIALOG_FRAGMENT)
        val manager = fragmentManager!!.beginTransaction()
        dialog.show(manager, "MRASPickerDialogFragment")

    }

    private fun initProgressBar() {
        // The dialog cannot be dismissed by the user; only hideProgressBar closes it.
        customProgressDialog = CustomProgressDialog(activity)
        customProgressDialog.setCancelable(false)
    }

    /**
     * Show custom progressbar

     */
    protected fun showProgressBar() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show()
        }
    }

    /**
     * Hide the custom progress bar
     */
    protected fun hideProgressBar() {
        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss()
        }
    }

    /**
     * Display mapview component

     */
    protected fun showMapView() {
        requireView().findViewById<FrameLayout>(R.id.fl_map_container).visibility = View.VISIBLE
        // The toggle's tag is what the toggle listener and the no-result handlers compare by
        // identity, so show methods must keep it in step with what is visible.
        requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).tag = AppConstants.ENUM_SEARCHED_FROM.MAP_VIEW
        if (getMapView() != null) {
            getMapView()?.refreshMapView()
            getMapView()?.setOnCameraMoveStartedListenerToMap()
        }
    }

    /**
     * Hide mapview component
     */
    protected fun hideMapView() {
        // Hiding does not touch the toggle tag, so the tag still names the chosen mode while
        // errors cover both views.
        requireView().findViewById<FrameLayout>(R.id.fl_map_container).visibility = View.GONE
    }

    /**
     * Display list view component
     */
    protected fun showListView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).tag = AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST

    }

    /**
     * Hide list view component
     */
    protected fun hideListView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).visibility = View.GONE
    }

    private fun isAnyErrorScreenVisible(): Boolean {
        // True when either the common error card or the newer error card is visible.
        return !(requireView().findViewById<LinearLayout>(R.id.error_view).visibility != View.VISIBLE && requireView().findViewById<LinearLayout>(
            R.id.error_view_new
        ).visibility != View.VISIBLE)

    }

    private fun isMapViewEnabled(): Boolean {
        // The map may be shown when no error card is visible, or when the visible error is one of
        // the two no-result states.
        return if (requireView().findViewById<LinearLayout>(R.id.error_view).visibility != View.VISIBLE
            && requireView().findViewById<LinearLayout>(R.id.error_view_new).visibility != View.VISIBLE
        ) {
            true
        } else isCommonErrorOccured()
    }

    /**
     * The multi-touch check drops quick repeated taps. Analytics are logged for the map, the list
     * (code 1) or star deals (code 3), and none for discover codes. Offline taps go back through
     * the view model, so the offline screen appears through the getShowError observer.
     */
    private fun onSearchClicked() {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            if (isMapViewVisible()) {
                AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapSearchBarEvent())
            } else if (getMRASCalledFrom() == 1) {
                AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.RestaurantList.tapSearchBarEvent())
            } else if (getMRASCalledFrom() == 3) {
                AnalyticsManager.Tracker.trackEvent(StarDealListScreen.OffersList.tapSearchBarEvent())
            }
            if (Connectivity.isMobileConnected(context)) {
                val searchView = requireView().findViewById<EditText>(R.id.edit_search_view)
                // The current hint is passed as the query, so search opens with the place or
                // near-me text already shown.
                startSearchActivity(searchView.hint.toString(), false)
            } else {
                baseRestaurantsViewModel
                    .showError(BATNavigationStates(BATErrorStates.ERROR_NO_INTERNET, BATFlowScenarios.SCENARIO_ANY))
            }
        }
    }

    /**
     * Show/hide error according to error state

     * @param errorState state of the error
     */
    private fun showErrorScreen(errorState: BATErrorStates, flowScenario: BATFlowScenarios) {
        // Every error card and the spinner are cleared first, so only the chosen handler's view
        // remains; states with no handler leave the screen with no error card.
        hideNoInternetConnectionError()
        hideCommonErrorView()
        hideCommonErrorViewNew()
        baseRestaurantsViewModel.hideProgressBar()
        when (errorState) {
            BATErrorStates.ERROR_LOCATION_PERMISSION -> {
                if (flowScenario == BATFlowScenarios.SCENARIO_NEAR_BY_ME)
                    AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.errorDisplayedEvent("Search Bar"))

                handleLocationPermissionError()
            }

            // Both scenarios show the same screen; only the near-me scenario also logs the error
            // event.
            BATErrorStates.ERROR_LOCATION_SERVICE_OFF ->
                if (flowScenario == BATFlowScenarios.SCENARIO_NEAR_BY_ME) {
                    AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.errorDisplayedEvent("Search Bar"))
                    handleLocationServiceOffError()
                } else {
                    handleLocationServiceOffError()
                }


            BATErrorStates.ERROR_FAILURE_TO_GET_LOCATION -> {
                handleFailureToGetLocationError()
            }

            BATErrorStates.ERROR_NO_RESTAURANT_FOUND -> {
                handleNoRestaurantFoundError()
            }

            BATErrorStates.ERROR_NO_RESTAURANT_FOUND_CUISINE_FILTERS -> {
                handleNoRestaurantWithCuisineFilterFoundError()
            }

            BATErrorStates.ERROR_NO_TABLE_FOUND -> {
                handleNoTableFoundError()
            }

            else -> {
            }
        }
    }


    /**
     * Location-services-off screen: hides list and map, resets map data, fills the common error
     * card, and opens the system location source settings from its button.
     */
    private fun handleLocationServiceOffError() {
        requireView().findViewById<LinearLayout>(R.id.error_view).tag = "gps_failure"
        hideListView()
        hideMapView()
        if (getMapView() != null) {
            getMapView()?.resetData()
        }
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.height =
            resources.getDimension(R.dimen.error_image_height).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.width =
            resources.getDimension(R.dimen.error_image_width).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).requestLayout()
        requireView().findViewById<ImageView>(R.id.error_image)
            .setImageDrawable(if (activity != null) ContextCompat.getDrawable(activity as Context, R.drawable.map_pin) else null)
        requireView().findViewById<TextView>(R.id.error_text_header).text =
            resources.getString(R.string.location_error_share_your_location_title_text)
        requireView().findViewById<TextView>(R.id.error_text).text =
            resources.getString(R.string.location_error_share_your_location_description_text)
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).text =
            resources.getString(R.string.location_error_turn_on_location_services_button)
        applyFontFamily()
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.retryButtonClickedEvent())
                val callGPSSettingIntent = Intent()
                callGPSSettingIntent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivity(callGPSSettingIntent)
            }
        })
        showCommonErrorView()
    }

    private fun handleLocationPermissionError() {
        // Same layout and texts as the services-off screen, but the button opens this app's
        // details page, built from a "package" URI, where permissions are granted.
        requireView().findViewById<LinearLayout>(R.id.error_view).tag = "no_location_permission"
        hideListView()
        hideMapView()
        if (getMapView() != null) {
            getMapView()?.resetData()
        }
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.height =
            resources.getDimension(R.dimen.error_image_height).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.width =
            resources.getDimension(R.dimen.error_image_width).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).requestLayout()
        requireView().findViewById<ImageView>(R.id.error_image)
            .setImageDrawable(if (activity != null) ContextCompat.getDrawable(activity as Context, R.drawable.map_pin) else null)
        requireView().findViewById<TextView>(R.id.error_text_header).text =
            resources.getString(R.string.location_error_share_your_location_title_text)
        requireView().findViewById<TextView>(R.id.error_text).text =
            resources.getString(R.string.location_error_share_your_location_description_text)
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).text =
            resources.getString(R.string.location_error_turn_on_location_services_button)
        applyFontFamily()
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.retryButtonClickedEvent())
                val callGPSSettingIntent = Intent()
                callGPSSettingIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                callGPSSettingIntent.data = Uri.fromParts("package", activity!!.packageName, null)
                startActivity(callGPSSettingIntent)
            }
        })
        showCommonErrorView()
    }

    private fun handleFailureToGetLocationError() {
        // Unlike the two screens above, this one also sets errorOccuredTag, and its retry asks for
        // location again instead of opening settings.
        errorOccuredTag = "fail_to_get_location"
        if (searchQuery == null) {
            searchQuery = requireView().findViewById<EditText>(R.id.edit_search_view).hint.toString().trim { it <= ' ' }
        }
        requireView().findViewById<LinearLayout>(R.id.error_view).tag = "fail_to_get_location"
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationError.errorDisplayedEvent("Search Bar"))
        hideListView()
        hideMapView()
        if (getMapView() != null) {
            getMapView()?.resetData()
        }
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.height =
            resources.getDimension(R.dimen.error_image_height).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.width =
            resources.getDimension(R.dimen.error_image_width).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).requestLayout()
        requireView().findViewById<ImageView>(R.id.error_image)
            .setImageDrawable(if (activity != null) ContextCompat.getDrawable(activity as Context, R.drawable.map_pin) else null)
        requireView().findViewById<TextView>(R.id.error_text_header).text =
            resources.getString(R.string.location_error_we_cant_find_your_location_text)
        requireView().findViewById<TextView>(R.id.error_text).text =
            resources.getString(R.string.location_error_share_your_location_description_text)
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).text =
            resources.getString(R.string.location_error_try_again_button).toUpperCase(Locale.getDefault())
        applyFontFamily()
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationError.retryButtonClickedEvent())
                // Retry hides the card and clears its tag before the new location request, so a
                // second failure starts from a clean state.
                requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.error_view).tag = ""
                baseRestaurantsViewModel.checkForUserLocation(true, "any")
            }
        })

        showCommonErrorView()
    }

    private fun handleNoRestaurantWithCuisineFilterFoundError() {
        // No results under cuisine filters: both cards are tagged. In restaurant state the outcome
        // follows the toggle tag: in map mode the map stays visible with the filter popup, and in
        // list mode the newer error card shows.
        requireView().findViewById<LinearLayout>(R.id.error_view).tag = "no_restaurants_cuisine_filters"
        requireView().findViewById<LinearLayout>(R.id.error_view_new).tag = "no_restaurants_cuisine_filters"
        hideListView()
        hideMapView()
        if (getMapView() != null) {
            getMapView()?.resetMapViewAdapterList()
            getMapView()?.resetData()
        }

        if (screenState == AppConstants.MrasState.RESTAURANT) {
            if (requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map)
                    .tag === AppConstants.ENUM_SEARCHED_FROM.MAP_VIEW) {
                showMapView()
                hideListView()
            }

            // errorOccuredTag is set only when a map exists. That tag is what later lets the
            // toggle move between the map popup and the list card.
            if (getMapView() != null) {
                errorOccuredTag = "no_restaurants_cuisine_filters"
                getMapView()?.hideNoRestaurantPopupWindow()
                getMapView()?.showNoRestaurantCuisineFilterPopupWindow()
                getMapView()?.refreshMapView()
                hideCommonErrorViewNew()
                hideCommonErrorView()
                hideNoInternetConnectionError()
            }
        }
        // The toggle tag is read again here because the map branch above may have changed what is
        // showing; only list mode fills and shows the newer card.
        if (screenState == AppConstants.MrasState.RESTAURANT) {
            if (requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).getTag() === AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST) {
                requireView().findViewById<TextView>(R.id.error_text_header_new).text =
                    resources.getString(R.string.error_we_are_sorry)
                requireView().findViewById<TextView>(R.id.error_text_new).text =
                    resources.getString(R.string.error_restaurants_not_found_with_offers)
                showCommonErrorViewNew()
            }
        }
        requireView().findViewById<TextView>(R.id.error_text_navigation_link_new).setText(resources.getString(R.string.cuisines_change_filters))
        applyFontFamily()
        requireView().findViewById<TextView>(R.id.error_text_navigation_link_new).setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                // Change-filters first empties the list and then opens the filter screen;
                // DELAY_SHORT drops repeated taps.
                if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_SHORT)) {
                    AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Error.tapRetryNoResultOnChangeFiltersEvent())
                    resetListAdapter()
                    startCuisineFilterActivity()
                }
            }
        })
    }

    private fun handleNoRestaurantFoundError() {
        // No results: the map is reset, and in map mode it is shown again with the no-restaurant
        // popup. The common card gets the star-deal or restaurant texts; restaurants show it only
        // in list mode.
        requireView().findViewById<LinearLayout>(R.id.error_view).tag = "no_restaurants"
        hideListView()
        hideMapView()
        if (getMapView() != null) {
            getMapView()?.resetMapViewAdapterList()
            getMapView()?.resetData()
        }

        if (screenState == AppConstants.MrasState.RESTAURANT) {
            if (requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).tag === AppConstants.ENUM_SEARCHED_FROM.MAP_VIEW) {
                showMapView()
                hideListView()
            }
            if (getMapView() != null) {
                errorOccuredTag = "no_restaurants"
                getMapView()?.showNoRestaurantPopupWindow()
                getMapView()?.refreshMapView()
                hideCommonErrorView()
                hideNoInternetConnectionError()
                hideCommonErrorViewNew()
            }
        }
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.height =
            resources.getDimension(R.dimen.error_image_height_sorry).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.width =
            resources.getDimension(R.dimen.error_image_width_sorry).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).requestLayout()
        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.map_pin)
        requireView().findViewById<ImageView>(R.id.error_image).setImageDrawable(drawable)

        if (screenState == AppConstants.MrasState.STAR_DEAL) {

            requireView().findViewById<TextView>(R.id.error_text_header).text =
                resources.getString(R.string.startDeal_star_deals_not_found_text)
            requireView().findViewById<TextView>(R.id.error_text).text =
                resources.getString(R.string.startDeal_star_deals_not_found_description_text)
            showCommonErrorView()
            // The star-deal no-results case also logs a no-offers analytics event.
            AnalyticsManager.Tracker.trackEvent(StarDealListScreen.Error.noOffersEvent())
        } else if (screenState == AppConstants.MrasState.RESTAURANT) {
            if (requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).getTag() === AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST) {
                requireView().findViewById<TextView>(R.id.error_text_header).text =
                    resources.getString(R.string.restaurants_not_found_title_text)
                requireView().findViewById<TextView>(R.id.error_text).text =
                    resources.getString(R.string.restaurants_not_found_subtitle_text)
                showCommonErrorView()
            }
        }
        requireView().findViewById<TextView>(R.id.error_text_navigation_link)
            .setText(resources.getString(R.string.location_error_try_again_button).toUpperCase(Locale.getDefault()))
        applyFontFamily()
        val font = Typeface.createFromAsset(activity!!.assets, "fonts/roboto.regular.ttf")
        requireView().findViewById<TextView>(R.id.error_text_header).setTypeface(font)
        // Retry empties the list and reopens search with the selected place name, or an empty
        // query when there is none.
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                    resetListAdapter()
                    startSearchActivity(getSearchedQuery(), false)
                }
            }
        })
    }

    private fun handleNoTableFoundError() {
        // No table for the chosen slot. Restaurants get the no-tables image and a button that
        // opens the MRAS picker to change day, time or party size. Star deals get the not-found
        // texts and a button back to search.
        if (searchQuery == null) {
            searchQuery = requireView().findViewById<EditText>(R.id.edit_search_view).hint.toString().trim { it <= ' ' }
        }
        requireView().findViewById<LinearLayout>(R.id.error_view).tag = "no_table_found"
        hideListView()
        hideMapView()
        if (getMapView() != null) {
            getMapView()?.resetData()
        }

        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.height =
            resources.getDimension(R.dimen.error_image_height_sorry).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).layoutParams.width =
            resources.getDimension(R.dimen.error_image_width_sorry).toInt()
        requireView().findViewById<ImageView>(R.id.error_image).requestLayout()
        var drawable: Drawable? = null

        if (screenState == AppConstants.MrasState.RESTAURANT) {
            drawable = if (activity != null) ContextCompat.getDrawable(activity as Context, R.drawable.no_tables) else null
            requireView().findViewById<ImageView>(R.id.error_image).setImageDrawable(drawable)
            requireView().findViewById<TextView>(R.id.error_text_header).text =
                resources.getString(R.string.mras_no_tables_available_text)
            // The body text is hidden for this case; hideCommonErrorView makes it visible again
            // the next time the card is hidden.
            requireView().findViewById<TextView>(R.id.error_text).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.error_text_navigation_link)
                .setText(resources.getString(R.string.test_retry_button_text).toUpperCase(Locale.getDefault()))
            requireView().findViewById<TextView>(R.id.error_text_navigation_link).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Both multi-touch checks must pass before the picker opens, the same as the
                    // MRAS bar's own listener.
                    if (Utils.verifyMultiTouchEventsWithDefaultDelay()
                        && Utils.verifyMRASBarMultiTouchEvents()
                    ) {
                        showMRASPicker()
                    }
                }
            })
        } else {
            drawable = if (activity != null) ContextCompat.getDrawable(activity as Context, R.drawable.map_pin) else null
            requireView().findViewById<ImageView>(R.id.error_image).setImageDrawable(drawable)
            requireView().findViewById<TextView>(R.id.error_text_header).text =
                resources.getString(R.string.startDeal_star_deals_not_found_text)
            requireView().findViewById<TextView>(R.id.error_text).text =
                resources.getString(R.string.startDeal_star_deals_not_found_description_text)
            requireView().findViewById<TextView>(R.id.error_text_navigation_link)
                .setText(resources.getString(R.string.location_error_try_again_button).toUpperCase(Locale.getDefault()))

            requireView().findViewById<TextView>(R.id.error_text_navigation_link).setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(v: View?) {
                    resetListAdapter()
                    startSearchActivity(getSearchedQuery(), false)
                }
            })
        }
        showCommonErrorView()
    }

    private fun showAPIFailureScreen(errorAtPage: Int) {
        // A first-page failure replaces the screen with the newer error card. A later-page failure
        // keeps the loaded list and only shows a toast and marks the request as failed.
        if (errorAtPage == AppConstants.QueryParams.ERROR_AT_FIRST_PAGE) {
            requireView().findViewById<LinearLayout>(R.id.error_view).tag = "api_failure"
            if (searchQuery == null) {
                searchQuery = requireView().findViewById<EditText>(R.id.edit_search_view).hint.toString().trim { it <= ' ' }
            }
            hideListView()
            hideMapView()
            if (getMapView() != null) {
                getMapView()?.resetData()
            }
            requireView().findViewById<LinearLayout>(R.id.error_view_new).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.GONE
            val originalError = resources.getString(R.string.test_please_try_again_text)
            // The message is split on "!": the first piece gets "!" and a newline back, and each
            // later piece is trimmed and passed through Utils.capitializeFirstChar. For "A! b",
            // the pieces "A" and " b" give "A!\n" plus the processed "b". A message with no "!"
            // just gains "!\n".
            val splittedError = originalError.split("!")
            var counter = 0
            val errorToShow = StringBuilder()
            for (s in splittedError) {
                if (counter == 0) {
                    errorToShow.append(s)
                    errorToShow.append("!")
                    errorToShow.append("\n")
                } else {
                    errorToShow.append(Utils.capitializeFirstChar(Utils.capitializeFirstChar(s.trim())))
                }
                counter++
            }

            requireView().findViewById<ImageView>(R.id.error_image_new)
                .setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.oops))
            requireView().findViewById<TextView>(R.id.error_text_header_new).text =
                resources.getString(R.string.test_oops_text)
            requireView().findViewById<TextView>(R.id.error_text_new).text = errorToShow.toString()
            requireView().findViewById<TextView>(R.id.error_text_navigation_link_new).text =
                resources.getString(R.string.test_retry_button_text)
            applyFontFamily()
            requireView().findViewById<TextView>(R.id.error_text_navigation_link_new)
                .setOnClickListener(object : View.OnClickListener {
                    override
                    fun onClick(v: View?) {
                        // Retry clears both cards, empties the list and reruns the load as a retry
                        // without near-me.
                        AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Error.tapApiRetryEvent())
                        hideCommonErrorView()
                        hideCommonErrorViewNew()
                        resetListAdapter()
                        onViewCreated(false, true)
                    }
                })
        } else if (errorAtPage == AppConstants.QueryParams.ERROR_AT_OTHER_PAGE) {
            showAPIFailureToast()
            setRequestFailed()
        }
        // The API error event is logged for every call, whatever the page value.
        AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Error.apiErrorEvent())
    }

    protected fun showNoInternetConnectionError() {
        // Offline screen: sets its own error tag, clears other cards and the spinner, fills the
        // newer error card, and hides list and map behind it.
        errorOccuredTag = "no_internet_available"
        hideCommonErrorView()
        hideCommonErrorViewNew()
        hideProgressBar()
        requireView().findViewById<LinearLayout>(R.id.error_view_new).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.error_image_new)
            .setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.offline_new))
        requireView().findViewById<TextView>(R.id.error_text_header_new).text =
            resources.getString(R.string.internet_error_offline_title_text)
        requireView().findViewById<TextView>(R.id.error_text_new).text =
            resources.getString(R.string.internet_error_offline_dialog_description_text)
        requireView().findViewById<TextView>(R.id.error_text_navigation_link_new).text =
            resources.getString(R.string.error_retry_button_text)
        // Its retry clears the tag and follows the same path as the other retry buttons.
        requireView().findViewById<TextView>(R.id.error_text_navigation_link_new).setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                errorOccuredTag = "no_error_occured"
                onRetryClickedForInternetCheck()
            }
        })
        hideListView()
        hideMapView()
    }

    /**
     * Logs the offline retry, then onRetry reloads.
     */
    override fun onRetryClickedForInternetCheck() {
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.OfflineError.retryButtonClickedEvent())
        onRetry()
    }

    protected fun hideNoInternetConnectionError() {
        // Hides both the separate offline view and the newer error card that
        // showNoInternetConnectionError fills.
        requireView().findViewById<View>(R.id.offline_error_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.error_view_new).visibility = View.GONE

    }

    protected fun showCommonErrorView() {
        // The error cards are kept mutually exclusive: showing one hides the offline card and the
        // other.
        hideNoInternetConnectionError()
        hideCommonErrorViewNew()
        requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.VISIBLE
    }

    protected fun hideCommonErrorView() {
        requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.GONE
        // Also makes the body text visible again, undoing handleNoTableFoundError, which hides it.
        requireView().findViewById<TextView>(R.id.error_text).visibility = View.VISIBLE
    }

    protected fun showCommonErrorViewNew() {
        hideNoInternetConnectionError()
        hideCommonErrorView()
        requireView().findViewById<LinearLayout>(R.id.error_view_new).visibility = View.VISIBLE
    }

    protected fun hideCommonErrorViewNew() {
        // Errors while hiding the newer card are printed and logged, then ignored.
        try {
            requireView().findViewById<LinearLayout>(R.id.error_view_new).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.error_text_new).visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e)
        }

    }

    fun isMapViewVisible(): Boolean {
        // The map counts as visible only when its container is shown and the list is not the
        // chosen mode.
        return if (requireView().findViewById<FrameLayout>(R.id.fl_map_container) != null) {
            requireView().findViewById<FrameLayout>(R.id.fl_map_container).visibility == View.VISIBLE && !isListViewSelected
        } else {
            false
        }
    }

    /**
     * Apply font family in different text view.
     */
    private fun applyFontFamily() {
        // Loads both typefaces from assets on every call and applies them to the common card's
        // header, body and button only.
        val font = Typeface.createFromAsset(activity!!.assets, "fonts/roboto.regular.ttf")
        val fontBold = Typeface.createFromAsset(activity!!.assets, "fonts/roboto.medium.ttf")
        requireView().findViewById<TextView>(R.id.error_text_header).setTypeface(font)
        requireView().findViewById<TextView>(R.id.error_text).setTypeface(font)
        requireView().findViewById<TextView>(R.id.error_text_navigation_link).setTypeface(fontBold)
    }

    override fun openFilters() {
        // Called by the map to open the cuisine filter screen.
        startCuisineFilterActivity()

    }

    override fun refreshSearchFromMap(result: SearchResult?) {
        // Builds the same intent the search screen would return (NEAR_ME_CLICKED for no place,
        // else the place under TAG_DATA) and feeds it straight to onActivityResult as request 5004
        // with RESULT_OK. The place's coordinates are also written to preferences as strings with
        // commit.
        val intent = Intent()
        val editor = SharedPreferenceHelper.getInstance().getSharedPreferencesEditor(context)
        intent.putExtra(TAG_DATA, result)
        if (result == null) {
            intent.putExtra("NEAR_ME_CLICKED", 1)
        } else {
            editor.putString("prefs_latitude",
                result.getLatitude().toString()).commit()
            editor.putString("prefs_longitude",
                result.getLongitude().toString()).commit()
        }
        intent.putExtra("extra_mras_data", getMRASData())
        onActivityResult(5004, Activity.RESULT_OK, intent)
    }

    private val listMapToggleClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Ignored while the spinner shows. The toggle tag decides the direction. The icon,
            // label, tag and isListViewSelected flip even when the content cannot switch because a
            // blocking error is showing.
            if ((Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_SHORT)
                    && !customProgressDialog.isShowing())) {
                val mapViewEnabled = isMapViewEnabled()
                val isCommonError = isCommonErrorOccured()
                val viewType = requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).tag
                if (viewType === AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST) {
                    // List to map: the popup matches the no-result tag, and the list's no-result
                    // card is hidden because the map now carries the message.
                    if (mapViewEnabled || isCommonError) {
                        showMapView()
                        if (errorOccuredTag == "no_restaurants_cuisine_filters") {
                            getMapView()?.hideNoRestaurantPopupWindow()
                            getMapView()?.showNoRestaurantCuisineFilterPopupWindow()
                        } else if (errorOccuredTag == "no_restaurants") {
                            getMapView()?.showNoRestaurantPopupWindow()
                            getMapView()?.hideNoRestaurantCuisineFilterPopupWindow()
                        }
                        if (isCommonError) {
                            hideCommonErrorView()
                            hideCommonErrorViewNew()
                        }
                        getMapView()?.userVisibleHint = true
                        hideListView()
                    }
                    AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.RestaurantList.tapMapViewEvent())
                    requireView().findViewById<ImageView>(R.id.img_toggle_list_map)
                        .setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_list_view) })
                    requireView().findViewById<TextView>(R.id.txt_toggle_list_map).text = getString(R.string.icon_list_text)
                    requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).tag = AppConstants.ENUM_SEARCHED_FROM.MAP_VIEW
                    isListViewSelected = false
                } else {
                    // Map to list: on a no-result error the matching card shows (the newer one
                    // when a filter is applied) and the empty list stays hidden.
                    if (mapViewEnabled || isCommonError) {
                        hideMapView()
                        showListView()
                        if (isCommonError) {
                            if (isCuisineFilterApplied) {
                                showCommonErrorViewNew()
                                hideCommonErrorView()

                            } else {
                                showCommonErrorView()
                                hideCommonErrorViewNew()
                            }
                            hideListView()
                            if (errorOccuredTag == "no_restaurants") {
                                requireView().findViewById<TextView>(R.id.error_text_header)
                                    .setText(resources.getString(R.string.restaurants_not_found_title_text))
                                requireView().findViewById<TextView>(R.id.error_text)
                                    .setText(resources.getString(R.string.restaurants_not_found_subtitle_text))
                            }
                        }
                    }

                    requireView().findViewById<ImageView>(R.id.img_toggle_list_map)
                        .setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_map_toggle))
                    if (getMapView() != null) {
                        // Any map popup is closed when leaving the map.
                        getMapView()?.hidePopupWindow()
                    }
                    requireView().findViewById<TextView>(R.id.txt_toggle_list_map).text = getString(R.string.icon_map_text)
                    requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).tag = AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST
                    isListViewSelected = true
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapRestaurantListEvent())
                }
            }
        }
    }

    private val onButtonClick = object : View.OnClickListener {
        override
        fun onClick(v: View?) {
            // Shared by the three retry texts wired in initializeViews.
            errorOccuredTag = "no_error_occured"
            onRetryClickedForInternetCheck()
        }
    }

    /**
     * Set current view height

     */
    private fun setCurrentViewWidthHeight() {
        // Waits for the first layout of fl_container, then sends the map its width and its height
        // minus the bottom margin dimension. For example, a height of 1600 px and a margin of 100
        // px give 1500. The listener removes itself, so it runs once.
        if (requireView().findViewById<FrameLayout>(R.id.fl_container) != null) {
            val layout = requireView().findViewById<FrameLayout>(R.id.fl_container)
            val vto = layout.viewTreeObserver
            if (vto.isAlive) {
                layout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override
                    fun onGlobalLayout() {
                        val width = layout.width
                        val height = layout.height
                        val errorMargin = resources.getDimension(R.dimen.no_restaurant_error_margin)
                        // Map bottom margin removed from the view height
                        val widgetHeight = (height - resources.getDimension(R.dimen.map_view_bottom_margin)).toInt()
                        if (getMapView() != null) {
                            getMapView()?.setViewDimensions(width, widgetHeight)
                            getMapView()?.adjustNoRestaurantFoundPopUpMargin(errorMargin.toInt())
                            getMapView()?.adjustNoRestaurantCuisineFilterPopUpMargin(errorMargin.toInt())
                        }
                        layout.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

    }

    private fun onActivityResultSearchRequest(requestCode: Int, intent: Intent?) {
        // Handles results from search (5002) and from the map (5004). The error tag resets even
        // for a null intent, which then returns. Filters are cleared and their selections reset
        // before the new place or near-me state is set.
        errorOccuredTag = "no_error_occured"
        if (intent == null) {
            return
        }
        isCuisineFilterApplied = false
        isShowOffersRestaurantApplied = false
        refreshFilterIcon(getCuisineFilterData(true))
        /*
		 * Empty search
		 */
        if (intent.hasExtra("NEAR_ME_CLICKED")) {
            if (screenState == AppConstants.MrasState.RESTAURANT) {
                setSearchBarHint(resources.getString(R.string.recent_history_restaurants_near_me))
                baseRestaurantsViewModel.setSearchBarHint(resources.getString(R.string.recent_history_restaurants_near_me))
            } else {
                setSearchBarHint(resources.getString(R.string.startDeal_star_deals_near_me_text))
                baseRestaurantsViewModel.setSearchBarHint(resources.getString(
                    R.string.startDeal_star_deals_near_me_text))
            }
            searchResult = null
            baseRestaurantsViewModel.checkForUserLocation(true, "any")
            baseRestaurantsViewModel.getShowDistanceStatus().postValue(true)
        } else {
            if (intent.hasExtra(TAG_DATA)) {
                // A place: the parcelable is asserted non-null. It updates the hint, the discover
                // campaign coordinates and, for restaurants, resets the view model's filter flags
                // and the default location.
                searchResult = intent.getExtras()!!.getParcelable<SearchResult>(TAG_DATA) as SearchResult?
                baseRestaurantsViewModel.setSearchBarHint(searchResult!!.getName())
                showDistance = false
                if (isFromDiscoverTab()) {
                    campaignOverview.latitude = searchResult!!.getLatitude().toString()
                    campaignOverview.longitude = searchResult!!.getLongitude().toString()
                }
                if (screenState == AppConstants.MrasState.RESTAURANT) {
                    baseRestaurantsViewModel.shouldIgnorUpdatingCuisinFilter = false
                    baseRestaurantsViewModel.isCuisineFilteredApplied = false
                    cuisineData.clear()
                    updateDefaultLocationLatLng(LatLng(searchResult!!.getLatitude(), searchResult!!.getLongitude()), false)
                    baseRestaurantsViewModel.getShowDistanceStatus().postValue(false)
                }
            } else {
                // An intent with neither extra changes nothing more beyond the filter reset above.
                return
            }
        }

        // Applies the day, time and party size chosen in search to the MRAS bar when present.
        val mrasParclebleObject = intent.getExtras()!!.getParcelable<MRASSyncFilterParameters>("extra_mras_data") as MRASSyncFilterParameters?
        if (mrasParclebleObject != null) {
            setMRASFromSearch(mrasParclebleObject)
        }

        // Clears the list through resetListAdapter and then gives the cast adapter an empty data
        // list, so old rows are gone before the new load.
        resetListAdapter()

        if (screenState == AppConstants.MrasState.STAR_DEAL) {
            if (getListAdapter() != null) {
                starDealsAdapter = getListAdapter() as StarDealsAdapter?
                if (starDealsAdapter != null) {
                    starDealsAdapter!!.setData(ArrayList())
                }
            }
        } else {
            if (getListAdapter() != null) {
                restaurantAdapter = getListAdapter() as RestaurantListAdapter?
                if (restaurantAdapter != null) {
                    restaurantAdapter!!.setData(ArrayList())
                }
            }
        }

        hideListView()
        // The list stays hidden until data arrives; a restaurant map that was visible stays
        // visible.
        if (screenState == AppConstants.MrasState.RESTAURANT) {
            if (isMapViewVisible()) {
                showMapView()
            } else {
                hideMapView()
            }
        } else {
            hideMapView()
        }

        if (getMapView() != null) {
            getMapView()?.resetMapViewAdapterList()
            getMapView()?.resetData()
            // Only a result from the search screen also clears the map's searched location and
            // popup.
            if (requestCode == 5002) {
                getMapView()?.resetMapSearchedLocation()
                getMapView()?.hidePopupWindow()
            }
        }
        // mrasState is set before the load because the load routine checks it to decide whether to
        // show the spinner.
        baseRestaurantsViewModel.mrasState = screenState
        onViewCreated(isNearMeClicked = true, isRetryClicked = false)
    }

    private fun getSearchedQuery(): String {
        // Empty string when there is no place or its name is empty, otherwise the place name.
        return if (searchResult == null || searchResult!!.getName().equals("", ignoreCase = true)) "" else searchResult!!.getName()
    }

    /**
     * set the searchedText to search view.
     */
    private fun setSearchBarHint(titleData: String) {
        // Clears the typed text so the hint shows; does nothing when the fragment is not attached
        // to an activity.
        if (activity != null) {
            requireView().findViewById<EditText>(R.id.edit_search_view).setText("")
            requireView().findViewById<EditText>(R.id.edit_search_view).setHint(titleData)
            if (activity != null) {
                requireView().findViewById<EditText>(R.id.edit_search_view)
                    .setHintTextColor(ContextCompat.getColor(activity as Context, R.color.search_text_color))
            }
        }
    }

    /**
     * Writes text instead of a hint, with the same hint color and attachment check.
     */
    fun setSearchBarText(titleData: String) {
        if (activity != null) {
            requireView().findViewById<EditText>(R.id.edit_search_view).setText(titleData)
            if (activity != null) {
                requireView().findViewById<EditText>(R.id.edit_search_view)
                    .setHintTextColor(ContextCompat.getColor(activity as Context, R.color.search_text_color))
            }
        }
    }

    /**
     * get MRAS data from search activity and update date, time and people counts.

     * @param data
     */
    private fun setMRASFromSearch(data: MRASSyncFilterParameters) {
        // Copies party size, day and time from the search screen into the MRAS bar labels.
        requireView().findViewById<TextView>(R.id.tv_people).text = data.partySize.toString()
        requireView().findViewById<TextView>(R.id.tv_day).text = data.day
        requireView().findViewById<TextView>(R.id.tv_time).text = data.time
    }

    /**
     * Get the MRAS Data (day, time and person count)
     *
     * @return MRASSyncFilterParameters
     */
    protected fun getMRASData(): MRASSyncFilterParameters {
        // The view model receives the labels in the order day, time, people and builds the
        // parameters from them.
        val timeAndDate = arrayOfNulls<String>(3)
        timeAndDate[0] = requireView().findViewById<TextView>(R.id.tv_day).text.toString()
        timeAndDate[1] = requireView().findViewById<TextView>(R.id.tv_time).text.toString()
        timeAndDate[2] = requireView().findViewById<TextView>(R.id.tv_people).text.toString()
        return baseRestaurantsViewModel.getMRASData(timeAndDate as Array<String>)
    }

    /**
     * open cuision filter screen
     */
    fun startCuisineFilterActivity() {
        // Does nothing while no cuisine data is loaded. Otherwise it passes the list, the offers
        // flag and the called-from code, and starts request 101 from the activity.
        val modelList = getCuisineFilterData(false)
        if (modelList.size > 0) {
            val intent = Intent(context, CuisineFilterActivity::class.java)
            val cuisineFilterBundle = Bundle()
            cuisineFilterBundle.putParcelableArrayList(AppConstants.ParcelableFlags.PARCELABLE_FLAG_FROM_CUISINE_FILTER,
                modelList)
            cuisineFilterBundle.putBoolean(AppConstants.ParcelableFlags.PARCELABLE_TAG_SHOW_OFFERS_FILTER,
                isShowOffersRestaurantApplied)
            cuisineFilterBundle.putInt("extra_mras_called_from", getMRASCalledFrom())
            intent.putExtra("extra_from_cuisine_filter", cuisineFilterBundle)
            activity!!.startActivityForResult(intent, 101)
        }
    }

    /**
     * open cuision filter screen OR reset cuisine filter
     * @param isFromNewSearchLocation
     * @return
     */
    private fun getCuisineFilterData(isFromNewSearchLocation: Boolean): ArrayList<CuisineFilterModel> {
        // Returns the same list object; with true it first unselects every cuisine.
        if (isFromNewSearchLocation) {
            cuisineData = resetCuisineFilterSelection(cuisineData)
        }
        return cuisineData
    }

    /**
     * onActivityResult of cuisine filter call
     * @param REQUEST_CODE
     * @param resultIntent
     */
    private fun onActivityResultCuisineFilter(REQUEST_CODE: Int, resultIntent: Intent?) {
        // Replaces cuisineData with the returned list and recomputes the filter flags from it;
        // offers-only forces isCuisineFilterApplied on. Then the filtered load runs. A null result
        // intent ends in a NullPointerException.
        if (REQUEST_CODE == 101) {
            errorOccuredTag = "no_error_occured"
            if (resultIntent != null) {
                val cuisineFilterResultBundle = resultIntent.getBundleExtra("extra_from_cuisine_filter")
                val data = cuisineFilterResultBundle
                    .getParcelableArrayList<CuisineFilterModel>(AppConstants.ParcelableFlags.PARCELABLE_FLAG_FROM_CUISINE_FILTER)
                cuisineData = data as ArrayList<CuisineFilterModel>
                isShowOffersRestaurantApplied = cuisineFilterResultBundle
                    .getBoolean(AppConstants.ParcelableFlags.PARCELABLE_TAG_SHOW_OFFERS_FILTER)
                refreshFilterIcon(cuisineData)
                if (isShowOffersRestaurantApplied) {
                    isCuisineFilterApplied = true
                }
                baseRestaurantsViewModel.onFilterApply(cuisineData, searchResult, getMRASData(),
                    isShowOffersRestaurantApplied)
            } else {
                throw NullPointerException()
            }

        }
    }

    /**
     * Cuisine Filter Reset Selection if list recevied from new searched locaiton
     * @param data
     * @return
     */
    private fun resetCuisineFilterSelection(data: ArrayList<CuisineFilterModel>): ArrayList<CuisineFilterModel> {
        // Unselects every selected cuisine in place. The two filter flags are cleared only if at
        // least one was selected; for three cuisines with one selected, all end up unselected and
        // both flags false.
        if (data.size > 0) {
            var model: CuisineFilterModel
            for (i in data.indices) {
                model = data.get(i)
                if (model.isCuisineSelected()) {
                    isCuisineFilterApplied = false // top bar msg apply clear
                    isShowOffersRestaurantApplied = false // top bar msg offers clear
                    model.setCuisineSelected(false)
                }
            }
        }
        return data
    }

    /**
     * refresh filter icon if any filter on cuisine applied and invoked from any fragmnet
     * @param data
     */
    private fun refreshFilterIcon(data: ArrayList<CuisineFilterModel>?) {
        // Recomputes isCuisineFilterApplied from the selections: true as soon as one cuisine is
        // selected. The active badge shows when either that flag or the offers flag is set.
        isCuisineFilterApplied = false // top bar msg for any cuisine selected

        if (data != null && data.size > 0) {
            for (interest in data) {
                if (interest.isCuisineSelected()) {
                    isCuisineFilterApplied = true
                    break
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.img_cuisine_filters)
            .setImageDrawable(Utils.getDrawableFromResources(context!!, R.drawable.icon_refine))
        requireView().findViewById<ImageView>(R.id.img_cuisine_filter_selected)
            .setImageDrawable(Utils.getDrawableFromResources(context!!, R.drawable.icon_refine_active))

        if (isCuisineFilterApplied || isShowOffersRestaurantApplied) {
            requireView().findViewById<ImageView>(R.id.img_cuisine_filter_selected).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.img_cuisine_filter_selected).visibility = View.GONE
        }
    }

    /* * Cuisine Filter update ends */

    private val searchEditClickListener = object : View.OnFocusChangeListener {
        override
        fun onFocusChange(v: View, hasFocus: Boolean) {
            // Only gaining focus opens search; losing focus does nothing.
            if (hasFocus) {
                onSearchClicked()
            }
        }
    }

    private val mrasClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Both multi-touch checks must pass. Analytics are logged for map, list (code 1) or
            // star-deal (code 3) use, then the picker opens.
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                if (Utils.verifyMRASBarMultiTouchEvents()) {
                    if (isMapViewVisible()) {
                        AnalyticsManager.Tracker
                            .trackEvent(MapViewScreen.MapView.tapMRASBarPickerEvent())
                    } else if (getMRASCalledFrom() == 1) {
                        AnalyticsManager.Tracker.trackEvent(
                            RestaurantListScreen.RestaurantList.tapMrasPickerEvent())
                    } else if (getMRASCalledFrom() == 3) {
                        AnalyticsManager.Tracker.trackEvent(
                            StarDealListScreen.OffersList.tapMrasPickerEvent())
                    }
                    showMRASPicker()
                }
            }
        }
    }

    /* * MRAS Bar update ends */

    private val cuisineFilterClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {

            // Blocked while the spinner shows or any error card is visible, so filters cannot be
            // changed over an error screen.
            if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_SHORT) &&
                !customProgressDialog.isShowing() && !isAnyErrorScreenVisible()) {
                AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.RestaurantList.tapFilterEvent())
                startCuisineFilterActivity()
            }
        }
    }


    fun onMRASBarClicked(isFromSearch: Boolean, partySize: Int, dateAndTime: String, isFromStarDeals: Boolean) {
        // Adds the current place, cuisines and filter flags to the bar values before handing them
        // to the view model.
        baseRestaurantsViewModel.onMRASBarClicked(isFromSearch, partySize, dateAndTime, searchResult, cuisineData,
            isCuisineFilterApplied, isShowOffersRestaurantApplied, isFromStarDeals)
    }

    fun onRestaurantLoadMore(page: Int, searchContentApiParams: SearchContentApiParams?, isFromStarDeals: Boolean) {
        // Forwards a page request; the page number and params come from the caller.
        baseRestaurantsViewModel.loadMoreRestaurants(page, searchContentApiParams, isFromStarDeals)
    }

    fun getStarDealsRestaurantList(mras: MRASSyncFilterParameters) {
        baseRestaurantsViewModel.getStarDealRestaurantList(mras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on RESULT_OK and routes by request code: settings, picker, cuisine filter
        // (101), or search and map (5002, 5004).
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CHECK_SETTINGS) {
                if (getMapView() != null) {
                    // Asserts the map presenter is non-null before resuming location updates.
                    getMapView()?.presenter!!.callbackLocationUpdates()

                }
            } else if (requestCode == MRAS_PICKER_DIALOG_FRAGMENT) {
                // The picker result must not be null and needs extras; the full date, when
                // present, updates the picker date before the labels change and the list reloads.
                if (data!!.getExtras() != null) {
                    if (data.hasExtra("extra_mras_full_date")) {
                        baseRestaurantsViewModel.getDateFromPicker().setTime(
                            data.getSerializableExtra("extra_mras_full_date") as Date)
                    }
                    setMRASData(data)
                    checkDataAndUpdateList()
                    isFromMRASPickerDialog = true
                }
            } else if (requestCode == 101) {//From Cuisine filter
                onActivityResultCuisineFilter(requestCode, data)
            } else if (requestCode == 5004 || requestCode == 5002) {//From search or map
                onActivityResultSearchRequest(requestCode, data)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context != null) {
            // The host context is cast to DiscoverViewListener, so a host that does not implement
            // it throws a ClassCastException here.
            updateLocation = context as DiscoverViewListener
        }
    }


}
