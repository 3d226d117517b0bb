package com.selroria.android.pagination

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment
import com.selroria.android.uimodules.search.view.WrapContentLinearLayoutManager
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.Utils

import timber.log.Timber

/**
 * Item positions are read only from a LinearLayoutManager. Whether a load is in progress comes
 * from the fragment.
 */
abstract class EndlessRecyclerViewScrollListener(
    layoutManager: WrapContentLinearLayoutManager,
    private val context: Context,
    val fragment: Fragment
) : RecyclerView.OnScrollListener() {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 2
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // Sets the starting page index
    private var startingPageIndex = 0

    // Store a member variable for the layout manager
    private var mLayoutManager: RecyclerView.LayoutManager = layoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls can trigger a load. onScrollStateChanged passes dy = 1 to force
        // this check.
        if (dy > 0) {
            // Check if there are any new items added to the list
            val totalItemCount = recyclerView.adapter!!.itemCount
            // If the layout manager is not linear, this stays 0. A load then triggers only while
            // totalItemCount is at most visibleThreshold.
            var lastVisibleItemPosition = 0
            if (mLayoutManager is LinearLayoutManager) {
                lastVisibleItemPosition =
                    (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
            // If it isn't currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            if (totalItemCount < previousTotalItemCount) {
                // A smaller count means the list was replaced, so page numbering restarts.
                currentPage = this.startingPageIndex
                this.previousTotalItemCount = totalItemCount
            }

            if (isLoaderVisible()) {
                if (totalItemCount > previousTotalItemCount) {
                    previousTotalItemCount = totalItemCount
                }
            }

            // For example, with 20 items and item 18 last visible, 18 + 2 >= 20 loads the next
            // page. No load starts while the loader is shown, which prevents duplicate requests.
            if (!isLoaderVisible() && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
                currentPage++
                onLoadMore(currentPage, totalItemCount, recyclerView)
            }
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // When the list is idle at the bottom, this retries a load that scroll events did not
            // fire. Offline, nothing is retried and the page counter is kept.
            if (!recyclerView.canScrollVertically(1)) {
                if (Utils.verifyMultiTouchEvents()) {
                    when {
                        Connectivity.isMobileConnected(context) -> {
                            onScrolled(recyclerView, 0, 1)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun isLoaderVisible(): Boolean {

        return when (fragment) {
            is RestaurantListFragment -> {
                fragment.isLoaderVisible
            }
            is StarDealsFragment -> {
                fragment.isLoaderVisibleForStardeals
            }
            else -> {
                // Other fragments never report loading, so every threshold breach loads.
                false
            }
        }
    }

    // Reset the pagination to start
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
    }

    fun onRequestFailed() {
        Timber.tag("PAGING").d("onRequestFailed")
        // Steps the page back by one, so the next load passes the same page number as the failed
        // one.
        this.currentPage = this.currentPage - 1
    }

}
