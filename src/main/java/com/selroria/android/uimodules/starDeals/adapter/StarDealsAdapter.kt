/*
 * Shows a paged list of restaurant items with their top offers in a RecyclerView. Each normal row
 * shows the name, address, optional distance, cuisines, the offer name, a horizontal strip of time
 * slots and an image loaded with Glide. An item whose id is "dummyLoaderItemId" is shown as a
 * pagination spinner instead. StarDealsListViewHolder receives this adapter and routes taps to
 * onItemClicked, which logs an analytics event and opens RestaurantDetailsActivity. setData and
 * reset only swap the list reference, so the caller must notify the adapter afterwards.
 */
package com.selroria.android.uimodules.starDeals.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.StarDealListScreen
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.TimeSlot
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapter
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapterK
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel
import com.selroria.android.uimodules.restaurantList.adapters.OnRestaurantItemClickListener
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.util.BATImageLoadingCircularProgress
import com.selroria.android.util.GlideApp
import com.selroria.android.util.customUIHelper.ImageUtil
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.TimeSlotUtils
import com.selroria.android.util.helper.Utils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import timber.log.Timber

/**
 * Uses filterParameters both to mark the selected time slot and as an extra passed to the details
 * screen; shouldShowDistance controls whether the distance row can appear.
 */
