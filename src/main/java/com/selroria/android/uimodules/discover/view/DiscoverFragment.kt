/*
 * Shows discovery campaigns with their restaurants, loaded through DiscoverViewModel, and swaps in
 * a child RestaurantListFragment when one campaign is opened from its row, a deeplink or a
 * notification. onViewCreated builds the location manager, view model, observers and adapter, then
 * requests campaign details. When the campaignsDetails observer has as many details as
 * Utils.getCampaignsList reports, it picks a position (a search result, the device location
 * delivered to call(), or the default city), and resetRestaurantList asks the view model for
 * restaurants. The adapter and the fragment share one campaignOverview whose lists are changed in
 * place. Errors replace the list with one of four panels built by showErrorView, which also
 * empties the shared lists.
 */
package com.selroria.android.uimodules.discover.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.DiscoverTabScreen
import com.selroria.android.database.RealmCreatorImpl
import com.selroria.android.databinding.LayoutDiscoverBinding
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignResponseMapper
import com.selroria.android.datamodel.responseDataModel.appSettingInfo.Campaigns
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.pushnotification.NotificationModel
import com.selroria.android.uimodules.discover.adapter.DiscoverAdapter
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.discover.viewModel.DiscoverViewModel
import com.selroria.android.uimodules.interfaces.LocalRepository
import com.selroria.android.uimodules.restaurantList.manager.LocationManager
import com.selroria.android.uimodules.restaurantList.manager.LocationManagerImpl
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity
import com.selroria.android.uimodules.search.view.SearchActivityNew
import com.selroria.android.uimodules.util.locationPermissionGranted
import com.selroria.android.util.customUIHelper.CustomProgressDialog
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.SharedPreferenceHelper
import com.selroria.android.util.helper.Utils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import java.util.ArrayList
import java.util.Calendar

import rx.functions.Action1

import timber.log.Timber

/**
 * Implements Action1<Location> so the fragment itself can be handed to
 * locationManager.provideLocation and getDefaultCityData as the receiver of a position; call()
 * passes on only the first one after each request.
 */
class DiscoverFragment : Fragment(), Action1<Location> {

    private lateinit var binding: LayoutDiscoverBinding
    private var notificationModel: NotificationModel? = null
    private var isForDeeplinksDiscoverIndiviudalView = false
    /**
     * Set true in onActivityResult for any non-null result; nothing in this class sets it back, so
     * afterwards the deeplink branches in onResume and onLocationChange are skipped.
     */
    private var isFromSearchActivity = false

    /**
     * Each value selects a panel in showErrorView and an action in retry; NO_RESTAURANT_FOUND
     * hides its link and retry does nothing for it.
     */
    enum class ErrorType {
        OFFLINE,
        NO_LOCATION,
        NO_RESTAURANT_FOUND,
        OOPS_SOMETHING_WENT_WRONG
    }

