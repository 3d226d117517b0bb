/*
 * Binds a paged restaurant list in a RecyclerView in which each row is a restaurant card, a
 * pagination loader or a campaign banner, chosen by the id of the Item at that position. Rows are
 * read from getListData() of the base adapter, and onBindViewHolder copies that data into
 * restaurantItems on every bind, so the click handlers and the details navigation see the list as
 * of the latest bind. A restaurant card fills in name, address, cuisines, distance, rating stars,
 * guide award and image. It then picks one of three availability displays: a horizontal time slot
 * list, a no-availability message, or a button that opens the details screen. Time slots are built
 * from the item's availability, the filter time is added when no slot matches it, and the list is
 * sorted before it is shown.
 */
package com.selroria.android.uimodules.restaurantList.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.RestaurantListScreen
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapterK
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.TimeSlotUtils
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils
import timber.log.Timber
import java.util.Collections
import java.util.Locale

/**
 * Relies on inherited members not declared here, among them activity, filterParameters,
 * shouldShowDistance, isFromDiscoverTab, campaignOverview, restaurantItemList and the image
 * loaders.
 */
class RestaurantListAdapter(activity: Activity, filterParameters: MRASSyncFilterParameters, shouldShowDistance: Boolean, isFromDiscoverTab: Boolean) :
        BaseListAdapter(activity, filterParameters, shouldShowDistance, isFromDiscoverTab) {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var VIEW_TYPE_ITEM: Int = 0
    private val VIEW_TYPE_LOADING: Int = 1
    private val VIEW_TYPE_BANNER: Int = 2
    /**
     * Snapshot of getListData() taken at the start of every bind; the availability click handler
     * and navigateToRestaurantDetailsScreen index into it, so a bind must have set it before any
     * click.
     */
    private lateinit var restaurantItems: List<Item>
    /**
     * Holds the most recently created holder of any type; getRestaurantViewHolder returns it, so
     * it is a restaurant holder only when the last created row was a restaurant.
     */
    private lateinit var viewHolder: RecyclerView.ViewHolder

    override fun getRestaurantViewHolder(): RecyclerView.ViewHolder =
        this.viewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.adapter_restaurant_item, parent, false)
            viewHolder = RestaurantsListViewHolder(view, this)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_pagination_loader, parent, false)
            viewHolder = LoadingViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_discover_list_banner, parent, false)
            viewHolder = DiscoverBannerViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Refreshed on every bind so that positions used here and in later click handlers match
        // the current data.
        restaurantItems = getListData()
        val viewType = getItemViewType(position)
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                if (holder is RestaurantsListViewHolder) {
                    bindRestaurantData(restaurantItems[position], holder, position)
                }
            }
            VIEW_TYPE_LOADING -> {
                if (holder is LoadingViewHolder) {
                    showLoadingView(holder, position)
                }
            }
            VIEW_TYPE_BANNER -> {
                if (holder is DiscoverBannerViewHolder) {
                    // The banner always shows the first campaign of campaignOverview, whatever its
                    // position.
                    showDiscoverBannerView(holder, campaignOverview)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return getListData().size
    }

    override fun getItemViewType(position: Int): Int {
        // Sentinel ids mark placeholder rows: id dummyLoaderItemId gives a loading row,
        // dummyBannerItemId a banner, and any other id a restaurant. Every element is cast to
        // Item, so the list must hold only Items.
        return if ((getListData()[position] as Item).id == "dummyLoaderItemId") {
            VIEW_TYPE_LOADING
        } else if ((getListData()[position] as Item).id == "dummyBannerItemId") {
            VIEW_TYPE_BANNER
        } else VIEW_TYPE_ITEM
    }

    private fun bindRestaurantData(restaurantItem: Item, holder: RestaurantsListViewHolder, position: Int) {
        // The name must be non-null; trim with this predicate strips leading and trailing
        // characters whose code is at or below the space, such as tabs and newlines.
        val restaurantName = restaurantItem.name!!.trim { it <= ' ' }

        val restaurantAreaName = Utils.getAddressFromRestaurantItem(restaurantItem)
        //Convert distance from Int to String
        var distance = restaurantItem.distance.toString()
        // Stays empty when the item has no images; only the first image's filename is used.
        var imageFilename: String? = ""
        if (restaurantItem.images.isNotEmpty()) {
            imageFilename = restaurantItem.images[0].filename
        }
        val cuisinesType = restaurantItem.cuisines
        // The distance row is shown only when distances are enabled for this list and the distance
        // is known and positive; a distance of 0 hides it.
        if (shouldShowDistance && restaurantItem.distance != null && restaurantItem.distance!! > 0) {
            holder.rootDistance.setVisibility(View.VISIBLE)
        } else {
            holder.rootDistance.setVisibility(View.GONE)
        }

        //Check if cuisineType string is empty
        if (getCuisineList(cuisinesType).toString().trim().length > 0) {
            holder.txtCuisinesName.setText(getCuisineList(cuisinesType))
            holder.txtCuisinesName.setVisibility(View.VISIBLE)
        } else {
            holder.txtCuisinesName.setVisibility(View.GONE)
        }
        holder.txtRestaurantName.setText(restaurantName)
        holder.txtCityName.setText(restaurantAreaName)

        //Check if distance is missing
        if (distance.length > 0 && distance == "null") {
            distance = ""
            holder.txtDistance.setText(distance)
        } else {
            holder.txtDistance.setText(getDistanceInKM(distance.toInt()))
        }

        // Tapping the card itself only logs its position; navigation happens through the
        // availability button.
        holder.itemView.setOnClickListener({
            Timber.d("Position = %s", position)
        })
        //Rating stars
        val reviewsSummary = restaurantItem.reviewsSummary
        val visibilityVarFalse = false
        val visibilityVarTrue = true
        // Stars and count appear only when a summary exists with at least one review and an
        // overall rating above zero; every other case shows the no-ratings message. Once a summary
        // exists, reviewCount and ratings must be non-null.
        if (restaurantItem.reviewsSummary != null) {
            if (reviewsSummary!!.reviewCount!! > 0) {
                if (reviewsSummary!!.ratings!!.overall > 0) {
                    toggleRatingView(holder, visibilityVarTrue)
                    val ratingValue = restaurantItem.reviewsSummary!!.ratings!!.overall
                    val totalRatingCount = restaurantItem.reviewsSummary!!.reviewCount
                    Utils.setRating(activity, ratingValue, holder.ratingStarOne, holder.ratingStarTwo, holder.ratingStarThree, holder.ratingStarFour, holder.ratingStarFive)
                    // Formatted with Locale.US so the digits stay ASCII, e.g. 42 becomes "(42)".
                    holder.reviewCount.setText(String.format(Locale.US, "(%d)", totalRatingCount))
                } else {
                    // show no ratings available message
                    toggleRatingView(holder, visibilityVarFalse)
                }
            } else {
                // show no ratings available message
                toggleRatingView(holder, visibilityVarFalse)
            }
        } else {
            // show no ratings available message
            toggleRatingView(holder, visibilityVarFalse)
        }
        // A row that is enabled and has slots shows the slot list, one that is enabled without
        // slots shows the message, and any other row, including one with no availability data,
        // shows the button. Any exception, including a null timeSlots turning isTimeSlotsAvailable
        // into null, falls back to the no-availability message.
        try {
            if (restaurantItem.availability != null) {
                val mras_enabled = restaurantItem.availability!!.mrasEnabled
                if (restaurantItem.availability!!.mrasEnabled) {
                    val isTimeSlotsAvailable = restaurantItem.availability!!.timeSlots?.isNotEmpty()
                    if (isTimeSlotsAvailable!!) {
                        showNewTimeSlotUI(holder, restaurantItem)
                    } else {
                        showNoAvailabilityTextMessage(holder)
                    }
                } else if (!mras_enabled) {
                    showAvailabilityButton(holder, position)
                }
            } else {
                showAvailabilityButton(holder, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showNoAvailabilityTextMessage(holder)
        }

        Timber.d("NDR127  restaurantItem name is %s url is %s", restaurantName, imageFilename)
        // loadImage gets the error image and error text views as well as the target, and is called
        // even when imageFilename is empty.
        loadImage(imageFilename, holder.imgRestaurant, holder.imgRestaurantError, holder.textViewImageError)

        // Populate Michelin Guide info
        populateGuideMichelinInfo(restaurantItem, holder)
    }

    /*
    * Show Availability text button
    * */
    private fun showAvailabilityButton(holder: RestaurantsListViewHolder, position: Int) {
        // Hides the other two availability displays so that a recycled holder shows only the
        // button.
        holder.btnShowAvailability.setVisibility(View.VISIBLE)
        holder.tvNoRestaurantAvailableMessage.setVisibility(View.GONE)
        holder.recyclerViewHorizontalList.setVisibility(View.GONE)
        var mrasBtnText = Utils.getStringFromResources(activity, R.string.mras_view_availability_button)
        mrasBtnText = mrasBtnText.lowercase(Locale.getDefault())
        val mrasBtnTextCaps = Utils.capitializeFirstChar(mrasBtnText)
        holder.btnShowAvailability.setText(mrasBtnTextCaps)
        // Clearing the transformation method stops the button from applying its own all-caps
        // transformation to the text set just above.
        holder.btnShowAvailability.setTransformationMethod(null) // needed for case sensitive button text

        // Captures the item rather than the position. On click its index is looked up again in the
        // current snapshot, so a row that moved after binding still opens the right restaurant,
        // and the click is ignored when indexOf returns -1.
        val boundItem = restaurantItems[position]
        holder.btnShowAvailability.setOnClickListener {
            val currentIndex = restaurantItems.indexOf(boundItem)
            if (currentIndex >= 0) {
                navigateToRestaurantDetailsScreen(currentIndex)
            }
        }
        // The shadowed background is built by UIUtils from the available-slot color, corner
        // radius, shadow color and elevation resources.
        val drawable = UIUtils.generateBackgroundWithShadow(holder.btnShowAvailability,
                R.color.mras_time_slot_available,
                R.dimen.corner_radius_time_slots_buttons,
                R.color.mras_time_slot_available_shadow_color_with_opacity,
                R.dimen.time_slots_button_elevation, 80)
        holder.btnShowAvailability.setBackground(drawable)
    }

    /*
    * Show no availability text message
    * */
    private fun showNoAvailabilityTextMessage(holder: RestaurantsListViewHolder) {
        // Shows only the non-clickable message and hides the button and slot list left over from a
        // previous bind.
        holder.tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE)
        holder.tvNoRestaurantAvailableMessage.setClickable(false)
        holder.btnShowAvailability.setVisibility(View.GONE)
        holder.recyclerViewHorizontalList.setVisibility(View.GONE)
    }

    private fun navigateToRestaurantDetailsScreen(position: Int) {
        // The whole step is gated by Utils.verifyMultiTouchEventsWithDefaultDelay; when that
        // returns false, nothing is tracked or started.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.RestaurantList.tapViewAvailabilityEvent())
            val restaurantDetailIntent = Intent(activity, RestaurantDetailsActivity::class.java)
            // Only when opened from the discover flow does the intent carry page type 5 under
            // EXTRA_TAG_DETAILS_PAGE_TYPE.
            if (isFromDiscover(activity)) {
                restaurantDetailIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 5)
            }
            // The item and the current filter travel as extras, so both Item and
            // MRASSyncFilterParameters must be passable through an Intent.
            restaurantDetailIntent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, restaurantItems[position])
            restaurantDetailIntent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters)
            Timber.d("onItemClicked = %s and overview = %s", position, restaurantItems[position])
            activity.startActivity(restaurantDetailIntent)
        }

    }

    private fun showNewTimeSlotUI(holder: RestaurantsListViewHolder, restaurantItem: Item) {
        holder.tvNoRestaurantAvailableMessage.setVisibility(View.GONE)
        holder.btnShowAvailability.setVisibility(View.GONE)
        holder.recyclerViewHorizontalList.setVisibility(View.VISIBLE)

        val timeSlotsArrayList: ArrayList<TimeSlotsAdapterModel> = getTimeSlotsArrayListFromResponse(restaurantItem)
        // Each bind creates a new adapter and layout manager for the row, passing the origin code
        // from getMrasClickedFrom.
        val adapter = RecyclerViewHorizontalListAdapterK(timeSlotsArrayList, activity, filterParameters,
                restaurantItem, false, getMrasClickedFrom(), -9)
        val horizontalLayoutManager = CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        holder.recyclerViewHorizontalList.setLayoutManager(horizontalLayoutManager)
        holder.recyclerViewHorizontalList.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        val centerItem = getCenterPositionForRecycler(timeSlotsArrayList)

        // Lists of three slots or fewer stay at the start; longer ones jump without animation to
        // the position from getCenterPositionForRecycler.
        if (timeSlotsArrayList.size > 3) {
            horizontalLayoutManager.scrollToPositionWithoutAnimation(activity, holder.recyclerViewHorizontalList, centerItem)
        }
    }

    private fun getTimeSlotsArrayListFromResponse(restaurantItem: Item): ArrayList<TimeSlotsAdapterModel> {
        val timeSlotsAdapterModelArrayList = ArrayList<TimeSlotsAdapterModel>()
        var foundTime: String
        // This flag latches. Once a slot matches the filter time, it stays true for the rest of
        // the loop.
        var isSelectedTimeHighlighted = false
        for (timeSlotsModel in restaurantItem.availability!!.timeSlots!!) {
            // Takes characters 11 to 15 of dateTime, the HH:mm part of a value shaped like
            // yyyy-MM-ddTHH:mm:ss. A shorter string throws, which the try block in
            // bindRestaurantData catches.
            foundTime = timeSlotsModel.dateTime!!.substring(11, 16)
            // Only an exact string match with the filter time marks a slot as selected, and that
            // value is passed in both flag positions.
            val isTimeSlotSelected = foundTime == filterParameters.time
            if (isTimeSlotSelected) {
                isSelectedTimeHighlighted = true
            }
            val timeSlotsAdapterModel = TimeSlotsAdapterModel(foundTime, timeSlotsModel.hasOffers, isTimeSlotSelected,
                    isTimeSlotSelected, 2, "TestOfferID", timeSlotsModel.session)
            timeSlotsAdapterModelArrayList.add(timeSlotsAdapterModel)
        }

        // When no slot matched, the filter time is added with no offers, an empty session, the
        // third flag true and the fourth false, so the requested time always appears. For example,
        // slots 19:00 and 20:00 with filter 19:30 give three entries.
        if (!isSelectedTimeHighlighted) {
            val timeSlotsAdapterModel = TimeSlotsAdapterModel(filterParameters.time, false, true, isSelectedTimeHighlighted,
                    2, "TestOfferID", "")
            timeSlotsAdapterModelArrayList.add(timeSlotsAdapterModel)
        }

        //Sort the time before showing it on horizontal recycler view
        Collections.sort(timeSlotsAdapterModelArrayList, TimeSlotUtils.CustomComparator())
        return timeSlotsAdapterModelArrayList
    }

    /**
     * Joins with a comma and space, none after the last entry, e.g. [Thai, Sushi] gives "Thai,
     * Sushi". An empty list gives an empty builder and a null list throws.
     */
    private fun getCuisineList(cuisines: List<String>?): StringBuilder {
        val cuisinesBuilder = StringBuilder()
        val listLength = cuisines!!.size
        for ((index, cuisine) in cuisines.withIndex()) {
            cuisinesBuilder.append(cuisine)
            if (index < listLength - 1) {
                cuisinesBuilder.append(", ")
            }
        }
        return cuisinesBuilder
    }

    /**
     * Clears both the snapshot and the base list; the snapshot is rebuilt from getListData() on
     * the next bind.
     */
    fun reset() {
        restaurantItems = emptyList()
        restaurantItemList = emptyList()
    }

    /**
     * Converts metres to kilometres with a space and the unit appended. For example, 2000 gives
     * "2", 2500 gives "2.5", 2449 gives "2.4", and zero or negative input gives "0". The
     * one-decimal form uses the default locale, so the decimal separator follows the device.
     */
    fun getDistanceInKM(distance: Int): String {
        val distanceUnit = " " + activity.getString(R.string.distance_unit)
        val distanceToDisplay = StringBuilder()
        //Format the distance based on device's current locale setting
        val isCurrentLocaleGermany = Locale.getDefault().language == Locale.GERMANY.language
        val distanceKM = if (distance > 0) distance / 1000.0 else 0.0
        val fractionValOfDistance = distanceKM
        val intValOfDistance = distanceKM.toInt()
        val isWholeValue = isDistanceConvertibleToWholeValue(fractionValOfDistance, intValOfDistance)
        if (isWholeValue) {
            distanceToDisplay.append(intValOfDistance)
            distanceToDisplay.append(distanceUnit)
        } else {
            val distanceFormatedString = String.format("%.1f", fractionValOfDistance)
            distanceToDisplay.append(distanceFormatedString)
            distanceToDisplay.append(distanceUnit)
        }

        return distanceToDisplay.toString()
    }

    /**
     * Exact double comparison: true only when the kilometre value has no fractional part, such as
     * 3.0 from 3000 m.
     */
    private fun isDistanceConvertibleToWholeValue(fractionValOfDistance: Double, intValOfDistance: Int): Boolean {
        return fractionValOfDistance == intValOfDistance.toDouble()
    }

    /**
     * Replaces the dot with a comma when the flag is set, e.g. 2.5 becomes "2,5"; a null value
     * becomes the text "null".
     */
    private fun mapDistanceAccordingToLocale(fractionValOfDistance: Double?, isCurrentLocaleGermany: Boolean): String {
        var distance = fractionValOfDistance.toString()
        if (isCurrentLocaleGermany) {
            distance = distance.replace(".", ",")
        }
        return distance
    }

    /**
     * Makes the loader's progress bar visible.
     */
    private fun showLoadingView(viewHolder: LoadingViewHolder, position: Int) {
        viewHolder.progressBar.visibility = View.VISIBLE
    }



    private fun showDiscoverBannerView(viewHolder: DiscoverBannerViewHolder, campaignOverview: CampaignOverview) {
        // Requires campaignDetailsList to have a first element that is a
        // CampaignDetailsResponseModel; otherwise the index or the cast throws.
        val campaignDetails = campaignOverview.campaignDetailsList[0] as CampaignDetailsResponseModel
        // The banner image view is passed in both the target position and the error image position
        // of the base loader.
        loadCampaignBannerImage(campaignDetails.heroImage, viewHolder.backgroundImageBanner, viewHolder.backgroundImageBanner, viewHolder.tvCampaignTitle)
        viewHolder.tvCampaignTitle.setText(campaignDetails.title)
        viewHolder.tvCampaignDescription.setText(campaignDetails.description)
    }

    /*
* Populate Michelin Guide data
*/
    @SuppressLint("SetTextI18n")
    private fun populateGuideMichelinInfo(restaurantItem: Item, holder: RestaurantsListViewHolder) {
        // The award container is hidden when awards are null or empty, or when no award maps to a
        // star icon; the year shown is looked up from the restaurant's country.
        val awards = restaurantItem.awards
        // Is there ANY michelin award?
        if (awards == null || awards.isEmpty()) {
            holder.guideMichelinContainer.visibility = View.GONE
            return
        }
        val michelinYear: String = Utils.getMichelinGuideYear(activity, restaurantItem.country)
        val michelinGuideIcon = getMichelinStars(restaurantItem.awards)
        // Show Michelin only for star awards
        if (michelinGuideIcon != -1) {
            val myGuideMessage: String = activity.getString(R.string.app_settings_guide_michelin)
            holder.guideMichelinContainer.visibility = View.VISIBLE
            holder.guideMichelinYear.text = "$myGuideMessage $michelinYear"
            holder.guideMichelinStars.setImageDrawable(ContextCompat.getDrawable(activity, michelinGuideIcon))
        } else {
            holder.guideMichelinContainer.visibility = View.GONE
        }
    }

    /*
       * Get Michelin Guide Star Icon
       */
    private fun getMichelinStars(mAwards: List<String>): Int {
        // Returns -1 when no award id matches a star icon; when several match, the last matching
        // id in the list wins.
        var icon = -1
        for (award in mAwards) {
            when (award) {
                "5c295e5f-c32f-4768-8bef-0432e58b2243" -> icon = R.drawable.guide_michelin_one_star
                "b287e65a-0b2a-4c04-aba0-a1cadad60713" -> icon = R.drawable.guide_michelin_two_star
                "4bac7025-43bf-4f85-8b40-6f8a77230be0" -> icon = R.drawable.guide_michelin_three_star
            }
        }
        return icon
    }

    /*
    * Show Reviews Ratings layout if ratings available else show no ratings layout message
    * */
    private fun toggleRatingView(restaurantsListViewHolder: RestaurantsListViewHolder, showRatingsStars: Boolean) {
        // After each call exactly one of the star bar and the no-ratings message is visible, so a
        // recycled row never shows both.
        if (showRatingsStars) {
            restaurantsListViewHolder.ratingBarLayout.setVisibility(View.VISIBLE)
            restaurantsListViewHolder.ratingMsgLayout.setVisibility(View.GONE)
        } else {
            restaurantsListViewHolder.ratingBarLayout.setVisibility(View.GONE)
            restaurantsListViewHolder.ratingMsgLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun getMrasClickedFrom(): Int {
        // Origin code handed to the time slot adapter: 8 from the discover tab, 1 otherwise.
        return if (isFromDiscoverTab) 8 else 1
    }

    private inner class LoadingViewHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        internal var progressBar: ProgressBar = itemView.findViewById(R.id.endless_progress)

    }

    private inner class DiscoverBannerViewHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are resolved once at creation, and the context is the item view's own context.
         */
        val context: Context = itemView.context
        val backgroundImageBanner: ImageView = itemView.findViewById(R.id.ivBackgroundImageCampaignBanner)
        val tvCampaignTitle: TextView = itemView.findViewById(R.id.tvCampaignTitle)
        val tvCampaignDescription: TextView = itemView.findViewById(R.id.tvCampaignDescription)
    }
}
