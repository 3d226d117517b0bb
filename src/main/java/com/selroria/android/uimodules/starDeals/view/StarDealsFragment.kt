/*
 * Shows a paged list of star-deal restaurant items in a RecyclerView, fed by callbacks from the
 * base list fragment. A fresh result arrives through showStarDealData, which records the next page
 * number and builds a new adapter, layout manager and endless-scroll listener. Later pages arrive
 * through updateData, which appends to the adapter's list. On scrolling near the end, the listener
 * appends a placeholder loader row and requests the next page 500 ms later; that row is removed
 * when data, a failure or an offline state comes back. The shared nextPage value uses -1 to mean
 * no further page.
 */
package com.selroria.android.uimodules.starDeals.view

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.pagination.EndlessRecyclerViewScrollListener
import com.selroria.android.pagination.SearchContentApiParams
import com.selroria.android.uimodules.appRatings.MessageEvent
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.view.BaseListFragmentK
import com.selroria.android.uimodules.search.view.WrapContentLinearLayoutManager
import com.selroria.android.uimodules.starDeals.adapter.StarDealsAdapter
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.DateUtils
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class StarDealsFragment : BaseListFragmentK() {
    private lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener
    /**
     * Next page to request, copied from the latest response's pagination; -1 stops onLoadMore from
     * fetching.
     */
    private var nextPage: Int = 0
    /**
     * Set by updatePaginationParamsForStarDeals and passed unchanged to onRestaurantLoadMore on
     * every next-page request.
     */
    var searchContentApiParams: SearchContentApiParams? = null
    var mras: MRASSyncFilterParameters? = null
    var restaurantList = RestaurantModel()
    /**
     * Keeps offline snackbars from stacking: set true after each offline scroll and cleared in the
     * snackbar's onDismissed callback.
     */
    private var isSnackBarVisible: Boolean = false
    /**
     * Holds only the items of the page shown by showStarDealsList; it is cleared and refilled on
     * each rebuild, not on appended pages.
     */
    var offerForStarDealsArrayList: ArrayList<Item>? = ArrayList()
    var starDealsAdapter: StarDealsAdapter? = null
    /**
     * True from the moment addLoader appends the placeholder row until removeLoader takes it out.
     */
    var isLoaderVisibleForStardeals = false

    companion object {
        fun getStarDealsFragment(): StarDealsFragment {
            return StarDealsFragment()
        }
    }

    /**
     * Left empty because this screen receives its results through showStarDealData instead.
     */
    override fun showData(restaurantModel: RestaurantModel) {}

    /**
     * Entry point for a fresh result such as a first page or a new search: replaces
     * restaurantList, records the next page, then rebuilds the whole list.
     */
    override fun showStarDealData(restaurantModel: RestaurantModel) {
        restaurantList = restaurantModel
        // A missing pagination, next or page value all become -1, the marker onLoadMore checks
        // before fetching.
        nextPage = restaurantModel.pagination?.next?.page?: -1
        showStarDealsList(restaurantModel)
    }

    /**
     * Appends a later page. The loader row is removed first so new items follow the real items,
     * not the placeholder. Example: with 20 rows shown and 10 arriving, insertStart is 20 and rows
     * 20 to 29 are reported as inserted. Any exception, including from the two !! calls, is caught
     * and printed.
     */
    private fun updateStarDealsRestaurant(restaurantModel: RestaurantModel) {
        try {
            removeLoader()
            nextPage = restaurantModel.pagination?.next?.page?: -1
            val starDealsDataList = starDealsAdapter!!.starDealsList!!
            val insertStart = starDealsDataList.size
            starDealsDataList.addAll(starDealsDataList.size, restaurantModel.items)

            starDealsAdapter?.setData(Utils.removeDuplicate(starDealsDataList))

            // Uses the size captured before addAll, so the reported range starts at the first
            // newly added row.
            starDealsAdapter?.notifyItemRangeInserted(insertStart, restaurantModel.items.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateData(restaurantModel: RestaurantModel) {
        updateStarDealsRestaurant(restaurantModel)
    }

    /**
     * Reruns the search from current MRAS data. The date-time string is the DateUtils date, then
     * "T", the MRAS time and ":00", so a time of "19:30" ends in "T19:30:00".
     */
    override fun checkDataAndUpdateList() {
        val mrasData = getMRASData()
        mras = mrasData
        var searchDateAndTime: String = "${DateUtils.getStringFromDateInDDMMYY(mrasData.dateCalendar?.time)}T${mrasData.time}:00"
        val editSearchView = requireView().findViewById<EditText>(R.id.edit_search_view)
        // True whenever the search box has a non-empty hint; typed text is checked only when the
        // hint is empty.
        if (
            if (editSearchView.hint.toString().isNotEmpty()) {
                true
            } else {
                editSearchView.text.toString().isNotEmpty()
            }
        ) {
            onMRASBarClicked(true, mrasData.partySize, searchDateAndTime, true)
        } else {
            onMRASBarClicked(false, mrasData.partySize, searchDateAndTime, true)
        }
    }

    override fun updateDefaultLocationLatLng(latLng: LatLng, isDefaultLocation: Boolean) {
    }

    override fun isVerifiedExistingListIsEmpty(): Boolean {
        return false
    }

    override fun isFromDiscoverTab(): Boolean {
        return false
    }

    /**
     * Each time the page becomes visible, the shared view model is switched to star-deals mode,
     * but only once it exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && baseRestaurantsViewModel != null) {
            baseRestaurantsViewModel?.isStarDeals = true
        }
    }

    /**
     * Removes the loader row first so a failed page request does not leave a spinner at the end of
     * the list.
     */
    override fun showAPIFailureToast() {
        removeLoader()
        UIUtils.showCustomToast(
            activity as Activity?,
            resources.getString(R.string.test_oops_text) + " " + resources.getString(
                R.string.test_please_try_again_text
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs, so screenState already holds STAR_DEAL during the
        // base class's onCreate.
        screenState = AppConstants.MrasState.STAR_DEAL
        super.onCreate(savedInstanceState)
        getUserLocation("star_deals")
    }

    override fun onResume() {
        super.onResume()
        // MRAS data is read again on every resume, so mras reflects values changed while the
        // fragment was paused.
        mras = getMRASData()
    }

    override fun updatePaginationParamsForStarDeals(searchContentApiParams: SearchContentApiParams?) {
        this.searchContentApiParams = searchContentApiParams
    }

    /**
     * Rebuilds the list from scratch: error views are hidden, items copied, and a new adapter,
     * layout manager and scroll listener attached. With a null model only the error views are
     * hidden.
     */
    private fun showStarDealsList(restaurantModel: RestaurantModel?) {
        hideCommonErrorView()
        hideCommonErrorViewNew()
        hideNoInternetConnectionError()
        if (restaurantModel != null) {
            if (offerForStarDealsArrayList!!.size > 0
            ) offerForStarDealsArrayList?.clear()
            offerForStarDealsArrayList?.addAll(restaurantModel.items)
            showListView()

            // Stays null when the fragment has no activity, because of the activity?.let.
            starDealsAdapter =
                activity?.let {
                    StarDealsAdapter(
                        it,
                        getMRASData(),
                        showDistance
                    )
                }
            val mLayoutManager = WrapContentLinearLayoutManager(
                activity!!,
                LinearLayoutManager.VERTICAL,
                false
            )
            requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).adapter = starDealsAdapter
            requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).layoutManager = mLayoutManager

            if (offerForStarDealsArrayList != null)
                starDealsAdapter!!.setData(offerForStarDealsArrayList!!)

            // Detaches the previous listener so repeated rebuilds do not leave several listeners
            // each triggering page loads.
            if (::endlessRecyclerViewScrollListener.isInitialized) {
                requireView().findViewById<RecyclerView>(R.id.recycler_restaurants)
                    .removeOnScrollListener(endlessRecyclerViewScrollListener)
            }
            // The listener captures this call's restaurantModel, so its totalCount check uses the
            // total from the result that built the list.
            endlessRecyclerViewScrollListener =
                object : EndlessRecyclerViewScrollListener(
                    mLayoutManager,
                    context!!, this
                ) {
                    override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView
                    ) {
                        if (Connectivity.isMobileConnected(this@StarDealsFragment.context)) {
                            Timber.tag("PAGING").d("API Count - %s", restaurantModel.pagination.totalCount)
                            Timber.tag("PAGING").d("Adapter Count - %s", totalItemsCount)
                            Timber.tag("PAGING").d("Next page - %s", nextPage)
                            // Fetches only when the server total exceeds the counted rows and a
                            // next page exists. Example: totalCount 45, 40 rows, nextPage 3 adds
                            // the loader and requests page 3; with nextPage -1 the loader is
                            // removed instead.
                            if (restaurantModel.pagination.totalCount > totalItemsCount && nextPage != -1) {
                                addLoader()
                                Timber.tag("PAGING").d("More data pending to be fetched ")
                                Timber.tag("PAGING").d("Fetching for next page *************")
                                // The loader is added before the delay, so it shows for the 500 ms
                                // before onRestaurantLoadMore is called with the current nextPage.
                                Handler().postDelayed({
                                        onRestaurantLoadMore(nextPage, searchContentApiParams, true)
                                }, 500)
                            } else {
                                Timber.tag("PAGING").d("Fetching completed. *********************")
                                removeLoader()
                            }
                        } else {
                            // Offline branch: a snackbar appears only if none is showing, while
                            // onRequestFailed and removeLoader run on every offline scroll.
                            if (!isSnackBarVisible) {
                                val snackBar =
                                    Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.snackbarNoInternet),
                                        "",
                                        Snackbar.LENGTH_SHORT
                                    )
                                UIUtils.snackBarWithRoundedCorner(
                                    this@StarDealsFragment.context,
                                    snackBar,
                                    this@StarDealsFragment.resources.getString(R.string.internet_error_toast_offline_description_text)
                                )
                                val view = snackBar.view
                                val viewSnackBarText =
                                    view.findViewById<TextView>(R.id.snackbarText)
                                viewSnackBarText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                snackBar.show()
                                // onDismissed clears the flag, so the next offline scroll can show
                                // a new snackbar.
                                snackBar.addCallback(object : Snackbar.Callback() {
                                    override fun onDismissed(snackbar: Snackbar?, event: Int) {
                                        isSnackBarVisible = false
                                    }

                                    override fun onShown(snackbar: Snackbar?) {}
                                })
                            }
                            isSnackBarVisible = true
                            onRequestFailed()
                            removeLoader()
                        }
                    }
                }
            // The fresh listener is reset and then attached, so its page counting starts from the
            // newly built list.
            endlessRecyclerViewScrollListener.resetState()
            requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).addOnScrollListener(endlessRecyclerViewScrollListener)
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Compares the event message with this class's canonical name, ignoring case; on a match
        // the app-ratings flow is started.
        if (event.message.equals(StarDealsFragment::class.java.canonicalName!!, true)) {
            AppRatingsHelper(activity as Activity?).initAppRatings()
        }
    }

    override fun notifyListAdapter() {
        starDealsAdapter?.notifyDataSetChanged()
    }

    override fun setRequestFailed() {
        // Precondition: showStarDealsList must already have run, because the listener is lateinit.
        endlessRecyclerViewScrollListener.onRequestFailed()
    }

    override fun resetListAdapter() {
        // No-op when the adapter is null or empty; otherwise the adapter is reset and redrawn.
        if ((starDealsAdapter?.itemCount ?: 0) > 0) {
            starDealsAdapter?.reset()
            starDealsAdapter?.notifyDataSetChanged()
        }
    }

    override fun getListAdapter(): Any? {
        return starDealsAdapter
    }

    override fun updatePaginationParams(searchContentApiParams: SearchContentApiParams?) {
    }

    /**
     * Runs only with a non-empty list. Calling removeLoader first keeps at most one placeholder
     * row. The placeholder is an Item with id "dummyLoaderItemId" added at the end and handed to
     * the adapter through overviewArrayLists.
     */
    fun addLoader() {
        if(starDealsAdapter?.starDealsList?.isNotEmpty() == true) {
            removeLoader()
            isLoaderVisibleForStardeals = true
            Timber.tag("PAGING").d("StarDeal adding Loader")
            var mList = starDealsAdapter?.starDealsList as ArrayList<Item>
            // Placeholder item rendered as the loading row at the end of the list
            val dummyRestaurantListItem = Item()
            if (dummyRestaurantListItem.id != "dummyLoaderItemId") {
                dummyRestaurantListItem.id = "dummyLoaderItemId"
                mList.add(mList.size, dummyRestaurantListItem)
                starDealsAdapter?.overviewArrayLists = mList
                // The redraw is posted to the RecyclerView's queue rather than run inline, since
                // addLoader is reached from inside a scroll callback.
                requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).post {
                    starDealsAdapter?.notifyDataSetChanged()
                }
                Timber.tag("PAGING").d("StarDeal added Loader")
            }
        }
    }

    fun removeLoader() {
        try {
            if(starDealsAdapter?.starDealsList?.isNotEmpty() == true) {
                val mList = starDealsAdapter?.starDealsList as ArrayList<Item>
                // A probe Item with the placeholder id is built for contains and remove, so
                // matching depends on how Item defines equality.
                val dummyRestaurantListItem = Item()
                dummyRestaurantListItem.id = "dummyLoaderItemId"
                if (mList.contains(dummyRestaurantListItem)) {
                    Timber.tag("PAGING").d("StarDeal Removing Loader")
                    // Utils.removeDuplicate runs on the list before the probe is removed, and the
                    // result, not mList, is handed to the adapter.
                    val updatedList = Utils.removeDuplicate(mList)
                    // remove drops only the first element equal to the probe.
                    updatedList.remove(dummyRestaurantListItem)
                    starDealsAdapter?.overviewArrayLists = updatedList
                    isLoaderVisibleForStardeals = false
                    requireView().findViewById<RecyclerView>(R.id.recycler_restaurants).post {
                        starDealsAdapter?.notifyDataSetChanged()
                    }
                    Timber.tag("PAGING").d("StarDeal Removed Loader")
                }
            }
        } catch (e: Exception) {
            // Any exception while removing the loader is printed and swallowed, so callers such as
            // updateStarDealsRestaurant carry on.
            e.printStackTrace()
        }
    }
}
