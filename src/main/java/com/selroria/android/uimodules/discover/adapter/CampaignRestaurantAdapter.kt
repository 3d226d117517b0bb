/*
 * Shows a campaign's restaurants as horizontal cards in a RecyclerView, plus a closing "Discover
 * more" card. onCreateViewHolder inflates the item layout and runs checkIfOffersAvailable, which
 * sets an adapter-wide flag. onBindViewHolder hands each item and the shared settings to
 * ViewHolder.bind. bind either styles the "Discover more" card, whose button reports the campaign
 * to DiscoverMoreListener, or fills a restaurant card with offer, cuisine, distance, rating and
 * image. Tapping a restaurant card opens RestaurantDetailsActivity with extras that depend on
 * whether the item has a top offer, and logs an analytics event.
 */
package com.selroria.android.uimodules.discover.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.DiscoverTabScreen
import com.selroria.android.databinding.LayoutCampaignRestaurantItemBinding
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CampaignDetailsResponseModel
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Image
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.discover.view.DiscoverMoreListener
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.util.BATImageLoadingCircularProgress
import com.selroria.android.util.GlideApp
import com.selroria.android.util.customUIHelper.ImageUtil
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.Locale

import timber.log.Timber

/**
 * Adapter class to hold all campaign Restaurants
 * <p>
 * Extends: RecyclerView.Adapter
 */
