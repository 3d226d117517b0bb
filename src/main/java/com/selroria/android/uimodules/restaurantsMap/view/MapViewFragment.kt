/*
 * Shows a Google map of restaurants with a swipeable card pager under it, and keeps each card in
 * step with its map marker. A search result arrives through setData, which stores the full list,
 * caps the shown list at 30 items plus an "Add_More" placeholder, and then calls showRestaurants.
 * showRestaurants builds a MapManager and a new pager adapter over the shown list, pins the
 * markers, and binds the pager. Later batches of ten come from updateRestaurantsOnSeeMore. The
 * clickOnCurrentLocation and isDefaultLocation flags, the searched location and the selected
 * marker are shared by the camera, permission, settings and search-refresh paths, and those paths
 * set, clear or restore the flags in a set order.
 */
package com.selroria.android.uimodules.restaurantsMap.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.MapViewScreen
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.uimodules.appRatings.MessageEvent
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantMap.MapViewFragmentStateAdapterNew
import com.selroria.android.uimodules.restaurantsMap.manager.MapManager
import com.selroria.android.uimodules.restaurantsMap.presenter.MapViewFragmentPresenter
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmField

/**
 * {@link MapViewFragment} is class which specifies view to show map view with the list of restaurants which are returned through API and data to that view and interact with user action accordingly.
 */


