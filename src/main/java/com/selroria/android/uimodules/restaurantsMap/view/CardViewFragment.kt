/*
 * Renders one page of the map's restaurant carousel as a card, either a restaurant summary or an
 * "Add_More" card that asks the host map to load more restaurants. newInstance packs the pager
 * position and the restaurant Item into the fragment arguments, and onCreateView reads them back,
 * inflates the layout and picks one of the two card setups. For a restaurant card, initCardView
 * looks up and stores the views, and only then does showCardWithData choose between a time-slot
 * strip, a no-availability message or a view-availability button. Taps on the card act only when
 * MapViewFragment reports that its pager is showing this card's position.
 */
package com.selroria.android.uimodules.restaurantsMap.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.MapViewScreen
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager
import com.selroria.android.uimodules.horizontalRecyclerView.IHorizontalListAdapterActions
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapterK
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel
import com.selroria.android.util.customUIHelper.ImageUtil
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.TimeSlotUtils
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import timber.log.Timber

class CardViewFragment : Fragment, IHorizontalListAdapterActions {
    /**
     * Root of the restaurant layout; initCardView shows it and initCardViewShowMore hides it, so
     * at most one of these two layouts is visible after binding.
     */
    internal lateinit var rlytCardViewWithData: RelativeLayout
    internal lateinit var rlytCardViewWithShowMore: RelativeLayout
    private lateinit var ratingBarLayoutMapView: LinearLayout
    private lateinit var ratingMsgLayoutMapView: LinearLayout
    private lateinit var ratingStarOne: ImageView
    private lateinit var ratingStarTwo: ImageView
    private lateinit var ratingStarThree: ImageView
    private lateinit var ratingStarFour: ImageView
    private lateinit var ratingStarFive: ImageView
    /**
     * Assigned in initCardView, as are the button and message fields below; showCardWithData and
     * its helpers read them, so they must run after initCardView.
     */
    internal lateinit var recyclerView: RecyclerView
    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays
     * uninitialized, so any code that reads it needs the isInitialized checks used by the click
     * listeners.
     */
    internal lateinit var mapViewFragment: MapViewFragment
    internal lateinit var tvNoRestaurantAvailableMessage: TextView
    internal lateinit var btnShowAvailability: Button
    private lateinit var guideMichelinTitle: TextView
    private lateinit var guideMichelinStars: ImageView
    private lateinit var guideMichelinContainer: LinearLayout
    private lateinit var guideMichelinCardView: CardView
    private lateinit var restaurantCardView: CardView
    private lateinit var space: Space
    /**
     * Captured in onCreateView and null until then; the navigation and adapter code dereferences
     * it with !!.
     */
    private var activity: Activity? = null
    /**
     * Filled from the "RestaurantOverview" argument; when it stays null, onCreateView returns the
     * inflated layout with nothing bound.
     */
    internal var restaurantOverview: Item? = null

    internal lateinit var btnShowMore: Button

    /**
     * True only when an overview exists and its name matches "Add_More" ignoring case; a null name
     * throws here because of the !! on name.
     */
    val isShownMoreRestaurant: Boolean
        get() = (restaurantOverview != null && restaurantOverview!!.name!!.equals("Add_More", ignoreCase = true))

    /**
     * Lets the card call back into the map screen; the annotation silences the lint rule against
     * fragments with non-default constructors.
     */
    @SuppressLint("ValidFragment")
    constructor(mapViewFragment: MapViewFragment) {
        this.mapViewFragment = mapViewFragment
    }

