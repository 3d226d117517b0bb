/*
 * Shows a vertical list of campaign rows, each with a title, a description, a "see all" label and
 * a horizontal restaurant list driven by CampaignRestaurantAdapter. Row N takes its campaign from
 * campaignDetailsList[N] and its restaurants from campaignRestaurantList[N]. A row whose
 * restaurants have no items shows a progress indicator instead. While campaignDetailsList is
 * empty, the adapter reports three rows and binds nothing into them. onViewRecycled saves each
 * row's first visible horizontal item in positionList, and onBindViewHolder scrolls back to it
 * after bind has installed a fresh layout manager.
 */
package com.selroria.android.uimodules.discover.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.DiscoverTabScreen
import com.selroria.android.databinding.LayoutCollectionViewBinding
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.discover.view.DiscoverMoreListener
import com.selroria.android.uimodules.discover.view.DividerItemDecorationForRestaurants
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters

class DiscoverAdapter : RecyclerView.Adapter<DiscoverAdapter.ViewHolder>{
    private val campaignOverview: CampaignOverview
    /**
     * Holds only the value worked out for the most recent bind, since onBindViewHolder sets it
     * again for every row.
     */
    private var hideSeparator: Boolean = false
    var discoverMoreListener: DiscoverMoreListener
    var filterParameters: MRASSyncFilterParameters
    /**
     * Read only when a row is bound, so a change reaches a row only after that row is bound again.
     */
    private var showDistance: Boolean = false
    // First visible item of each row's horizontal list, restored when the row is bound again
    private val positionList: SparseIntArray = SparseIntArray()
    /**
     * Overwritten by every onCreateViewHolder, so it refers to the most recently inflated row;
     * each holder keeps its own binding.
     */
    private lateinit var binding: LayoutCollectionViewBinding
    var activity: Activity

    override fun onViewRecycled(holder: ViewHolder) {
        // layoutManager is set only after a row was bound with restaurant items, so rows that
        // showed progress save no scroll position.
        if (holder.layoutManager != null) {
            val position: Int = holder.adapterPosition
            positionList.put(position, holder.layoutManager!!.findFirstVisibleItemPosition())
        }
        super.onViewRecycled(holder)
    }

    constructor(
        campaignOverview: CampaignOverview,
        activity: Activity,
        discoverMoreListener: DiscoverMoreListener,
        filterParameters: MRASSyncFilterParameters
    ) : super() {
        this.campaignOverview = campaignOverview
        this.activity = activity
        this.discoverMoreListener = discoverMoreListener
        this.filterParameters = filterParameters
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Each holder gets its own inflated layout, and attachToParent is false because
        // RecyclerView attaches the view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_collection_view, parent, false)
        return ViewHolder(binding, activity)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no campaign details, the placeholder rows from getItemCount are left as inflated.
        if (campaignOverview.campaignDetailsList.size > 0) {
            // Assumes every element is a CampaignDetailsResponseModel; any other type throws
            // ClassCastException here.
            val campaignDetailsModel = campaignOverview.campaignDetailsList[position] as CampaignDetailsResponseModel
            // The restaurant list can be shorter than the details list. A row without an entry
            // gets a newly constructed RestaurantModel, and bind then picks the loading or content
            // state from its items.
            val restaurantModel: RestaurantModel = if (!campaignOverview.campaignRestaurantList.isNullOrEmpty() && position < campaignOverview.campaignRestaurantList.size) {
                campaignOverview.campaignRestaurantList[position]!!
            } else {
                RestaurantModel()
            }
            // Only the last row hides its separator. For example, with 4 campaigns the row at
            // position 3 hides it.
            hideSeparator = position == campaignOverview.campaignDetailsList.size - 1
            holder.bind(
                campaignDetailsModel,
                restaurantModel,
                hideSeparator,
                discoverMoreListener,
                showDistance,
                filterParameters
            )
            // Rows that were never recycled default to item 0. A negative value, such as the -1
            // that findFirstVisibleItemPosition gives when nothing is visible, is skipped.
            val scrollPosition: Int = positionList.get(position, 0)
            // Restores scrolling only after bind, because bind replaces the layout manager and
            // with it the old scroll state.
            if (scrollPosition >= 0 && holder.layoutManager != null) {
                holder.layoutManager!!.scrollToPositionWithOffset(scrollPosition, 0)
            }
        }
    }

    override fun getItemCount(): Int {

        return if (campaignOverview.campaignDetailsList.size > 0) {
            campaignOverview.campaignDetailsList.size
        } else {
            // Three rows stand in while campaign details are empty; onBindViewHolder leaves them
            // unbound.
            3
        }
    }

    fun updateRestaurantList(restaurant: List<RestaurantModel?>) {
        // The cast needs the caller to pass an actual ArrayList, and that list itself becomes the
        // adapter's data.
        campaignOverview.campaignRestaurantList = restaurant as ArrayList<RestaurantModel?>
        // Rebinds every row, which rebuilds each horizontal adapter; positionList keeps scroll
        // positions across this.
        notifyDataSetChanged()
    }

    fun updateShowDistance(showDistance: Boolean) {
        // Does not notify, so rows already on screen keep the old value until they are bound
        // again.
        this.showDistance = showDistance
    }

