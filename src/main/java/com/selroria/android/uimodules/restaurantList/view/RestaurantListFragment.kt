/*
 * Shows paged restaurant search results both as a RecyclerView list and on a map view, fed through
 * the showData (first page) and updateData (later pages) overrides of BaseListFragmentK. A first
 * page rebuilds the list adapter and resets the map, while later pages are appended to both. The
 * scroll listener created in showRestaurantOnList drives paging: it appends a placeholder loader
 * item and, after a short delay, requests nextPage with the stored searchContentApiParams.
 * nextPage is shared state, rewritten from every response's pagination and read by the listener,
 * with -1 meaning there is nothing more to fetch. When opened from the discover tab, the campaign
 * overview from the arguments goes to the view model and a banner placeholder is put at the top of
 * the list.
 */
package com.selroria.android.uimodules.restaurantList.view

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.selroria.android.R
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.pagination.EndlessRecyclerViewScrollListener
import com.selroria.android.pagination.SearchContentApiParams
import com.selroria.android.uimodules.appRatings.MessageEvent
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.discover.view.DiscoverFragment
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantListAdapter
import com.selroria.android.uimodules.restaurantList.viewmodel.RestaurantsViewModel
import com.selroria.android.uimodules.restaurantMap.MapViewFragmentStateAdapterNew
import com.selroria.android.uimodules.search.view.WrapContentLinearLayoutManager
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.DateUtils
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * The list adapter and scroll listener are rebuilt on every first page, and later pages are
 * appended to them in place.
 */
