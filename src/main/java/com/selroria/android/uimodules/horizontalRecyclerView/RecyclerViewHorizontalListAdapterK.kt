/*
 * Shows a restaurant's time slots as a horizontal row of buttons, and opens the booking screen
 * when a button is tapped. The constructor takes the slot models, the restaurant item and the
 * current filter parameters. onBindViewHolder styles each button from the slot's offer and
 * selection flags and attaches a click listener. The listener calls openBookingsActivity, which
 * packs slot, restaurant and filter data into an Intent for BookingActivity, and then logs an
 * analytics event chosen by clickedFrom. An optional IHorizontalListAdapterActions, set after
 * construction, can hold back launches when clickedFrom is 4.
 */
package com.selroria.android.uimodules.horizontalRecyclerView

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager.Tracker
import com.selroria.android.analytics.impl.DiscoverTabScreen
import com.selroria.android.analytics.impl.MapViewScreen
import com.selroria.android.analytics.impl.RestaurantListScreen
import com.selroria.android.analytics.impl.StarDealListScreen
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.TimeSlot
import com.selroria.android.uimodules.booking.BookingActivity
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment
import com.selroria.android.util.helper.DateUtils
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils

import java.util.ArrayList
import java.util.Objects

/**
 * clickedFrom is read in three places: the click listener, the tracking branch and
 * getBdaCalledFrom, so a new code must be handled in each. detailsPageType only decides whether
 * the offer id goes into the booking Intent, and showOffersCount only changes the offers label.
 */
