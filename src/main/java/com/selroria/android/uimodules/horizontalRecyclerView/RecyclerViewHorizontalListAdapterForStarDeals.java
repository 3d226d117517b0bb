/*
 * Binds time slot models to styled buttons for a star-deals style list and opens BookingActivity
 * on tap. It uses the same four-way styling as the other time slot adapter, but the offers label
 * is hidden in every case and the outline provider is never touched. The click handler re-reads
 * the holder's position at tap time and drops taps on rows without one. Booking gets a single
 * session name given at construction and no image, source, page type or offer id. The analytics
 * event depends only on whether clickedFrom is 2.
 */
package com.selroria.android.uimodules.horizontalRecyclerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.analytics.impl.SearchResultsScreen;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

import java.util.List;
import java.util.Objects;

/**
 * This class is responsible for population of horizontal recycler view of time slots
 */

public class RecyclerViewHorizontalListAdapterForStarDeals extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapterForStarDeals.TimeSlotsViewHolder> {

    /**
     * Backing list; a null list makes getItemCount return 0.
     */
    private List<TimeSlotsAdapterModel> horizontalTimeSlotsAdapterModelList;
    /**
     * Used for colours, strings and starting BookingActivity.
     */
    Context context;
    /**
     * One session name sent for every slot, whereas the other adapter reads it from each slot
     * model.
     */
    private String bookingSession;
    private MRASSyncFilterParameters filterParameters;
    private String restaurantId;
    /**
     * The false initializer is always overwritten by the constructor.
     */
    private boolean showOffersCount = false;
    /**
     * 2 selects the live-availability analytics event; any other value selects the search-results
     * card event.
     */
    private int clickedFrom;


    /**
     * RecyclerViewHorizontalListAdapterForStarDeals constructor
     *
     * @param horizontalTimeSlotsAdapterModelList time slots list
     * @param context                             used for starting activity
     * @param bookingSession                      used for sending booking activity
     * @param filterParameters                    used for sending booking time slots screen
     * @param restaurantId                        used for sending booking time slots screen
     * @param showOffersCount                     whether the offers count is set on time slots with offers
     * @param clickedFrom                         screen the adapter is used from
     */
    public RecyclerViewHorizontalListAdapterForStarDeals(List<TimeSlotsAdapterModel> horizontalTimeSlotsAdapterModelList,
                                                         Context context,
                                                         String bookingSession,
                                                         MRASSyncFilterParameters filterParameters,
                                                         String restaurantId,
                                                         boolean showOffersCount,
                                                         int clickedFrom) {
        this.horizontalTimeSlotsAdapterModelList = horizontalTimeSlotsAdapterModelList;
        this.context = context;
        this.bookingSession = bookingSession;
        this.filterParameters = filterParameters;
        this.restaurantId = restaurantId;
        this.showOffersCount = showOffersCount;
        this.clickedFrom = clickedFrom;
    }