    /**
     * Used when the system recreates the fragment; mapViewFragment is then left unset.
     */
    constructor()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fragment's default onCreateView returns null unless a layout id was given to the
        // Fragment constructor, and neither constructor here does, so the inflate branch below
        // runs.
        var cardView = super.onCreateView(inflater, container, savedInstanceState)
        if (cardView == null) {
            cardView = inflater.inflate(R.layout.layout_pager_card_view, container, false)
            activity = getActivity()
            val bundle = getArguments()
            // Defaults to 0 when there are no arguments or no "POSITION" entry.
            var cardPagerPostion = 0
            if (bundle != null) {
                cardPagerPostion = bundle.getInt("POSITION", 0)
                restaurantOverview = bundle.getParcelable("RestaurantOverview")
            }
            // Any exception while binding, including the many !! dereferences on the Item, is
            // caught here and printed, so the card can end up partly populated instead of
            // crashing.
            try {
                if (restaurantOverview != null) {
                    restaurantCardView = cardView.findViewById(R.id.viewPagerCardView)
                    guideMichelinCardView = cardView.findViewById(R.id.michelinCardView)
                    rlytCardViewWithData = cardView.findViewById(R.id.rlytCardViewWithData)
                    rlytCardViewWithShowMore = cardView.findViewById(R.id.rlytCardViewWithShowMore)

                    // Both cards start with the same background; populateGuideMichelinInfo may
                    // later replace the restaurant card's background.
                    restaurantCardView.setBackgroundResource(R.drawable.guide_michelin_rounded_corner)
                    guideMichelinCardView.setBackgroundResource(R.drawable.guide_michelin_rounded_corner)

                    // Opens details through the host fragment; when the fragment was built without
                    // a MapViewFragment, taps do nothing.
                    rlytCardViewWithData.setOnClickListener { if (::mapViewFragment.isInitialized) mapViewFragment.startRestaurantDetailsActivity(cardPagerPostion, restaurantOverview!!) }
                    if (restaurantOverview!!.name!!.equals("Add_More", ignoreCase = true)) {
                        initCardViewShowMore(cardPagerPostion, cardView, restaurantOverview!!)
                    } else {
                        // initCardView must come first because showCardWithData uses recyclerView,
                        // btnShowAvailability and tvNoRestaurantAvailableMessage, which are
                        // assigned only there.
                        initCardView(cardView, cardPagerPostion + 1, restaurantOverview!!)
                        showCardWithData(cardPagerPostion, restaurantOverview!!)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return cardView
    }

    /**
     * Picks the availability UI from mrasEnabled: true with slots gives the time-slot strip, true
     * with an empty list gives the message, and false gives the button. A null availability or
     * mrasEnabled throws and is caught in onCreateView.
     */
    private fun showCardWithData(cardPagerPosition: Int, restaurantsDetails: Item) {

        if (restaurantsDetails.availability?.mrasEnabled!!) {
            // A null timeSlots list throws here, while an empty one falls through to the
            // no-availability message.
            if (restaurantsDetails.availability!!.timeSlots!!.isNotEmpty()) {
                showTimeSlotsOnCardView(cardPagerPosition, restaurantsDetails)
            } else {
                showNoAvailabilityTextMessage()
            }
        } else if (!restaurantsDetails.availability!!.mrasEnabled!!) {
            showAvailabilityButton(cardPagerPosition)
        } else {
            btnShowAvailability.visibility = View.GONE
            tvNoRestaurantAvailableMessage.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Makes the button the only visible availability control and, when tapped, routes to the
     * details screen for this card's position.
     */
    private fun showAvailabilityButton(cardPagerPosition: Int) {
        btnShowAvailability.setVisibility(View.VISIBLE)
        tvNoRestaurantAvailableMessage.setVisibility(View.GONE)
        recyclerView.setVisibility(View.GONE)
        Utils.setLowerCaseWithFirstLetterCaps(activity, btnShowAvailability, R.string.mras_view_availability_button)
        btnShowAvailability.setOnClickListener { v -> navigateToRestaurantDetailsScreen(cardPagerPosition) }
        val mCardBackgroundDrawable: Drawable
        // Builds the button's background from the colour, corner radius, shadow colour and
        // elevation resources, with the shadow toward the bottom.
        mCardBackgroundDrawable = UIUtils.generateBackgroundWithShadow(
                btnShowAvailability,
                R.color.mras_time_slot_available,
                R.dimen.corner_radius_time_slots_buttons,
                R.color.mras_time_slot_available_shadow_color_with_opacity,
                R.dimen.time_slots_button_elevation,
                Gravity.BOTTOM)
        btnShowAvailability.setBackground(mCardBackgroundDrawable)
    }

    private fun navigateToRestaurantDetailsScreen(cardPagerPostion: Int) {
        // Continues only when the Utils multi-touch check returns true; otherwise the tap is
        // ignored.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            // Taps on a card that is not the pager's current page are ignored; this reads
            // mapViewFragment with no isInitialized check.
            if (mapViewFragment.mapViewPager!!.currentItem == cardPagerPostion) {
                val intent = Intent(activity, RestaurantDetailsActivity::class.java)
                // The details screen gets the call-source value, this card's restaurant and the
                // map's current filter parameters.
                intent.putExtra("extra_mras_called_from", mapViewFragment.getMrasCalledFrom())
                intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, restaurantOverview)
                intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, mapViewFragment.filterParameters)
                Timber.d("onItemClicked = %s and overview = %s", cardPagerPostion, restaurantOverview)
                activity!!.startActivity(intent)
            }
        }
    }

    /**
     * The message is shown but made non-clickable, and the other two availability controls are
     * hidden.
     */
    private fun showNoAvailabilityTextMessage() {
        tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE)
        tvNoRestaurantAvailableMessage.setClickable(false)
        btnShowAvailability.setVisibility(View.GONE)
        recyclerView.setVisibility(View.GONE)
    }

    /**
     * Sets up the show-more card; it needs rlytCardViewWithShowMore, rlytCardViewWithData and
     * restaurantCardView to be assigned first, which onCreateView does before calling it.
     */
    private fun initCardViewShowMore(cardPagerPosition: Int, cardView: View, restaurantOverview: Item) {
        rlytCardViewWithShowMore.setVisibility(View.VISIBLE)
        rlytCardViewWithData.setVisibility(View.GONE)
        btnShowMore = cardView.findViewById(R.id.btnShowMore)
        guideMichelinContainer = cardView.findViewById(R.id.guide_michelin_container)
        space = cardView.findViewById(R.id.space)
        // Sets the button label from the string resource through the Utils casing helper.
        Utils.setLowerCaseWithFirstLetterCaps(context, btnShowMore, R.string.map_carousel_load_more_title)
        btnShowMore.setOnClickListener {
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                AnalyticsManager.Tracker.trackEvent(MapViewScreen.MapView.tapSeeMoreEvent())

                // Only load more restaurants when this card is the one currently shown in the pager
                if (::mapViewFragment.isInitialized && mapViewFragment.mapViewPager!!.currentItem == cardPagerPosition) mapViewFragment.updateRestaurantsOnSeeMore()
            }
        }
        // The show-more card never shows the guide banner, so the spacer takes its place and the
        // plain rounded background is kept.
        guideMichelinContainer.setVisibility(View.GONE)
        space.setVisibility(View.VISIBLE)
        restaurantCardView.setBackgroundResource(R.drawable.guide_michelin_rounded_corner)
    }