    class ViewHolder(
        var binding: LayoutCollectionViewBinding,
        var activity: Activity
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var discoverMoreClickListener: DiscoverMoreListener
        private lateinit var robotoRegular: Typeface
        private lateinit var robotoMedium: Typeface
        /**
         * A new manager is created on each bind that has items; the outer adapter reads it when
         * recycling and rebinding.
         */
        var layoutManager: LinearLayoutManager? = null

        @SuppressLint("WrongConstant")
        fun bind(
            campaignItem: CampaignDetailsResponseModel,
            restaurant: RestaurantModel,
            hideSeparator: Boolean,
            discoverMoreListener: DiscoverMoreListener,
            showDistance: Boolean,
            filterParameters: MRASSyncFilterParameters
        ) {
            discoverMoreClickListener = discoverMoreListener
            // Fonts are loaded from assets again on every bind.
            applyFontFamily()

            if (restaurant.items.isNotEmpty()) {
                binding.progress.visibility = View.GONE
                binding.tvSeeAll.visibility = View.VISIBLE
                binding.tvCampaignTitle.visibility = View.VISIBLE
                binding.tvCampaignDescription.visibility = View.VISIBLE
                binding.rvCampaignRestaurantList.visibility = View.VISIBLE
                binding.tvCampaignTitle.typeface = robotoMedium
                binding.tvCampaignDescription.typeface = robotoRegular
                binding.tvSeeAll.typeface = robotoMedium
                binding.tvCampaignTitle.text = campaignItem.title
                binding.tvCampaignDescription.text = campaignItem.description

                // The last argument is a card height in pixels, derived from the longest top-offer
                // name in this row.
                val campaignRestaurantAdapter = CampaignRestaurantAdapter(
                    restaurant,
                    activity,
                    campaignItem,
                    discoverMoreClickListener,
                    showDistance,
                    filterParameters,
                    calculateHeigtForOfferCardView(restaurant)
                )
                // A new horizontal manager starts at item 0, which is why onBindViewHolder
                // restores the saved position afterwards.
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                binding.rvCampaignRestaurantList.layoutManager = layoutManager
                binding.rvCampaignRestaurantList.adapter = campaignRestaurantAdapter
                // Clears old decorations so that rebinding a reused holder does not stack
                // dividers.
                while (binding.rvCampaignRestaurantList.itemDecorationCount > 0) {
                    binding.rvCampaignRestaurantList.removeItemDecorationAt(0)
                }
                // Adds a 15 divider only for rows with 1 to 8 restaurants; rows with 9 or more get
                // none.
                if(restaurant.items.size in 1..8) {
                    binding.rvCampaignRestaurantList.addItemDecoration(
                        DividerItemDecorationForRestaurants(
                            15
                        )
                    )
                }
            } else {
                binding.progress.visibility = View.VISIBLE
                binding.tvCampaignTitle.visibility = View.GONE
                binding.tvCampaignDescription.visibility = View.GONE
                binding.rvCampaignRestaurantList.visibility = View.GONE
                binding.tvSeeAll.visibility = View.GONE
            }

            // Replaced on every bind, so the click reports this row's campaign: the listener is
            // told first, then an analytics event is logged with the campaign id.
            binding.tvSeeAll.setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(view: View) {
                    discoverMoreClickListener.discoverMore(campaignItem);
                    AnalyticsManager.Tracker.trackEvent(
                        DiscoverTabScreen.MainCollectionView.tapSeeMoreLabelEvent(campaignItem.id))
                }
            })
            // Both branches set visibility because a reused holder may still carry the previous
            // row's state.
            if (hideSeparator) {
                binding.viewLineSeparator.visibility = View.GONE
            }else{
                binding.viewLineSeparator.visibility = View.VISIBLE
            }
        }

        private fun applyFontFamily() {
            robotoRegular = Typeface.createFromAsset(activity.assets, "fonts/roboto.regular.ttf")
            robotoMedium = Typeface.createFromAsset(activity.assets, "fonts/roboto.medium.ttf")
        }

        // Card height grows with the longest top-offer name in the row
        @SuppressLint("LogNotTimber")
        private fun calculateHeigtForOfferCardView(restaurant: RestaurantModel): Int {
            var textLength = 0
            for (items in restaurant.items) {
                // A top offer with a null name counts as length 0.
                if (items.offersSummary?.topOffer != null && (items.offersSummary.topOffer.name?.length ?: 0) > textLength) {
                    textLength = items.offersSummary.topOffer.name?.length ?: 0
                }
            }
            // For example, a longest name of 40 characters falls in 36..70 and gives 50dp. With no
            // named top offers, textLength stays 0 and falls through to 100dp, as do names over
            // 105 characters.
            return if (textLength in 1..35) {
                calculateDp(25)
            } else if (textLength in 36..70) {
                calculateDp(50)
            } else if (textLength in 71..105) {
                calculateDp(75)
            } else {
                calculateDp(100)
            }
        }

        private fun calculateDp(dp: Int): Int {
            // Uses the system display density rather than the activity's resources.
            val r: Resources = Resources.getSystem()
            // For example, 25dp at density 2.0 gives 50 px; fractional results are truncated
            // toward zero.
            return (dp * r.displayMetrics.density).toInt()
        }
    }
}
