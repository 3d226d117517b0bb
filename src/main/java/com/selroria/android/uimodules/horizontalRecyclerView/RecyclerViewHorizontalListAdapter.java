/*
 * Binds a list of time slot models to styled buttons and, on tap, starts BookingActivity with the
 * slot, restaurant, filter and page data. Each bind picks one of four looks from the slot's offers
 * and selection flags. The clickedFrom code chooses the source name sent to booking and the
 * analytics event. For code 4 it also routes the tap through the map-view gate, which uses the
 * callback and parentListPosition, both set after construction. detailsPageType is forwarded to
 * booking, chooses between restaurant-details and offers events, and decides whether the offer id
 * is sent.
 */
package com.selroria.android.uimodules.horizontalRecyclerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MapViewSearchResultsScreen;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * This class is responsible for population of horizontal recycler view of time slots
 */
public class RecyclerViewHorizontalListAdapter
        extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapter.TimeSlotsViewHolder> {

    /**
     * Backing list read by bind, click and booking code; a null list yields zero items.
     */
    private List<TimeSlotsAdapterModel> horizontalTimeSlotsAdapterModelList;
    private Context context;
    private MRASSyncFilterParameters filterParameters;
    private String restaurantId;
    private String restaurantImage;
    private int parentListPosition;
    private boolean showOffersCount;
    /**
     * Code of the hosting screen; selects the booking source name, the analytics events and, for
     * 4, the map-view launch gate.
     */
    private int clickedFrom;
    /**
     * Forwarded to booking; 2 and 3 switch analytics to offers events and add the offer id, while
     * 1 selects the restaurant-details info event.
     */
    private int detailsPageType;

    /**
     * Stays null until setIHorizontalListAdapterActions is called; with clickedFrom 4 and no
     * callback, taps launch booking without any gate.
     */
    private IHorizontalListAdapterActions iHorizontalListAdapterActions = null;

    /**
     * RecyclerViewHorizontalListAdapter constructor
     *
     * @param horizontalTimeSlotsAdapterModelList time slots list
     * @param context                             used for starting activity
     * @param filterParameters                    used for sending booking time slots screen
     * @param restaurantId                        used for sending booking time slots screen
     * @param restaurantImage                     used for sending booking time slots screen
     * @param showOffersCount                     whether the offers count is shown on time slots with offers
     * @param clickedFrom                         screen the adapter is used from
     * @param detailsPageType                     used for sending booking time slots screen
     */
    public RecyclerViewHorizontalListAdapter(List<TimeSlotsAdapterModel> horizontalTimeSlotsAdapterModelList,
                                             Context context,
                                             MRASSyncFilterParameters filterParameters,
                                             String restaurantId,
                                             String restaurantImage,
                                             boolean showOffersCount,
                                             int clickedFrom,
                                             int detailsPageType) {
        this.horizontalTimeSlotsAdapterModelList = horizontalTimeSlotsAdapterModelList;
        this.context = context;
        this.filterParameters = filterParameters;
        this.restaurantId = restaurantId;
        this.restaurantImage = restaurantImage;
        this.showOffersCount = showOffersCount;
        this.clickedFrom = clickedFrom;
        this.detailsPageType = detailsPageType;
    }

    @NonNull
    @NotNull
    @Override
    public TimeSlotsViewHolder onCreateViewHolder(@NotNull @NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_horizontal_recycler_view, parent, false);
        return new TimeSlotsViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull @NonNull TimeSlotsViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Branches run in order, so a slot with offers gets the offers look even when it is also
        // the selected slot.
        TimeSlotsAdapterModel currentTimeSlot = horizontalTimeSlotsAdapterModelList.get(position);
        holder.tvTimeSlots.setText(horizontalTimeSlotsAdapterModelList.get(position).getTimeSlot());
        Drawable drawable = null;
        // Restored on every bind because the unavailable branch clears it and holders are
        // recycled; without this a reused row would keep no outline and so no elevation shadow.
        holder.tvTimeSlots.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        if (horizontalTimeSlotsAdapterModelList.get(position).isOffersAvailable()) {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_offers_available,
                    R.dimen.corner_radius_time_slots_buttons,
                    R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white));
            holder.tvTimeSlotOffers.setVisibility(View.VISIBLE);
            if (showOffersCount) {
                // With showOffersCount the label is the count, a space, then the offers text, e.g.
                // a count of 3 gives "3 " followed by that text; otherwise only the text.
                holder.tvTimeSlotOffers.setText(horizontalTimeSlotsAdapterModelList.get(position).getOffersCount() + " " + Utils.getStringFromResources(context, R.string.mras_offers_text));
            } else {
                holder.tvTimeSlotOffers.setText(Utils.getStringFromResources(context, R.string.mras_offers_text));
            }
        } else if (currentTimeSlot.isSelectedTimeSlot() && horizontalTimeSlotsAdapterModelList.get(position).isSelectedTimeSlotExistsInResponse()) {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_available,
                    R.dimen.corner_radius_time_slots_buttons,
                    R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white));
            holder.tvTimeSlotOffers.setVisibility(View.INVISIBLE);
        } else if (currentTimeSlot.isSelectedTimeSlot() && !horizontalTimeSlotsAdapterModelList.get(position).isSelectedTimeSlotExistsInResponse()) {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_unavailable,
                    R.dimen.corner_radius_time_slots_buttons,
                    android.R.color.transparent,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.mras_time_slot_unavailable_text_color));
            holder.tvTimeSlots.setOutlineProvider(null);
            holder.tvTimeSlotOffers.setVisibility(View.INVISIBLE);
        } else {
            drawable = UIUtils.generateBackgroundWithShadow(holder.tvTimeSlots,
                    R.color.mras_time_slot_available,
                    R.dimen.corner_radius_time_slots_buttons,
                    R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation,
                    80);
            holder.tvTimeSlots.setBackground(drawable);
            holder.tvTimeSlots.setTextColor(Utils.getColorFromResources(context, R.color.white));
            holder.tvTimeSlotOffers.setVisibility(View.INVISIBLE);
        }

        // The listener uses the position and model captured at this bind; each rebind replaces it.
        holder.tvTimeSlots.setOnClickListener(view -> {
            // Every slot launches except a selected one that is absent from the response.
            if (!currentTimeSlot.isSelectedTimeSlot() || horizontalTimeSlotsAdapterModelList.get(position).isSelectedTimeSlotExistsInResponse()) {
                // Map view (4) with a callback: booking and the map analytics event happen only
                // when the callback approves parentListPosition; every other case launches at
                // once.
                if (clickedFrom == 4 && iHorizontalListAdapterActions != null) {
                    if (iHorizontalListAdapterActions.isReadyToLaunch(getParentListPosition())) {
                        openBookingDetailsActivity(position,detailsPageType);
                        AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen
                                .restaurantCardTimeSlotClickedEvent(holder.tvTimeSlots.getText() + "_" + restaurantId));
                    }
                } else {
                    openBookingDetailsActivity(position,detailsPageType);
                }
              // These events follow the launch call and report position + 1, a 1-based index, with
              // the slot text; detailsPageType chooses the restaurant-details or offers event
              // family.
              if (clickedFrom == 2) {
                  if(detailsPageType == 1) {
                      AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen
                              .InfoTab.tapTimeSlotEvent(restaurantId, position + 1, holder.tvTimeSlots.getText().toString()));
                  }else if (detailsPageType == 2 || detailsPageType == 3){
                      AnalyticsManager.Tracker.trackEvent(OffersScreen
                              .Info.tapTimeSlotEvent(restaurantId, position + 1, holder.tvTimeSlots.getText().toString()));
                  }
                }
              // For hosts 5 and 6, page types other than 2 and 3 fall back to the
              // restaurant-details events.
              if (clickedFrom == 5) {
                if (detailsPageType == 2 || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen
                            .Image.tapTimeSlotEvent(restaurantId, position + 1, holder.tvTimeSlots.getText().toString()));
                } else {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen
                            .Image.tapTimeslotEvent(restaurantId, position + 1, holder.tvTimeSlots.getText().toString()));
                }
            } else if (clickedFrom == 6) {
                if (detailsPageType == 2 || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen
                            .Map.tapTimeSlotEvent(restaurantId, position + 1, holder.tvTimeSlots.getText().toString()));
                } else {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen
                            .Map.tapTimeslotEvent(restaurantId, position + 1, holder.tvTimeSlots.getText().toString()));
                }
            }
            }
        });

    }


    /**
     * opens booking details screen on time slot click
     *
     * @param position   used to get selected time slot position
     * @param detailsPageType details page type passed to the booking screen
     */
    private void openBookingDetailsActivity(int position, int detailsPageType) {
        // Slot text, model and session all come from the list entry at position; the model itself
        // is put in the intent as an extra.
        String timeSlot = horizontalTimeSlotsAdapterModelList.get(position).getTimeSlot();
        Intent intent = new Intent(context, BookingActivity.class);
        intent.putExtra("extra_bda_time_slot", true);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("restaurant_image_url", restaurantImage);
        intent.putExtra("extra_time_slot_string", timeSlot);
        intent.putExtra("extra_time_slot", horizontalTimeSlotsAdapterModelList.get(position));
        intent.putExtra("extra_session_name", horizontalTimeSlotsAdapterModelList.get(position).getBookingSession());
        // Objects.requireNonNull throws NullPointerException when the filter has no date calendar,
        // so no activity starts in that case.
        intent.putExtra("extra_mras_day", DateUtils.getStringDateFromCalendarObject(Objects.requireNonNull(filterParameters.getDateCalendar())));
        intent.putExtra("extra_bda_called_from", getBDACalledFrom());
        // The offer id goes along from star deals (3) or from offer-type detail pages, whatever
        // the host.
        if (clickedFrom == 3 || detailsPageType == 2 || detailsPageType == 3) {
            intent.putExtra("extra_offer_id", horizontalTimeSlotsAdapterModelList.get(position).getOfferId());
        }
        intent.putExtra("extra_mras_data", filterParameters);
        // Both call sites pass the detailsPageType field, so this forwards the adapter's own page
        // type.
        intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, detailsPageType);
        context.startActivity(intent);
    }

    /**
     * Method used to get parent page from which TimeslotListAdapter is used
     *
     * @return CalledFrom string for BDA screen
     * values for CalledFrom string is clickedFrom parent page canonical name
     */
    private String getBDACalledFrom() {
        // Codes 8 and 9 share one fixed label; any code not listed, such as 0 or 7, falls back to
        // this adapter's canonical name.
        String bdaCalledFrom;
        if (clickedFrom == 1) {
            bdaCalledFrom = RestaurantListFragment.class.getCanonicalName();
        } else if (clickedFrom == 4) {
            bdaCalledFrom = MapViewFragment.class.getCanonicalName();
        } else if (clickedFrom == 3) {
            bdaCalledFrom = StarDealsFragment.class.getCanonicalName();
        } else if (clickedFrom == 2) {
            bdaCalledFrom = RestaurantDetailsActivity.class.getCanonicalName();
        } else if (clickedFrom == 5) {
            bdaCalledFrom = DetailImageViewActivity.class.getCanonicalName();
        } else if (clickedFrom == 6) {
            bdaCalledFrom = DetailMapViewActivity.class.getCanonicalName();
        }else if (clickedFrom == 8 || clickedFrom == 9) {
            bdaCalledFrom = "Discover list";
        } else {
            bdaCalledFrom = getClass().getCanonicalName();
        }
        return bdaCalledFrom;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing.
        if (horizontalTimeSlotsAdapterModelList != null) {
            return horizontalTimeSlotsAdapterModelList.size();
        }
        return 0;
    }

    /**
     * TimeSlotsViewHolder is responsible for view/item creation of time slots
     */
    public class TimeSlotsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The slot button text and its offers label, each looked up once per holder.
         */
        TextView tvTimeSlots;
        TextView tvTimeSlotOffers;

        private TimeSlotsViewHolder(View itemView) {
            super(itemView);
            tvTimeSlots = itemView.findViewById(R.id.tvTimeSlots);
            tvTimeSlotOffers = itemView.findViewById(R.id.tvTimeSlotOffers);
        }
    }

    /**
     * @param iHorizontalListAdapterActions callback asked before launching booking from the map view
     */
    public void setIHorizontalListAdapterActions(IHorizontalListAdapterActions iHorizontalListAdapterActions) {
        // Read on each tap, so it can be replaced or cleared with null at any time.
        this.iHorizontalListAdapterActions = iHorizontalListAdapterActions;
    }

    /**
     * Defaults to 0 until setParentListPosition is called; its only use is as the argument to
     * isReadyToLaunch.
     */
    public int getParentListPosition() {
        return parentListPosition;
    }

    public void setParentListPosition(int parentListPosition) {
        this.parentListPosition = parentListPosition;
    }
}