    private fun initCardView(cardView: View, cardPagerPosition: Int, restaurantOverview: Item) {
        val cuisineName: List<String>? = restaurantOverview.cuisines
        rlytCardViewWithShowMore.setVisibility(View.GONE)
        rlytCardViewWithData.setVisibility(View.VISIBLE)

        val toggleButton: ToggleButton = cardView.findViewById(R.id.pagerViewExpandCollapseToggleButton)
        // Starts the expand/collapse toggle with a false tag under this key.
        toggleButton.setTag(R.id.map_card_view_toggle_tag_1, false)
        val restaurantName: TextView = cardView.findViewById(R.id.tvCardViewRestaurantName)
        val cuisines: TextView = cardView.findViewById(R.id.tvCardViewCuisineName)
        val restaurantImage: ImageView = cardView.findViewById(R.id.imgCardViewRestaurantImage)
        val restaurantImageError: ImageView = cardView.findViewById(R.id.img_restaurant_error)
        val restaurantImageErrorText: TextView = cardView.findViewById(R.id.text_view_image_error)
        ratingBarLayoutMapView = cardView.findViewById(R.id.ratingBarLayoutMapView)
        ratingMsgLayoutMapView = cardView.findViewById(R.id.ratingMsgLayoutMapView)
        val reviewCount: TextView = cardView.findViewById(R.id.reviewCountMapView)
        ratingStarOne = cardView.findViewById(R.id.ratingOne)
        ratingStarTwo = cardView.findViewById(R.id.ratingTwo)
        ratingStarThree = cardView.findViewById(R.id.ratingThree)
        ratingStarFour = cardView.findViewById(R.id.ratingFour)
        ratingStarFive = cardView.findViewById(R.id.ratingFive)
        recyclerView = cardView.findViewById(R.id.idCardViewRecyclerViewHorizontalList)
        btnShowAvailability = cardView.findViewById(R.id.btnShowAvailability)
        tvNoRestaurantAvailableMessage = cardView.findViewById(R.id.tvNoRestaurantAvailableMessage)
        guideMichelinTitle = cardView.findViewById(R.id.guide_michelin_title)
        guideMichelinStars = cardView.findViewById(R.id.guide_michelin_stars)
        guideMichelinContainer = cardView.findViewById(R.id.guide_michelin_container)
        space = cardView.findViewById(R.id.space)

        restaurantName.text = restaurantOverview.name
        cuisines.text = getCuisineList(cuisineName)
        // Stars are shown only when a summary exists and both the review count and the overall
        // rating are above zero; for example, 12 reviews with overall 4.5 gives stars plus the
        // text "(12)", while 0 reviews shows the rating message instead.
        if (restaurantOverview.reviewsSummary != null && restaurantOverview.reviewsSummary!!.reviewCount!! > 0 && restaurantOverview.reviewsSummary!!.ratings!!.overall > 0) {
            val mRating = restaurantOverview.reviewsSummary!!.ratings!!.overall
            val mReviewCount = restaurantOverview.reviewsSummary!!.reviewCount!!
            toggleRatingView(true)
            Utils.setRating(context, mRating, ratingStarOne, ratingStarTwo, ratingStarThree, ratingStarFour, ratingStarFive)
            // Locale.US keeps the count in ASCII digits whatever the device locale is.
            val result = String.format(Locale.US, "(%d)", mReviewCount)
            reviewCount.text = result
        } else {
            toggleRatingView(false)
        }

        val imageURL: String?
        imageURL = if (restaurantOverview.images.isNotEmpty()) {
            restaurantOverview.images[0].filename
        } else {
            ""
        }
        ImageUtil(context).loadImage(activity, imageURL, restaurantImage, restaurantImageError, restaurantImageErrorText)
        populateGuideMichelinInfo(restaurantOverview)
    }