class RestaurantListFragment : BaseListFragmentK() {
    /**
     * Set to true by addLoader and back to false by removeLoader while the placeholder loader item
     * sits at the end of the list.
     */
    var isLoaderVisible = false
    /**
     * Stops repeated offline onLoadMore calls from stacking snackbars; the snackbar's onDismissed
     * callback sets it back to false.
     */
    var isSnackBarVisible = false
    /**
     * Stored by updatePaginationParams and passed unchanged to onRestaurantLoadMore when the next
     * page is requested.
     */
    var searchContentApiParams: SearchContentApiParams? = null
    /**
     * Next page number from the last response, or -1 when the response had no next page;
     * onLoadMore fetches only when it is not -1.
     */
    private var nextPage: Int = 0
    private var restaurantAdapter: RestaurantListAdapter? = null
    /**
     * Only assigned in showRestaurantOnList, so setRequestFailed throws
     * UninitializedPropertyAccessException if it runs before the first page is shown.
     */
    private lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener
    var mapViewAdapter: MapViewFragmentStateAdapterNew? = null
    lateinit var viewModel: RestaurantsViewModel
    private var fromDiscoverTab: Boolean = false
    private var isFromDeepLinksDiscoverTab: Boolean = false
    /**
     * Set to true the first time setUserVisibleHint reports the fragment visible; onResume and
     * later visible hints clear isStarDeals only after that.
     */
    private var isFragmentVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its own onCreate.
        screenState = AppConstants.MrasState.RESTAURANT
        super.onCreate(savedInstanceState)
        fromDiscoverTab = isFromDiscoverTab(arguments)
        isFromDeepLinksDiscoverTab = isFromDeepLinksDiscoverTab(arguments)
        if (fromDiscoverTab) {
            // The discover-tab path requires a CampaignOverview parcelable under this key; a
            // missing one throws a NullPointerException from the !! operators.
            campaignOverview = arguments!!.getParcelable<CampaignOverview>("CampaignOverview")!!
            baseRestaurantsViewModel.setCampaignDetailsOverview(campaignOverview)
            // The tag passed to getUserLocation depends on whether the list was opened from the
            // discover tab or as the plain restaurant list.
            getUserLocation("discover_individual_list")
        } else {
            getUserLocation("restaurant_list")
        }
        // Scoped to this fragment, so the view model lives as long as this fragment instance does.
        viewModel = ViewModelProviders.of(this).get(RestaurantsViewModel::class.java)
    }

    private fun isFromDiscoverTab(bundle: Bundle?): Boolean {
        // A null bundle gives false; otherwise true only when "fromFragment" holds
        // DiscoverFragment's canonical class name.
        return bundle != null && bundle.getString("fromFragment") ==
                DiscoverFragment::class.java.canonicalName
    }

    private fun isFromDeepLinksDiscoverTab(bundle: Bundle?): Boolean {
        // True only when the deeplink-from extra is present and equals the discover individual
        // inbox tag; a null bundle gives false.
        return bundle != null &&
                bundle.containsKey(AppConstants.BundleExtras.EXTRA_TAG_DEEPLINK_FROM) &&
                bundle.getString(AppConstants.BundleExtras.EXTRA_TAG_DEEPLINK_FROM) ==
                AppConstants.Deeplinks.EXTRA_TAG_DISCOVER_INDIVIDUAL_INBOX
    }

    override fun onResume() {
        super.onResume()
        // isStarDeals is cleared only after the fragment has been shown at least once.
        if (isFragmentVisible) {
            baseRestaurantsViewModel.isStarDeals = false
        }
    }

    companion object {
        /**
         * Created lazily on the first call to getRestaurantListFragment; every later call returns
         * that same object.
         */
        private lateinit var instance: RestaurantListFragment
        fun getRestaurantListFragment(): RestaurantListFragment {
            if (!Companion::instance.isInitialized) {
                instance = RestaurantListFragment()
            }
            return instance
        }
    }

    override fun showData(restaurantModel: RestaurantModel) {
        showRestaurants(restaurantModel)
    }

    override fun updateData(restaurantModel: RestaurantModel) {
        updateRestaurants(restaurantModel)
    }

    override fun showStarDealData(restaurantModel: RestaurantModel) {
        //Not used in Restaurant List.
    }

    override fun updatePaginationParamsForStarDeals(searchContentApiParams: SearchContentApiParams?) {
        //Not used in Restaurant List
    }

    override fun updatePaginationParams(searchContentApiParams: SearchContentApiParams?) {
        this.searchContentApiParams = searchContentApiParams
    }

    override fun isFromDiscoverTab(): Boolean {
        return fromDiscoverTab
    }


    private fun showRestaurants(restaurantModel: RestaurantModel) {
        // Example: pagination.next.page of 2 gives nextPage 2; a missing next or page gives -1,
        // which stops further loading.
        nextPage = if (restaurantModel.pagination.next?.page == null) -1 else
            restaurantModel.pagination.next?.page!!
        hideNoInternetConnectionError()
        hideCommonErrorView()
        hideCommonErrorViewNew()
        baseRestaurantsViewModel.hideProgressBar()
        val toggleButtonLayout = requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map)
        // The toggle's tag records which view is active: the RESTAURANT_LIST tag shows the list
        // and hides the map, any other tag does the opposite.
        if (toggleButtonLayout.tag == AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST) {
            showListView()
            hideMapView()
        } else {
            hideListView()
            showMapView()
        }
        showRestaurantOnList(restaurantModel)
        showRestaurantOnMap(restaurantModel)
        // A pending request to show the map, saved by setMapSelectedPostNotification, is carried
        // out here once data exists by clicking the toggle while it still shows the list; the flag
        // is then cleared so the switch happens once.
        if (isMapViewSelectedPostNotification) {
            val toggleButtonLayout =
                    requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map)
            if (toggleButtonLayout.tag == AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST) {
                requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).performClick()
                isMapViewSelectedPostNotification = false
            }
        }
    }

    override fun isVerifiedExistingListIsEmpty(): Boolean {
        // Counts placeholder items such as the loader or banner as well, so a list holding only a
        // placeholder is not reported empty.
        return getListAdapter() == null || (getListAdapter() as RestaurantListAdapter).itemCount == 0
    }

    fun updateRestaurants(restaurants: RestaurantModel) {
        // Same nextPage rule as showRestaurants, so paging stops once a response carries no next
        // page.
        nextPage = if (restaurants.pagination.next?.page == null) -1 else
            restaurants.pagination.next?.page!!
        baseRestaurantsViewModel.hideProgressBar()
        updateRestaurantList(restaurants)
        updateRestaurantOnMap(restaurants)
    }

    private fun updateRestaurantList(restaurants: RestaurantModel) {
        try {
            // The loader is removed first so the new items follow the last real restaurant rather
            // than the placeholder.
            removeLoader()
            val listOfRestaurant: ArrayList<Item> =
                    restaurantAdapter?.getListData() as ArrayList<Item>
            // Captured before addAll. Example: 20 items already shown and 10 new ones make the
            // insert range start at 20 with a count of 10.
            val insertStart = listOfRestaurant.size
            listOfRestaurant.addAll(listOfRestaurant.size, restaurants.items)
            if (null != restaurantAdapter) {
                val itemList: MutableList<Item> = Utils.removeDuplicate(listOfRestaurant)
                // The appended list is run through Utils.removeDuplicate before it goes to the
                // adapter.
                restaurantAdapter?.setData(itemList)
            }
            restaurantAdapter?.notifyItemRangeInserted(insertStart, restaurants.items.size)
        } catch (e: Exception) {
            // Any failure here, including the cast when no adapter exists yet, is printed and
            // leaves the list as it was.
            e.printStackTrace()
        }
    }

    private fun updateRestaurantOnMap(restaurants: RestaurantModel) {
        // Requires the map view and its adapter to exist; a null map view makes the !! throw, and
        // nothing here catches it.
        val mapViewAdapter = getMapView()?.mapViewAdapter!!
        if (null != mapViewAdapter.getData()) {
            val mapListSize: Int = (mapViewAdapter.getData() as ArrayList<Item>).size
            // New items are added to the map only while it holds fewer than 50, which caps the map
            // at 50 entries.
            if (restaurants.items.isNotEmpty() && getMapView() != null &&
                    mapListSize < 50) {
                // Example: a map holding 30 items and a page of 25 gives 20 to add, so the first
                // 20 items of the page are taken and the map reaches 50.
                val listItemsNeedToAdd = 50 - mapListSize
                if (restaurants.items.isNotEmpty()) {
                    val itemList: List<Item> = if (listItemsNeedToAdd <= restaurants.items.size) {
                        restaurants.items.subList(0, listItemsNeedToAdd)
                    } else {
                        restaurants.items.subList(0, restaurants.items.size)
                    }
                    // Below 30 items the adapter's own data is extended and reloaded with setData,
                    // and the pager is moved back to the last selected marker.
                    if (mapListSize < 30) {
                        val completeList: ArrayList<Item> =
                                mapViewAdapter.getData() as ArrayList<Item>
                        completeList.addAll(completeList.size, itemList)
                        val markerSelectedIndex = getLastSelectedMarkerIndex()
                        Timber.d("UPDATE_MAP_CARD_POSITION = %s",
                                markerSelectedIndex.toString())
                        getMapView()?.setData(false, completeList, getMRASData(), true)
                        getMapView()?.mapViewAdapter!!.notifyDataSetChanged()
                        getMapView()?.setOnPageChangeListener()
                        getMapView()?.setCurrentPage(markerSelectedIndex, false)
                    } else {
                        // From 30 items up, the map view's complete overview list is extended
                        // instead.
                        val completeList: ArrayList<Item> =
                                getMapView()?.getCompleteRestaurantOverviewList() as
                                        ArrayList<Item>
                        completeList.addAll(completeList.size, itemList)
                        val markerIndex = getLastSelectedMarkerIndex()
                        val positionIndex = getMapView()?.getMapViewPager()!!.currentItem
                        Timber.d("UPDATE_MAP_CARD_POSITION=%s & INDEX = %s",
                                markerIndex.toString(), positionIndex.toString())
                        getMapView()?.updateCompleteRestaurantList(completeList)
                        // The page is restored only if the pager is already on the selected
                        // marker's index, so a card the user has moved to is left alone.
                        if (markerIndex == positionIndex) {
                            getMapView()?.setCurrentPage(markerIndex, false)
                        }
                    }
                }
            }
        }
    }

    private fun getLastSelectedMarkerIndex(): Int {
        // Stays 0 when no map, no selected marker or a non-numeric snippet makes the lookup fail.
        var markerIndex = 0

        try {
            // The selected marker's snippet holds its position in the list as a number.
            markerIndex = getMapView()?.getSelectedMarker()!!.snippet.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return markerIndex
    }

    private fun showRestaurantOnList(restaurantModel: RestaurantModel) {
        // Nothing is built when the fragment is not attached to an activity.
        if (null != activity) {
            restaurantAdapter = RestaurantListAdapter(
                    activity as Activity, getMRASData(), showDistance,
                    isFromDiscoverTab()
            )
            if (fromDiscoverTab) {
                restaurantAdapter?.setCampaignData(campaignOverview)
            }
            // The adapter receives the page items, with the banner placeholder in front when
            // opened from the discover tab.
            restaurantAdapter?.restaurantItemList =
                    addBannerForCampaigns(restaurantModel.items)
            val restaurantLinearLayoutManager =
                    WrapContentLinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).adapter =
                    restaurantAdapter
            requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).layoutManager =
                    restaurantLinearLayoutManager
            // Discover-tab lists get a top margin of -20 and a bottom margin of 20; setMargins
            // takes pixel values, so the shift does not scale with density.
            if (fromDiscoverTab) {
                val layoutParams = requireView().findViewById<RecyclerView>(
                        R.id.recycler_restaurants).layoutParams
                val newLayoutParams = FrameLayout.LayoutParams(layoutParams)
                newLayoutParams.setMargins(0, -20, 0, 20)
                requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).layoutParams =
                        newLayoutParams
                requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).requestLayout()
            }
            // The previous listener is detached before a new one is added, so a repeated first
            // page does not leave several listeners all loading more.
            if (::endlessRecyclerViewScrollListener.isInitialized) {
                requireView().findViewById<RecyclerView>(R.id.recycler_restaurants)
                        .removeOnScrollListener(endlessRecyclerViewScrollListener)
            }
            endlessRecyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(
                    restaurantLinearLayoutManager, context!!, this) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, recyclerView: RecyclerView) {
                    if (Connectivity.isMobileConnected(context)) {
                        Timber.tag("PAGING").d("API Count - %s",
                                restaurantModel.pagination.totalCount)
                        Timber.tag("PAGING").d("Adapter Count - %s", totalItemsCount)
                        Timber.tag("PAGING").d("Next page - %s",
                                nextPage)
                        // Example: totalCount 45, 40 items in the adapter and nextPage 3 fetch
                        // page 3; 45 of 45 or nextPage -1 ends paging and removes the loader.
                        if (restaurantModel.pagination.totalCount > totalItemsCount && nextPage != -1) {
                            addLoader()
                            Timber.tag("PAGING").d(
                                    "More data pending to be fetched ")
                            Timber.tag("PAGING").d(
                                    "Fetching for next page *************")
                            // The Handler is bound to the calling thread's looper; the fetch runs
                            // 500 ms after the loader is added and uses nextPage as it is at that
                            // moment.
                            Handler().postDelayed({
                                onRestaurantLoadMore(nextPage, searchContentApiParams,
                                        false)
                            }, 500)
                        } else {
                            Timber.tag("PAGING").d(
                                    "Fetching completed. *********************")
                            removeLoader()
                        }
                    } else {
                        // Offline: a snackbar is built only when none is showing, with its text
                        // centred, and the dismiss callback clears the flag again.
                        if (!isSnackBarVisible) {
                            val snackbar: Snackbar = Snackbar.make(
                                    requireView().findViewById<CoordinatorLayout>(R.id.snackbarNoInternet), "",
                                    Snackbar.LENGTH_SHORT)
                            UIUtils.snackBarWithRoundedCorner(
                                    context, snackbar,
                                    resources.getString(R.string.internet_error_toast_offline_description_text)
                            )
                            val snackBarView: View = snackbar.view
                            val textView = snackBarView.findViewById<TextView>(R.id.snackbarText)
                            textView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            snackbar.show()
                            snackbar.addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    isSnackBarVisible = false
                                }

                                override fun onShown(transientBottomBar: Snackbar?) {

                                }
                            })
                        }
                        isSnackBarVisible = true
                        // Inside the listener object this calls the listener's own
                        // onRequestFailed, the same method setRequestFailed reaches from outside.
                        onRequestFailed()
                        removeLoader()
                    }
                }
            }
            // resetState runs before the listener is attached, so paging starts fresh for the new
            // list.
            endlessRecyclerViewScrollListener.resetState()
            requireView().findViewById<RecyclerView>(R.id.recycler_restaurants)
                    .addOnScrollListener(endlessRecyclerViewScrollListener)
        }
    }

    private fun addBannerForCampaigns(itemList: List<Item>): List<Item> {
        // Outside the discover tab the page items are returned unchanged.
        if (fromDiscoverTab) {
            val dummyItem = Item()
            val restaurantList = ArrayList<Item>()
            if (dummyItem.id != "dummyBannerItemId") {
                // A fresh Item given the banner id goes at index 0, ahead of the page items,
                // before the list is de-duplicated.
                dummyItem.id = "dummyBannerItemId"
                restaurantList.add(0, dummyItem)
                restaurantList.addAll(itemList)
                val duplicateRemovedItemList = Utils.removeDuplicate(restaurantList)
                return duplicateRemovedItemList
            }
        }
        return itemList
    }

    fun addLoader() {
        // Nothing is added to a missing or empty list, so the loader never appears on its own.
        if (null != restaurantAdapter?.getListData()) {
            val listOfItem = restaurantAdapter?.getListData()
            if (!listOfItem.isNullOrEmpty()) {
                // Any existing loader is removed first, so the list holds at most one loader at
                // its end.
                removeLoader()
                isLoaderVisible = true
                Timber.tag("PAGING").d("adding Loader")
                val listOfRestaurant: ArrayList<Item> =
                        restaurantAdapter?.getListData() as ArrayList<Item>
                val dummyItem = Item()
                if (dummyItem.id != "dummyLoaderItemId") {
                    dummyItem.id = "dummyLoaderItemId"
                    listOfRestaurant.add(listOfRestaurant.size, dummyItem)
                    restaurantAdapter?.restaurantItemList = listOfRestaurant
                    // The notify is posted to the RecyclerView so it runs as a later message
                    // rather than inside the scroll callback that triggered loading.
                    requireView().findViewById<RecyclerView>(
                            R.id.recycler_restaurants).post {
                        restaurantAdapter?.notifyDataSetChanged()
                    }
                    Timber.tag("PAGING").d("added Loader")
                }
            }
        }
    }

    fun removeLoader() {
        try {
            if (null != restaurantAdapter?.getListData()) {
                val listOfRestaurant = restaurantAdapter?.getListData() as ArrayList<Item>
                if (!listOfRestaurant.isNullOrEmpty()) {
                    // Finding the loader relies on Item equality matching a new Item that carries
                    // only the loader id.
                    val dummyItem = Item()
                    dummyItem.id = "dummyLoaderItemId"
                    if (listOfRestaurant.contains(dummyItem)) {
                        Timber.tag("PAGING").d("Removing Loader")
                        // The list is de-duplicated first and one loader placeholder is then
                        // removed from it.
                        val itemList: MutableList<Item> = Utils.removeDuplicate(listOfRestaurant)
                        itemList.remove(dummyItem)
                        restaurantAdapter?.restaurantItemList = itemList
                        isLoaderVisible = false
                        // Posted for the same reason as in addLoader, since removeLoader is also
                        // called from inside onLoadMore.
                        requireView().findViewById<RecyclerView>(
                                R.id.recycler_restaurants).post {
                            restaurantAdapter?.notifyDataSetChanged()
                        }
                        Timber.tag("PAGING").d("Removed Loader")
                    }
                }
            }
        } catch (e: Exception) {
            // Failures, including the cast when no adapter exists, are printed and leave the list
            // unchanged.
            e.printStackTrace()
        }
    }

    private fun showRestaurantOnMap(restaurantModel: RestaurantModel) {
        // The field is refreshed from the current map view each time a first page arrives.
        mapViewAdapter = getMapView()?.mapViewAdapter
        if (restaurantModel.items.isNotEmpty() &&
                getMapView() != null && getMapView()?.getMapAdapterSize()!! <= 50) {
            if (getMapView()?.getMapAdapterSize()!! > 0) {
                getMapView()?.resetData()
            }
            // Example: a page of 60 items passes 0 and 30 to Utils.restaurantSubList, while a page
            // of 40 is copied in whole.
            if (restaurantModel.items.size > 50) {
                getMapView()?.let {
                    val itemList: ArrayList<Item> = Utils.restaurantSubList(
                            restaurantModel.items, 0, 30)
                    it.setData(true, itemList, getMRASData(), false)
                }
            } else {
                getMapView()?.setData(true, ArrayList(restaurantModel.items), getMRASData(), false)
            }
        }

    }

    /**
     * EventBus handler: app ratings start only when the message equals this class's canonical
     * name, compared ignoring case.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.message.equals(RestaurantListFragment::class.java.canonicalName,
                        ignoreCase = true)) {
            AppRatingsHelper(activity).initAppRatings()
        }
    }

    /**
     * Stores the map request; if the list is showing, the toggle is tagged and clicked straight
     * away, otherwise showRestaurants acts on the flag later.
     */
    fun setMapSelectedPostNotification(value: Boolean) {
        isMapViewSelectedPostNotification = value
        // requireView throws if the fragment has no view yet, so this must be called after the
        // view exists.
        if (isListViewSelected && requireView().findViewById<RelativeLayout>(
                        R.id.rl_toggle_list_map) != null) {
            val toggleButtonLayout = requireView().findViewById<RelativeLayout>(
                    R.id.rl_toggle_list_map)
            toggleButtonLayout.tag = AppConstants.ENUM_SEARCHED_FROM.RESTAURANT_LIST
            requireView().findViewById<RelativeLayout>(R.id.rl_toggle_list_map).performClick()
            this.isMapViewSelectedPostNotification = false
            // The app bar is expanded after switching, so the toggle stays in sight.
            appBar?.setExpanded(true)
        }
    }

    override fun updateDefaultLocationLatLng(latLng: LatLng, isDefaultLocation: Boolean) {
        // Location updates are dropped while no map view exists.
        if (getMapView() != null) {
            getMapView()?.setDefaultLocation(isDefaultLocation)
            getMapView()?.setSelectedLocation(latLng, isDefaultLocation)
        }
    }

    override fun getListAdapter(): Any? {
        return restaurantAdapter
    }

    override fun notifyListAdapter() {
        restaurantAdapter?.notifyDataSetChanged()
    }

    override fun setRequestFailed() {
        // Requires a first page to have been shown, because the listener is created there.
        endlessRecyclerViewScrollListener.onRequestFailed()
    }


    override fun resetListAdapter() {
        if (null != restaurantAdapter) {
            // The adapter is reset only when it has items; the map is reset whenever a map view
            // exists.
            if (restaurantAdapter?.itemCount!! > 0) {
                restaurantAdapter?.reset()
                restaurantAdapter?.notifyDataSetChanged()
            }
        }
        if (getMapView() != null) {
            getMapView()?.resetMapViewAdapterList()
            getMapView()?.resetData()
        }
    }

    override fun showAPIFailureToast() {
        UIUtils.showCustomToast(
                activity, "${resources.getString(R.string.test_oops_text)} " +
                resources.getString(R.string.test_please_try_again_text)
        )
        // The loader is removed so a failed page request does not leave a loading row at the end
        // of the list.
        removeLoader()
    }

    override fun checkDataAndUpdateList() {
        val mrasData = getMRASData()
        // Builds the start time from the selected date, "T", the stored time and ":00"; for
        // example, a time of "19:30" ends the string with "T19:30:00".
        val etStartTime = DateUtils.getStringFromDateInDDMMYY(mrasData.dateCalendar?.time) +
                "T" + mrasData.time + ":00"
        val etSearchView = requireView().findViewById<EditText>(R.id.edit_search_view)
        // The first argument is false only when the search field has both an empty hint and empty
        // text, and true otherwise.
        if (etSearchView.hint.toString().isEmpty() &&
                etSearchView.text.toString().isEmpty()) {
            onMRASBarClicked(false, mrasData.partySize, etStartTime, false)
        } else {
            onMRASBarClicked(true, mrasData.partySize, etStartTime, false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Invisible hints change nothing; the first visible hint only records visibility, and
        // later visible hints clear isStarDeals.
        if (isVisibleToUser) {
            if (isFragmentVisible && isVisibleToUser) {
                baseRestaurantsViewModel.isStarDeals = false
            } else {
                isFragmentVisible = isVisibleToUser
            }
        }
    }
}
