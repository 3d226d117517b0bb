/*
 * Runs a search screen where the user types a query, then picks a restaurant or location
 * suggestion or taps the near-me row, and the choice is handed back to the calling screen.
 * SearchSuggestionsViewModel does the query work: onCreate subscribes to its LiveData first, and
 * onCreateOptionsMenu later hands it the SearchView. Results, visibility toggles, no-result flags,
 * offline signals and region details all come back through those observers into the views. A
 * restaurant pick opens the details screen. A location pick asks the view model for region details
 * and, when they arrive, finishes with RESULT_OK carrying a SearchResult and the filter
 * parameters.
 */
package com.selroria.android.uimodules.search.view

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.DiscoverTabScreen
import com.selroria.android.analytics.impl.MapViewScreen
import com.selroria.android.analytics.impl.RestaurantListScreen
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult
import com.selroria.android.datamodel.responseDataModel.searchSuggestions.RegionDetailsResponse
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity
import com.selroria.android.uimodules.search.adapter.OnSearchItemClicked
import com.selroria.android.uimodules.search.adapter.SearchAdapter
import com.selroria.android.uimodules.search.viewmodel.SearchSuggestionsViewModel
import com.selroria.android.uimodules.util.TAG_DATA
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.SharedPreferenceHelper

class SearchActivityNew : AppCompatActivity(), OnSearchItemClicked,
        SearchView.OnCloseListener, View.OnClickListener {

    /**
     * Created in onCreate before any observer is attached, and initSearchView passes the
     * SearchView to it, so it must exist before the options menu is built.
     */
    private lateinit var searchSuggestionViewModel: SearchSuggestionsViewModel
    /**
     * Rebuilt on every initViews call, including each onClose, with the filter parameters read
     * from the intent.
     */
    private lateinit var searchAdapter: SearchAdapter
    /**
     * Null until onCreateOptionsMenu runs, which is why onClose checks it before clearing the
     * text.
     */
    private var searchView: SearchView? = null
    /**
     * Query supplied by the caller; initSearchView replays it into the SearchView unless it equals
     * one of the placeholder or near-me strings.
     */
    private var queryString: String? = null
    /**
     * When true, cancelling returns RESULT_CANCELED with a CANCEL_CLICKED flag and the filter
     * data; when false, cancel finishes without setting a result.
     */
    private var retryClicked = false
    /**
     * Filter parameters from the caller, handed back unchanged in each result intent and forwarded
     * to the details screen.
     */
    private var mrasData: MRASSyncFilterParameters? = null
    /**
     * True only when mrasCalledFrom is 4. Every analytics branch tests this before the when on
     * mrasCalledFrom, and any code other than 1, 4 or 7 sends no event.
     */
    private var isFromMapView = false
    // Caller of this screen: 1 = restaurant list, 4 = map view, 7 = discover tab.
    private var mrasCalledFrom = 1
    /**
     * Assigned in onCreate and used only for the query_string key.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * These views are looked up on first access, so none may be read before setContentView in
     * onCreate.
     */
    private val app_bar by lazy { findViewById<Toolbar>(R.id.app_bar) }
    private val recycler_view by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val restaurant_near_me by lazy { findViewById<View>(R.id.restaurant_near_me) }
    private val img_powered_by_google by lazy { findViewById<View>(R.id.img_powered_by_google) }
    private val rl_no_search_result_found by lazy { findViewById<View>(R.id.rl_no_search_result_found) }
    private val txt_no_search_result_found by lazy { findViewById<TextView>(R.id.txt_no_search_result_found) }

    /*********************************************************************************
     * Activity life_cycle
     *********************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_search)
        sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(this)
        // All five observers below are bound to this activity's lifecycle, so they stop receiving
        // values once it is destroyed.
        searchSuggestionViewModel = ViewModelProviders.of(this).get(SearchSuggestionsViewModel::class.java)
        observeSearchedUserList()
        observeToggleVisibility()
        observeShowNoResult()
        observeNoInternet()
        observeRegionDetails()
        if (intent != null) {
            if (intent.hasExtra("retry_clicked")) {
                retryClicked = intent.getBooleanExtra("retry_clicked", false)
            }
            // intent.extras is forced non-null, so the caller must start this screen with at least
            // one extra.
            mrasData = intent?.extras!!.getParcelable("extra_mras_data")
            queryString = intent?.extras!!.getString("extra_query_string")
            if(intent.hasExtra("extra_mras_called_from")) {
                // The default of 1 matches the field's initial value, and isFromMapView is
                // recomputed only when the extra is present.
                mrasCalledFrom = intent.getIntExtra("extra_mras_called_from", 1)
                isFromMapView = mrasCalledFrom == 4
            }
        }
        initAppBar()
        ViewCompat.setNestedScrollingEnabled(recycler_view, false)
        applyFontFamily()
        // Runs after the extras are read because the adapter is built with mrasData.
        initViews()
    }

    private fun initAppBar() {
        setSupportActionBar(app_bar)
        app_bar.title = ""
        app_bar.subtitle = ""
    }

    /**
     * Styles the action-bar SearchView, wires its close and near-me listeners, hands it to the
     * view model, then fills in a starting query. The stored query_string is applied first and
     * cleared, so it replays once. The intent's queryString is applied afterwards and so wins when
     * both exist. Each setQuery passes true, which submits the text.
     */
    private fun initSearchView(searchView: SearchView) {
        val searchLayoutParams = searchView.layoutParams as Toolbar.LayoutParams
        searchLayoutParams.width = Toolbar.LayoutParams.MATCH_PARENT
        searchView.layoutParams = searchLayoutParams
        val icon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        // The magnifier icon is detached from its parent and shrunk to nothing so the query text
        // starts at the field's edge.
        icon?.let {
            (icon.parent as ViewGroup).removeView(icon)
            icon.layoutParams = LinearLayout.LayoutParams(0, 0)  //Zero width and height
            icon.visibility = View.GONE
            searchView.setPadding(0, 0, 0, 0) //Remove padding
        }
        val cancelIcon = ContextCompat.getDrawable(this, R.drawable.ic_search_close)
        val cancel = searchView.findViewById<ImageView>(R.id.search_close_btn)
        cancel.setImageDrawable(cancelIcon)
        searchView.queryHint = getString(R.string.controls_search_bar_placeholder_text)
        val searchEditText = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.search_hint_text_color))
        searchEditText.requestFocusFromTouch()
        searchEditText.textSize = 16F
        cancel.setOnClickListener(this)
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.search_text_color))
        //Remove search view black background
        searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent))

        // Keeps the field expanded and focused instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false)
        searchView.onActionViewExpanded()
        cancel.setOnClickListener(this)
        findViewById<View>(R.id.restaurant_near_me).setOnClickListener(this)
        //Remove search view black background
        searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent))
        searchView.queryHint = getString(R.string.controls_search_bar_placeholder_text)
        searchView.setOnCloseListener(this)
        //Observe searching results.
        searchSuggestionViewModel.observeSearching(this, searchView)

        val queryString: String? = sharedPreferences.getString("query_string", null)

        if(queryString != null) {
            // Cleared before setQuery so the stored query is consumed once even if the search view
            // is built again.
            sharedPreferences.edit().putString("query_string", null).apply()
            searchView.setQuery(queryString, true)
        }

        //Setup search string on start up. If any.
        if (this.queryString != null) {
            // Example: if the caller passes the near-me hint text as its query, the field is
            // submitted empty instead of searching for that label.
            if (this.queryString.equals(resources.getString(R.string.recent_history_restaurants_near_me),
                            ignoreCase = true) || this.queryString.equals(resources.getString(R.string.startDeal_star_deals_near_me_text),
                            ignoreCase = true) || this.queryString.equals(resources.getString(R.string.controls_search_bar_placeholder_text),
                            ignoreCase = true) || this.queryString.equals(resources.getString(R.string.discover_near_me_hint),
                            ignoreCase = true)) {
                searchView.setQuery("", true)
            } else {
                searchView.setQuery(this.queryString, true)
            }
        }
    }

    /**
     * Shows the near-me row and resets the list. A fresh adapter replaces the old one, so earlier
     * results are dropped, and the list stays hidden until toggleVisibility(true). Called from
     * onCreate and from onClose.
     */
    private fun initViews() {
        findViewById<View>(R.id.restaurant_near_me).visibility = View.VISIBLE
        findViewById<View>(R.id.restaurant_near_me).setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        searchAdapter = SearchAdapter(applicationContext, mrasData)
        searchAdapter.setSearchItemClickListener(this)
        recycler_view.visibility = View.GONE
        recycler_view.adapter = searchAdapter
        // Runs after near-me is made visible, so the top margin of img_powered_by_google is set to
        // 0 here.
        togglePoweredByGoogleTopAlignment()
        recycler_view.layoutManager = layoutManager
    }

    private fun applyFontFamily() {
        val typeface = Typeface.createFromAsset(assets, "fonts/roboto.regular.ttf")
        txt_no_search_result_found.typeface = typeface
    }

    /**
     * The bottom margin is always the padding dimension. The top margin is 0 while the near-me row
     * is visible and the same padding otherwise.
     */
    private fun togglePoweredByGoogleTopAlignment() {
        val layoutParams = img_powered_by_google.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = resources.getDimension(R.dimen.google_powered_by_start_end_padding).toInt()
        if (restaurant_near_me.visibility == View.VISIBLE) {
            layoutParams.topMargin = 0
        } else {
            layoutParams.topMargin = resources.getDimension(R.dimen.google_powered_by_start_end_padding).toInt()
        }
        img_powered_by_google.layoutParams = layoutParams
    }

    /**
     * isVisible refers to the result list: true shows the list and hides near-me; false hides the
     * list, shows near-me and hides the no-result view. Example: toggleVisibility(false) leaves
     * near-me visible, so the top margin becomes 0.
     */
    private fun toggleVisibility(isVisible: Boolean) {
        if (isVisible) {
            restaurant_near_me.visibility = View.GONE
        } else {
            restaurant_near_me.visibility = View.VISIBLE
            rl_no_search_result_found.visibility = View.GONE
        }
        recycler_view.visibility = if (!isVisible) View.GONE else View.VISIBLE
        togglePoweredByGoogleTopAlignment()
    }

    /**
     * Inflate the search menu and set up the search view.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchViewItem = menu.findItem(R.id.action_filter_search)
        //Expand search view right away.
        searchViewItem.expandActionView()
        // The listener is attached after expandActionView, so the initial expansion never passes
        // through onMenuItemActionExpand.
        searchViewItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return false
            }

            //Finish activity on back press and handle result accordingly.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                if(isFromMapView) {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.Search.cancelEvent())
                } else {
                    when(mrasCalledFrom) {
                        1 -> {
                            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Search.cancelEvent())
                        }
                        7 -> {
                            AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Search.cancelEvent())
                        }
                    }
                }
                // Without retryClicked no result is set, so the caller gets the default cancelled
                // result with no data.
                if (retryClicked) {
                    val intent = Intent()
                    intent.putExtra("CANCEL_CLICKED", true)
                    intent.putExtra("extra_mras_data", mrasData)
                    setResult(Activity.RESULT_CANCELED, intent)
                }
                finish()
                // Returning false refuses the collapse; the activity is finishing anyway.
                return false
            }
        })
        // The action view is cast directly, so the menu item must be declared with a SearchView
        // action view.
        searchView = searchViewItem.actionView as SearchView
        searchView?.let { initSearchView(it) }
        return true
    }

    /**
     * Invoked when Search items are clicked.
     */
    override fun onClicked(view: View?, searchResult: SearchResult?, position: Int,
                           mrasData: MRASSyncFilterParameters?) {
        onSearchResultSelected(searchResult, mrasData)
    }

    /**
     * Invoked when the close button is clicked.
     */
    override fun onClose(): Boolean {
        // An empty query hides the no-result view and empties the current adapter before initViews
        // replaces it.
        onSearchQueryEntered("")
        //Clear the set text.
        if (searchView != null) {
            searchView?.setQuery("", false)
        }
        initViews()
        // Returning false lets the SearchView carry on with its default close behaviour.
        return false
    }

    /**
     *
     * @param query, Search query entered
     */
    private fun onSearchQueryEntered(query: String) {
        // Only the empty query is handled; any other text does nothing here.
        if (query.isEmpty()) {
            showNoResultFound(false)
            attachSearchResultData(ArrayList())
        }
    }

    /**
     * Searched result selected.
     * @param searchResult, the search result object.
     * @param mrasData, MRAS filters.
     */
    private fun onSearchResultSelected(searchResult: SearchResult?,
                                       mrasData: MRASSyncFilterParameters?) {
        // A null result is ignored, and types other than 0 and 1 fall through with no action.
        if (searchResult == null) return
        // Type 0 is a restaurant, type 1 a location.
        when (searchResult.type) {
            0 -> {
                if(isFromMapView) {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.Search.restaurantResultsEvent(searchResult.id))
                } else {
                    when(mrasCalledFrom) {
                        1 -> {
                            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Search.restaurantResultEvent(searchResult.id))
                        }

                        7 -> {
                            AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Search.restaurantResultEvent(searchResult.id))
                        }
                    }
                }
                // Opens details without finishing, so returning from details lands back on this
                // screen.
                startDetailActivity(searchResult.id, mrasData)
            }
            1 -> {
                if(isFromMapView) {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.Search.locationResultsEvent(searchResult.name))
                } else {
                    when(mrasCalledFrom) {
                        1 -> {
                            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Search.locationResultEvent(searchResult.name))
                        }

                        7 -> {
                            AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Search.locationResultEvent(searchResult.name))
                        }
                    }
                }
                //Get the region details and then once the region details are present, return to previous activity.
                searchSuggestionViewModel.getRegionDetails(searchResult.id)
            }
        }
    }

    /**
     * The close button sends its event and returns early, keeping the screen open. Near-me and any
     * other clicked id reach finish() at the end.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_close_btn -> {
                if(isFromMapView) {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.Search.clearEvent())
                } else {
                    when(mrasCalledFrom) {
                        1 -> {
                            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Search.clearEvent())
                        }

                        7 -> {
                            AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Search.clearEvent())
                        }
                    }
                }
                onClose()
                return
            }
            R.id.restaurant_near_me -> {
                if(isFromMapView) {
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.Search.nearMeEvent())
                } else {
                    when(mrasCalledFrom) {
                        1 -> {
                            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Search.nearMeEvent())
                        }

                        7 -> {
                            AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Search.nearMeEvent())
                        }
                    }
                }
                val intent = Intent()
                intent.putExtra("NEAR_ME_CLICKED", 1)
                intent.putExtra("extra_mras_data", mrasData)
                // Near-me returns RESULT_OK with NEAR_ME_CLICKED set to 1 and the unchanged filter
                // data.
                setResult(Activity.RESULT_OK, intent)
            }

        }
        finish()
    }

    /**
     * Start the detail screen
     * @param restaurantId, Restaurant Id whose details have to be viewed.
     * @param mrasSyncFilterParameters MrasFilters parcelable object
     */
    private fun startDetailActivity(restaurantId: String,
                                    mrasSyncFilterParameters: MRASSyncFilterParameters?) {
        val intent = Intent(this, RestaurantDetailsActivity::class.java)
        intent.putExtra("restaurantId", restaurantId)
        intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, mrasSyncFilterParameters)
        // The caller code is forwarded only if the caller supplied it, so otherwise the details
        // screen sees it absent too.
        if(getIntent() != null && getIntent().hasExtra("extra_mras_called_from")) {
            intent.putExtra("extra_mras_called_from", getIntent().getIntExtra("extra_mras_called_from",
                    1))
        }
        startActivity(intent)
    }

    private fun attachSearchResultData(adapterItems: ArrayList<SearchResult>) {
        searchAdapter.setData(adapterItems)
    }

    /**
     * Show the No result failed view.
     */
    private fun showNoResultFound(show: Boolean) {
        if (rl_no_search_result_found != null) {
            when {
                show -> {
                    // The no-result view stays hidden while near-me is visible, but the no-result
                    // analytics event is still sent.
                    if (restaurant_near_me.visibility == View.VISIBLE) {
                        rl_no_search_result_found.visibility = View.GONE
                    } else
                        rl_no_search_result_found.visibility = View.VISIBLE
                    if(isFromMapView) {
                        AnalyticsManager.Tracker.trackEvent(MapViewScreen.Search.noResultsEvent())
                    } else {
                        when(mrasCalledFrom) {
                            1 -> {
                                AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Search.noResultEvent())
                            }

                            7 -> {
                                AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Search.noResultEvent())
                            }
                        }
                    }
                }
                else -> rl_no_search_result_found.visibility = View.GONE
            }
        }
    }

    /**
     * Obtain search results of user entered, and show it.
     */
    private fun observeSearchedUserList() {
        searchSuggestionViewModel.searchedUsersListLiveData.observe(this, object : Observer<ArrayList<SearchResult>> {
            override fun onChanged(t: ArrayList<SearchResult>?) {
                // isNoResult is true when results exist, so the no-result view shows for an empty
                // list. Example: a list of 3 gives isNoResult true and showNoResultFound(false).
                val isNoResult = t != null && t.isNotEmpty()
                showNoResultFound(!isNoResult)
                attachSearchResultData(t!!)
            }
        })
    }

    /**
     * Toggle the visibility of views.
     */
    private fun observeToggleVisibility() {
        searchSuggestionViewModel.toggleVisibilityLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // true shows the result list and hides near-me; see toggleVisibility.
                toggleVisibility(t!!)
            }

        })
    }

    /**
     * Toggle the visibility of no result view.
     */
    private fun observeShowNoResult() {
        searchSuggestionViewModel.showNoResultLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                showNoResultFound(t!!)
            }

        })
    }

    /**
     * Attach the region details to search result and return it to previous activity.
     */
    private fun observeRegionDetails() {
        searchSuggestionViewModel.regionDetailsLiveData.observe(this, object : Observer<RegionDetailsResponse> {
            override fun onChanged(t: RegionDetailsResponse?) {
                // Each region response ends the screen with a RESULT_OK location result.
                setRegionDetailsToSearchResult(t)
            }

        })
    }

    /**
     * Builds the location SearchResult from name, title, latitude, longitude and id in that
     * constructor order, then returns it with mrasData. A null response or null latitude throws
     * instead of returning, and mrasData must be non-null at this point.
     */
    private fun setRegionDetailsToSearchResult(regionDetails: RegionDetailsResponse?) {
        val searchResult = SearchResult(regionDetails?.name, regionDetails?.title, regionDetails?.latitude
                ?: throw NullPointerException(), regionDetails!!.longitude, regionDetails.id)
        onActivityResultCall(searchResult, mrasData = mrasData!!)
    }

    /**
     * An error occurred, so we will be sending the search value back to list view and load it while adding the
     * app bar and filter controls
     */
    private fun observeNoInternet() {
        // The try covers only registering the observer; an exception thrown later inside onChanged
        // is not caught here.
        try {
            searchSuggestionViewModel.noInternetLiveData.observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    // Only a non-empty string triggers the restart. It is stored under
                    // query_string so that initSearchView replays it the next time this screen
                    // builds its search view.
                    if (t!!.isNotEmpty()) {
                        val intent = Intent(this@SearchActivityNew, RestaurantMainActivity::class.java)
                        sharedPreferences.edit().putString("query_string", t).apply()
                        // CLEAR_TASK with NEW_TASK starts the main screen as the root of a fresh
                        // task, discarding this screen and the caller beneath it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shared exit for a picked location: RESULT_OK with the SearchResult under TAG_DATA and the
     * filter data under extra_mras_data.
     */
    private fun onActivityResultCall(searchResult: SearchResult, mrasData: MRASSyncFilterParameters?) {
        val intent = Intent()
        intent.putExtra(TAG_DATA, searchResult)
        intent.putExtra("extra_mras_data", mrasData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