    /**
     * Keeps exactly one of the star row and the rating message visible.
     */
    private fun toggleRatingView(showRatingsStars: Boolean) {
        if (showRatingsStars) {
            ratingBarLayoutMapView.visibility = View.VISIBLE
            ratingMsgLayoutMapView.visibility = View.GONE
        } else {
            ratingBarLayoutMapView.visibility = View.GONE
            ratingMsgLayoutMapView.visibility = View.VISIBLE
        }
    }

    /**
     * Joins cuisines with ", ", so ["Italian", "Pizza"] becomes "Italian, Pizza"; an empty list
     * gives empty text. A null list throws, which onCreateView's catch absorbs with the card only
     * partly bound.
     */
    private fun getCuisineList(cuisines: List<String>?): StringBuilder {
        val cuisinesStringBuilder = StringBuilder()
        if (cuisines == null) throw NullPointerException()
        var i = 0
        for (cuisine in cuisines) {
            cuisinesStringBuilder.append(cuisine)
            // The index check leaves out the separator after the last entry.
            if (i < cuisines.size - 1)
                cuisinesStringBuilder.append(", ")
            i++
        }

        return cuisinesStringBuilder
    }

    /**
     * Turns the response slots into adapter rows, marks the slot equal to the filter time as
     * selected and adds the filter time as an extra row when no slot matched. Requires
     * mapViewFragment to be set.
     */
    private fun getTimeSlotsArrayListFromResponse(restaurantsDetails: Item): ArrayList<TimeSlotsAdapterModel> {
        val mTimeSlotArray = ArrayList<TimeSlotsAdapterModel>()
        var isTimeSelectedFromFilterPresentInHorizontalList = false
        if (restaurantsDetails.availability!!.timeSlots != null) {
            var isTimeSelected: Boolean
            for (timeSlot in restaurantsDetails.availability!!.timeSlots!!) {
                isTimeSelected = false
                // Takes characters 11 to 15 of the timestamp, so a value shaped like
                // "yyyy-MM-ddTHH:mm:ss" gives "HH:mm" (for example "19:30"); a null or shorter
                // string throws.
                val timeFromDate = timeSlot.dateTime!!.substring(11, 16)

                // Get filter time values coming from FilterParameters
                if (timeFromDate == mapViewFragment.filterParameters?.time) {
                    isTimeSelected = true
                    // The fourth constructor argument below receives this flag as it stands at
                    // that moment, so rows before the first match get false and the matching row
                    // and later rows get true.
                    isTimeSelectedFromFilterPresentInHorizontalList = true
                }

                val hasOffers = timeSlot.hasOffers
                val mTimeSlotPojo = TimeSlotsAdapterModel(timeFromDate, hasOffers, isTimeSelected, isTimeSelectedFromFilterPresentInHorizontalList, 2, "TestOfferID", timeSlot.session)
                mTimeSlotArray.add(mTimeSlotPojo)
            }
        }


        // If the time selected from filter is not present in backend list, still showing that time as an item
        if (!isTimeSelectedFromFilterPresentInHorizontalList) {
            val time = mapViewFragment.filterParameters?.time
            val timeSlotsAdapterModel = TimeSlotsAdapterModel(
                    time, false, true, isTimeSelectedFromFilterPresentInHorizontalList,
                    2, "TestOfferID", "")
            mTimeSlotArray.add(timeSlotsAdapterModel)
        }

        // Sort the time slots with the time slot comparator
        Collections.sort<TimeSlotsAdapterModel>(mTimeSlotArray, TimeSlotUtils.CustomComparator())
        return mTimeSlotArray
    }

