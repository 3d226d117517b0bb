/*
 * Renders one restaurant card page in the map's pager. onCreateView inflates the card, reads the
 * position and restaurant Item from the arguments that newInstance builds, and binds either a
 * regular card or a load-more card; the load-more card is used when the item's name is "Add_More".
 * The availability and load-more buttons act only when their card's position is the pager's
 * current item, so off-centre pages do not launch anything. The views that initCardView looks up
 * are shared fields used later by the availability helpers, so binding must happen before those
 * helpers run.
 */
package com.selroria.android.uimodules.restaurantsMap.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.SearchResultsScreen;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Image;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager;
import com.selroria.android.uimodules.horizontalRecyclerView.IHorizontalListAdapterActions;
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapter;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import timber.log.Timber;

public class CardViewFragmentOld extends Fragment implements IHorizontalListAdapterActions {
    private Activity activity;
    /**
     * Card data read from the arguments in onCreateView; it is null when no arguments were set,
     * and the card is then left unbound.
     */
    Item restaurantOverview;
    /**
     * Set only by the one-argument constructor, so it is null after creation through the no-arg
     * constructor; the card and load-more listeners check for that.
     */
    MapViewFragment mapViewFragment;
    RelativeLayout rlytCardViewWithData;
    RelativeLayout rlytCardViewWithShowMore;
    RecyclerView recyclerView;
    Button btnShowMore;
    Button btnShowAvailability;
    TextView tvNoRestaurantAvailableMessage;
    private Context context;
    private ToggleButton toggleButton;
    private TextView tvCardViewRestaurantName;
    private TextView tvCardViewCuisineName;
    private ImageView imgCardViewRestaurantImage;
    private ImageView imgRestaurantError;
    private TextView textViewImageError;
    private Marker currentMarker;

