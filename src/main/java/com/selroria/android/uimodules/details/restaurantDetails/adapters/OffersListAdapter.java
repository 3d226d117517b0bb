/*
 * RecyclerView adapter that lists a restaurant's offers, one row per Offers item. Each row shows a
 * star-deal label, the offer name and an optional menu button whose tag carries a MenuDataModel.
 * The view holder's onClick dispatches taps on the menu button, book button and card. Menu taps
 * ask OffersView to download the menu, book taps start BookingActivity, and card taps start
 * RestaurantDetailsActivity for that offer. Handled taps log an analytics event with the offer id
 * and its 1-based row number. setData replaces the list and updateFilterParameters replaces the
 * filters, and neither sends a change notification.
 */
package com.selroria.android.uimodules.details.restaurantDetails.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentOffers;
import com.selroria.android.uimodules.details.restaurantDetails.view.OffersView;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;

import timber.log.Timber;

public class OffersListAdapter extends RecyclerView.Adapter<OffersListAdapter.RestaurantViewHolder> {

    private final String TAG = OffersListAdapter.class.getSimpleName();
    /**
     * Supplies the context for inflation and intents, the activity used to open offer details, and
     * the menu download call.
     */
    private OffersView view;
    private ArrayList<Offers> offersArrayList;
    private String restaurantId;
    /**
     * Forwarded unchanged to RestaurantDetailsActivity when a card is tapped;
     * updateFilterParameters can swap it between taps.
     */
    private MRASSyncFilterParameters mFilterParameters;
    private Item mRestaurantOverview;
    private Context activity;
    /**
     * Restaurant image URL passed on to booking; a null value is sent as an empty string.
     */
    private String image;

    public OffersListAdapter(OffersView view, String restaurantId, String image, MRASSyncFilterParameters filterParameters) {
        this.view = view;
        activity = view.getContext();
        // Starts empty, so getItemCount is 0 until setData supplies a list.
        offersArrayList = new ArrayList<>();
        this.restaurantId = restaurantId;
        this.image = image;
        mFilterParameters = filterParameters;
    }

    /**
     * Sets new search parameters for offers list.
     *
     * @param filterParameters {@link MRASSyncFilterParameters} search parameters to reflect in adapter
     */
    public void updateFilterParameters(MRASSyncFilterParameters filterParameters) {
        mFilterParameters = filterParameters;
    }

    /**
     * Sets list of offers to be displayed.
     *
     * @param offersList {@link ArrayList<Offers>} complete list of offers for this restaurant
     */
    public void setData(ArrayList<Offers> offersList) {
        // Keeps the given list reference itself and issues no change notification here.
        offersArrayList = offersList;
    }