    /**
     * Binds the time-slot strip: the adapter gets the rows, the filter parameters and this card's
     * pager position, and it calls back into isReadyToLaunch through the listener set here.
     */
    private fun showTimeSlotsOnCardView(cardPagerPostion: Int, restaurantsDetails: Item) {
        recyclerView.setVisibility(View.VISIBLE)
        val mTimeSlotArray = getTimeSlotsArrayListFromResponse(restaurantsDetails)
        val recyclerViewAdapter = RecyclerViewHorizontalListAdapterK(
                mTimeSlotArray,
                activity!!,
                mapViewFragment.filterParameters!!,
                restaurantsDetails,
                false,
                mapViewFragment.getMrasCalledFrom(),
                -9)
        recyclerViewAdapter.parentListPosition = cardPagerPostion
        recyclerViewAdapter.setIHorizontalListAdapterActions(this)
        val ctx: Context = activity as Context
        val centerLayoutManager = CenterLayoutManager(ctx, LinearLayout.HORIZONTAL, false)
        recyclerView.setLayoutManager(centerLayoutManager)
        recyclerView.setAdapter(recyclerViewAdapter)
        recyclerViewAdapter.notifyDataSetChanged()
        // Each call rebuilds an equivalent list from the same response, so the index and size
        // match the adapter's rows.
        val index = Utils.getCenterPositionForRecycler(getTimeSlotsArrayListFromResponse(restaurantsDetails))
        // The strip scrolls to the computed centre row only when it has more than 3 rows; shorter
        // lists stay at their starting position.
        if (getTimeSlotsArrayListFromResponse(restaurantsDetails).size > 3){
            val activity: Context = activity as Context
            centerLayoutManager.scrollToPositionWithoutAnimation(activity, recyclerView, index)
        }

    }

