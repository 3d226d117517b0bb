/*
 * Base RecyclerView adapter for a list of restaurant cards. It keeps the list state: a
 * RestaurantModel whose items give the count and ids, and a list of RestaurantOverview objects
 * used for navigation. It also defines the card's view holder and offers shared helpers for
 * subclasses. Subclasses supply the holder through getRestaurantViewHolder and do the binding. A
 * tap on a card goes from the holder's onClick to onItemClicked, which opens
 * RestaurantDetailsActivity with the overview at that position and the filter parameters, while
 * loadImage builds a sized image URL and loads it with Glide.
 */
package com.selroria.android.uimodules.restaurantList.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.SearchResultsScreen;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.changesAPI.BATImageInfo;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.BATImageLoadingCircularProgress;
import com.selroria.android.util.GlideApp;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Utils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseListAdapterOld extends RecyclerView.Adapter<BaseListAdapterOld.RestaurantViewHolder>
        implements OnRestaurantItemClickListener {

    /**
     * Used to build intents, start the details screen, read string resources and scope Glide
     * requests.
     */
    private Activity activity;

    /**
     * Indexed by the same adapter positions as the model's items, so it must hold at least as many
     * entries as getItemCount reports before a card is tapped.
     */
    private ArrayList<RestaurantOverview> overviewArrayList;
    private RestaurantModel restaurantModel;

    /**
     * The constructor sets this first; the members injector overwrites it if injection runs for
     * this instance.
     */
    @Inject
    ImageUtil imagePresenter;

    /**
     * Passed unchanged to the details screen as an intent extra.
     */
    private MRASSyncFilterParameters filterParameters;

    public BaseListAdapterOld(Activity activity, MRASSyncFilterParameters filterParameters) {
        this.activity = activity;
        overviewArrayList = new ArrayList<>();
        // Gives loadImage an ImageUtil without depending on injection having run.
        imagePresenter = new ImageUtil(activity);
        this.filterParameters = filterParameters;
    }

    /**
     * Stores the caller's list itself and does not notify the adapter, so the caller must trigger
     * any refresh.
     */
    public void setData(ArrayList<RestaurantOverview> overviewArrayList) {
        this.overviewArrayList = overviewArrayList;
    }

    /**
     * Also does not notify. getItemCount and getItemId read from this model, so it must be set
     * before the RecyclerView first queries the adapter.
     */
    public void setRestaurantData(RestaurantModel dataSet) {
        this.restaurantModel = dataSet;
    }


    public ArrayList<RestaurantOverview> getListData() {
        return overviewArrayList;
    }


    public RestaurantModel getRestaurantData() {
        return restaurantModel;
    }


    public class RestaurantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.root_restaurant_item)
        ConstraintLayout constraintLayout;
        @BindView(R.id.card)
        CardView card;
        @BindView(R.id.img_restaurant)
        ImageView imgRestaurant;
        @BindView(R.id.text_view_image_error)
        TextView textViewImageError;
        @BindView(R.id.img_restaurant_error)
        ImageView imgRestaurantError;
        @BindView(R.id.txt_restaurant_name)
        AppCompatTextView txtRestaurantName;
        @BindView(R.id.txt_cuisines)
        TextView txtCuisinesName;
        @BindView(R.id.txt_city_name)
        TextView txtCityName;
        @BindView(R.id.txt_distance)
        TextView txtDistance;
        @BindView(R.id.root_distance)
        LinearLayout rootDistance;
        @BindView(R.id.text_view_is_star_deal)
        public TextView txtIsStarDeal;
        @BindView(R.id.text_view_offer_text)
        public TextView txtStarDealText;
        @BindView(R.id.btnShowAvailability)
        Button btnShowAvailability;
        @BindView(R.id.tvNoRestaurantAvailableMessage)
        TextView tvNoRestaurantAvailableMessage;
        RecyclerView recyclerViewHorizontalList;
        OnRestaurantItemClickListener onRestaurantItemClickListener;

        public RestaurantViewHolder(View itemView, OnRestaurantItemClickListener onRestaurantItemClickListener) {
            super(itemView);
            // Must run before the card is used, since card stays null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            card.setOnClickListener(this);
            // Looked up directly instead of through @BindView, so a layout without this id leaves
            // the field null rather than failing in bind.
            recyclerViewHorizontalList = itemView.findViewById(R.id.idRecyclerViewHorizontalList);
            this.onRestaurantItemClickListener = onRestaurantItemClickListener;

        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, which is returned when the holder has no current
            // adapter position. The click is ignored in that case so that no list lookup uses -1.
            int position = getAdapterPosition();
            if (position == -1) return;
            onRestaurantItemClickListener.onItemClicked(view, position);
        }
    }

    /**
     * Ignores parent and viewType and returns whatever holder the subclass provides.
     */
    @Override
    @NonNull
    public BaseListAdapterOld.RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getRestaurantViewHolder();
    }


    //to be implemented by the subclass
    protected abstract RestaurantViewHolder getRestaurantViewHolder();


    /**
     * The count comes from the model's items, not from overviewArrayList.
     */
    @Override
    public int getItemCount() {
        return this.restaurantModel.getItems().size();
    }

    /**
     * Parses the item's string id as a long; for example, "1042" gives 1042, and a non-numeric id
     * throws NumberFormatException. RecyclerView calls this when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        String id = ((Item) restaurantModel.getItems().get(position)).getId();
        return Long.parseLong(id);
    }

    /**
     * Proceeds only when Utils.verifyMultiTouchEventsWithDefaultDelay returns true; otherwise the
     * tap is dropped and no analytics event is sent. The overview at the tapped position goes in
     * as the data extra, so overviewArrayList must cover that position.
     */
    @Override
    public void onItemClicked(View view, int position) {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.restaurentCardClickedEvent());
            Intent intentForRestaurantDetails = new Intent(activity, RestaurantDetailsActivity.class);
            intentForRestaurantDetails.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, overviewArrayList.get(position));
            intentForRestaurantDetails.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters);
            Timber.d("onItemClicked = %s and overview = %s", position, overviewArrayList.get(position));
            activity.startActivity(intentForRestaurantDetails);
        }
    }


    /**
     * Returns what Utils.getItemIndex gives for the time slot of the first model flagged as
     * selected. It returns -1 when the list is null, when it is empty, or when no model is
     * selected. For example, with models for 10:00, 10:30 (selected) and 11:00, the loop stops at
     * the second model and passes its time slot to getItemIndex.
     */
    public int getCenterPositionForRecycler(ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels) {
        if (timeSlotAdapterModels != null && timeSlotAdapterModels.size() > 0) {
            for (TimeSlotsAdapterModel adapterModel : timeSlotAdapterModels) {
                if (adapterModel.isSelectedTimeSlot()) {
                    return Utils.getItemIndex(adapterModel.getTimeSlot(), timeSlotAdapterModels);
                }
            }
        }
        return -1;
    }

    /**
     * Requires the RecyclerView's layout params to be MarginLayoutParams, or the cast throws
     * ClassCastException. It sets the left margin, resets top, right and bottom to 0, and sets the
     * params again so the change reaches layout.
     */
    public void setMargin(RecyclerView recyclerView, int leftMargin) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        mlp.setMargins(leftMargin, 0, 0, 0);
        recyclerView.setLayoutParams(mlp);
    }


    /**
     * Fills the bat_image_url_format string with the host, the url value twice, and the width,
     * height and quality from ImageUtil. A null url leaves the model as an empty string. Both
     * error views are hidden before the request so a reused row does not keep the failure state of
     * a previous image; the listener shows them on failure and hides them on success.
     */
    public void loadImage(String url, ImageView imageOriginal, ImageView imageViewError, TextView textViewError) {
        String finalUrl = "";
        if (url != null) {
            BATImageInfo imageInfo = imagePresenter.getImageInfo();
            String batImageHost = activity.getString(R.string.bat_image_host);
            finalUrl = activity.getString(R.string.bat_image_url_format, batImageHost, "" + url, "" + url, imageInfo.width, imageInfo.height, imageInfo.quality);
        }
        // Shown in the image view while the request is in progress.
        BATImageLoadingCircularProgress batImageLoadingCircularProgress = new BATImageLoadingCircularProgress(activity);
        textViewError.setVisibility(View.INVISIBLE);
        imageViewError.setVisibility(View.INVISIBLE);

        // Both callbacks return false so Glide still updates the target itself after each callback
        // runs.
        GlideApp.with(activity)
                .load(finalUrl)
                .placeholder(batImageLoadingCircularProgress)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        textViewError.setVisibility(View.VISIBLE);
                        imageViewError.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        textViewError.setVisibility(View.INVISIBLE);
                        imageViewError.setVisibility(View.INVISIBLE);

                        return false;
                    }
                })
                .normalImage()
                .into(imageOriginal);
    }


}