    @NonNull
    @Override
    public RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_item_offers_list_view, parent, false);
        return new RestaurantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantViewHolder holder, final int position) {
        final Offers offerDataModel = offersArrayList.get(position);
        bindDataToViews(offerDataModel, holder, position);
    }

    @Override
    public int getItemCount() {
        return offersArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Offer ids are strings parsed as ints; for example, "1024" gives 1024. A non-numeric id
        // makes Integer.parseInt throw NumberFormatException.
        String offerId = offersArrayList.get(position).getId();
        return Integer.parseInt(offerId);
    }

    /**
     * Binds data to views.
     *
     * @param offers {@link Offers}
     */
    private void bindDataToViews(Offers offers, RestaurantViewHolder holder, int position) {

        // Both typefaces are loaded from assets on every bind, so each row binding repeats the
        // asset reads; the menu button's typeface is not set here.
        Typeface roboto_medium = Typeface
                .createFromAsset(activity.getAssets(),
                        "fonts/roboto.medium.ttf");

        Typeface roboto_regular = Typeface
                .createFromAsset(activity.getAssets(),
                        "fonts/roboto.regular.ttf");

        holder.textViewIsStarDeal.setTypeface(roboto_medium);
        holder.textViewOffers.setTypeface(roboto_regular);
        holder.buttonOffersBook.setTypeface(roboto_medium);

        if (offers != null) {

            // Star deal label shown only for star deal offers
            if (offers.getStarDeal()) {
                holder.textViewIsStarDeal.setVisibility(View.VISIBLE);
            } else {
                // Both branches set the visibility because a recycled holder keeps the previous
                // row's state.
                holder.textViewIsStarDeal.setVisibility(View.GONE);
            }

            // An empty name clears the text.
            if (!TextUtils.isEmpty(offers.getName())) {
                String offerName = Utils.escapeNewLineFeedFromString(offers.getName().trim());
                holder.textViewOffers.setText(offerName);
            } else {
                holder.textViewOffers.setText("");
            }

            String menuUrl = offers.getMenuUrl();
            if (TextUtils.isEmpty(menuUrl)) {
                holder.buttonOffersMenu.setVisibility(View.GONE);
            } else {
                // The tag uses the untrimmed offer name, and onClick reads it back from the tag.
                // When the URL is empty the button is hidden, but any earlier tag stays in place.
                MenuDataModel menuDataModel = new MenuDataModel(menuUrl, offers.getName(), offers.getId());
                holder.buttonOffersMenu.setVisibility(View.VISIBLE);
                holder.buttonOffersMenu.setTag(menuDataModel);
            }
        }
    }

    /**
     * Start booking Detail Activity.
     *
     * @param position position of the offer in the list
     */
    private void openBookingDetailsActivity(int position) {
        // The analytics position is 1-based: the first row (position 0) is reported as 1.
        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.OffersTab.tapBookButtonEvent(offersArrayList.get(position).getId(), position + 1));
        Intent bookingDetailsIntent = new Intent(activity, BookingActivity.class);
        // Booking starts with no preselected slot. The slot, session, day and availability extras
        // are empty strings, and only the restaurant, image and offer id carry values.
        bookingDetailsIntent.putExtra("extra_bda_time_slot", false);
        bookingDetailsIntent.putExtra("restaurantId", restaurantId);
        bookingDetailsIntent.putExtra("restaurant_image_url", image == null ? "" : image);
        bookingDetailsIntent.putExtra("extra_time_slot_string", "");
        bookingDetailsIntent.putExtra("extra_session_name", "");
        bookingDetailsIntent.putExtra("extra_mras_day", "");
        bookingDetailsIntent.putExtra("extra_mras_data", "");
        bookingDetailsIntent.putExtra("extra_offer_id", offersArrayList.get(position).getId());
        // The canonical name of TabFragmentOffers records the offers tab as the place where
        // booking was started.
        bookingDetailsIntent.putExtra("extra_bda_called_from", TabFragmentOffers.class.getCanonicalName());

        activity.startActivity(bookingDetailsIntent);
    }

    /**
     * Intent to open new restaurant Details Activity with new filter details
     */
    private void openOfferDetailsActivity(int position) {
        // When this multi-touch check returns false, nothing is started.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            Intent offerDetailsActivityIntent = new Intent(activity, RestaurantDetailsActivity.class);
            offerDetailsActivityIntent.putExtra("restaurantId",
                    restaurantId);
            offerDetailsActivityIntent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER,
                    mFilterParameters);
            // Besides the restaurant id and filters, the intent carries page type 3, the offer's
            // id string under EXTRA_TAG_OFFER, and the from-offer-list flag.
            offerDetailsActivityIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 3);
            // Put offer details if star deal has only to be shown
            offerDetailsActivityIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER, offersArrayList.get(position).getId());
            offerDetailsActivityIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST, true/*boolean flag to intimate details page*/);
            Timber.d("onItemClicked = %s and Offer overview = %s", position, offersArrayList.get(position));
            // Launched through the fragment's activity from OffersView rather than through the
            // adapter's context.
            view.getActivityForFragment().startActivity(offerDetailsActivityIntent);
        }
    }

    /**
     * A non-static inner class, so onClick can read the adapter's list, its view and its helper
     * methods.
     */
    public class RestaurantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_view_is_star_deal)
        TextView textViewIsStarDeal;

        @BindView(R.id.text_view_offer_text)
        TextView textViewOffers;

        @BindView(R.id.offers_button_book)
        Button buttonOffersBook;

        @BindView(R.id.offers_button_menu)
        Button buttonOffersMenu;

        RestaurantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Backgrounds are built once per holder here rather than on each bind, because they do
            // not depend on the offer.
            Drawable bookButtonDrawable = UIUtils.generateBackgroundWithShadow(buttonOffersBook, R.color.mras_time_slot_offers_available,
                    R.dimen.corner_radius_time_slots_buttons, R.color.mras_time_slot_available_shadow_color_with_opacity,
                    R.dimen.time_slots_button_elevation, Gravity.BOTTOM);
            buttonOffersBook.setBackground(bookButtonDrawable);

            Drawable menuButtonBackground = UIUtils.generateBackgroundWithShadowWithBorder(buttonOffersMenu, R.color.white,
                    R.dimen.corner_radius_time_slots_buttons, R.color.menu_button_shadow_color_with_opacity, R.dimen.time_slots_button_elevation,
                    R.color.menu_text_color, R.dimen.menu_button_border_size, Gravity.BOTTOM);


            buttonOffersMenu.setBackground(menuButtonBackground);
        }

        @Override
        @OnClick({R.id.offers_button_menu, R.id.offers_button_book, R.id.card})
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION when the holder no longer maps to an adapter
            // row; the tap is then dropped instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                // Storing menu url and name into view tag and calling activity from fragment to open the web view activity
                case R.id.offers_button_menu:
                    // Proceeds only when the tag holds a MenuDataModel, its URL is valid and the
                    // long-delay multi-touch check passes; only then is the menu event logged and
                    // the download requested.
                    if (v.getTag() != null && v.getTag() instanceof MenuDataModel) {
                        MenuDataModel menuDataModel = (MenuDataModel) v.getTag();
                        if (URLUtil.isValidUrl(menuDataModel.getUrl()) && Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_LONG)) {
                            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.OffersTab.tapMenuEvent(offersArrayList.get(position).getId(), position + 1));
                            view.downloadOfferOrStarDealMenu(activity, menuDataModel);
                        }
                    }
                    break;
                case R.id.offers_button_book:
                    openBookingDetailsActivity(position);
                    break;
                case R.id.card:
                    // The card event is logged before openOfferDetailsActivity's multi-touch
                    // check, so it is recorded even when that check blocks the launch.
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.OffersTab.tapOfferCardEvent(offersArrayList.get(position).getId(), position + 1));
                    openOfferDetailsActivity(position);
                    break;
            }
        }
    }
}