class MapViewFragment : Fragment(), MapView, OnMapReadyCallback, View.OnClickListener, ViewPager.OnPageChangeListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Created lazily by initMapManager or setOnCameraMoveStartedListenerToMap and then kept for
     * the fragment's life, so later calls reuse the same manager with the map it was given.
     */
    private var mMapManager: MapManager? = null

    private var llOfflineView: LinearLayout? = null

    /**
     * Set to this in onCreate and only read as a non-null check in resetMapViewAdapterList, so
     * that method does nothing before onCreate has run.
     */
    private var mapViewFragment: MapViewFragment? = null

    private var rlMapParentView: RelativeLayout? = null

    /**
     * [mapViewAdapter] is {@link MapViewFragmentStateAdapterNew} object which is used as an adapter for map viewpager.
     */
    var mapViewAdapter: MapViewFragmentStateAdapterNew? = null
        private set
    /**
     * Set by setData and passed on to RestaurantDetailsActivity as a Parcelable extra when a card
     * is opened.
     */
    var filterParameters: MRASSyncFilterParameters?=null
        private set
    /**
     * The location last searched or read from the camera. setSelectedLocation and
     * getCurrentCameraPositionLocation set it, resetMapSearchedLocation clears it, and each
     * addSearchedLocationPin call receives it.
     */
    private var selectedLocation: LatLng? = null
    private var mapViewPager: ViewPager? = null
    /**
     * The list the pager and markers actually show: at most 30 restaurants followed by the
     * "Add_More" item at index 30, growing in batches of 10 to at most 50 through
     * updateRestaurantsOnSeeMore.
     */
    private var mRestaurantOverviewList: ArrayList<Item>? = null
    /**
     * [mGoogleMap] is {@link GoogleMap} object which is instantiated onMapReady.
     */
    var mGoogleMap: GoogleMap? = null
    /**
     * Read by setSelectedLocation and by the search-pin condition, which is clickOnCurrentLocation
     * && !isDefaultLocation. refreshSearch clears it when the search came from the current
     * location.
     */
    private var isDefaultLocation: Boolean = false
    private var flPopupWindow: FrameLayout? = null
    private var flNoRestaurantPopupWindow: FrameLayout? = null
    private var flNoRestaurantCuisineFilterPopupWindow: FrameLayout? = null
    private var mapViewFragmentPresenter: MapViewFragmentPresenter? = null
    private var imgCurrentLocation: ImageView? = null

    /**
     * Request code handed to startResolutionForResult when location settings need a user fix. The
     * result goes to the host activity, not to this fragment.
     */
    private val REQUEST_CHECK_SETTINGS = 5
    /**
     * Only permission results carrying this request code are handled in
     * onRequestPermissionsResult.
     */
    private val ACCESS_FINE_LOCATION_INTENT_ID = 3
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * The visible map size handed to MapManager.initDesiredBoundedArea. Both values stay 0 until
     * setViewDimensions is called.
     */
    private var height: Int = 0
    private var width: Int = 0
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * The marker of the card last selected in the pager. setData clears it on a non-update load.
     */
    private var selectedMarker: Marker? = null
    /**
     * Set by getBatchWiseRestaurantsList when the full list runs out before the batch end, telling
     * updateRestaurantsOnSeeMore to drop the "Add_More" item after the first extra batch.
     */
    private var removeShowMoreForFirstBatch: Boolean = false
    private var progressLayout: LinearLayout? = null
    private val BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED"
    /**
     * Inside this class the unqualified name INT_EXPANDED_HEIGHT resolves to this instance
     * property, not the companion field, so changing one does not change the other.
     */
    var INT_EXPANDED_HEIGHT = 260
    private var mIMapViewCallBack: IMapViewCallBack? = null
    private var cardExpandedBeforeMyLocationClick: Boolean = false
    private var cardViewHeight: Int = 0
    /**
     * True while the search centres on the user's own location. setData, refreshMapView and
     * onCameraMoveStarted clear it or restore it around marker refreshes.
     */
    private var clickOnCurrentLocation: Boolean = false
    /**
     * The unsliced search result. The "See more" batches are cut from it by index.
     */
    private var completeRestaurantOverviewList: List<Item>? = null

    fun getCompleteRestaurantOverviewList(): List<Item>? {
        return completeRestaurantOverviewList
    }

    fun setCompleteRestaurantOverviewList(completeRestaurantOverviewList: List<Item>) {
        this.completeRestaurantOverviewList = completeRestaurantOverviewList
    }

    /**
     * overridden onCreate method
     * {@link Bundle}  param is from saved instance
     * It instantiate [MapViewFragmentPresenter] object
     *
     * @param savedInstanceState
     *
     *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapViewFragment = this
        // The presenter is built in onCreate, so every later call that uses
        // mapViewFragmentPresenter!! assumes onCreate has already run.
        mapViewFragmentPresenter = MapViewFragmentPresenter(context, this)
    }

    /**
     * Returns the "extra_mras_called_from" value of the fragment arguments, or 1 when there are no arguments.
     *
     */
    fun getMrasCalledFrom(): Int {
        // When arguments exist but lack the key, Bundle.getInt yields 0, not 1.
        return  if (arguments != null)  arguments!!.getInt("extra_mras_called_from") else  1
    }

    companion object {

        /**
         * [INT_EXPANDED_HEIGHT] is integer value given to  height of mapcard.
         * value sets to 260
         *
         */

        @JvmField
        var INT_EXPANDED_HEIGHT = 260
    }

    /**
     * [showPopupWindow] shows the search area popup window with a fade-in animation.
     *
     * @param context
     */
    fun showPopupWindow(context: Context) {
        // The fade-in only starts when the popup is not already shown, so repeated camera gestures
        // do not restart the animation.
        if (!flPopupWindow!!.isShown()) {
            val fadeIn: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            flPopupWindow!!.visibility=View.VISIBLE
            flPopupWindow!!.startAnimation(fadeIn)
        }
    }

    /**
     * [hidePopupWindow] hides the search area popup window.
     */
    fun hidePopupWindow() {
        if (flPopupWindow != null)
            flPopupWindow!!.visibility=View.GONE
    }

    /**
     * [showNoRestaurantPopupWindow] use to show NoRestaurantPopupWindow
     *
     */
    fun showNoRestaurantPopupWindow() {

        if (flNoRestaurantPopupWindow != null) {
            if (!flNoRestaurantPopupWindow!!.isShown()) {
                flNoRestaurantPopupWindow!!.visibility=View.VISIBLE
                // The analytics event fires only on the change from hidden to shown, so repeated
                // calls while it is visible log nothing.
                AnalyticsManager.Tracker.trackEvent(MapViewScreen.Error.noRestaurantsEvent())
            }
        }
    }

    /**
     * [hideNoRestaurantPopupWindow] use to hide NoRestaurantPopupWindow
     *
     */
    fun hideNoRestaurantPopupWindow() {
        if (flNoRestaurantPopupWindow != null)
            flNoRestaurantPopupWindow!!.visibility=View.GONE
    }

    /**
     * [showNoRestaurantCuisineFilterPopupWindow] use to show NoRestaurantCuisinePopupWindow
     *
     */
    fun showNoRestaurantCuisineFilterPopupWindow() {

        if (flNoRestaurantCuisineFilterPopupWindow != null) {
            if (!flNoRestaurantCuisineFilterPopupWindow!!.isShown()) {
                flNoRestaurantCuisineFilterPopupWindow!!.visibility=View.VISIBLE
            }
        }
    }

    /**
     * [hideNoRestaurantCuisineFilterPopupWindow] use to hide NoRestaurantCuisinePopupWindow
     *
     */
    fun hideNoRestaurantCuisineFilterPopupWindow() {
        if (flNoRestaurantCuisineFilterPopupWindow != null)
            flNoRestaurantCuisineFilterPopupWindow!!.visibility=View.GONE
    }

    /**
     * It indicates implementation methods for click events of Views
     *
     * @param v
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Each branch below acts only when Utils.verifyMultiTouchEventsWithCustomDelay with
            // DELAY_MEDIUM returns true; otherwise the tap is ignored.
            R.id.tvPopupChangeFilters -> if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_MEDIUM)) {
                if (mIMapViewCallBack != null) {
                    mIMapViewCallBack!!.openFilters()
                }
            }
            R.id.searchAreaPopup -> if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_MEDIUM)) {
                AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapSearchNewAreaEvent())
                // The presenter works out the area to search from the current camera, which is the
                // path that getCurrentCameraPositionLocation serves.
                mapViewFragmentPresenter!!.calculateRefreshSearchLatLong()
            }
            R.id.img_current_location -> if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_MEDIUM)) {

                // A new GoogleApiClient and FusedLocationProviderClient are made on every tap,
                // before the permission check, so showSettingDialog always sees a fresh client.
                mGoogleApiClient = mapViewFragmentPresenter!!.initGoogleAPIClient()
                mFusedLocationProviderClient = mapViewFragmentPresenter!!.initFusedLocationProviderClient()

                // Both fine and coarse permission must be granted here to go straight to the
                // settings check; otherwise the presenter handles the permission request, and the
                // outcome returns through onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showSettingDialog()
                } else {
                    mapViewFragmentPresenter!!.checkPermissions()
                }
                AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapMyLocationEvent())
            }

            R.id.layout_offline -> {
                // Tapping the offline view retries: the spinner replaces the offline screen, and
                // the search refresh runs 500 ms later on the main thread.
                showSpinner()
                hideOfflineScreen()
                Handler().postDelayed(Runnable { mapViewFragmentPresenter!!.calculateRefreshSearchLatLong() }, 500)
            }

            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * It is view which is returned by fragment in onCreateView() method
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     *
     * @return view of MapViewFragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)

        // The layout must contain a SupportMapFragment with id list_map as a child fragment, or
        // this cast throws. onMapReady is called back once the map loads.
        val mapView = childFragmentManager.findFragmentById(R.id.list_map) as SupportMapFragment
        mapView.getMapAsync(this)

        imgCurrentLocation = view.findViewById<View>(R.id.img_current_location) as ImageView?

        imgCurrentLocation!!.setOnClickListener(this)
        view.findViewById<View>(R.id.searchAreaPopup).setOnClickListener(this)

        llOfflineView = view.findViewById<View>(R.id.layout_offline) as LinearLayout?
        progressLayout = view.findViewById<View>(R.id.progressLayout) as LinearLayout?
        view.findViewById<View>(R.id.layout_offline).setOnClickListener(this)
        // The offline and progress views start hidden. showOfflineScreen, showSpinner and their
        // hide counterparts toggle them later.
        llOfflineView!!.visibility=View.GONE
        progressLayout!!.visibility=View.GONE

        llOfflineView!!.setBackgroundColor(ContextCompat.getColor(llOfflineView!!.context, R.color.white))
        progressLayout!!.setBackgroundColor(ContextCompat.getColor(progressLayout!!.context, R.color.white))

        // Registered here and unregistered in onDestroyView, so onEvent only receives
        // MessageEvents while the view exists.
        EventBus.getDefault().register(this)

        rlMapParentView = view.findViewById<View>(R.id.rl_fragment_map) as RelativeLayout?
        flPopupWindow = view.findViewById<View>(R.id.searchAreaPopup) as FrameLayout?
        flNoRestaurantPopupWindow = view.findViewById<View>(R.id.no_restaurant_popup) as FrameLayout?
        flNoRestaurantCuisineFilterPopupWindow = view.findViewById<View>(R.id.no_restaurant_cuisinefilter_popup) as FrameLayout?
        view.findViewById<View>(R.id.tvPopupChangeFilters).setOnClickListener(this)
        return view
    }

    /**
     * If [flNoRestaurantPopupWindow] is not null, it sets its bottom margin.
     *
     * @param bottomMargin
     *
     */
    fun adjustNoRestaurantFoundPopUpMargin(bottomMargin: Int) {

        if (flNoRestaurantPopupWindow != null) {
            // The cast requires the popup's parent to be a RelativeLayout; any other parent makes
            // it throw ClassCastException.
            val parameters = flNoRestaurantPopupWindow!!.layoutParams as RelativeLayout.LayoutParams
            parameters.bottomMargin = bottomMargin
            flNoRestaurantPopupWindow!!.layoutParams = parameters
            flNoRestaurantPopupWindow!!.requestLayout()
        }
    }

    /**
     * If [flNoRestaurantCuisineFilterPopupWindow] is not null, it sets its bottom margin.
     *
     * @param bottomMargin
     *
     */
    fun adjustNoRestaurantCuisineFilterPopUpMargin(bottomMargin: Int) {

        if (flNoRestaurantCuisineFilterPopupWindow != null) {
            val parameters = flNoRestaurantCuisineFilterPopupWindow!!.layoutParams as RelativeLayout.LayoutParams
            parameters.bottomMargin = bottomMargin
            flNoRestaurantCuisineFilterPopupWindow!!.layoutParams = parameters
            flNoRestaurantCuisineFilterPopupWindow!!.requestLayout()
        }
    }

    /**
     * A view which return rlMapParentView which is initialised in onCreateView() method
     *
     *
     * @return [rlMapParentView]
     */
    fun getParentMapViewLayout(): RelativeLayout? {

        return rlMapParentView
    }

    /**
     * [getMapAdapterSize] return size of [mapViewAdapter] object.
     *
     * @return total no of items in adapter (restaurant lists).
     */
    fun getMapAdapterSize(): Int {

        // Returns 0 until initMapManager has created an adapter.
        return if (mapViewAdapter != null) mapViewAdapter!!.getDataCount() else 0
    }

    /**
     * Configures the map UI once the map is ready.
     *
     * MapsInitializer.initialize -> initialize maps with the fragment activity
     * The my location button, map toolbar and zoom controls are disabled, zoom gestures are enabled.
     * If location permission is granted, the my location layer is enabled and the current location is calculated.
     *
     * @param googleMap
     *
     */
    override fun onMapReady(googleMap: GoogleMap) {

        if (activity != null)
            // MapsInitializer is only called when the fragment is still attached to an activity.
            MapsInitializer.initialize(activity)

        googleMap.getUiSettings().setMyLocationButtonEnabled(false)

        googleMap.getUiSettings().setMapToolbarEnabled(false)

        googleMap.getUiSettings().setZoomControlsEnabled(false)
        googleMap.getUiSettings().setZoomGesturesEnabled(true)
        mGoogleMap = googleMap

        // Here either fine or coarse permission enables the my-location layer, while the location
        // button tap and the permission result require both.
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            imgCurrentLocation!!.setImageResource(R.drawable.icon_show_my_location)

            if (getPresenter() != null) {
                // The blue-dot layer and the first location lookup, with false passed to the
                // presenter, only happen when the presenter's checkForLocation agrees.
                if (getPresenter()!!.checkForLocation() && mGoogleMap != null) {
                    mGoogleMap!!.isMyLocationEnabled = true
                    mapViewFragmentPresenter!!.calculateMyLocationLatLong(false)
                }

            }
        } else {
            imgCurrentLocation!!.setImageResource(R.drawable.ic_location_services_disabled)
        }



    }


    /**
     * [getMapManager] return [MapManager] object.
     *
     * @return [mMapManager].
     */
    override fun getMapManager(): MapManager? {
        return mMapManager
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    /**
     *
     * [useMapViewPager] sets adapter [mapViewAdapter] to mapViewPager
     * Sets attributes of mapViewPager .
     * Sets a listener that will be called when the page changes.
     *
     * @param isUpdated
     */
    private fun useMapViewPager(isUpdated: Boolean) {

        // Does nothing when the fragment has no view, for example after onDestroyView.
        if (view != null) {
            if (mapViewPager != null) {
                // The old pager reference loses this listener first, so re-binding never leaves
                // two listeners attached to the same pager.
                mapViewPager!!.removeOnPageChangeListener(this)
                mapViewPager = null
            }
            mapViewPager = view!!.findViewById(R.id.mapViewPager) as ViewPager?
            if (mapViewPager == null) {
                mapViewPager = view!!.findViewById(R.id.mapViewPager) as ViewPager?
            }

            // Side paddings come from the map card dimens, left and right set separately.
            val pageMargin: Int = context!!.getResources().getDimensionPixelOffset(R.dimen.map_card_view_right_padding)
            val leftMargin: Int = context!!.getResources().getDimensionPixelOffset(R.dimen.map_card_view_left_padding)
            mapViewPager!!.setPadding(leftMargin, 0, pageMargin, 0)
            mapViewPager!!.adapter = mapViewAdapter
            mapViewPager!!.visibility =View.VISIBLE
            // The pager height is INT_EXPANDED_HEIGHT dp in pixels; 260 dp on a density of 3 gives
            // 780 px.
            mapViewPager!!.getLayoutParams().height = Utils.convertDpToPx(context, INT_EXPANDED_HEIGHT.toFloat()).toInt()
            mapViewPager!!.getParent().requestLayout()

            if (mapViewPager!!.adapter != null && mapViewPager!!.adapter!!.getCount() > 0) {
                mapViewAdapter!!.notifyDataSetChanged()

            }
            // On an update (isUpdated true) no listener is re-added after the removal above, so
            // page changes go unheard until setOnPageChangeListener is called.
            if (!isUpdated) {
                mapViewPager!!.addOnPageChangeListener(this)
            }
        }
    }

    /**
     * Re-attaches this fragment as the page listener, for callers that bound the pager with
     * isUpdated set.
     */
    fun setOnPageChangeListener() {
        if (mapViewPager != null) {
            mapViewPager!!.addOnPageChangeListener(this)
        }
    }
    /**
     *
     * [initMapViewConfig] disables the zoom controls of the map
     *
     */
    override fun initMapViewConfig() {


        // Only acts once onMapReady has stored the map.
        mGoogleMap?.let {
            mGoogleMap!!.getUiSettings().setZoomControlsEnabled(false)
        }
    }


    /**
     *
     * [setData] clear all restaurant overview objects from map view
     * sets   list of restaurant overview objects  to map view
     * @param reset
     * @param restaurantOverviewList
     * @param filterParameters
     */
    override fun setData(reset: Boolean, restaurantOverviewList: ArrayList<Item>, filterParameters: MRASSyncFilterParameters, isUpdated: Boolean) {
        hideOfflineScreenAndShowContent()
        // A reset only clears when there is a non-empty list from before, so the first load skips
        // resetData.
        if (reset && mRestaurantOverviewList != null && mRestaurantOverviewList!!.size > 0) {
            resetData()
        }

        // The current-location flag is saved before it is cleared, because showRestaurants must
        // build the search pin with the flag false on a fresh load and the flag is restored
        // afterwards.
        val wasOptionTitleSearchClicked = isClickOnCurrentLocation()
        if(!isUpdated) {
            // A fresh load (isUpdated false) forgets the old selected marker, whose list position
            // no longer applies.
            selectedMarker = null
            if (wasOptionTitleSearchClicked)
                setClickOnCurrentLocation(false)
        }

        // For example, 45 results give 30 shown items plus "Add_More" at index 30, 31 entries in
        // all, while all 45 go to completeRestaurantOverviewList.
        if (restaurantOverviewList.size > 30) {
            mRestaurantOverviewList = Utils.subList(restaurantOverviewList, 0, 30)
            addShowMoreView(mRestaurantOverviewList, 30)
        } else
            mRestaurantOverviewList = restaurantOverviewList

        completeRestaurantOverviewList = restaurantOverviewList
        this.filterParameters = filterParameters

        showRestaurants(isUpdated)

        // After a fresh load that started from the current location, the flag comes back true and
        // the map is marked as moved by gesture. An update keeps the flag as it was all along.
        if (wasOptionTitleSearchClicked) {

            if (!isUpdated) {
                mMapManager!!.setMapMoveUsingGesture(true)
                setClickOnCurrentLocation(true)
            }

        }

    }

    fun updateCompleteRestaurantList(completeRestaurantOverviewList: ArrayList<Item>){
        this.completeRestaurantOverviewList=completeRestaurantOverviewList
        // Rebuilds the first page only when the new full list exceeds 30 and the shown list has no
        // "Add_More" item yet. contains depends on Item's equals matching a fresh placeholder.
        // mRestaurantOverviewList must already be set.
        if(completeRestaurantOverviewList.size>30 && !mRestaurantOverviewList!!.contains(getShowMoreView())){
            mRestaurantOverviewList = Utils.subList(completeRestaurantOverviewList, 0, 30)
            addShowMoreView(mRestaurantOverviewList, 30)
            showRestaurants(false)
        }
    }

    fun updateRestaurantsOnSeeMore() {

        // Each call adds one batch of 10 from the full list, keyed on the adapter count. With 31
        // entries (30 plus "Add_More"), items 30 to 39 go in at index 30 and push the placeholder
        // to index 40. The next call, with 41 entries, adds items 40 to 49 at index 40 and removes
        // the placeholder.
        mRestaurantOverviewList?.let {
            val count = mapViewPager!!.adapter!!.count

            // If the full list had fewer than 40 items, for example 35, this batch holds items 30
            // to 34 and the placeholder is removed right away, because getBatchWiseRestaurantsList
            // set removeShowMoreForFirstBatch.
            if (count < 40) {
                val tempRestaurantOverviewList = getBatchWiseRestaurantsList(40)
                mRestaurantOverviewList!!.addAll(30, tempRestaurantOverviewList)
                if (removeShowMoreForFirstBatch) {
                    removeShowMoreView(mRestaurantOverviewList!!)
                    removeShowMoreForFirstBatch = false
                }
                // Markers are rebuilt for the longer list without refreshing all of them, and the
                // first new card, at index 30, is given as the selected marker index.
                refreshMarkers(mRestaurantOverviewList, 30, false)

            } else if (count <= 50) {

                val tempRestaurantOverviewList = getBatchWiseRestaurantsList(50)
                removeShowMoreForFirstBatch = false
                mRestaurantOverviewList!!.addAll(40, tempRestaurantOverviewList)
                removeShowMoreView(mRestaurantOverviewList!!)
                refreshMarkers(mRestaurantOverviewList, 40, false)
            }
            // The pager is told about the change after the insert, because the adapter reads its
            // items from the shown list.
            mapViewPager!!.adapter!!.notifyDataSetChanged()

        }
    }

    /**
     * Returns the ten items ending at maxBatchCount, or fewer when the full list ends first. For
     * maxBatchCount 40 and a full list of 36, it returns items 30 to 35 and sets
     * removeShowMoreForFirstBatch.
     */
    fun getBatchWiseRestaurantsList(maxBatchCount:Int):ArrayList<Item>{
        val minBatchCount = maxBatchCount - 10
        var tempRestaurantOverviewList: ArrayList<Item>

        if(completeRestaurantOverviewList!!.size >= maxBatchCount){
            tempRestaurantOverviewList = Utils.subList(completeRestaurantOverviewList!!, minBatchCount, maxBatchCount)
        }else if (completeRestaurantOverviewList!!.size < maxBatchCount){
            tempRestaurantOverviewList = Utils.subList(completeRestaurantOverviewList!!, minBatchCount,completeRestaurantOverviewList!!.size)
            removeShowMoreForFirstBatch = true
        }else{
            tempRestaurantOverviewList = Utils.subList(completeRestaurantOverviewList!!, minBatchCount,completeRestaurantOverviewList!!.size)
        }
        return tempRestaurantOverviewList
    }

    fun removeShowMoreView(currRestaurantOverviews: MutableList<Item>) {
        // List.remove finds the item through Item's equals, so this only removes the placeholder
        // if a new "Add_More" Item compares equal to the one in the list.
        currRestaurantOverviews.remove(getShowMoreView())
    }

    fun addShowMoreView(currRestaurantOverviews: ArrayList<Item>?, index: Int) {
        currRestaurantOverviews?.add(index, getShowMoreView())
    }

    /**
     * Each call builds a new Item whose only set field is the name "Add_More". onPageSelected
     * recognises the placeholder by that name, ignoring case.
     */
    fun getShowMoreView(): Item {
        val mRestaurantOverviewAdd = Item()
        mRestaurantOverviewAdd.name = "Add_More"
        return mRestaurantOverviewAdd
    }

    /**
     * [resetData] clear restaurant overview objects and marker objects from map view
     *
     */
    fun resetData() {

        hideNoRestaurantPopupWindow()
        hideNoRestaurantCuisineFilterPopupWindow()

        // The shown list is cleared in place rather than replaced, so any holder of the same list
        // object sees it empty.
        mRestaurantOverviewList?.let {
            if (mRestaurantOverviewList!!.size > 0)
                mRestaurantOverviewList!!.clear()
        }

        mMapManager?.let {
            mMapManager!!.resetMapData()
        }
    }

    /**
     * [resetMapViewAdapterList] clears the restaurant list of the adapter and sets the adapter to the map viewpager again
     *
     */
    fun resetMapViewAdapterList() {

        // Only acts after onCreate and once both the adapter and the pager exist. The adapter is
        // reassigned so the pager rebuilds its pages from the emptied list.
        if (mapViewFragment != null && mapViewAdapter != null && mapViewPager != null) {
            mapViewAdapter!!.resetRestaurantsList()
            mapViewPager!!.adapter = mapViewAdapter
            mapViewAdapter!!.notifyDataSetChanged()

        }

    }

    /**
     * [showRestaurants] is used to show  restaurants on map objects  and map viewpager adapter with items .
     *
     */
    fun showRestaurants(isUpdated: Boolean) {
        try {

            // An empty or null list changes nothing on the map or pager. Any exception from
            // building markers or the pager is printed and swallowed.
            if (mRestaurantOverviewList != null && mRestaurantOverviewList!!.size > 0) {
                useMapManager(isUpdated)
                useMapViewPager(isUpdated)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    /**
     * [initMapManager] instantiates object [mMapManager] as MapManager and creates the map viewpager adapter
     *
     */
    override fun initMapManager(){
        try {

            // The manager is made once; after that only the adapter is rebuilt on every call,
            // including each camera move that starts from onCameraMoveStarted.
            if (mMapManager == null) {
                mMapManager = MapManager(mGoogleMap, context, this)
            }
            if (mapViewAdapter != null)
                mapViewAdapter = null
            val markers = mMapManager!!.getMarkerArrayList()
            // The adapter gets the shown list and MapManager's marker list, so a card's position
            // matches its marker. If mRestaurantOverviewList is still null this throws, and the
            // catch below prints it after the manager already exists.
            mapViewAdapter = MapViewFragmentStateAdapterNew(this@MapViewFragment, childFragmentManager, mRestaurantOverviewList!!, context!!, markers)

            initMapViewConfig()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * [refreshMarkers] is used to refresh restaurant lists and dropped marker on map
     *
     * @param currentRestaurantList
     * @param selectedMarkerIndex
     * @param areRefreshAllMarkers
     */
    private fun refreshMarkers(currentRestaurantList:List<Item>?,selectedMarkerIndex: Int,areRefreshAllMarkers:Boolean){

        // The order matters: data first, then the bounds size, then pins, so addCustomPin and the
        // searched pin work on the new list and current view size.
        mMapManager!!.setMapData(currentRestaurantList)

        calculateDimensionOfBoundsArea()

        mMapManager!!.addCustomPin(selectedMarkerIndex)

        // The searched-location pin shows as current-location only when clickOnCurrentLocation is
        // true and isDefaultLocation is false.
        mMapManager!!.addSearchedLocationPin(selectedLocation, isClickOnCurrentLocation() && !isDefaultLocation, true)

        // A non-zero index, as after "See more", selects that card's marker as if clicked, with
        // false as the second argument. Index 0 leaves the selection to MapManager.
        if(selectedMarkerIndex != 0){
            mMapManager!!.customMarkerClick(mapViewAdapter!!.getMarker(selectedMarkerIndex),false)
        }
        mMapManager!!.refreshMarkers(areRefreshAllMarkers)
    }

    fun refreshMapView() {
        if (mMapManager != null) {
            // Same save, clear and restore of the current-location flag as in setData, so the
            // search pin is built with the flag off and the map is then marked as gesture-moved.
            val wasOptionTitleSearchClicked = isClickOnCurrentLocation()
            if (wasOptionTitleSearchClicked)
                setClickOnCurrentLocation(false)
            mMapManager!!.refreshMapView()
            mMapManager!!.addSearchedLocationPin(selectedLocation, isClickOnCurrentLocation() && !isDefaultLocation, true)
            if (wasOptionTitleSearchClicked) {
                mMapManager!!.setMapMoveUsingGesture(true)
                setClickOnCurrentLocation(true)
            }
            mMapManager!!.refreshMarkers(true)

        }
    }

    /**
     * [useMapManager] instantiates object [mMapManager] and set map data onto [mMapManager] object.
     *
     * @param isUpdated
     *
     */

    private fun useMapManager(isUpdated: Boolean) {

        try {
            initMapManager()
            // Always refreshes every marker with no preselected card (index 0).
            refreshMarkers(mRestaurantOverviewList,0,true)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * [getData] returns [mRestaurantOverviewList]
     *
     */
    override fun getData(): List<Item>? {
        return mRestaurantOverviewList
    }

    /**
     * [getPresenter] returns instance of [mapViewFragmentPresenter]
     *
     */
    override fun getPresenter(): MapViewFragmentPresenter? {
        return mapViewFragmentPresenter
    }

    /**
     * [getMapViewPager] returns the map viewpager
     *
     */
    override fun getMapViewPager(): ViewPager? {
        return mapViewPager
    }


    /**
     * [getCurrentCameraPositionLocation]
     * @return This returns position of camera target and stores it as the selected location.
     */
    override fun getCurrentCameraPositionLocation(): LatLng? {
        if (mGoogleMap != null) {
            // Besides returning the camera target, this stores it as selectedLocation and
            // recomputes the bounds size, so a later refreshMarkers pins the same spot.
            selectedLocation = mGoogleMap!!.getCameraPosition().target
            calculateDimensionOfBoundsArea()
            return selectedLocation

        } else {
            return null
        }
    }

    /**
     *
     * [resetMapSearchedLocation] reset map searched location
     */
    override fun resetMapSearchedLocation() {

        if (mMapManager != null) {
            // The location is only cleared when a manager exists to remove the dropped pin.
            selectedLocation = null
            mMapManager!!.removeDroppedMarker()
        }

    }

    /**
     * Set the location to be searched
     *
     * @param latLng
     *
     */
    override fun setSelectedLocation(latLng: LatLng, isDefaultLocation: Boolean) {
        this.selectedLocation = latLng
        // The isDefaultLocation argument only sets the click flag: if both the argument and the
        // stored flag are true the click flag is cleared, otherwise it copies the argument. The
        // stored isDefaultLocation field is never changed here.
        if (isDefaultLocation && this.isDefaultLocation) {
            setClickOnCurrentLocation(false)
        } else {
            this.setClickOnCurrentLocation(isDefaultLocation)
        }

    }

    override fun refreshSearch(result: SearchResult?) {
        var result = result
        if (mIMapViewCallBack != null) {
            // A search started from the current location sends a null SearchResult upward and
            // clears isDefaultLocation.
            if (isClickOnCurrentLocation()) {
                result = null
                this.isDefaultLocation = false
            }
            mIMapViewCallBack!!.refreshSearchFromMap(result)
        }
    }

    /**
     * [setCurrentPage] sets the current page for viewPager according to the selected item  on marker click
     * @param position
     * @param isMarkerClicked
     *
     */
    fun setCurrentPage(position: Int, isMarkerClicked: Boolean) {
        // For marker clicks the listener is taken off while the page changes, so onPageSelected
        // does not fire and re-click the marker that caused the change.
        if (isMarkerClicked)
            mapViewPager!!.removeOnPageChangeListener(this)
        try {
            // Jumps without animation. An exception, for example from an out-of-range position, is
            // printed and the page stays put.
            mapViewPager!!.setCurrentItem(position, false)
        } catch (arrayOutOfBounds: Exception) {
            arrayOutOfBounds.printStackTrace()
        }

        if (isMarkerClicked)
            mapViewPager!!.addOnPageChangeListener(this)

    }

    /** Method to show settings at runtime
     * Enable GPS if it is disabled
     */
    override fun showSettingDialog() {
        // High accuracy, with a 30 s interval and a 5 s fastest interval. The request only feeds
        // the settings check here and starts no updates by itself.
        var locationRequest: LocationRequest = LocationRequest.create()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        locationRequest.setInterval(30 * 1000)

        locationRequest.setFastestInterval(5 * 1000)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        // setAlwaysShow asks Play services to show the settings dialog without its "never" option.
        builder.setAlwaysShow(true)

        val result: PendingResult<LocationSettingsResult> = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build())
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {

            override fun onResult(result: LocationSettingsResult) {
                val status: Status = result.getStatus()
                result.getLocationSettingsStates()

                when (status.getStatusCode()) {

                    // Settings already satisfy the request: the my-location layer goes on and the
                    // presenter looks up the location with true, which then reaches
                    // moveCameraToMyLocation.
                    LocationSettingsStatusCodes.SUCCESS -> {

                        if (mGoogleMap != null) {
                            mapViewFragmentPresenter!!.setMyLocationEnabled(mGoogleMap!!, true)
                        }
                        mapViewFragmentPresenter!!.calculateMyLocationLatLong(true)
                    }


                    // Any status other than SUCCESS or RESOLUTION_REQUIRED, such as settings that
                    // cannot be changed, is ignored without feedback.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> // Location settings are not satisfied. But could be fixed by showing the user
// a dialog.
                        try { // Show the dialog by calling startResolutionForResult().
                            // Started on the activity, so the user's answer arrives in the host
                            // activity's onActivityResult under request code 5.
                            status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)


                        } catch (e: IntentSender.SendIntentException) {

                            e.printStackTrace()
                        }
                }
            }
        })

    }

    override fun onPageSelected(position: Int) {

        try {
            if (mapViewAdapter != null) {
                val restaurantOverviewTemp = mapViewAdapter!!.getRestaurantOverview(position)

                // The "Add_More" page has no marker, so selecting it leaves the map untouched. A
                // null item from the adapter throws, and the catch below prints it.
                if (!restaurantOverviewTemp!!.name.equals("Add_More", true)) {
                    selectedMarker = mapViewAdapter!!.getMarker(position)

                    if (selectedMarker != null && mMapManager != null) {

                        // The marker carries its pager position as both tag and snippet before
                        // MapManager highlights it with true and the map is marked as
                        // gesture-moved.
                        selectedMarker!!.setTag(position)

                        selectedMarker!!.setSnippet("" + position.toString())
                        mMapManager!!.customMarkerClick(selectedMarker, true)
                        mMapManager!!.setMapMoveUsingGesture(true)
                    }
                }
            }

        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    override fun onPageScrollStateChanged(i: Int) {

    }

    /**
     * Starting the RestaurantDetailsActivity
     *
     * @param position
     * @param restaurantOverview
     */
    fun startRestaurantDetailsActivity(position: Int, restaurantOverview: Item) {
        if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_MEDIUM)) {
            // Opens details only if the tapped card is the one currently centred in the pager.
            if (mRestaurantOverviewList != null && mapViewPager!!.currentItem < mRestaurantOverviewList!!.size) {
                if (mapViewPager!!.currentItem == position) {
                    // Analytics gets a 1-based position, so the first card is reported as 1.
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapRestaurantCardEvent(restaurantOverview.id,position+1))

                    val callingIntent: Intent = Intent(activity as Context, RestaurantDetailsActivity::class.java)
                    // The calling-screen value from the fragment arguments is passed through,
                    // defaulting to 1 when there are no arguments.
                    callingIntent.putExtra("extra_mras_called_from", getMrasCalledFrom())
                    callingIntent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, restaurantOverview as android.os.Parcelable)
                    callingIntent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters as android.os.Parcelable?)
                    startActivity(callingIntent)

                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Refreshes the location button icon on return, since permission may have changed in
        // system settings while the fragment was paused.
        if(context != null && imgCurrentLocation != null) {
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                imgCurrentLocation!!.setImageResource(R.drawable.icon_show_my_location)
            } else {
                imgCurrentLocation!!.setImageResource(R.drawable.ic_location_services_disabled)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

    }


    /**
     * Move the camera to current position in map
     *
     * @param currentLatLng
     * @param isClickOnMyLocation
     */
    override fun moveCameraToMyLocation(currentLatLng: LatLng, isClickOnMyLocation: Boolean) {
        if (mGoogleMap != null) {
            mapViewFragmentPresenter!!.setMyLocationEnabled(mGoogleMap!!, true)
            // With no restaurants shown the camera zooms to 12; otherwise it keeps the current
            // zoom and only pans.
            var zoom = if (getData() == null || getData()!!.size <= 0) 12f else mGoogleMap!!.getCameraPosition().zoom
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom)
            mGoogleMap!!.animateCamera(cameraUpdate)
            // A user-initiated jump hides both no-restaurant popups and marks the search as
            // centred on the user's location.
            if (isClickOnMyLocation) {
                hideNoRestaurantPopupWindow()
                hideNoRestaurantCuisineFilterPopupWindow()

                setClickOnCurrentLocation(true)

            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == ACCESS_FINE_LOCATION_INTENT_ID) {
            // The result for the first permission decides: granted continues to the settings
            // check, and anything else, including an empty result array from a cancelled dialog,
            // shows the denied icon and toast.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    imgCurrentLocation!!.setImageResource(R.drawable.icon_show_my_location)
                } else {
                    imgCurrentLocation!!.setImageResource(R.drawable.ic_location_services_disabled)
                }
                // The client may still be null if the permission request came from somewhere other
                // than the location button tap, which creates it.
                if (mGoogleApiClient == null) {
                    mGoogleApiClient = mapViewFragmentPresenter!!.initGoogleAPIClient()
                }
                showSettingDialog()
            } else {
                imgCurrentLocation!!.setImageResource(R.drawable.ic_location_services_disabled)
                Toast.makeText(activity as Context, "Location Permission denied.", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     *  Dimensions of visible area of map
     *  calculateDimensionOfBoundsArea()
     */
    private fun calculateDimensionOfBoundsArea() {
        // Without a manager the size is not passed on. With 0×0 dimensions from before
        // setViewDimensions, MapManager receives zeros.
        if (mMapManager != null) {
            mMapManager!!.initDesiredBoundedArea(width, height)
        }

    }

    fun setViewDimensions(width: Int, height: Int) {
        this.width = width
        this.height = height

    }

    fun getExpandedCardHeight():Int{

        return Utils.convertDpToPx(context, INT_EXPANDED_HEIGHT.toFloat()).toInt()
    }

    override fun setMapViewCallback(iMapViewCallBack: IMapViewCallBack?) {
        mIMapViewCallBack = iMapViewCallBack
    }

    override fun hideSpinner() {
        if (progressLayout != null)
            progressLayout!!.visibility=View.GONE

    }

    override fun showSpinner() {
        if (progressLayout != null)
            progressLayout!!.visibility=View.VISIBLE
    }

    override fun hideOfflineScreen() {
        if (llOfflineView != null)
            llOfflineView!!.visibility=View.GONE
    }


    override fun showOfflineScreen() {
       if (llOfflineView != null)
            llOfflineView!!.visibility=View.VISIBLE
    }
    override fun setOnCameraMoveStartedListenerToMap(latLng: LatLng?) {
        if (mGoogleMap != null) {
            // The camera jumps to the given point without animation. A null point leaves the
            // camera where it is.
            latLng?.let {
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLng(it))

            }

            // The manager may not exist yet if this runs before the first search result, so it is
            // made here with the current map.
            if (mMapManager == null) {
                mMapManager = MapManager(mGoogleMap, context, this)
            }
            mMapManager!!.setOnCameraMoveStartedListenerToMap()
        }
    }

    override fun hideOfflineScreenAndShowContent(){
        hideSpinner()
        hideOfflineScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        // Only messages naming this class's canonical name, ignoring case, start the app-ratings
        // flow, which needs the fragment attached to an activity.
        if (messageEvent.message.equals(javaClass.canonicalName!!, true)) {
            val appRatingsHelper = AppRatingsHelper(activity as Activity)
            appRatingsHelper.initAppRatings()

        }
    }

    fun getSelectedMarker(): Marker? {
        return selectedMarker
    }

    fun setSelectedMarker(selectedMarker:Marker?){
        this.selectedMarker = selectedMarker
    }


    /**
     * Each time the fragment becomes visible to the user the map markers and search pin are
     * redrawn.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshMapView()
        }
    }

    override fun onCameraMoveStarted(i: Int) {
        // initMapManager also rebuilds the pager adapter, and because it creates the manager
        // first, mMapManager is set below even if building the adapter fails.
        initMapManager()
        // Reason 1 is GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE. Only a user drag or
        // pinch shows the "search this area" popup, hides the no-restaurant popups and ends
        // current-location mode.
        if (i == 1) {
            mMapManager!!.setMapMoveUsingGesture(true)
            setClickOnCurrentLocation(false)
                showPopupWindow(context!!)
            hideNoRestaurantPopupWindow()
            hideNoRestaurantCuisineFilterPopupWindow()

        } else {
            mMapManager!!.setMapMoveUsingGesture(false)
        }

    }

    /**
     * Registers this fragment for camera-move starts. Until this is called, onCameraMoveStarted
     * receives nothing.
     */
    fun setOnCameraMoveStartedListenerToMap(){
        if (mGoogleMap != null) {
            mGoogleMap!!.setOnCameraMoveStartedListener(this)
        }
    }

    public fun isClickOnCurrentLocation(): Boolean {
        return clickOnCurrentLocation
    }

    public fun setClickOnCurrentLocation(clickOnCurrentLocation: Boolean) {
        this.clickOnCurrentLocation = clickOnCurrentLocation
    }

    /**
     * Implemented by the host. refreshSearchFromMap receives null when the search should centre on
     * the user's own location, and openFilters is called from the no-results popup's
     * change-filters action.
     */
    interface IMapViewCallBack {
        fun refreshSearchFromMap(searchResult: SearchResult?)
        fun openFilters()

    }

    fun isDefaultLocation():Boolean{
        return isDefaultLocation
    }

    fun setDefaultLocation(defaultLocation:Boolean){
        this.isDefaultLocation = defaultLocation
    }


}