class StarDealsAdapter(
    var activity: Activity,
    var filterParameters: MRASSyncFilterParameters,
    var shouldShowDistance: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnRestaurantItemClickListener {
    /**
     * Reassigned on every bind that has availability, so it only refers to the layout manager of
     * the most recently bound row.
     */
    private lateinit var horizontalLayoutManager: CenterLayoutManager
    private var recyclerViewHorizontalListAdapter: RecyclerViewHorizontalListAdapter? = null
    var overviewArrayLists: ArrayList<Item>? = ArrayList()
    /**
     * Scratch field that onCreateViewHolder reuses; it holds the last holder created, not one per
     * row.
     */
    private lateinit var viewHolder: RecyclerView.ViewHolder
    var imagePresenter: ImageUtil = ImageUtil(activity)
    /**
     * Both values must match what getItemViewType returns, or onBindViewHolder binds nothing.
     */
    private var VIEW_TYPE_ITEM: Int = 0
    private val VIEW_TYPE_LOADING: Int = 1
    private lateinit var recyclerView: RecyclerView

    /**
     * Keeps the caller's list object itself and does not notify, so changes to that list show up
     * on the next layout.
     */
    fun setData(overviewArrayList: ArrayList<Item>) {
        overviewArrayLists = overviewArrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        if (viewType == VIEW_TYPE_ITEM) {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_star_deal_item, parent, false)
            viewHolder = StarDealsListViewHolder(itemView, this)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_pagination_loader, parent, false)
            viewHolder = LoadingViewHolder(view)
        }

        return viewHolder
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                if (holder is StarDealsListViewHolder) {
                    // The loading row is also an entry in this list, so positions index the list
                    // directly with no offset.
                    val overview = overviewArrayLists!![position]
                    bindDataToViews(overview, holder, position)
                }
            }
            VIEW_TYPE_LOADING -> {
                if (holder is LoadingViewHolder) {
                    showLoadingView(holder, position)
                }
            }
        }
    }
    /**
     * RecyclerView uses this only when stable ids are enabled; the item's id is converted with
     * toLong.
     */
    override fun getItemId(position: Int): Long {
        val overview = overviewArrayLists!![position]!!
        return overview.id.toLong()
    }

    override fun onItemClicked(v: View, position: Int) {
        // The body runs only when this check returns true.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            val item = overviewArrayLists?.get(position)!!
            // The analytics position is one-based, so the first card is reported as 1.
            AnalyticsManager.Tracker.trackEvent(
                StarDealListScreen.OffersList.tapOfferCardEvent(position + 1, item.id)
            )

            val intent = Intent(activity, RestaurantDetailsActivity::class.java)
            intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, overviewArrayLists?.get(position))
            intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters)
            intent.putExtra(
                AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE,
                2
            )
            // The extra is null when the item has no offersSummary or no top offer.
            intent.putExtra(
                AppConstants.BundleExtras.EXTRA_TAG_OFFER,
                overviewArrayLists?.get(position)!!.offersSummary?.topOffer?.id
            )
            Timber.d("onItemClicked = %s and overview = %s", position, overviewArrayLists!![position])
            activity.startActivity(intent)
        }
    }

    private fun bindDataToViews(overview: Item, holder: StarDealsListViewHolder, position: Int) {
        // trim with `<= ' '` also drops leading and trailing control characters, not just spaces.
        val restaurantName = overview.name?.trim { it <= ' ' }
        val distanceString = overview.distance.toString()
        var imageUrl = ""
        if (overview.images.isNotEmpty()) {
            imageUrl = overview.images[0].filename
        }
        // Elvis binds tighter than `>`, so a null distance counts as 0 and hides the distance row.
        if (shouldShowDistance && overview.distance?:0 > 0) {
            holder.rootDistance.visibility = View.VISIBLE
            holder.txtCityName.maxLines = 1
            holder.txtCityName.ellipsize = TextUtils.TruncateAt.END
        } else {
            holder.rootDistance.visibility = View.GONE
        }

        holder.txtRestaurantName.text = restaurantName
        holder.txtCityName.text = Utils.getAddressFromRestaurantItem(overview)

        // A null distance stringifies to "null" and shows as empty text; otherwise the value is
        // parsed back to Int and formatted, e.g. 1500 becomes "1.5" plus the unit.
        holder.txtDistance.text =
            if (distanceString.isNotEmpty() && distanceString == "null") "" else getDistanceInKM(distanceString.toInt())

        // Strips the brackets from the collection's toString, so a list printed as [A, B] shows as
        // A, B.
        holder.txtCuisineName.text =
            overview.cuisines.toString().replace("[","")
                .replace("]", "")
        holder.itemView.setOnClickListener {
            Timber.d("Position = %s", position)
        }
        // The text is cleared in the else branch so a recycled row does not keep the previous
        // restaurant's offer.
        if (overview.offersSummary?.topOffer != null) {
            holder.txtStarDealText.text =
                Utils.escapeNewLineCharFromString(overview.offersSummary?.topOffer!!.name)
        } else {
            holder.txtStarDealText.text = ""
        }
        // A new child adapter and layout manager are created on every bind, so the strip always
        // reflects this item's slots.
        if (overview.availability != null) {
            val slotHorizontalList = getTimeSlotsArrayListFromResponse(overview)
            recyclerView = holder.recyclerViewHorizontalList
            val horizontalListAdapter = RecyclerViewHorizontalListAdapterK(
                slotHorizontalList,
                activity,
                filterParameters,
                overview,
                false,
                3,
                -9
            )
            horizontalLayoutManager = CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = horizontalLayoutManager
            recyclerView.adapter = horizontalListAdapter
            horizontalListAdapter.notifyDataSetChanged()
            // The strip only scrolls when it has more than three slots; with three or fewer, all
            // slots are assumed to fit and no jump is made.
            val midPos = Utils.getCenterPositionForRecycler(slotHorizontalList)
            if (slotHorizontalList.size > 3)
                horizontalLayoutManager.scrollToPositionWithoutAnimation(
                    activity,
                    recyclerView,
                    midPos
                )
        } else {
            // Clearing the adapter stops a recycled row from showing the previous restaurant's
            // slots.
            holder.recyclerViewHorizontalList.adapter = null
        }

        Timber.d("NDR127  restaurant name is %s url is %s", restaurantName, imageUrl)

        holder.itemView.setOnClickListener {
            Timber.d("Position = %d", position);
        }
        loadImage(
            imageUrl,
            holder.imgRestaurant,
            holder.imgRestaurantError,
            holder.textViewImageError
        )
    }

    /**
     * Turns the availability slots into child-adapter models, marks the slot matching the filter
     * time, and adds a placeholder entry when no slot matches.
     */
    private fun getTimeSlotsArrayListFromResponse(restaurant: Item): ArrayList<TimeSlotsAdapterModel> {
        val timeSlotsList = java.util.ArrayList<TimeSlotsAdapterModel>()
        var isTargetTimeFound = false
        val list: List<TimeSlot>? = restaurant.availability!!.timeSlots
        if (list != null) {
            for (timeSlot in list) {
                // Only the slot at the target time is marked.
                var isSelected = false
                // Takes characters 11 to 15; for a value shaped like yyyy-MM-ddTHH:mm:ss this is
                // HH:mm. A dateTime shorter than 16 characters throws here.
                val time = timeSlot.dateTime.substring(11, 16)
                if (time == filterParameters.time) {
                    // The flag stays true once set, so the slots before the match are built with
                    // false and the match and every later slot with true.
                    isTargetTimeFound = true
                    isSelected = true
                }
                // Each slot reads the top offer id, which is null when the restaurant has no top
                // offer.
                timeSlotsList.add(TimeSlotsAdapterModel(time, true, isSelected, isTargetTimeFound, 2,
                    restaurant.offersSummary?.topOffer?.id, timeSlot.session
                ))
            }
        }
        if (!isTargetTimeFound) {
            // The placeholder is unavailable (second argument false) and selected, with the filter
            // time, the literal offer id and an empty session.
            timeSlotsList.add(TimeSlotsAdapterModel(filterParameters.time, false, true, isTargetTimeFound, 2, "TestOfferID", ""))
        }
        // Sorting after the add means CustomComparator decides where the placeholder sits, not the
        // order of insertion.
        Collections.sort(timeSlotsList, TimeSlotUtils.CustomComparator())
        return timeSlotsList
    }

    /**
     * Installs a fresh empty list without notifying, matching setData.
     */
    fun reset() {
        overviewArrayLists = ArrayList()
    }

    /**
     * bindDataToViews passes an empty string when there are no images, so a URL is still formatted
     * here. The filename fills two format slots, and ImageUtil supplies the width, height and
     * quality.
     */
    private fun loadImage(imageUrl: String?, imageView: ImageView, imageViewError: ImageView, txtVAlidator: TextView) {
        var url = ""
        if (imageUrl != null) {
            val imageInfo = imagePresenter.imageInfo
            val host = activity.getString(R.string.bat_image_host)
            url = activity.getString(
                R.string.bat_image_url_format,
                host,
                "" + imageUrl,
                "" + imageUrl,
                imageInfo.width,
                imageInfo.height,
                imageInfo.quality
            )
        }
        val circularProgressDrawable = BATImageLoadingCircularProgress(activity)
        // The error views are hidden before each load so a recycled row does not show an earlier
        // failure.
        txtVAlidator.visibility = View.INVISIBLE
        imageViewError.visibility = View.INVISIBLE
        GlideApp.with(activity)
            .load(url)
            .placeholder(circularProgressDrawable)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    txtVAlidator.visibility = View.VISIBLE
                    imageViewError.visibility = View.VISIBLE
                    // Returning false lets Glide continue its normal handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    txtVAlidator.visibility = View.INVISIBLE
                    imageViewError.visibility = View.INVISIBLE
                    return false
                }
            })
            .normalImage()
            .into(imageView)
    }

    /**
     * Treats the input as thousandths of a unit. Examples: 2000 gives "2", 1500 gives "1.5" ("1,5"
     * under a German default locale), and 0 or a negative value gives "0", each followed by a
     * space and distance_unit.
     */
    fun getDistanceInKM(distance: Int): String {
        var distanceInKmString = ""
        val finalBuilder = StringBuilder()
        val unit: String = " " + activity.getString(R.string.distance_unit)
        val isDistanceKM: Boolean = Locale.getDefault().getLanguage().equals(Locale.GERMANY.getLanguage())
        val fraction: Double = if (distance > 0) (distance.toDouble() / 1000) else 0.0
        val withoutFractionalPart = fraction.toInt()
        if (isDistanceConvertibleToWholeValue(fraction, withoutFractionalPart)) {
            finalBuilder.append(withoutFractionalPart)
            finalBuilder.append(unit)
        } else {
            // The default-locale format rounds to one decimal, so 1960 (1.96) is not whole and
            // prints "2.0".
            distanceInKmString = String.format("%.1f", fraction)
            finalBuilder.append(distanceInKmString)
            finalBuilder.append(unit)
        }
        return finalBuilder.toString()
    }

    private fun isDistanceConvertibleToWholeValue(
        fractionValOfDistance: Double,
        intValOfDistance: Int
    ): Boolean {
        // Exact double comparison works here because the value is an Int divided by 1000, so whole
        // thousands compare equal.
        return fractionValOfDistance == intValOfDistance.toDouble()
    }

    private inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var progressBar: ProgressBar = itemView.findViewById(R.id.endless_progress)
    }

    private fun showLoadingView(viewHolder: LoadingViewHolder, position: Int) {
        viewHolder.progressBar.visibility = View.VISIBLE
    }

    val starDealsList: ArrayList<Item>?
        get() = overviewArrayLists

    /**
     * Relies on the list being non-null; setData and reset only assign non-null lists.
     */
    override fun getItemCount(): Int {
        return starDealsList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        val RestaurantList: ArrayList<Item> = starDealsList!!

        // Callers show the pagination spinner by putting an Item with this id in the list.
        return if (RestaurantList.get(position).id == "dummyLoaderItemId"
        ) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }
}