    @SuppressLint("ValidFragment")
    public CardViewFragmentOld(MapViewFragment mapViewFragment) {
        this.mapViewFragment = mapViewFragment;
    }
    /**
     * No-arg constructor the framework uses when it recreates the fragment; mapViewFragment then
     * stays null.
     */
    public CardViewFragmentOld() {

    }
    /**
     * Stores the position and the item under the keys "POSITION" and "RestaurantOverview", which
     * onCreateView reads back, so the keys must match on both sides.
     */
    public static CardViewFragmentOld newInstance(MapViewFragment mapViewFragment,int position, Item restaurantOverview) {
        CardViewFragmentOld sf = new CardViewFragmentOld(mapViewFragment);

        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putParcelable("RestaurantOverview", restaurantOverview);

        sf.setArguments(bundle);

        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base Fragment returns null here unless a layout id was given to its constructor.
        // Neither constructor here does that, so the card layout is inflated below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.layout_pager_card_view, container, false);
            activity = getActivity();
            context = getContext();
            int position = 0;
            // Without arguments, the position defaults to 0 and the item stays null.
            Bundle bundle = getArguments();
            if (bundle != null) {
                position = bundle.getInt("POSITION", 0);
                restaurantOverview = bundle.getParcelable("RestaurantOverview");
            }

            // Any exception while binding, such as an item with a null name, is printed, and the
            // partly bound view is still returned.
            try {
                if (restaurantOverview != null) {
                    rlytCardViewWithData = (RelativeLayout) view.findViewById(R.id.rlytCardViewWithData);
                    rlytCardViewWithShowMore = (RelativeLayout) view.findViewById(R.id.rlytCardViewWithShowMore);
                    // A final copy, so the click lambda captures the position this card was
                    // created with.
                    final int currentPosition = position;
                    rlytCardViewWithData.setOnClickListener((v) -> {
                        if (mapViewFragment != null) {
                            mapViewFragment.startRestaurantDetailsActivity(currentPosition,restaurantOverview);
                        }
                    });
                    // An item named "Add_More", in any letter case, stands for the load-more page
                    // rather than a restaurant.
                    if (restaurantOverview.getName().equalsIgnoreCase("Add_More")) {
                        initCardViewShowMore(position, view, restaurantOverview);
                    } else {
                        // initCardView looks up the views that showCardWithData uses, so it must
                        // run first. In the other order a NullPointerException would be caught
                        // below, leaving the card half bound.
                        initCardView(view, (position + 1), restaurantOverview);
                        showCardWithData(position, container);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return view;
    }

    /**
     * Only availability is checked. A null availability hides the time slots and the availability
     * button and shows the no-availability message; otherwise the layout's default visibility is
     * left as it is.
     */
    private void showCardWithData(int position, ViewGroup container) {
        if (restaurantOverview.getAvailability() == null) {
            showNoAvailabilityTextMessage();
        }
    }

    /**
     * Shows the availability button in place of the message and the time-slot list; a tap opens
     * the details screen for this card's position. The views must already have been looked up by
     * initCardView.
     */
    private void showAvailabilityButton(int position) {
        btnShowAvailability.setVisibility(View.VISIBLE);
        tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        Utils.setLowerCaseWithFirstLetterCaps(activity, btnShowAvailability, R.string.mras_view_availability_button);
        btnShowAvailability.setOnClickListener((v)->{navigateToRestaurantDetailsScreen(position);});
        Drawable drawable = UIUtils.generateBackgroundWithShadow(btnShowAvailability,
                R.color.mras_time_slot_available, R.dimen.corner_radius_time_slots_buttons,
                R.color.mras_time_slot_available_shadow_color_with_opacity,
                R.dimen.time_slots_button_elevation, 80);
        btnShowAvailability.setBackground(drawable);
    }

    private void navigateToRestaurantDetailsScreen(int position) {
        // Goes on only when Utils.verifyMultiTouchEventsWithDefaultDelay returns true and this
        // card is the pager's current page, so a tap on a side card does nothing.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            if(mapViewFragment.getMapViewPager().getCurrentItem() == position) {
                AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.restaurentCardClickedEvent());

                Intent intent = new Intent(activity, RestaurantDetailsActivity.class);
                // The details screen receives the restaurant item and the host fragment's filter
                // parameters as extras.
                intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA,
                        restaurantOverview);
                intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER,
                        mapViewFragment.getFilterParameters());
                Timber.d("onItemClicked = %s and overview = %s",
                        position,restaurantOverview);
                activity.startActivity(intent);
            }
        }
    }



    /**
     * Leaves only the message visible among the three availability views, and makes the message
     * not clickable.
     */
    private void showNoAvailabilityTextMessage() {
        tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
        tvNoRestaurantAvailableMessage.setClickable(false);
        btnShowAvailability.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Switches the card to its load-more layout and hides the data layout. The position parameter
     * gates the button, so only the current page loads more restaurants.
     */
    private void initCardViewShowMore(int position, View view, Item restaurantOverview) {
        rlytCardViewWithShowMore.setVisibility(View.VISIBLE);
        rlytCardViewWithData.setVisibility(View.GONE);
        btnShowMore = (Button) view.findViewById(R.id.btnShowMore);
        Utils.setLowerCaseWithFirstLetterCaps(context, btnShowMore, R.string.map_carousel_load_more_title);
        // A tap asks the host fragment for more restaurants only when the touch check passes, a
        // host is present, and this page is the current one.
        btnShowMore.setOnClickListener((v) -> {
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                if(mapViewFragment != null && mapViewFragment.getMapViewPager().getCurrentItem() == position) {
                    mapViewFragment.updateRestaurantsOnSeeMore();
                }
            }
        });


    }

    /**
     * Binds a regular card: swaps in the data layout, sets the expand toggle's tag to false, looks
     * up every view the availability helpers use, and then sets the name, the cuisine text and the
     * first image.
     */
    private void initCardView(View view, int currentPosition, Item restaurantOverview) {
        List<String> restaurantCuisine = restaurantOverview.getCuisines();

        rlytCardViewWithShowMore.setVisibility(View.GONE);
        rlytCardViewWithData.setVisibility(View.VISIBLE);

        toggleButton = (ToggleButton) view.findViewById(R.id.pagerViewExpandCollapseToggleButton);
        toggleButton.setTag(R.id.map_card_view_toggle_tag_1, false);



        tvCardViewRestaurantName = (TextView) view.findViewById(R.id.tvCardViewRestaurantName);
        tvCardViewCuisineName = (TextView) view.findViewById(R.id.tvCardViewCuisineName);
        imgCardViewRestaurantImage = (ImageView) view.findViewById(R.id.imgCardViewRestaurantImage);
        imgRestaurantError = (ImageView) view.findViewById(R.id.img_restaurant_error);
        textViewImageError = (TextView) view.findViewById(R.id.text_view_image_error);
        recyclerView = (RecyclerView) view.findViewById(R.id.idCardViewRecyclerViewHorizontalList);
        btnShowAvailability = (Button) view.findViewById(R.id.btnShowAvailability);
        tvNoRestaurantAvailableMessage = (TextView) view.findViewById(R.id.tvNoRestaurantAvailableMessage);

        // Set name and cuisine
        tvCardViewRestaurantName.setText(restaurantOverview.getName());
        // Cuisine names are resolved from the item's cuisine list through
        // Utils.getCuisineNameById.
        tvCardViewCuisineName.setText(Utils.getCuisineNameById(restaurantCuisine,activity));
        tvCardViewRestaurantName.setText(restaurantOverview.getName());
        // Set image
        List<Image> images = restaurantOverview.getImages();
        // A null or empty image list leaves the image unloaded.
        if (images != null && !images.isEmpty()) {
            // Only the first image's file name is loaded; ImageUtil is given the error image view
            // and error text view along with the target.
            String imageUrl = images.get(0).getFilename();
            ImageUtil imageUtil = new ImageUtil(context);
            imageUtil.loadImage(activity, imageUrl, imgCardViewRestaurantImage, imgRestaurantError, textViewImageError);
        }
    }

    /**
     * Fills the horizontal list with the item's time-slot models, registers this fragment as the
     * adapter's launch check, and passes in the parent page position.
     */
    private void showTimeSlotsOnCardView(int position, RestaurantOverview restaurantOverview) {
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerViewHorizontalListAdapter adapter = new RecyclerViewHorizontalListAdapter(restaurantOverview.getTimeSlotAdapterModels(),
                activity,mapViewFragment.getFilterParameters(),
                restaurantOverview.getId(),"DummyImageUrl",false,4,-9);
        adapter.setParentListPosition(position);
        adapter.setIHorizontalListAdapterActions(this);
        CenterLayoutManager horizontalLayoutManager
                = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Recentres without animation only when there are more than three slots. For example, with
        // seven slots the list jumps to the index from Utils.getCenterPositionForRecycler, while
        // with three or fewer it stays at the start.
        int position1 = Utils.getCenterPositionForRecycler(restaurantOverview.getTimeSlotAdapterModels());
        if (restaurantOverview.getTimeSlotAdapterModels().size() > 3) {
            horizontalLayoutManager.scrollToPositionWithoutAnimation(activity,
                    recyclerView, position1);
        }

    }

    @Override
    public boolean isReadyToLaunch(int position) {
        if((mapViewFragment.getMapViewPager().getCurrentItem() == position)) {
            return true;
        }
        return false;
    }

    /**
     * True when the item exists and its name is "Add_More" in any letter case; a null item gives
     * false.
     */
    public boolean isShownMoreRestaurant() {
        if(restaurantOverview != null && restaurantOverview.getName().equalsIgnoreCase("Add_More")) {
            return true;
        } else {
            return false;
        }    }
}