    private lateinit var locationManager: LocationManager
    private lateinit var sharedPreferences: SharedPreferences
    private var customProgressDialog: CustomProgressDialog? = null
    private lateinit var viewModel: DiscoverViewModel
    private var adapter: DiscoverAdapter? = null
    private var searchResult: SearchResult? = null
    /**
     * Key of the parcelable SearchResult in the result intent from the search screen.
     */
    private val TAG_DATA = "data"
    /**
     * Set only by onLocationChange or by a search result in onActivityResult;
     * initDiscoverIndividualViewForDeeplinks and discoverMoreListener read them, and reading
     * before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var latitude: String
    private lateinit var longitude: String
    /**
     * True for the device location or a near-me choice, false for the default city or a searched
     * place; passed to each new adapter in resetRestaurantList.
     */
    private var showDistance: Boolean = false
    /**
     * When true, getUserLocation shows NO_LOCATION instead of falling back to the stored default
     * city.
     */
    private var isNearMeClicked: Boolean = false
    /**
     * Lets call() handle only the first location after a request; getUserLocation sets it false
     * just before each request to the location manager.
     */
    private var locationUpdateCallbackReceived: Boolean = false
    /**
     * The same object is given to every DiscoverAdapter, so the list changes made here are what
     * the adapter shows once it is notified.
     */
    private var campaignOverview = CampaignOverview()
    /**
     * Assigned in onAttach by casting the host; a host that does not implement
     * DiscoverViewListener makes that cast throw ClassCastException.
     */
    private var nearMeClickedListener: DiscoverViewListener? = null
    /**
     * Filled by isForDeeplinksDiscoverIndiviudalView from the arguments or from the activity's
     * notification model; the deeplink paths read it with !! and compare its length.
     */
    private var campaignIdFromDeeplinks: String? = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_discover,
            container,
            false
        )
        return binding.root
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached; inside onViewCreated it is.
        val fusedLocationProviderClient: FusedLocationProviderClient =
            getFusedLocationProviderClient(context!!)

        val locationRequest: LocationRequest = getLocationRequest()
        locationManager = LocationManagerImpl(
            context, fusedLocationProviderClient!!,
            locationRequest!!
        )
        sharedPreferences =
            SharedPreferenceHelper.getInstance().getSharedPreferences(getContext())
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives view
        // recreation and configuration changes.
        viewModel = ViewModelProviders.of(this).get(DiscoverViewModel::class.java)

        // restaurantList is observed with viewLifecycleOwner, the other streams with the fragment
        // itself as owner, which lives longer than its view.
        initObservers()
        initSearchView()
        hideErrorView()

        // The first adapter gets the shared overview, discoverMoreListener and fresh default
        // filter parameters; resetRestaurantList later replaces it with a new one.
        adapter = DiscoverAdapter(
            campaignOverview,
            activity!!,
            discoverMoreListener, getMRASData()
        )
        binding.rvCampaignList.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@DiscoverFragment.adapter
        }

        // When isMobileConnected reports false nothing is fetched and the offline panel shows; its
        // retry link calls fetchCampaignDetailsList.
        if (Connectivity.isMobileConnected(getContext())) {
            viewModel.fetchCampaignDetailsList()
        } else {
            showErrorView(ErrorType.OFFLINE)
        }
    }

    override fun onResume() {
        super.onResume()

        // A pending deeplink refetches details only when no restaurants are loaded and the id is
        // empty; in every other case it opens the individual view at once, which reads latitude
        // and longitude.
        if (isForDeeplinksDiscoverIndiviudalView() && !isFromSearchActivity) {
            if ((campaignOverview.campaignRestaurantList.size <= 0) && (this.campaignIdFromDeeplinks!!.length <= 0)) {
                viewModel.fetchCampaignDetailsList()
            } else {
                initDiscoverIndividualViewForDeeplinks()
            }
        } else if (notificationModel != null) {
            // A notification whose modeOfTravel is "1" closes the individual view and shows the
            // list again; clearing notificationModel makes this run once per notification.
            if (notificationModel?.modeOfTravel == "1") {
                binding.individualFragment.visibility = View.GONE
                binding.individualFragment.removeAllViews()
                binding.rvCampaignList.visibility = View.VISIBLE
                notificationModel = null
            }
        }
    }

    /**
     * A match in the loaded details gets a fresh overview with the current position and just that
     * campaign; an id known to app settings is fetched from the API and opened by
     * apiCampaignDataForDeeplinksObserver; an unknown id returns to the list through
     * onBackPressed. Clearing the arguments afterwards stops the argument check in
     * isForDeeplinksDiscoverIndiviudalView from firing again.
     */
    private fun initDiscoverIndividualViewForDeeplinks() {
        val campaignDetails: CampaignDetailsResponseModel? =
            getCampaignDetailsFromCamapignId(this.campaignIdFromDeeplinks!!, campaignOverview.campaignDetailsList)
        if (campaignDetails != null) {
            val overview = CampaignOverview()
            overview.latitude = latitude
            overview.longitude = longitude
            overview.campaignIdFromDeeplinks = this.campaignIdFromDeeplinks!!
            overview.campaignDetailsList.add(campaignDetails)
            openRestaurantListFragment(overview)
        } else {
            if (isCampaignIDExistsInAppSettings(this.campaignIdFromDeeplinks!!, campaignOverview.campaignDetailsList)) {
                viewModel.fetchCampaignDetailsFromApi(this.campaignIdFromDeeplinks!!)
            } else {
                onBackPressed()
            }
        }

        if (arguments != null) {
            arguments!!.clear()
        }
    }

    /**
     * The Realm app-settings campaigns are consulted only when the loaded list is null or empty; a
     * non-empty list without a match returns false without checking app settings.
     */
    private fun isCampaignIDExistsInAppSettings(campaignId: String, list: ArrayList<CampaignDetailsResponseModel>?): Boolean {
        if (list != null && list.size > 0) {
            for (campaign: CampaignDetailsResponseModel in list) {
                if (campaignId.equals(campaign.id)) {
                    return true
                }
            }
        } else {
            val localRepository =
                LocalRepository(RealmCreatorImpl(getContext()))
            val campaignsList = localRepository.fetchDiscoveryDataFromAppSettings("com.selroria.android")
            if (campaignsList != null && !campaignsList.isEmpty()) {
                for (campaign: Campaigns in campaignsList) {
                    if (campaignId.equals(campaign.campaignsId)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Linear search where the first campaign whose id equals campaignId wins; returns null for no
     * match or an empty list.
     */
    private fun getCampaignDetailsFromCamapignId(
        campaignId: String,
        list: ArrayList<CampaignDetailsResponseModel>
    ): CampaignDetailsResponseModel? {
        for (campaignDetails: CampaignDetailsResponseModel in list) {
            if (campaignId.equals(campaignDetails.id)) {
                return campaignDetails
            }
        }

        return null
    }

    /**
     * The check writes state as it goes: campaignIdFromDeeplinks from the arguments or the
     * notification, and notificationModel from the activity, possibly null. The cast throws
     * ClassCastException unless the host is RestaurantMainActivity. The argument branch tests one
     * key but reads the id from another key, which may be missing.
     */
    private fun isForDeeplinksDiscoverIndiviudalView(): Boolean {
        if (arguments != null) {
            if (arguments!!.containsKey(AppConstants.BundleExtras.EXTRA_TAG_DEEPLINK_FROM)) {
                this.campaignIdFromDeeplinks = arguments!!.getString(AppConstants.BundleExtras.EXTRA_CAMPAIGN_ID_DEEPLINK_FROM)
                return true
            }
        }
        notificationModel = (activity as RestaurantMainActivity).notificationModelDeeplink
        if (notificationModel != null) {
            // The notification counts as a deeplink only when its campaignId is neither null nor
            // empty.
            if (notificationModel!!.campaignId != null && notificationModel!!.campaignId != "") {
                this.campaignIdFromDeeplinks = notificationModel!!.campaignId
                return true
            }
        }
        return false
    }

    private fun initObservers() {

        viewModel.apply {
            // Each received value is appended, and the adapter is given the whole accumulated
            // list, not just the new entry.
            restaurantList.observe(viewLifecycleOwner, Observer { receivedRestaurantList ->
                receivedRestaurantList?.let {
                    campaignOverview.campaignRestaurantList.add(it)
                    if (adapter != null) {
                        adapter?.updateRestaurantList(campaignOverview.campaignRestaurantList)
                    }
                }
            })

            // Removal events from the view model go through removeCampaignFromList, which may show
            // NO_RESTAURANT_FOUND.
            removeCampaignObserver().observe(this@DiscoverFragment, Observer { receivedCampaign ->
                removeCampaignFromList(receivedCampaign)
            })

            // Restaurants are loaded only once the details count equals the app-settings campaign
            // count; for example, 4 details against 5 campaigns triggers another
            // fetchCampaignDetailsList, and this repeats while the counts differ. clear() empties
            // the previous list object before the field is pointed at the new one.
            campaignsDetails.observe(this@DiscoverFragment, Observer { receivedCampaignsDetails ->
                receivedCampaignsDetails?.let {
                    campaignOverview.campaignDetailsList.clear()
                    campaignOverview.campaignDetailsList = it
                    if (Utils.getCampaignsList(context).size == campaignOverview.campaignDetailsList.size) {
                        if (Connectivity.isMobileConnected(getContext())) {
                            fetchRestaurantForCampaign(isNearMeClicked, searchResult)
                        } else {
                            showErrorView(ErrorType.OFFLINE)
                        }
                    } else {
                        viewModel.fetchCampaignDetailsList()
                    }
                }
            })

            // Unlike the local path in initDiscoverIndividualViewForDeeplinks, this replaces the
            // shared overview's details with the single fetched campaign and opens that shared
            // overview.
            apiCampaignDataForDeeplinksObserver().observe(this@DiscoverFragment, Observer { campaignDetails ->
                campaignOverview.campaignDetailsList = ArrayList<CampaignDetailsResponseModel>().apply {
                    add(campaignDetails)
                }
                openRestaurantListFragment(campaignOverview)
            })

            errorApiCampaignDataForDeeplinksObserver().observe(this@DiscoverFragment, Observer { })

            // A failure is shown only while no campaign details are loaded; with some loaded, the
            // flag leaves the screen unchanged.
            somethingWentWrongStatus.observe(this@DiscoverFragment, Observer { receivedRestaurantList ->
                if (receivedRestaurantList && campaignOverview.campaignDetailsList.isEmpty()) {
                    showErrorView(ErrorType.OOPS_SOMETHING_WENT_WRONG)
                }
            })
        }
    }

    /**
     * The field is not focusable, so a tap opens the search screen instead of the keyboard, and
     * only its hint is changed in this class.
     */
    private fun initSearchView() {
        binding.editSearchView.apply {
            isFocusable = false
            hint = resources.getString(R.string.discover_near_me_hint)
            setOnClickListener {
                onSearchClicked()
            }
        }
    }

    private fun onSearchClicked() {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            if (Connectivity.isMobileConnected(getContext())) {
                val intent = Intent(context, SearchActivityNew::class.java)
                intent.apply {
                    putExtra("retry_clicked", false)
                    // The hint is passed as the query; it holds the near-me text, the default city
                    // name or the last searched place.
                    putExtra("extra_query_string", binding.editSearchView.hint.toString())
                    putExtra("extra_mras_data", getMRASData())
                    putExtra(
                        "extra_mras_called_from",
                        7
                    )
                }
                // Started from the activity, so this fragment's onActivityResult receives the
                // result only if the host activity passes it on.
                activity!!.startActivityForResult(intent, 5005)
                AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.MainCollectionView.tapSearchBarEvent())
            } else {
                showErrorView(ErrorType.OFFLINE)
            }
        }
    }


    private fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * High accuracy with both the normal and fastest update intervals at 1000 ms.
     */
    private fun getLocationRequest(): LocationRequest {
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1000L)
            .setFastestInterval(1000L)
        return locationRequest!!
    }


    /**
     * Built fresh on each call with the current calendar, day "Today", time "19:00" and a party
     * size of 2; used for adapters and the search screen.
     */
    private fun getMRASData(): MRASSyncFilterParameters {
        val mrasNearMeParameters = MRASSyncFilterParameters()
        mrasNearMeParameters.dateCalendar = Calendar.getInstance()
        mrasNearMeParameters.day = "Today"
        mrasNearMeParameters.time = "19:00"
        mrasNearMeParameters.partySize = 2

        return mrasNearMeParameters
    }

    /**
     * Near me: drops the search result and refetches details, whose observer calls
     * getUserLocation(true), so a missing location shows NO_LOCATION with no default-city
     * fallback. A place: stores it, and the details observer then calls resetRestaurantList with
     * its coordinates. The fields are also set here so discover-more and deeplink views use the
     * searched place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            isFromSearchActivity = true
            if (data.hasExtra("NEAR_ME_CLICKED")) {
                hideErrorView()
                searchResult = null
                isNearMeClicked = true
                showDistance = true
                binding.editSearchView.hint = resources.getString(R.string.discover_near_me_hint)
                viewModel.fetchCampaignDetailsList()
                viewModel.setNearMeClicked(true)
            } else if (data.hasExtra(TAG_DATA)) {
                hideErrorView()
                isNearMeClicked = false
                // data.extras!! throws if the result carries no extras bundle.
                searchResult = data.extras!!.getParcelable(TAG_DATA)
                binding.editSearchView.hint = searchResult!!.name
                showDistance = false
                viewModel.fetchCampaignDetailsList()
                latitude = searchResult!!.latitude.toString()
                longitude = searchResult!!.longitude.toString()
            }
        }
    }

    /**
     * A new adapter with the current showDistance replaces the old one, and the view model index
     * goes to 0 before the discovery call. Only the first campaign's award, brand, cuisine, style
     * and marketing-category ids are sent here.
     */
    private fun resetRestaurantList(latitude: String, longitude: String, showDistance: Boolean) {

        campaignOverview.campaignRestaurantList.clear()
        adapter = DiscoverAdapter(
            campaignOverview,
            activity!!,
            discoverMoreListener, getMRASData()
        )
        adapter?.updateShowDistance(showDistance)
        binding.rvCampaignList.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@DiscoverFragment.adapter
        }

        viewModel.setIndex(0)
        if (campaignOverview.campaignDetailsList != null &&
            campaignOverview.campaignDetailsList.size > 0
        ) {
            viewModel.callDiscoveryAPI(
                latitude!!, longitude,
                campaignOverview.campaignDetailsList[0].awardIds,
                campaignOverview.campaignDetailsList[0].brandIds,
                campaignOverview.campaignDetailsList[0].cuisineIds,
                campaignOverview.campaignDetailsList[0].styleIds,
                campaignOverview.campaignDetailsList[0].marketingCategoryIds
            )
        }
    }

    /**
     * A null location or exactly (0.0, 0.0) shows NO_LOCATION and leaves latitude and longitude
     * unchanged. The from_default_city extra switches the hint to the stored city name and hides
     * distances; without extras, both keep their previous values.
     */
    private fun onLocationChange(location: Location?) {

        if (location == null) {
            showErrorView(ErrorType.NO_LOCATION)
        } else if (location.latitude == 0.0 && location.longitude == 0.0) {
            showErrorView(ErrorType.NO_LOCATION)
        } else {
            val extras = location?.extras
            if (extras != null) {
                if (extras.getBoolean("from_default_city", false)) {
                    showDistance = false
                    binding.editSearchView.hint = sharedPreferences.getString(
                        "prefs_default_city_name",
                        ""
                    )
                } else {
                    showDistance = true
                    binding.editSearchView.hint = getString(R.string.discover_near_me_hint)
                }
            }
            // Stored before resetRestaurantList and before the delayed deeplink view, both of
            // which read them.
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
            resetRestaurantList(latitude, longitude, showDistance)

            if (isForDeeplinksDiscoverIndiviudalView() && !isFromSearchActivity) {
                // The Handler is bound to the current thread's looper; the individual view opens
                // after AppConstants.DeeplinksDelay.DELAY_DEFAULT, once the list reset above has
                // been requested.
                Handler().postDelayed({
                    initDiscoverIndividualViewForDeeplinks()
                }, AppConstants.DeeplinksDelay.DELAY_DEFAULT)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context != null) {
            nearMeClickedListener = context as DiscoverViewListener
        }
    }

    /**
     * indexOf uses equals, so a campaign not in the list removes nothing. For example, [A, B]
     * minus B leaves [A]; removing A then empties the list and shows NO_RESTAURANT_FOUND, which
     * clears the lists again before the adapter is notified.
     */
    private fun removeCampaignFromList(receivedCampaign: CampaignDetailsResponseModel) {
        if (campaignOverview.campaignDetailsList.size > 0) {
            val index = campaignOverview.campaignDetailsList.indexOf(receivedCampaign)
            if (index >= 0 && index < campaignOverview.campaignDetailsList.size) {
                campaignOverview.campaignDetailsList.removeAt(index)
            }
        }
        if (campaignOverview.campaignDetailsList.size <= 0) {
            showErrorView(ErrorType.NO_RESTAURANT_FOUND)
        }
        adapter?.notifyDataSetChanged()


    }

    /**
     * A property initializer, so it exists from construction and is ready when onViewCreated
     * builds the adapter. The campaign is mapped to a new overview that takes the fragment's
     * current latitude and longitude.
     */
    private val discoverMoreListener = object : DiscoverMoreListener {
        override fun discoverMore(campaignDetails: CampaignDetailsResponseModel) {
            val campaignResponseMapper = CampaignResponseMapper()
            val overviewFromCampaignResponse =
                campaignResponseMapper.getCampaignOverviewFromCampaignResponse(campaignDetails)
            overviewFromCampaignResponse.latitude = latitude
            overviewFromCampaignResponse.longitude = longitude
            openRestaurantListFragment(overviewFromCampaignResponse)
        }
    }

    /**
     * Calling isForDeeplinksDiscoverIndiviudalView here also rewrites campaignIdFromDeeplinks and
     * notificationModel. The initDiscoverIndividualViewForDeeplinks and API callers put exactly
     * one campaign in the list first; an empty list throws IndexOutOfBoundsException at the
     * location lookup.
     */
    private fun openRestaurantListFragment(campaignOverview: CampaignOverview) {

        val customBundle: Bundle = Bundle()
        customBundle.putString("fromFragment", DiscoverFragment::class.java.canonicalName)

        if (isForDeeplinksDiscoverIndiviudalView()) {
            customBundle.putString(
                AppConstants.BundleExtras.EXTRA_TAG_DEEPLINK_FROM,
                AppConstants.Deeplinks.EXTRA_TAG_DISCOVER_INDIVIDUAL_INBOX
            )
        }

        campaignOverview.hintText = getHintText()
        // The collection is searched around the campaign's location, as its row on the tab is.
        campaignOverview.campaignDetailsList[0].location?.let {
            if (it.latitude != null && it.longitude != null) {
                campaignOverview.latitude = it.latitude
                campaignOverview.longitude = it.longitude
            }
        }
        customBundle.putParcelable("CampaignOverview", campaignOverview)

        val restaurantListFragment = RestaurantListFragment()
        restaurantListFragment.arguments = customBundle
        binding.rvCampaignList.visibility = View.GONE
        binding.individualFragment.visibility = View.VISIBLE
        val manager = childFragmentManager
        // The transaction is added to the child back stack under "discover_restaurant_list";
        // commitAllowingStateLoss lets it commit even after the state is saved, at the cost of not
        // being restored.
        manager.beginTransaction().apply {
            replace(R.id.individual_fragment, restaurantListFragment, "discover_restaurant_list")
            addToBackStack("discover_restaurant_list")
            commitAllowingStateLoss()
        }
    }

    /**
     * Returns the typed text when non-empty, otherwise the hint; view!! throws if called while the
     * fragment has no view.
     */
    private fun getHintText(): String {
        return if (view!!.findViewById<EditText>(R.id.edit_search_view).text.toString() != "") {
            view!!.findViewById<EditText>(R.id.edit_search_view).text.toString()
        } else {
            view!!.findViewById<EditText>(R.id.edit_search_view).hint.toString()
        }
    }

    /**
     * The list is always shown again, but the child back stack is popped only when a fragment
     * tagged "restaurant_map" is found. Any exception is printed and ignored, so the method never
     * throws.
     */
    public fun onBackPressed() {
        try {
            binding.rvCampaignList.visibility = View.VISIBLE
            binding.individualFragment.visibility = View.GONE
            binding.individualFragment.removeAllViews()
            val childFragmentManager = childFragmentManager
            if (childFragmentManager.backStackEntryCount > 0) {
                val mapFragment: Fragment? =
                    childFragmentManager.findFragmentByTag("restaurant_map")
                if (mapFragment != null) {
                    val fragmentTransaction: FragmentTransaction =
                        childFragmentManager.beginTransaction()
                    fragmentTransaction.remove(mapFragment)
                    fragmentTransaction.commit()
                    childFragmentManager.popBackStack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Later callbacks are ignored until getUserLocation resets the flag before its next request.
     */
    override fun call(location: Location?) {
        if (!locationUpdateCallbackReceived) {
            Timber.tag("CAMPAIGN")
                .d("latitude: %s, longitude: %s", location!!.latitude, location.longitude)
            locationUpdateCallbackReceived = true
            onLocationChange(location!!)
        }
    }

    /**
     * A search result takes precedence: its coordinates go straight to resetRestaurantList and the
     * location manager is not asked.
     */
    private fun fetchRestaurantForCampaign(
        isCheckingForNearMe: Boolean,
        searchResult: SearchResult?
    ) {
        if (searchResult != null) {
            resetRestaurantList(
                searchResult.latitude.toString(), searchResult.longitude.toString(),
                showDistance
            )
        } else {
            getUserLocation(isCheckingForNearMe)
        }
    }

    /**
     * Permission and services on: the device location goes to call(). Otherwise near-me shows
     * NO_LOCATION, and a stored default city goes through getDefaultCityData. Without permission
     * that also needs connectivity: for example, permission denied, not near me, a city stored and
     * offline shows OFFLINE. With no city stored, NO_LOCATION is shown.
     */
    private fun getUserLocation(isCheckingForNearMee: Boolean) {
        hideErrorView()
        val defaultCityName =
            sharedPreferences.getString("prefs_default_city_name", "")
        if (locationPermissionGranted(context!!)) {
            if (checkLocationServiceOn()) {
                locationUpdateCallbackReceived = false
                locationManager.provideLocation(this)
            } else {
                if (isCheckingForNearMee) {
                    showErrorView(ErrorType.NO_LOCATION)
                } else {
                    if (!defaultCityName!!.equals(
                            "",
                            ignoreCase = true
                        )
                    ) {
                        locationUpdateCallbackReceived = false
                        locationManager.getDefaultCityData(this)
                    } else {
                        showErrorView(ErrorType.NO_LOCATION)
                    }
                }
            }
        } else {
            if (isCheckingForNearMee) {
                showErrorView(ErrorType.NO_LOCATION)
            } else {
                if (!defaultCityName!!.equals(
                        "",
                        ignoreCase = true
                    )
                ) {
                    if (Connectivity.isMobileConnected(getContext())) {
                        locationUpdateCallbackReceived = false
                        locationManager.getDefaultCityData(this)
                    } else {
                        showErrorView(ErrorType.OFFLINE)
                    }
                } else {
                    showErrorView(ErrorType.NO_LOCATION)
                }
            }
        }
    }

    /**
     * True when either of the first two entries returned by checkIfGPSisOn is true; the method is
     * called once for each entry.
     */
    private fun checkLocationServiceOn(): Boolean {
        return if (locationManager.checkIfGPSisOn()[0] ||
            locationManager.checkIfGPSisOn()[1]
        ) {
            true
        } else {
            false
        }
    }

    /**
     * notificationModel set here is overwritten by the next call of
     * isForDeeplinksDiscoverIndiviudalView that does not find the argument key.
     */
    fun setForDeeplinksDiscoverIndividualView(
        isForDeeplinksDiscoverIndiviudalView: Boolean,
        notificationModel: NotificationModel
    ) {
        this.isForDeeplinksDiscoverIndiviudalView = isForDeeplinksDiscoverIndiviudalView
        this.notificationModel = notificationModel
    }

    /**
     * Every error empties both shared lists and notifies the adapter, so loaded campaigns are
     * dropped; a retry or a later fetch must reload them.
     */
    private fun showErrorView(errorType: ErrorType) {
        binding.offlineErrorContainer.visibility = View.VISIBLE
        campaignOverview.campaignDetailsList.clear()
        campaignOverview.campaignRestaurantList.clear()
        adapter?.notifyDataSetChanged()

        when (errorType) {
            ErrorType.OFFLINE -> {
                binding.rvCampaignList.visibility = View.GONE
                binding.offlineErrorContainer.findViewById<ImageView>(R.id.error_image_new).setImageDrawable(
                    activity?.let {
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.offline_new
                        )
                    })
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_header_new).text =
                    resources.getString(R.string.internet_error_offline_title_text)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_new).text =
                    resources.getString(R.string.internet_error_offline_dialog_description_text)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_navigation_link_new).text =
                    resources.getString(R.string.error_retry_button_text)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_navigation_link_new)
                    .setOnClickListener {
                        // The listener captures this errorType, so the retry matches the panel
                        // being shown.
                        retry(errorType)
                    }
                toggleLocationError(false)
                toggleOtherError(true)
            }
            ErrorType.NO_LOCATION -> {
                binding.rvCampaignList.visibility = View.GONE
                binding.offlineErrorContainer
                    .findViewById<ImageView>(R.id.location_error_image)
                    .setImageDrawable(
                        activity?.let {
                            ContextCompat.getDrawable(
                                activity!!,
                                R.drawable.map_pin
                            )
                        })
                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text).text =
                    resources.getString(R.string.location_error_share_your_location_description_text)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_header).text =
                    resources.getString(R.string.location_error_share_your_location_title_text)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_navigation_link).text =
                    resources.getString(R.string.location_error_turn_on_location_services_button)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_navigation_link)
                    .setOnClickListener {
                        retry(errorType)
                    }
                toggleOtherError(false)
                toggleLocationError(true)

                // The fonts are read from assets again each time this panel is shown.
                val roboto_regular =
                    Typeface.createFromAsset(activity!!.assets, "fonts/roboto.regular.ttf")
                val roboto_medium =
                    Typeface.createFromAsset(activity!!.assets, "fonts/roboto.medium.ttf")

                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_header).typeface =
                    roboto_regular
                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text).typeface =
                    roboto_regular
                binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_navigation_link).typeface =
                    roboto_medium
            }
            ErrorType.NO_RESTAURANT_FOUND -> {
                binding.rvCampaignList.visibility = View.GONE
                binding.offlineErrorContainer.findViewById<ImageView>(R.id.error_image_new).setImageDrawable(
                    activity?.let {
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.no_restaurants_found
                        )
                    })
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_header_new).text =
                    resources.getString(R.string.error_we_are_sorry)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_new).text =
                    resources.getString(R.string.discover_restaurants_not_found_message_text)
                toggleLocationError(false)
                toggleOtherError(true)
                // toggleOtherError(true) has just made the link visible; it is hidden afterwards,
                // so this panel has no retry action.
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_navigation_link_new).visibility =
                    View.GONE
            }
            ErrorType.OOPS_SOMETHING_WENT_WRONG -> {
                binding.rvCampaignList.visibility = View.GONE
                binding.offlineErrorContainer.findViewById<ImageView>(R.id.error_image_new).setImageDrawable(
                    activity?.let {
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.oops
                        )
                    })
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_header_new).text =
                    resources.getString(R.string.test_oops_text)
                val errorText = resources.getString(R.string.test_please_try_again_text)

                var isFirstItem = 0
                // Worked example: "Sorry! please retry! now" splits into three pieces and becomes
                // "Sorry!\nPlease retryNow", because the later pieces are joined with no separator
                // and lose their "!".
                val str = errorText.split("!").toTypedArray()
                val errMessage = StringBuilder()

                // First sentence keeps its "!" and ends the line; the rest is trimmed and capitalized.
                for (item in str) {
                    if (isFirstItem == 0) {
                        errMessage.append(item).append("!").append("\n")
                    } else {
                        errMessage.append(
                            Utils.capitializeFirstChar(
                                Utils.capitializeFirstChar(item.trim())
                            )
                        )
                    }
                    isFirstItem++
                }

                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_new).text =
                    errMessage.toString()
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_navigation_link_new).text =
                    resources.getString(R.string.test_retry_button_text)
                binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_navigation_link_new)
                    .setOnClickListener {
                        retry(errorType)
                    }
                toggleLocationError(false)
                toggleOtherError(true)
            }
        }
    }

    /**
     * OFFLINE and OOPS_SOMETHING_WENT_WRONG hide the panel and refetch details; NO_LOCATION only
     * opens the system location settings and leaves the panel up; NO_RESTAURANT_FOUND does
     * nothing.
     */
    private fun retry(errorType: ErrorType) {
        when (errorType) {
            ErrorType.OFFLINE -> {
                hideErrorView()
                viewModel.fetchCampaignDetailsList()
            }
            ErrorType.NO_LOCATION -> {
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivity(intent)
            }
            ErrorType.OOPS_SOMETHING_WENT_WRONG -> {
                hideErrorView()
                viewModel.fetchCampaignDetailsList()
            }
            else -> {}
        }
    }

    /**
     * The list is restored only if it was GONE; the shared lists emptied by showErrorView stay
     * empty until the next fetch.
     */
    private fun hideErrorView() {
        binding.offlineErrorContainer.visibility = View.GONE
        if (binding.rvCampaignList.visibility == View.GONE) {
            binding.rvCampaignList.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the location views' space in the layout while the other panel shows.
     */
    private fun toggleLocationError(toggle: Boolean) {
        binding.offlineErrorContainer.findViewById<ImageView>(R.id.location_error_image).visibility =
            if (toggle) View.VISIBLE
            else View.INVISIBLE
        binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text).visibility =
            if (toggle) View.VISIBLE
            else View.INVISIBLE
        binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_header).visibility =
            if (toggle) View.VISIBLE
            else View.INVISIBLE
        binding.offlineErrorContainer.findViewById<TextView>(R.id.location_error_text_navigation_link).visibility =
            if (toggle) View.VISIBLE
            else View.INVISIBLE
    }

    /**
     * GONE removes these views from the layout, unlike toggleLocationError.
     */
    private fun toggleOtherError(toggle: Boolean) {
        binding.offlineErrorContainer.findViewById<ImageView>(R.id.error_image_new).visibility =
            if (toggle) View.VISIBLE
            else View.GONE
        binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_header_new).visibility =
            if (toggle) View.VISIBLE
            else View.GONE
        binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_new).visibility =
            if (toggle) View.VISIBLE
            else View.GONE
        binding.offlineErrorContainer.findViewById<TextView>(R.id.error_text_navigation_link_new).visibility =
            if (toggle) View.VISIBLE
            else View.GONE
    }

}
