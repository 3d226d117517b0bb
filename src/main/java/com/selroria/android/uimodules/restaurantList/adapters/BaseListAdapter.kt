/*
 * Base RecyclerView adapter for restaurant lists that holds the Item rows and a campaign overview.
 * It leaves view holder creation to subclasses and handles row taps. A tap passes a multi-touch
 * guard and logs an analytics event chosen by the discover-tab flag. It then opens
 * RestaurantDetailsActivity with the item, the filter parameters and the first image filename as
 * extras. Subclasses bind rows through loadImage, which builds a sized image URL and toggles error
 * views from Glide callbacks, and loadCampaignBannerImage, which loads a URL as given. getItemId
 * and onItemClicked both index into whatever list setData last stored.
 */
package com.selroria.android.uimodules.restaurantList.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.DiscoverTabScreen
import com.selroria.android.analytics.impl.RestaurantListScreen
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.discover.model.CampaignOverview
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.util.BATImageLoadingCircularProgress
import com.selroria.android.util.GlideApp
import com.selroria.android.util.customUIHelper.ImageUtil
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Utils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.ArrayList

import timber.log.Timber

/**
 * isFromDiscoverTab picks the analytics event and whether the page type extra is set on tap;
 * shouldShowDistance is only stored here.
 */
abstract class BaseListAdapter(
    var activity: Activity,
    var filterParameters: MRASSyncFilterParameters, var shouldShowDistance: Boolean,
    var isFromDiscoverTab: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnRestaurantItemClickListener {
    /**
     * Supplies the width, height and quality that loadImage writes into the image URL.
     */
    var imagePresenter: ImageUtil = ImageUtil(activity)
    var restaurantItemList: List<Item> = listOf()
    /**
     * Starts as an empty CampaignOverview, so getCampaignData returns a non-null value even before
     * setCampaignData is called.
     */
    var campaignOverview: CampaignOverview = CampaignOverview()

    /**
     * viewType is ignored, so every row gets its holder from getRestaurantViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getRestaurantViewHolder()
    }

    override fun getItemId(position: Int): Long {
        // Uses the item's id as the row id; position must lie within the current
        // restaurantItemList or the list access throws.
        return restaurantItemList[position].id.toLong()
    }

    override fun onItemClicked(v: View, position: Int) {
        // The whole handler runs only when Utils.verifyMultiTouchEventsWithDefaultDelay returns
        // true; otherwise the tap does nothing.
        if(Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            val item = restaurantItemList[position]
            val offerSummary = item.offersSummary
            // Reads topOffer only when offersSummary is non-null.
            offerSummary?.topOffer
            val intent = Intent(activity, RestaurantDetailsActivity::class.java)

            // Only the discover branch sets the details page type extra. The discover event gets
            // the zero-based position, while the list event gets position + 1, so the first row is
            // reported as 0 in one and 1 in the other.
            if(isFromDiscover(activity)) {
                intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 5)
                AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Collection.tapRestaurantCardEvent(
                    item.id, position, Utils.getAvailabilityFromItemForAnalytics(item)))
            } else {
                AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.RestaurantList.tapRestaurantCardEvent(
                    item.id, position + 1, Utils.getAvailabilityFromItemForAnalytics(item)))
            }

            intent.putExtra(
                AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA,
                restaurantItemList[position]
            )
            // The cast throws ClassCastException if the filter parameters object does not
            // implement Parcelable.
            intent.putExtra(
                AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER,
                filterParameters as Parcelable
            )
            // Sends an empty string when images is null or empty; otherwise sends the filename of
            // the first image.
            intent.putExtra("restaurant_image_url",
                if(restaurantItemList[position].images != null && restaurantItemList[position].images!!.size > 0)
                restaurantItemList[position].images!![0]!!.filename else "")
            Timber.d("onItemClicked = %s and overview = %s",
                position, restaurantItemList[position])
            activity.startActivity(intent)
        }
    }

    /**
     * Only swaps the list reference and makes no notify call, but getItemId and onItemClicked read
     * the new list at once.
     */
    fun setData(restaurantItemList: List<Item>) {
        this.restaurantItemList = restaurantItemList
    }

    fun getListData() : List<Item> {
        return restaurantItemList
    }

    fun setCampaignData(campaignOverview: CampaignOverview) {
        this.campaignOverview = campaignOverview
    }

    fun getCampaignData() : CampaignOverview {
        return campaignOverview
    }

    abstract fun getRestaurantViewHolder(): RecyclerView.ViewHolder

    /**
     * Returns the index that Utils.getItemIndex finds for the first slot flagged
     * isSelectedTimeSlot. It returns -1 for a null list, an empty list or a list with no selected
     * slot.
     */
    fun getCenterPositionForRecycler(timeSlots: ArrayList<TimeSlotsAdapterModel>?): Int {
        if (timeSlots != null && timeSlots.size > 0) {
            for (model in timeSlots) {
                if (model.isSelectedTimeSlot) {
                    return Utils.getItemIndex(model.timeSlot, timeSlots)
                }
            }
        }
        return -1
    }

    /**
     * <p>
     * Loads Image for list item.
     * </p>
     *
     * @param imageUrl       image Url.
     * @param imageView      image view to load the image.
     * @param imageViewError if image load error method to show the error message.
     * @param textViewError  text view to display the error message for image load failure
     */
    fun loadImage(
        imageUrl: String?,
        imageView: ImageView,
        imageViewError: ImageView,
        textViewError: TextView
    ) {

        // A null imageUrl leaves this empty, and the empty string is still handed to Glide.
        var imageUrlFomatted = ""
        if (imageUrl != null) {
            val imageInfo = imagePresenter.imageInfo
            val imageHost = activity.getString(R.string.bat_image_host)
            // The format string receives the host, the raw URL twice, then width, height and
            // quality from imageInfo.
            imageUrlFomatted = activity.getString(
                R.string.bat_image_url_format,
                imageHost, "" + imageUrl, "" + imageUrl,
                imageInfo.width, imageInfo.height, imageInfo.quality
            )
        }
        val progress = BATImageLoadingCircularProgress(activity)
        // Both error views are hidden before each load, so a reused row does not keep the error
        // views from an earlier failed load.
        textViewError.visibility = View.INVISIBLE
        imageViewError.visibility = View.INVISIBLE
        GlideApp.with(activity).load(imageUrlFomatted).placeholder(progress).listener(object :
            RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false from either callback lets Glide still apply its own placeholder
                // or result to imageView.
                textViewError.visibility = View.VISIBLE
                imageViewError.visibility = View.VISIBLE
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
                return false
            }
        }).normalImage().into(imageView)
    }

    /**
     * <p>
     * Loads the campaign banner image.
     * </p>
     *
     * @param imageUrl       image Url.
     * @param imageView      image view to load the image.
     * @param imageViewError not used.
     * @param textViewError  not used.
     */
    fun loadCampaignBannerImage(
        imageUrl: String?,
        imageView: ImageView,
        imageViewError: ImageView,
        textViewError: TextView
    ) {
        val progress = BATImageLoadingCircularProgress(activity)
        // imageUrl is passed unformatted, unlike in loadImage, and the error views are never
        // touched.
        GlideApp.with(activity).load(imageUrl).placeholder(progress).listener(object :
            RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }).normalImage().into(imageView)
    }

    /**
     * The activity argument is ignored; the result comes only from isFromDiscoverTab, set in the
     * constructor.
     */
    fun isFromDiscover(activity: Activity) : Boolean {
        return isFromDiscoverTab
    }
}