class CampaignRestaurantAdapter(
    var restaurantModel: RestaurantModel,
    var activity: Activity,
    private var campaignDetails: CampaignDetailsResponseModel,
    var discoverMoreListener: DiscoverMoreListener,
    var showDistance: Boolean,
    var filterParameters: MRASSyncFilterParameters,
    var textViewHeight: Int
) : RecyclerView.Adapter<CampaignRestaurantAdapter.ViewHolder>() {

    /**
     * Overwritten each time onCreateViewHolder runs, so it only ever refers to the most recently
     * inflated layout. Each ViewHolder keeps its own binding, and bind uses that one.
     */
    private lateinit var binding: LayoutCampaignRestaurantItemBinding
    /**
     * Becomes true once any item has an offer count above zero and a top offer. No shown code sets
     * it back to false. It chooses both the card width (270dp or 250dp) and the colours of the
     * "Discover more" button.
     */
    private var isOfferAvailable = false

    /**
     * function to hold onCreateViewHolder
     * <p>
     *
     * @param parent   ViewGroup
     * @param viewType Int
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_campaign_restaurant_item,
            parent,
            false
        )

        // Runs before any bind, so every holder created after an offer item is found sees the flag
        // as true.
        checkIfOffersAvailable()
        return ViewHolder(binding, activity)
    }

    /**
     * function to hold getItemCount
     * <p>
     *
     * @return Int
     */
    override fun getItemCount() =
        if (restaurantModel.items != null && restaurantModel.items.size > 0)
        /**
         * With a null or empty item list, one position is still reported. onBindViewHolder then
         * passes a null item, and bind leaves that row in its inflated default state.
         */
        restaurantModel.items.size else
            1

    /**
     * function to hold onBindViewHolder
     * <p>
     *
     * @param holder   ViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Passes the item for this position, or null when the list is empty, together with
        // adapter-wide settings. The offer flag is read at bind time, so it is whatever
        // checkIfOffersAvailable last set.
        holder.bind(
            position,
            (if (restaurantModel.items.isEmpty()) null else restaurantModel.items[position]),
            campaignDetails,
            totalRestaurant = restaurantModel.pagination.totalCount.toString(),
            discoverMoreListener = discoverMoreListener,
            showDistance = showDistance,
            filterParameters = filterParameters,
            isOfferAvailable = isOfferAvailable,
            textViewHeight = textViewHeight
        )
    }

    /**
     * function to hold ViewHolder
     * <p>
     *
     * @param binding   LayoutCampaignRestaurantItemBinding
     * @param activity  Activity
     */
    class ViewHolder(var binding: LayoutCampaignRestaurantItemBinding, var activity: Activity) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Supplies the width, height and quality that loadImage puts into the image URL.
         */
        var imagePresenter: ImageUtil = ImageUtil(activity)

        /**
         * Assigned at the start of bind, before the button's click lambda is created. The lambda
         * reads this field only when the button is clicked.
         */
        lateinit var discoverMoreClickListener: DiscoverMoreListener

        /**
         * function to hold bind
         * <p>
         *
         * @param position          Int
         * @param item              Item?
         * @param campaignDetails   CampaignDetailsResponseModel
         * @param totalRestaurant   String
         * @param discoverMoreListener DiscoverMoreListener
         * @param showDistance Boolean
         * @param filterParameters MRASSyncFilterParameters
         * @param isOfferAvailable Boolean
         * @param textViewHeight Int
         */
        @SuppressLint("SetTextI18n")
        fun bind(
            position: Int, item: Item?, campaignDetails: CampaignDetailsResponseModel, totalRestaurant: String,
            discoverMoreListener: DiscoverMoreListener, showDistance: Boolean,
            filterParameters: MRASSyncFilterParameters, isOfferAvailable: Boolean, textViewHeight: Int
        ) {
            // A null item binds nothing, so the recycled view keeps whatever it showed before.
            item?.let {
                // If anything in binding throws, the stack trace is printed, the card's click
                // listener is removed and any pending image load is cancelled. A half-bound card
                // therefore cannot open a details screen.
                try {
                    discoverMoreClickListener = discoverMoreListener
                    // An item whose name is exactly "Discover more" (case-sensitive) is a marker
                    // for the closing card. It is not shown as a restaurant.
                    if (it.name.equals("Discover more", ignoreCase = false)) {
                        binding.card.visibility = View.GONE
                        binding.cvDiscoverMore.visibility = View.VISIBLE
                        // Only the text colour and the border colour differ between the two
                        // branches. The remaining background arguments are the same.
                        if (isOfferAvailable) {
                            binding.buttonSeeMore.setTextColor(ContextCompat.getColor(activity, R.color.mras_time_slot_offers_available))
                            binding.buttonSeeMore.background = UIUtils.generateBackgroundWithShadowWithBorder(
                                binding.buttonSeeMore,
                                R.color.white,
                                R.dimen.corner_radius_time_slots_buttons,
                                R.color.mras_time_slot_available_shadow_color_with_opacity,
                                R.dimen.time_slots_button_elevation,
                                R.color.mras_time_slot_offers_available,
                                R.dimen.menu_button_border_size,
                                80
                            )
                        } else {
                            binding.buttonSeeMore.setTextColor(ContextCompat.getColor(activity, R.color.light_blue_color))
                            binding.buttonSeeMore.background = UIUtils.generateBackgroundWithShadowWithBorder(
                                binding.buttonSeeMore,
                                R.color.white,
                                R.dimen.corner_radius_time_slots_buttons,
                                R.color.mras_time_slot_available_shadow_color_with_opacity,
                                R.dimen.time_slots_button_elevation,
                                R.color.book_now_button_color,
                                R.dimen.menu_button_border_size,
                                80
                            )
                        }

                        // The campaign title is formatted into the description text below the
                        // button.
                        val title = campaignDetails.title
                        // The button label joins two strings with a space. The second is
                        // lowercased using the device's default locale.
                        binding.buttonSeeMore.text = "${activity.getString(R.string.tab_bar_discover)} ${
                            activity.getString(R.string.tab_bar_more).toLowerCase()}"
                        binding.tvSeeMore.text =
                            activity.getString(R.string.discover_see_more_text_description_android, title)

                        // A tap passes the whole campaign to the listener and then logs a see-more
                        // event with the campaign id.
                        binding.buttonSeeMore.setOnClickListener {
                            discoverMoreClickListener.discoverMore(campaignDetails)
                            AnalyticsManager.Tracker.trackEvent(
                                DiscoverTabScreen.MainCollectionView.tapSeeMoreCardEvent(
                                    campaignDetails.id
                                )
                            )
                        }
                    } else {

                        // Both visibilities are set on every bind because a recycled holder may
                        // last have shown the "Discover more" card.
                        binding.card.visibility = View.VISIBLE
                        binding.cvDiscoverMore.visibility = View.GONE

                        // In offer mode every card is 270dp wide, for example 540px at density
                        // 2.0. The separator and offer line are shown even on cards without an
                        // offer.
                        if (isOfferAvailable) {
                            val lp = binding.card.layoutParams
                            lp.width = calculateDp(270)
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.lineSeparator.visibility = View.VISIBLE
                            binding.tvTopOfferDescription.visibility = View.VISIBLE
                            // The offer line is filled only when the offer count is above zero and
                            // a top offer exists. Otherwise it is INVISIBLE, which still keeps its
                            // space in the layout.
                            if (it.offersSummary != null && it.offersSummary!!.count!! > 0 && it.offersSummary!!.topOffer != null) {
                                binding.tvTopOfferDescription.text =
                                    Utils.escapeNewLineCharFromString(it.offersSummary!!.topOffer!!.name.orEmpty().trim())
                                // Every offer line gets the same caller-supplied textViewHeight in
                                // pixels, so offer cards share one height whatever the offer text
                                // length.
                                val showMoreShowLess = binding.tvTopOfferDescription.layoutParams
                                showMoreShowLess.height = textViewHeight
                                showMoreShowLess.width = ViewGroup.LayoutParams.MATCH_PARENT
                            } else
                                binding.tvTopOfferDescription.visibility = View.INVISIBLE

                        } else {
                            // Without offers the card is narrower (250dp) and both offer views are
                            // GONE, so they take no space.
                            val lp = binding.card.layoutParams
                            lp.width = calculateDp(250)
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.lineSeparator.visibility = View.GONE
                            binding.tvTopOfferDescription.visibility = View.GONE
                        }

                        binding.tvRestaurantName.text = it.name
                        // List.toString output with its brackets removed. For example, [Thai,
                        // Sushi] becomes "Thai, Sushi".
                        binding.tvCuisine.text = it.cuisines.toString().replace("[", "").replace("]", "")
                        binding.tvRestaurantAddress.text = getCuisineList(it.cuisines)

                        // The distance row is shown only when distances are enabled and the item's
                        // distance is above zero.
                        if (showDistance && it.distance != null && it.distance > 0) {
                            binding.ivDistanceIcon.visibility = View.VISIBLE
                            binding.txtDistance.visibility = View.VISIBLE
                            // The distance is truncated to an Int before formatting. For example,
                            // 1499.9 becomes 1499, then 1.499, and is shown as "1.5" followed by
                            // the unit string.
                            binding.txtDistance.text = if (it.distance.toInt().toString().isNotEmpty()
                                && it.distance.toInt().toString() == "null"
                            ) ""
                            else
                                getDistanceInKM(it.distance.toInt())
                        } else {
                            binding.ivDistanceIcon.visibility = View.GONE
                            binding.txtDistance.visibility = View.GONE
                        }

                        binding.tvRestaurantAddress.text = Utils.getAddressFromRestaurantItem(it)


                        // Stars and a count appear only when the review count and the overall
                        // rating are both above zero. Otherwise the rating row becomes INVISIBLE,
                        // keeping its space, and the new-restaurant label is shown.
                        if (it.reviewsSummary != null && it.reviewsSummary!!.reviewCount!! > 0 && it.reviewsSummary!!.ratings!!.overall > 0) {

                            Utils.setRating(
                                activity, it.reviewsSummary!!.ratings!!.overall,
                                binding.ratingOne, binding.ratingTwo, binding.ratingThree,
                                binding.ratingFour, binding.ratingFive
                            )
                            // Locale.US keeps the count in ASCII digits, for example "(12)".
                            binding.reviewCount.text = String.format(Locale.US, "(%d)", it.reviewsSummary!!.reviewCount)

                            binding.ratingBarLayout.visibility = View.VISIBLE
                            binding.tvNewToSelroria.visibility = View.GONE

                        } else {
                            binding.ratingBarLayout.visibility = View.INVISIBLE
                            binding.tvNewToSelroria.visibility = View.VISIBLE
                        }
                        // Uses the first image's filename. The result is null when the list is
                        // null or empty or the first entry is not an Image, and loadImage then
                        // requests an empty URL.
                        val imageURL = (it.images?.firstOrNull() as? Image)?.filename
                        loadImage(
                            imageURL, binding.imgRestaurant, binding.imgRestaurantError,
                            binding.textViewImageError
                        )
                        // The lambda captures this bind's position and item. The position is
                        // reported 1-based in analytics.
                        binding.card.setOnClickListener { navigateToRestaurantDetailsScreen(position, item, filterParameters) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.card.setOnClickListener(null)
                    GlideApp.with(activity).clear(binding.imgRestaurant)
                }

            }
        }

        /**
         * function to hold calculateDp
         * <p>
         *
         * @param dp Int -> if in dp
         * @returns px value in Int
         */
        private fun calculateDp(dp: Int): Int {
            // Uses the system display density, not the activity's resources. For example, 270dp at
            // density 2.75 gives 742.5, truncated to 742px.
            val density = Resources.getSystem().displayMetrics.density
            return (dp * density).toInt()
        }

        /**
         * returns cuisine list for current restaurant
         *
         * @param cuisines      Cuisine list
         * @return cuisineList
         */
        private fun getCuisineList(cuisines: List<String>?): StringBuilder {
            // Joins the entries with ", " and adds no separator after the last one. For example,
            // [Thai, Sushi, Grill] gives "Thai, Sushi, Grill", and an empty list gives an empty
            // builder.
            val builder = StringBuilder()
            for (i in 0 until cuisines!!.size) {
                builder.append(cuisines[i])
                if (i < cuisines.size - 1) {
                    builder.append(", ")
                }
            }
            return builder
        }

        /**
         * returns Campaign title by removing restaurants from end of title
         *
         * @param title      Title string
         * @return title
         */
        private fun getCampaignTitle(title: String?): String {
            // Splits the title on spaces. If the last word equals "restaurants" ignoring case, the
            // lowercase or capitalised form of that word is replaced with an empty string. The
            // words are then rejoined and trimmed, so "Best Italian Restaurants" becomes "Best
            // Italian". An empty title is returned unchanged.
            var mTitle = title
            if (mTitle!!.isNotEmpty()) {
                val mTitleList = mTitle.split(" ").toMutableList()
                if (mTitleList[mTitleList.size - 1].equals("restaurants", true)) {
                    mTitleList[mTitleList.size - 1] =
                            mTitleList[mTitleList.size - 1].replace("Restaurants", "").replace("restaurants", "")
                }
                val builder = StringBuilder()
                for (i in mTitleList) {
                    builder.append(i)
                    builder.append(" ")
                }
                mTitle = builder.toString().trim()
            }
            return mTitle
        }

        /**
         * Turns metres into a kilometre string followed by a space and the unit resource. Whole
         * values drop the decimal, so 2000 becomes "2". Other values keep one decimal, so 1234
         * becomes "1.2". A value of zero or below stays 0.0 and gives "0".
         */
        fun getDistanceInKM(distance: Int): String {
            val unit = " " + activity.getString(R.string.distance_unit)
            val builder = StringBuilder()
            var distanceVal = 0.0

            if (distance > 0) {
                distanceVal = distance / 1000.0

            }
            val intValOfDistance = distanceVal.toInt()

            if (isDistanceConvertibleToWholeValue(distanceVal, intValOfDistance)) {
                builder.append(intValOfDistance)
                builder.append(unit)
            } else {
                // String.format without a locale uses the device default, so the decimal separator
                // may be a comma, for example "1,2".
                builder.append(String.format("%.1f", distanceVal))
                builder.append(unit)
            }

            return builder.toString()
        }

        /**
         * Checks whether the distance has no fractional part.
         * <p>
         *
         * @param fractionValOfDistance double giving the  original value.
         * @param intValOfDistance int giving the whole value
         * @returns Boolean
         */
        private fun isDistanceConvertibleToWholeValue(
            fractionValOfDistance: Double,
            intValOfDistance: Int
        ): Boolean {
            // An exact comparison: true only when the kilometre value has no fractional part, for
            // example 3.0 against 3.
            return fractionValOfDistance == intValOfDistance.toDouble()
        }

        /**
         * A non-null filename is built into a URL from the format resource, using the host, the
         * filename twice and the presenter's size and quality. A null filename becomes an empty
         * string.
         */
        fun loadImage(imageUrl: String?, imageView: ImageView, imageViewError: ImageView, textViewError: TextView) {

            val mUrl = if (imageUrl != null) {
                val imageSize = imagePresenter.getImageInfo()
                activity.getString(
                    R.string.bat_image_url_format,
                    activity.getString(R.string.bat_image_host), "" + imageUrl, "" + imageUrl,
                    imageSize.width, imageSize.height, imageSize.quality
                )
            } else ""

            // A circular progress drawable is shown in the image view until the request finishes.
            val progress = BATImageLoadingCircularProgress(activity)
            // Both error views are hidden before each request, because a recycled holder may still
            // show them from an earlier failure.
            textViewError.visibility = View.INVISIBLE
            imageViewError.visibility = View.INVISIBLE

            GlideApp.with(activity).load(mUrl).placeholder(progress).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    textViewError.visibility = View.VISIBLE
                    imageViewError.visibility = View.VISIBLE
                    // Returning false lets Glide carry on with its normal failure handling. The
                    // listener only toggles the error views.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    textViewError.visibility = View.INVISIBLE
                    imageViewError.visibility = View.INVISIBLE
                    // Returning false lets Glide place the loaded drawable into the image view
                    // itself.
                    return false
                }
            }).normalImage().into(imageView)
        }

        /**
         * Opens the details screen in one of two ways. With a top offer, it sends the restaurant
         * id, page type 3, the offer id and the from-offer-list flag, and logs an offer tap.
         * Otherwise it sends the whole item, page type 4 and the first image's filename, and logs
         * a restaurant tap. Both ways pass the filter parameters and a 1-based position.
         */
        private fun navigateToRestaurantDetailsScreen(
            position: Int,
            restaurantItem: Item,
            filterParameters: MRASSyncFilterParameters
        ) {
            // Taps arriving within the utility's default delay are ignored, so repeated taps do
            // not start the activity twice.
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {

                restaurantItem.let {

                    if (restaurantItem.offersSummary != null && restaurantItem.offersSummary!!.topOffer != null) {
                        val intent = Intent(activity, RestaurantDetailsActivity::class.java)
                        intent.putExtra("restaurantId", restaurantItem.id)
                        intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters)
                        intent.putExtra(
                            AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE,
                            3
                        )
                        intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER, restaurantItem.offersSummary!!.topOffer!!.id)
                        intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST, true)
                        Timber.d("onItemClicked and overview = %s", restaurantItem)
                        activity.startActivity(intent)
                        AnalyticsManager.Tracker.trackEvent(
                            DiscoverTabScreen.MainCollectionView.tapOfferCardEvent(
                                restaurantItem.offersSummary!!.topOffer!!.id,
                                position + 1
                            )
                        )
                    } else {

                        val intent = Intent(activity, RestaurantDetailsActivity::class.java)
                        intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, restaurantItem)
                        intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters)
                        intent.putExtra(
                            AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE,
                            4
                        )
                        var restaurantImageUrl = ""
                        if (restaurantItem.images == null || restaurantItem.images!!.size == 0) {
                            restaurantImageUrl = ""
                        } else {
                            // The first image entry is cast to Image. An empty or null image list
                            // sends an empty string instead.
                            restaurantImageUrl = (restaurantItem.images!![0] as Image).filename
                        }
                        intent.putExtra("restaurant_image_url", restaurantImageUrl)

                        Timber.d("onItemClicked and overview = %s", restaurantItem)
                        activity.startActivity(intent)
                        AnalyticsManager.Tracker.trackEvent(
                            DiscoverTabScreen.MainCollectionView.tapRestaurantCardEvent(
                                restaurantItem.id,
                                position + 1,
                                Utils.getAvailabilityFromItemForAnalytics(restaurantItem)
                            )
                        )
                    }
                }
            }
        }


    }

    /**
     * Scans the items with the same offer rule used in bind and stops at the first match. It only
     * ever sets the flag to true.
     */
    private fun checkIfOffersAvailable() {
        if (restaurantModel.items.isNotEmpty()) {
            restaurantModel.items.forEach {
                if (it.offersSummary != null && it.offersSummary!!.count!! > 0 && it.offersSummary!!.topOffer != null) {
                    isOfferAvailable = true
                    return
                }
            }
        }
    }
}