    @Override
    public TimeSlotsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates row_item_horizontal_recycler, a different layout from the other adapter's,
        // without attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_horizontal_recycler, parent, false);
        return new TimeSlotsViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TimeSlotsViewHolder holder, int position) {
        // The row is read through holder.getAdapterPosition() rather than the position argument.
        TimeSlotsAdapterModel currentTimeSlot = horizontalTimeSlotsAdapterModelList.get(holder.getAdapterPosition());
        holder.tvTimeSlots.setText(horizontalTimeSlotsAdapterModelList.get(holder.getAdapterPosition()).getTimeSlot());
        Drawable drawable = null;
        // Same branch order as the other adapter: offers first, then selected-and-present, then
        // selected-and-missing, then default.
        if (horizontalTimeSlotsAdapterModelList.get(holder.getAdapterPosition()).isOffersAvailable()) {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_offers_available,
                    R.dimen.corner_radius_time_slots_buttons,
                    R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white));
            // The offers label is GONE in every branch and takes no space; its text is still
            // filled, with the count first when showOffersCount is set.
            holder.tvTimeSlotOffers.setVisibility(View.GONE);
            if (showOffersCount) {
                holder.tvTimeSlotOffers.setText(horizontalTimeSlotsAdapterModelList.get(holder.getAdapterPosition()).getOffersCount() + " " + Utils.getStringFromResources(context, R.string.mras_offers_text));
            } else {
                holder.tvTimeSlotOffers.setText(Utils.getStringFromResources(context, R.string.mras_offers_text));
            }
        } else if (currentTimeSlot.isSelectedTimeSlot() && horizontalTimeSlotsAdapterModelList.get(holder.getAdapterPosition()).isSelectedTimeSlotExistsInResponse()) {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_available,
                    R.dimen.corner_radius_time_slots_buttons,
                    R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white));
            holder.tvTimeSlotOffers.setVisibility(View.GONE);
        } else if (currentTimeSlot.isSelectedTimeSlot() && !horizontalTimeSlotsAdapterModelList.get(holder.getAdapterPosition()).isSelectedTimeSlotExistsInResponse()) {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_unavailable,
                    R.dimen.corner_radius_time_slots_buttons,
                    android.R.color.transparent,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.mras_time_slot_unavailable_text_color));
            holder.tvTimeSlotOffers.setVisibility(View.GONE);
        } else {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_available,
                    R.dimen.corner_radius_time_slots_buttons,
                    R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white));
            holder.tvTimeSlotOffers.setVisibility(View.GONE);
        }

        holder.tvTimeSlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so a row that moved since bind opens the slot now at its
                // place; NO_POSITION, as for a row being removed, ends the tap.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TimeSlotsAdapterModel clickedTimeSlot = horizontalTimeSlotsAdapterModelList.get(clickedPosition);
                // Launches for every slot except a selected one absent from the response;
                // analytics follow the launch.
                if (!clickedTimeSlot.isSelectedTimeSlot() || clickedTimeSlot.isSelectedTimeSlotExistsInResponse()) {
                    openBookingDetailsActivity(clickedPosition);
                    // Only clickedFrom 2 logs the live-availability event; every other host logs
                    // the search-results card event with the slot text and restaurant id.
                    if (clickedFrom == 2)
                        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.LiveAvailability.timeSlotSelectedEvent(holder.tvTimeSlots.getText().toString()));
                    else
                        AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.restaurentCardTimeSlotClickedEvent(holder.tvTimeSlots.getText() + "_" + restaurantId));
                }
            }
        });
    }

    /**
     * Sends the slot, restaurant id, the adapter-wide session and the filter to BookingActivity.
     */
    private void openBookingDetailsActivity(int position) {
        String timeSlot = horizontalTimeSlotsAdapterModelList.get(position).getTimeSlot();
        Intent intent = new Intent(context, BookingActivity.class);
        intent.putExtra("extra_bda_time_slot", true);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("extra_time_slot_string", timeSlot);
        intent.putExtra("extra_time_slot", horizontalTimeSlotsAdapterModelList.get(position));
        intent.putExtra("extra_session_name", bookingSession);
        // Throws NullPointerException before starting anything when the filter has no date
        // calendar.
        intent.putExtra("extra_mras_day", DateUtils.getStringDateFromCalendarObject(Objects.requireNonNull(filterParameters.getDateCalendar())));
        intent.putExtra("extra_mras_data", filterParameters);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (horizontalTimeSlotsAdapterModelList != null) {
            return horizontalTimeSlotsAdapterModelList.size();
        }
        return 0;
    }

    public class TimeSlotsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeSlots;
        TextView tvTimeSlotOffers;

        /**
         * Looks the two TextViews up once per holder; each bind only restyles them.
         */
        public TimeSlotsViewHolder(View itemView) {
            super(itemView);
            tvTimeSlots = itemView.findViewById(R.id.tvTimeSlots);
            tvTimeSlotOffers = itemView.findViewById(R.id.tvTimeSlotOffers);

        }
    }
}