class RecyclerViewHorizontalListAdapterK(
    horizontalTimeSlotsList: ArrayList<TimeSlotsAdapterModel>,
    private val context: Context,
    private val filterParameters: MRASSyncFilterParameters,
    private val restaurantItem: Item,
    private val showOffersCount: Boolean,
    private val clickedFrom: Int,
    private val detailsPageType: Int
) :
    RecyclerView.Adapter<RecyclerViewHorizontalListAdapterK.TimeSlotsViewHolder>() {

    /**
     * Holds the ArrayList passed in as a read-only List, not a copy, so getItemCount and every
     * bind read its current contents.
     */
    private val horizontalTimeSlotsList: List<TimeSlotsAdapterModel>

    /**
     * Read from restaurantItem.id once, at construction, and reused for every Intent and tracking
     * event.
     */
    private val restaurantId: String
    /**
     * Passed to isReadyToLaunch so the owner can tell which outer row this adapter serves. It
     * stays 0 unless the owner sets it.
     */
    var parentListPosition = 0
    /**
     * Null until setIHorizontalListAdapterActions is called. While it is null, a tap with
     * clickedFrom 4 opens the booking screen without asking and without tracking.
     */
    private var iHorizontalListAdapterActions: IHorizontalListAdapterActions? = null

    //Generate activity name according to what requisite type of time slot is required to send in BDA Module
    private fun getBdaCalledFrom(): String {
        // Codes 1 to 6 map to the canonical name of a screen class, and 8 and 9 share a fixed
        // label. Any other code, including 7, yields this adapter's own class name. For example,
        // clickedFrom 7 sends this adapter's name even though the tap is tracked as a Discover
        // event.
        return when (clickedFrom) {
            1 -> RestaurantListFragment::class.java.canonicalName!!
            2 -> RestaurantDetailsActivity::class.java.canonicalName!!
            3 -> StarDealsFragment::class.java.canonicalName!!
            4 -> MapViewFragment::class.java.canonicalName!!
            5 -> DetailImageViewActivity::class.java.canonicalName!!
            6 -> DetailMapViewActivity::class.java.canonicalName!!
            8, 9 ->
                "Discover list"
            else -> this.javaClass.canonicalName!!
        }
    }

    init {
        this.horizontalTimeSlotsList = horizontalTimeSlotsList
        restaurantId = restaurantItem.id
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_horizontal_recycler_view, parent, false)
        return TimeSlotsViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TimeSlotsViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Looked up once and captured by the click listener below, together with position.
        val currentTimeSlot = horizontalTimeSlotsList[position]
        holder.tvTimeSlots.text = horizontalTimeSlotsList[position].timeSlot
        // Reset on every bind because the unavailable-selected branch sets the outline provider to
        // null. Without this reset, a recycled view rebound to a normal slot would keep no
        // outline.
        holder.tvTimeSlots.outlineProvider = ViewOutlineProvider.BACKGROUND

        //Setting background for TimeSlot buttons according to their state
        //Setting background for time slots if offers are available
        if (horizontalTimeSlotsList[position].isOffersAvailable) {
            // Offers take precedence: a slot with offers gets this style even if it is also the
            // selected slot.
            val drawable = UIUtils.generateBackgroundWithShadow(
                holder.tvTimeSlots,
                R.color.mras_time_slot_offers_available,
                R.dimen.corner_radius_time_slots_buttons,
                R.color.mras_time_slot_available_shadow_color_with_opacity,
                R.dimen.time_slots_button_elevation,
                80
            )
            // Each branch sets the background, the text colour and the offers label visibility,
            // since a recycled holder keeps whatever the previous bind left.
            holder.tvTimeSlots.background = drawable
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white))
            holder.tvTimeSlotOffers.visibility = View.VISIBLE
            // With showOffersCount true and offersCount 3, the label reads 3, a space, then the
            // offers string. Otherwise it shows the offers string alone.
            if (showOffersCount) {
                holder.tvTimeSlotOffers.text = "${horizontalTimeSlotsList[position].offersCount} ${
                    Utils.getStringFromResources(
                        context,
                        R.string.mras_offers_text
                    )
                }"
            } else
                holder.tvTimeSlotOffers.text =
                    Utils.getStringFromResources(context, R.string.mras_offers_text)

            //Setting background for currently selected TimeSlot if that is available in response
        } else if (currentTimeSlot.isSelectedTimeSlot && horizontalTimeSlotsList[position].isSelectedTimeSlotExistsInResponse) {
            val drawable = UIUtils.generateBackgroundWithShadow(
                holder.tvTimeSlots,
                R.color.mras_time_slot_available,
                R.dimen.corner_radius_time_slots_buttons,
                R.color.mras_time_slot_available_shadow_color_with_opacity,
                R.dimen.time_slots_button_elevation,
                80
            )
            holder.tvTimeSlots.background = drawable
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white))
            // INVISIBLE rather than GONE keeps the space the offers label occupies.
            holder.tvTimeSlotOffers.visibility = View.INVISIBLE

            //Setting background for currently selected TimeSlot if that is not available in response
        } else if (currentTimeSlot.isSelectedTimeSlot && !horizontalTimeSlotsList[position].isSelectedTimeSlotExistsInResponse) {
            // A selected slot missing from the response gets the unavailable colour, a transparent
            // shadow and no outline. The click listener ignores taps on it.
            val drawable = UIUtils.generateBackgroundWithShadow(
                holder.tvTimeSlots,
                R.color.mras_time_slot_unavailable,
                R.dimen.corner_radius_time_slots_buttons,
                android.R.color.transparent,
                R.dimen.time_slots_button_elevation,
                80
            )
            holder.tvTimeSlots.background = drawable
            holder.tvTimeSlots.setTextColor(
                Utils.getColorFromResources(
                    context,
                    R.color.mras_time_slot_unavailable_text_color
                )
            )
            holder.tvTimeSlots.outlineProvider = null
            holder.tvTimeSlotOffers.visibility = View.INVISIBLE

            //For all other case background rest of the buttons is set
        } else {
            // Reached by any slot that has no offers and is not selected.
            val drawable = UIUtils.generateBackgroundWithShadow(
                holder.tvTimeSlots,
                R.color.mras_time_slot_available,
                R.dimen.corner_radius_time_slots_buttons,
                R.color.mras_time_slot_available_shadow_color_with_opacity,
                R.dimen.time_slots_button_elevation,
                80
            )
            holder.tvTimeSlots.background = drawable
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white))
            holder.tvTimeSlotOffers.visibility = View.INVISIBLE
        }

        //Set click listener for all TimeSlot buttons
        holder.tvTimeSlots.setOnClickListener {
            //Do nothing for a selected TimeSlot that is missing from the response
            if (!currentTimeSlot.isSelectedTimeSlot || horizontalTimeSlotsList[position].isSelectedTimeSlotExistsInResponse) {
                // With clickedFrom 4 and a listener set, the booking opens and the map event is
                // tracked only if isReadyToLaunch approves parentListPosition; a refusal does
                // nothing. Every other case opens the booking at once.
                when {
                    clickedFrom == 4 && iHorizontalListAdapterActions != null ->
                        if (iHorizontalListAdapterActions!!.isReadyToLaunch(parentListPosition)) {
                            openBookingsActivity(position, detailsPageType)
                            Tracker.trackEvent(
                                MapViewScreen.MapView.tapTimeslotEvent(
                                    restaurantId,
                                    position + 1,
                                    holder.tvTimeSlots.text.toString()
                                )
                            )
                        }
                    else -> openBookingsActivity(position, detailsPageType)
                }

                // Tracking runs after the launch and reports a 1-based position, so the first slot
                // is sent as 1. Codes 1, 3 and 7 to 9 each log their own event here. Code 4 is
                // tracked above, and codes 2, 5 and 6 log nothing.
                if (clickedFrom == 1)
                    Tracker.trackEvent(
                        RestaurantListScreen.RestaurantList.tapTimeSlotEvent(
                            restaurantId,
                            position + 1,
                            holder.tvTimeSlots.text.toString()
                        )
                    )

                else if (clickedFrom == 3) {
                    // A star-deal row without a top offer tracks a null offer id.
                    val topOfferId = restaurantItem.offersSummary?.topOffer?.id
                    Tracker.trackEvent(
                        StarDealListScreen.OffersList.tapTimeSlotEvent(
                            restaurantId, position + 1,
                            holder.tvTimeSlots.text.toString(), topOfferId
                        )
                    )
                }

                else if (clickedFrom == 7 || clickedFrom == 8 ||
                    clickedFrom == 9
                ) {
                    Tracker.trackEvent(
                        DiscoverTabScreen.Collection.tapOnTimeSlotEvent(
                            restaurantId,
                            position + 1,
                            holder.tvTimeSlots.text.toString()
                        )
                    )
                }
            }
        }
    }

    //Function to launch the BookingsActivity to book a Restaurant according to selected TimeSlot
    private fun openBookingsActivity(position: Int, detailsPageType: Int) {
        // The booking screen receives the slot text, the whole slot model, its booking session,
        // the filter's day, the caller name and the filter parameters.
        val currentTimeSlot = horizontalTimeSlotsList[position].timeSlot
        val bookingIntent = Intent(context, BookingActivity::class.java)

        //pass extra details to BDA module for booking a restaurant
        bookingIntent.putExtra("extra_bda_time_slot", true)
        bookingIntent.putExtra("restaurantId", restaurantId)
        // Reads the first image's filename, so the restaurant item must carry at least one image.
        bookingIntent.putExtra("restaurant_image_url", restaurantItem.images[0].filename)
        bookingIntent.putExtra("extra_time_slot_string", currentTimeSlot)
        bookingIntent.putExtra("extra_time_slot", horizontalTimeSlotsList[position])
        bookingIntent.putExtra(
            "extra_session_name",
            horizontalTimeSlotsList[position].bookingSession
        )
        // Throws if filterParameters.dateCalendar is null, so the filter must hold a date before
        // any slot is tapped.
        bookingIntent.putExtra(
            "extra_mras_day",
            DateUtils.getStringDateFromCalendarObject(Objects.requireNonNull(filterParameters.dateCalendar)!!)
        )
        bookingIntent.putExtra("extra_bda_called_from", getBdaCalledFrom())
        // The offer id is attached for star-deal taps (code 3) or when detailsPageType is 2 or 3.
        // Otherwise the extra is left out.
        if (clickedFrom == 3 || detailsPageType == 2
            || detailsPageType == 3
        ) {
            bookingIntent.putExtra(
                "extra_offer_id",
                horizontalTimeSlotsList[position].offerId
            )
        }
        // The cast throws ClassCastException unless the filter parameters object implements
        // Parcelable.
        bookingIntent.putExtra("extra_mras_data", filterParameters as Parcelable)

        //Starting the BookingsActivity
        context.startActivity(bookingIntent)
    }

    override fun getItemCount(): Int {
        return horizontalTimeSlotsList.size
    }

    /**
     * Only launches with clickedFrom 4 consult this listener. Without it, those taps open the
     * booking screen directly.
     */
    fun setIHorizontalListAdapterActions(iHorizontalListAdapterActions: IHorizontalListAdapterActions) {
        this.iHorizontalListAdapterActions = iHorizontalListAdapterActions
    }

    fun getTimeSlotTextFromTimeSlot(timeSlot: TimeSlot?): String {
        // Returns the five characters at indices 11 to 15 of the slot's dateTime. It throws on a
        // null slot, a null dateTime or a string shorter than 16 characters.
        return timeSlot!!.dateTime!!.substring(11, 16)
    }

    /**
     * Keeps the slot button and the offers label, looked up once when the row is created, so each
     * bind reuses them.
     */
    inner class TimeSlotsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var tvTimeSlots: TextView = view.findViewById(R.id.tvTimeSlots)
        internal var tvTimeSlotOffers: TextView = view.findViewById(R.id.tvTimeSlotOffers)
    }
}
