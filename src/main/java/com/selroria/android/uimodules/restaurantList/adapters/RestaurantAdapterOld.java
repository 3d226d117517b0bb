/*
 * Concrete restaurant list adapter. Each row is inflated from adapter_restaurant_item, and binding
 * fills the name, city, distance and cuisine names from the Item at that position of the model
 * held by the base class. The adapter passes itself as each holder's click listener, so card taps
 * reach the base onItemClicked and open the details screen. The fields declared here are separate
 * from the base class's private fields of the same names; getItemCount, getItemId and
 * onItemClicked read the base copies.
 */
package com.selroria.android.uimodules.restaurantList.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.SearchResultsScreen;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Cuisine;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.RestaurantModel;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager;
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapter;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class RestaurantAdapterOld extends BaseListAdapterOld {


    private ArrayList<RestaurantOverview> overviewArrayList;
    /**
     * Set again from getRestaurantData on every bind; it is a separate reference from the base
     * class's private model.
     */
    private RestaurantModel restaurantModel;
    /**
     * The most recently created holder, replaced on each onCreateViewHolder call.
     */
    private RestaurantViewHolder viewHolder;
    private MRASSyncFilterParameters filterParameters;
    private Activity activity;

    /**
     * The activity and filters are stored here as well as in the base class, because the base
     * fields are private.
     */
    public RestaurantAdapterOld(Activity activity, MRASSyncFilterParameters mrasSyncFilterParameters) {
        super(activity, mrasSyncFilterParameters);
        this.filterParameters = mrasSyncFilterParameters;
        this.activity = activity;
    }

    /**
     * Returns the last holder built by onCreateViewHolder, or null if no holder has been built
     * yet.
     */
    @Override
    protected RestaurantViewHolder getRestaurantViewHolder() {
        return this.viewHolder;
    }

    @Override
    @NonNull
    public RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to parent itself; parent
        // is still passed so the root's layout params are resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_restaurant_item, parent, false);
        // Passing this as the listener makes card taps call the base onItemClicked.
        viewHolder = new RestaurantViewHolder(view, this);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseListAdapterOld.RestaurantViewHolder holder, int position) {

        // Reads the model again on each bind so that a model replaced through setRestaurantData is
        // picked up. The entry at position is cast to Item.
        restaurantModel = getRestaurantData();
        bindRestaurantData((Item) restaurantModel.getItems().get(position), holder, position);

    }


    /**
     * The parameter restaurantModel is an Item and hides the field of the same name.
     * String.valueOf turns the distance into plain text with no unit or formatting, and the
     * cuisine names come from Utils.getCuisineNameById given the item's list of cuisine ids.
     */
    private void bindRestaurantData(Item restaurantModel, RestaurantViewHolder holder, int position) {

        String name = restaurantModel.getName();
        String cityName = restaurantModel.getCity();
        String distance = String.valueOf(restaurantModel.getDistance());
        String imageUrl = restaurantModel.getUrlName();
        List<String> cuisineId = restaurantModel.getCuisines();

        holder.txtCuisinesName.setText(Utils.getCuisineNameById(cuisineId, activity));
        holder.txtRestaurantName.setText(name);
        holder.txtCityName.setText(cityName);
        holder.txtDistance.setText(distance);

    }


    private void bindDataToViews(RestaurantOverview overview, RestaurantViewHolder viewHolder, int position) {

        String name = overview.getRestaurantName().trim();
        String cityName = overview.getCity();
        String countryName = overview.getCountry();
        String distance = overview.getDistanceInCharacters();
        String imageUrl = overview.getImageUrl();
        List<String> cuisineId = overview.getCuisineIds();
        final boolean isShowDistance = overview.shouldShowDistance();
        viewHolder.rootDistance.setVisibility(isShowDistance ? View.VISIBLE : View.GONE);

        viewHolder.txtRestaurantName.setText(name);
        viewHolder.txtCityName.setText(cityName);
        viewHolder.txtCuisinesName.setText(Utils.getCuisineNameById(cuisineId, activity));
        viewHolder.txtDistance.setText(distance);

        //OnCLick listener for each rest container
        viewHolder.itemView.setOnClickListener(v -> Timber.d("Position = %s", position));

        if ("YES".equalsIgnoreCase(overview.getMrasSlotsAvailabilityResult().getAvailabilityResult())) {
            if (null != overview.getTimeSlotAdapterModels())
                showTimeSlotUI(viewHolder, overview);
        } else if ("UNKNOWN".equalsIgnoreCase(overview.getMrasSlotsAvailabilityResult().getAvailabilityResult())) {
            showAvailabilityButton(viewHolder, position);
        } else if ("NO".equalsIgnoreCase(overview.getMrasSlotsAvailabilityResult().getAvailabilityResult())) {
            showNoAvailabilityTextMessage(viewHolder);
        } else {
            viewHolder.btnShowAvailability.setVisibility(View.GONE);
            viewHolder.tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
            viewHolder.recyclerViewHorizontalList.setVisibility(View.GONE);
        }
        Timber.d("NDR127  restaurant name is %s url is %s", name, imageUrl);
        loadImage(imageUrl, viewHolder.imgRestaurant, viewHolder.imgRestaurantError, viewHolder.textViewImageError);
    }


    private String getCuisineNameById(List<String> givenCuisineId) {

        String cuisineName;

        ArrayList<String> cuisines = new ArrayList<>();
        Realm.init(activity);
        Realm realm = Realm.getDefaultInstance();
        for (Object user : givenCuisineId) {
            Cuisine cuisine = realm.where(Cuisine.class).equalTo("cuisineId", String.valueOf(user)).findFirst();
            if (cuisine != null) {
                cuisines.add(cuisine.getCuisineName());
            }
        }
        cuisineName = TextUtils.join(", ", cuisines);

        return cuisineName;
    }


    private void showAvailabilityButton(RestaurantViewHolder viewHolder, int position) {
        viewHolder.btnShowAvailability.setVisibility(View.VISIBLE);
        viewHolder.tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
        viewHolder.recyclerViewHorizontalList.setVisibility(View.GONE);
        String buttonText = Utils.getStringFromResources(activity, R.string.mras_view_availability_button).toLowerCase(Locale.getDefault());
        viewHolder.btnShowAvailability.setText(Utils.capitializeFirstChar(buttonText));
        viewHolder.btnShowAvailability.setTransformationMethod(null);
        viewHolder.btnShowAvailability.setOnClickListener(v -> navigateToRestaurantDetailsScreen(position));
        Drawable drawable = UIUtils.generateBackgroundWithShadow(viewHolder.btnShowAvailability, R.color.mras_time_slot_available,
                R.dimen.corner_radius_time_slots_buttons, R.color.mras_time_slot_available_shadow_color_with_opacity, R.dimen.time_slots_button_elevation, 80);
        viewHolder.btnShowAvailability.setBackground(drawable);

    }

    private void showNoAvailabilityTextMessage(RestaurantViewHolder viewHolder) {
        viewHolder.tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
        viewHolder.tvNoRestaurantAvailableMessage.setClickable(false);
        viewHolder.btnShowAvailability.setVisibility(View.GONE);
        viewHolder.recyclerViewHorizontalList.setVisibility(View.GONE);
    }

    private void navigateToRestaurantDetailsScreen(int position) {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.restaurentCardClickedEvent());
            Intent intentForRestaurantDetails = new Intent(activity, RestaurantDetailsActivity.class);
            intentForRestaurantDetails.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, overviewArrayList.get(position));
            intentForRestaurantDetails.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters);
            Timber.d("onItemClicked = %s and overview = %s", position, overviewArrayList.get(position));
            activity.startActivity(intentForRestaurantDetails);
        }
    }

    private void showTimeSlotUI(RestaurantViewHolder viewHolder, RestaurantOverview restaurantOverview) {

        int centerPosition;
        viewHolder.tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
        viewHolder.btnShowAvailability.setVisibility(View.GONE);
        viewHolder.recyclerViewHorizontalList.setVisibility(View.VISIBLE);

        /**
         * Creates the adapter for the horizontal time slot list from the time slot
         * adapter models of the {@link RestaurantOverview} and assigns it to the recycler view.
         */
        RecyclerView recyclerViewHorizontalList = viewHolder.recyclerViewHorizontalList; //Assign reference object into local variable
        RecyclerViewHorizontalListAdapter recyclerViewHorizontalListAdapter =
                new RecyclerViewHorizontalListAdapter(restaurantOverview.getTimeSlotAdapterModels(), activity, filterParameters, restaurantOverview.getId(),
                        "DummyImageUrl", false, 1, -9);

        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerViewHorizontalList.setLayoutManager(centerLayoutManager);
        recyclerViewHorizontalList.setAdapter(recyclerViewHorizontalListAdapter);
        recyclerViewHorizontalListAdapter.notifyDataSetChanged();


        /**
         * If there are more time slots than the given count,
         * scroll to the selected slot.
         */
        centerPosition = getCenterPositionForRecycler(restaurantOverview.getTimeSlotAdapterModels());
        int timeSlotCountToBeScrolled = 3;
        if (restaurantOverview.getTimeSlotAdapterModels().size() > timeSlotCountToBeScrolled) {
            centerLayoutManager.scrollToPositionWithoutAnimation(activity, recyclerViewHorizontalList, centerPosition);
        }
    }


    private void showNewTimeSlotUI(RestaurantViewHolder viewHolder, Item restDetailsActivity) {

        viewHolder.tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
        viewHolder.btnShowAvailability.setVisibility(View.GONE);
        viewHolder.recyclerViewHorizontalList.setVisibility(View.VISIBLE);

        RecyclerView recyclerViewHorizontalList = viewHolder.recyclerViewHorizontalList;
    }


}