    /**
     * @param position to determine to which viewPager card we are clicking
     * @return whether that card is the one currently shown in the viewPager
     */
    override fun isReadyToLaunch(position: Int): Boolean {
        // Same current-page check the card's own buttons use; it reads mapViewFragment without an
        // isInitialized check.
        return mapViewFragment.mapViewPager!!.currentItem == position
    }

    /**
     * For the selected restaurant from viewPager, it reads the awards like
     * michelin stars and shows the respective image resources on the card
     */
    private fun populateGuideMichelinInfo(restaurant: Item) {
        val awards = restaurant.awards
        if (awards != null && !awards.isEmpty()) {
            // The year shown next to the guide title comes from Utils, based on the restaurant's
            // country.
            val year = Utils.getMichelinGuideYear(activity, restaurant.country)
            val michelinStars = getMichelinStars(restaurant.awards)
            // A result of -1 means no recognized award, and the banner is hidden as though the
            // list were empty.
            if (michelinStars != -1) {
                val guideAndMichelinYear = (activity?.getString(R.string.app_settings_guide_michelin)
                        + " " + year)
                guideMichelinContainer.setVisibility(View.VISIBLE)
                guideMichelinTitle.setText(guideAndMichelinYear)

                guideMichelinStars.setImageDrawable(ContextCompat.getDrawable(context!!, michelinStars))
                // With the banner shown, the card switches to its own rounded background and drops
                // the spacer; both other branches restore the spacer and the plain background.
                restaurantCardView.setBackgroundResource(R.drawable.restaurant_card_rounded_corner)
                space.setVisibility(View.GONE)
            } else {
                guideMichelinContainer.setVisibility(View.GONE)
                space.setVisibility(View.VISIBLE)
                restaurantCardView.setBackgroundResource(R.drawable.guide_michelin_rounded_corner)
            }
        } else {
            guideMichelinContainer.setVisibility(View.GONE)
            space.setVisibility(View.VISIBLE)
            restaurantCardView.setBackgroundResource(R.drawable.guide_michelin_rounded_corner)
        }
    }

    /**
     * giving a awards array it return the respective michelin resource Icon, or -1 if none matches
     */
    private fun getMichelinStars(awards: List<String>?): Int {
        var michelinLogo = -1
        // A null list throws; populateGuideMichelinInfo calls this only after checking that awards
        // is non-null and non-empty.
        val awardsSize = awards!!.size
        for (i in 0 until awardsSize) {
            when (awards[i]) {
                "5c295e5f-c32f-4768-8bef-0432e58b2243" -> michelinLogo = R.drawable.guide_michelin_one_star
                "b287e65a-0b2a-4c04-aba0-a1cadad60713" -> michelinLogo = R.drawable.guide_michelin_two_star
                "4bac7025-43bf-4f85-8b40-6f8a77230be0" -> michelinLogo = R.drawable.guide_michelin_three_star
            }
        }
        return michelinLogo
    }

    companion object {

        /**
         * Stores the position and restaurant under the same "POSITION" and "RestaurantOverview"
         * keys that onCreateView reads, so the keys in the two places must match.
         */
        fun newInstance(mapViewFragment: MapViewFragment, position: Int, restaurantOverview: Item): CardViewFragment {
            val cardViewFragment = CardViewFragment(mapViewFragment)
            val args = Bundle()
            args.putInt("POSITION", position)
            args.putParcelable("RestaurantOverview", restaurantOverview)
            cardViewFragment.arguments = args
            return cardViewFragment
        }
    }
}
