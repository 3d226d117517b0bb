/*
 * Shows the Info tab of a restaurant or offer details screen: name, images, rating, description,
 * opening hours, cuisines, address, phone, Michelin award and a small static map. Everything is
 * built once in onCreate from the RestaurantDetailsModel passed in the arguments. Clicks then lead
 * to the dialer, a full-screen map, turn-by-turn directions or a menu download. A menu download
 * may first need the storage permission, whose result re-enters downloadMenu. A DownloadManager
 * broadcast receiver, registered in onCreateView and removed in onDestroyView, reports how the
 * download ended through the ICommunicator host.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Image;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;
import com.selroria.android.uimodules.details.restaurantDetails.adapters.SlidingImageAdapter;
import com.selroria.android.uimodules.details.restaurantDetails.presenter.TabFragmentInfoPresenter;
import com.selroria.android.uimodules.details.restaurantDetails.view.ICommunicator;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantInfoView;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.selroria.android.util.slidingImageUtils.CirclePageIndicator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class TabFragmentInfo extends Fragment implements RestaurantInfoView, View.OnClickListener, OnMapReadyCallback {
    /**
     * Lazily created shared instance handed out by getInstance; it keeps a reference to the
     * fragment after it is detached, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public static TabFragmentInfo tabFragmentInfo;
    /**
     * Images fed to the slider: at most the first ten of the model's images, or a single empty
     * placeholder when the model has none.
     */
    protected ArrayList<Image> imagesArray;
    protected RestaurantDetailsModel restaurantDetailsModel;
    /**
     * Selects which analytics events fire: 1 sends restaurant-details events, 2 or 3 send offers
     * events, and any other value sends none. If the arguments exist but lack the key,
     * Bundle.getInt overwrites this default with 0.
     */
    protected int detailsPageType = 1;

    @BindView(R.id.sv_tab_fragment_info)
    ScrollView scrollViewInfo;

    @BindView(R.id.txt_restaurant_address)
    TextView txtRestaurantAddress;

    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;

    @BindView(R.id.text_view_phone_title)
    TextView txtViewPhoneTitle;

    @BindView(R.id.mv_restaurant_details)
    MapView mapView;

    @BindView(R.id.cv_restaurant_details_map)
    CardView cvRestaurantDetailsMap;

    @BindView(R.id.guide_michelin_title)
    protected TextView guideMichelinTitle;

    @BindView(R.id.guide_michelin_stars)
    protected ImageView guideMichelinStars;

    @BindView(R.id.guide_michelin_container)
    protected LinearLayout guideMichelinContainer;

    @BindView(R.id.restaurant_guide_michelin_title)
    protected TextView restaurantGuideMichelinTitle;

    @BindView(R.id.restaurant_guide_michelin_stars)
    protected ImageView restaurantGuideMichelinStars;

    @BindView(R.id.restaurant_guide_michelin_container)
    protected LinearLayout restaurantGuideMichelinContainer;

    @BindView(R.id.restaurant_name)
    protected TextView txtRestaurantNameDetails;

    @BindView(R.id.cuisine_name)
    protected TextView txtCuisinename;

    @BindView(R.id.star_cuisine_name)
    TextView star_cuisine_name;


    @BindView(R.id.opening_hours_text)
    protected TextView txtOpeningHours;

    @BindView(R.id.txt_opening_hours_title)
    protected TextView txtOpeningHoursTitle;

    @BindView(R.id.image_slider_view)
    protected RelativeLayout imgSliderView;

    @BindView(R.id.star_deals_view)
    protected LinearLayout starDealsView;

    @BindView(R.id.img_get_directions)
    protected ImageView imgGetDirections;

    @BindView(R.id.txt_get_directions)
    protected TextView txtGetDirections;

    @BindView(R.id.btn_restaurant_menu)
    protected TextView btnRestaurantMenu;

    @BindView(R.id.btn_star_deal_menu)
    protected Button btnStarDealMenu;

    @BindView(R.id.space)
    protected Space space;

    protected View view;

    private ViewPager imageViewPager;

    private String restaurantId;

    private ICommunicator communicator;

    private MRASSyncFilterParameters filterParameters;

    /**
     * Number of real image pages: 0 when only the placeholder image is shown.
     */
    private int NUM_PAGES = 0;

    /**
     * Menu waiting for the storage permission; onRequestPermissionsResult downloads it and clears
     * it.
     */
    private MenuDataModel selectedMenu;

    /**
     * Set once the host has been cast to TabFragmentVisibilityListener, so setUserVisibleHint does
     * not call the listener before attach.
     */
    private boolean isAttached = false;

    private TabFragmentInfoPresenter tabFragmentInfoPresenter;

    @BindView(R.id.includeLayoutErrorOffline)
    LinearLayout offlineErrorView;

    @BindView(R.id.txt_api_retry)
    TextView txtAPIRetry;

    @BindView(R.id.layout_error_view_api)
    LinearLayout apiErrorView;

    private BookingModel bookingModel;

    private String fromFragement;

    @BindView(R.id.ratingsOffersDetailsView)
    protected RatingBar ratings;

    @BindView(R.id.reviewCount)
    protected TextView reviewCount;

    @BindView(R.id.ratingsRestaurantDetailsView)
    protected RatingBar ratingsRestaurant;

    @BindView(R.id.reviewCountRestaurant)
    protected TextView reviewCountRestaurant;

    @BindView(R.id.ratingBarOffersDetailsViewLayout)
    protected LinearLayout ratingBarOffersDetailsViewLayout;

    @BindView(R.id.ratingBarRestaurantDetailsViewLayout)
    protected LinearLayout ratingBarRestaurantDetailsViewLayout;

    @BindView(R.id.ratingMsgRestaurantDetailsViewLayout)
    protected LinearLayout ratingMsgRestaurantDetailsViewLayout;

    @BindView(R.id.ratingMsgOffersDetailsViewLayout)
    protected LinearLayout ratingMsgOffersDetailsViewLayout;

    /**
     * Offer shown on this screen, or null for a plain restaurant; it decides which "no rating"
     * message layout appears and is passed to the slider adapter and the map screen.
     */
    private Offers mOffer = null;

    @BindView(R.id.txt_description_value)
    protected TextView txtDescription;

    @BindView(R.id.txt_description_title)
    protected TextView txtDescriptionTitle;

    @BindView(R.id.txt_retry)
    TextView txtRetry;

    private TabFragmentVisibilityListener tabFragmentVisibilityListener;

    /**
     * Returns the same instance on every call, creating it on the first; arguments set on it are
     * shared by every caller.
     */
    public static TabFragmentInfo getInstance() {
        if (null == tabFragmentInfo) {
            tabFragmentInfo = new TabFragmentInfo();
        }
        return tabFragmentInfo;
    }

    /**
     * The layout is inflated and bound here rather than in onCreateView, so init can fill every
     * view before the view is handed out. The arguments must carry a non-null
     * RestaurantDetailsModel because init reads it with no null check.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_fragment_info, null, false);
        ButterKnife.bind(this, view);
        // Arguments are read before init because init uses restaurantDetailsModel,
        // filterParameters, detailsPageType and mOffer.
        if (null != getArguments()) {
            restaurantDetailsModel = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA);
            filterParameters = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER);
            detailsPageType = getArguments().getInt(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE);
            mOffer = getArguments().getParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER);
        }
        init(view);
        // The host activity must implement ICommunicator; it is only used later, by the download
        // receiver and the permission result.
        communicator = (ICommunicator) getActivity();
    }

    /**
     * Registers the download receiver on each view creation, paired with the unregister in
     * onDestroyView, and returns the view already built in onCreate.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (this.view != null && this.view.getContext() != null) {
            this.view.getContext().registerReceiver(downloadReceiver, filter);
        }
        return this.view;
    }

    /**
     * The host context must implement TabFragmentVisibilityListener; any other host fails here
     * with a ClassCastException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            tabFragmentVisibilityListener = (TabFragmentVisibilityListener) context;
            isAttached = true;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement interface onAttach");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Maps must be initialised before the MapView is created; getMapAsync later calls
        // onMapReady on this fragment.
        MapsInitializer.initialize(Objects.requireNonNull(getActivity()));
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Tells the host the tab became visible only after attach and only when shown; hiding it sends
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAttached && isVisibleToUser) {
            tabFragmentVisibilityListener.isVisible(true);
        }
    }

    /**
     * Fills every view from restaurantDetailsModel and wires the click targets. The host activity
     * must be a RestaurantDetailsActivity, which supplies the booking model and source fragment
     * later passed to the slider and the map screen.
     */
    private void init(View view) {

        Drawable drawable = UIUtils.generateBackgroundWithShadowWithBorder(btnRestaurantMenu, R.color.white, R.dimen.corner_radius_time_slots_buttons, R.color.menu_button_shadow_color_with_opacity, R.dimen.time_slots_button_elevation, R.color.restaurant_menu_text_color, R.dimen.menu_button_border_size, Gravity.BOTTOM);

        btnRestaurantMenu.setBackground(drawable);
        // Both error screens start hidden, and the retry labels route to onClick, which repeats
        // the menu download stored in their tags.
        apiErrorView.setVisibility(View.GONE);
        offlineErrorView.setVisibility(View.GONE);
        txtRetry.setOnClickListener(this);
        txtAPIRetry.setOnClickListener(this);

        btnRestaurantMenu.setVisibility(View.GONE);
        tabFragmentInfoPresenter = new TabFragmentInfoPresenter(this);
        imagesArray = new ArrayList<>();
        bookingModel = ((RestaurantDetailsActivity) Objects.requireNonNull(getActivity())).getBookingModel();
        fromFragement = ((RestaurantDetailsActivity) getActivity()).getFromFragment();
        txtRestaurantNameDetails.setText(restaurantDetailsModel.getName());

        String openingHours = restaurantDetailsModel.getOpeningHours();
        String phoneNumber = restaurantDetailsModel.getPhoneNumber();
        ArrayList<String> cuisines = (ArrayList<String>) restaurantDetailsModel.getCuisines();
        String menuLink = restaurantDetailsModel.getMenuUrl();
        String restaurantDescription = "";
        // mOffer is read again here even though onCreate already read it; getArguments must be
        // non-null on this path.
        mOffer = getArguments().getParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER);
        // The rating bars appear only for a rating with an average above 0. The restaurant and
        // offer layouts both get the same rounded value and a count shown as, for example, "(42)".
        if (null != restaurantDetailsModel.getRating() && restaurantDetailsModel.getRating().getAverage() > 0.0) {
            toggleRatingView(true, mOffer);
            double avgRating = restaurantDetailsModel.getRating().getAverage();
            int restaurantReviewCount = restaurantDetailsModel.getRating().getReviewCount();
            ratings.setRating((float) Utils.roundOffRatings(avgRating));
            reviewCount.setText(String.format(Locale.US, "(%d)", restaurantReviewCount));//TODO : Move this to strings

            ratingsRestaurant.setRating((float) Utils.roundOffRatings(avgRating));
            reviewCountRestaurant.setText(String.format(Locale.US, "(%d)", restaurantReviewCount));//TODO : Move this to strings
        } else {
            // No usable rating: toggleRatingView hides both bars and shows the offer or restaurant
            // message based on mOffer.
            toggleRatingView(false, mOffer);

        }

        // Description paragraphs are joined by Utils; a null or empty list leaves the description
        // as "", which hides the title and text below.
        List<String> restaurantDescriptionList = restaurantDetailsModel.getDescriptionParagraphs();
        if (restaurantDescriptionList != null && restaurantDescriptionList.size() > 0) {
            restaurantDescription = Utils.getRestaurantDescriptionByParagraph(restaurantDescriptionList);
        }

        // Opening hours with no text hide their whole container; otherwise Utils turns the
        // new-line tags into line feeds for display.
        if (TextUtils.isEmpty(openingHours)) {
            view.findViewById(R.id.opening_hours_container).setVisibility(View.GONE);
        } else {
            String openingHoursText = Utils.replaceNewLineTagWithLineFeed(openingHours);
            txtOpeningHours.setText(openingHoursText);
        }

        if (restaurantDescription.equals("")) {
            txtDescription.setVisibility(View.GONE);
            txtDescriptionTitle.setVisibility(View.GONE);
        } else {
            if (restaurantDescription.endsWith("\n")) {
                restaurantDescription = restaurantDescription.substring(0, restaurantDescription.length() - 2);
            }
            txtDescription.setText(restaurantDescription.trim());
        }

        // A null or empty cuisine list hides both cuisine labels; otherwise both get the same text
        // built by Utils.getCuisineByName.
        if (cuisines == null || cuisines.size() == 0) {
            txtCuisinename.setVisibility(View.GONE);
            star_cuisine_name.setVisibility(View.GONE);
        } else {
            txtCuisinename.setText(Utils.getCuisineByName(cuisines));
            star_cuisine_name.setText(Utils.getCuisineByName(cuisines));
        }

        // The menu button appears only when a menu URL is present and carries a MenuDataModel tag
        // that onClick reads.
        if (TextUtils.isEmpty(menuLink)) {
            btnRestaurantMenu.setVisibility(View.GONE);
        } else {
            // Falls back to "NoOfferAvailable" when the first offer cannot be read; a null offer
            // list or an empty list throws and is caught below.
            String offerId = "NoOfferAvailable";
            try {
                offerId = restaurantDetailsModel.getOffers().get(0).getId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            final MenuDataModel menuDataModel = new MenuDataModel(menuLink, restaurantDetailsModel.getName(), offerId);
            btnRestaurantMenu.setTag(menuDataModel);
            btnRestaurantMenu.setVisibility(View.VISIBLE);
        }
        String street = restaurantDetailsModel.getStreet();
        String city = restaurantDetailsModel.getCity();
        String postCode = restaurantDetailsModel.getPostcode();
        String county = restaurantDetailsModel.getCounty();
        // A stored preference decides whether the postcode comes before the city in the address.
        boolean arePostAndCitySwapped = swapPostalAndCity();
        String restaurantAddressToShare = "";

        // Each present part is appended with a trailing ", ". For example, street "Main St", city
        // "Town", postcode "1234" gives "Main St, Town, 1234, ", or "Main St, 1234, Town, " when
        // swapped.
        if (!TextUtils.isEmpty(street)) {
            restaurantAddressToShare = restaurantAddressToShare.concat(street + ", ");
        }
        if (arePostAndCitySwapped) {
            if (!TextUtils.isEmpty(postCode)) {
                restaurantAddressToShare = restaurantAddressToShare.concat(postCode + ", ");
            }
        } else {
            if (!TextUtils.isEmpty(city)) {
                restaurantAddressToShare = restaurantAddressToShare.concat(city + ", ");
            }
        }
        if (arePostAndCitySwapped) {
            if (!TextUtils.isEmpty(city)) {
                restaurantAddressToShare = restaurantAddressToShare.concat(city + ", ");
            }
        } else {
            if (!TextUtils.isEmpty(postCode)) {
                restaurantAddressToShare = restaurantAddressToShare.concat(postCode + ", ");
            }
        }
        // A non-empty address always ends in ", ", so the lastIndexOf search from length - 2 finds
        // it and the last two characters are cut: "Main St, Town, 1234, " becomes "Main St, Town,
        // 1234".
        if (!TextUtils.isEmpty(restaurantAddressToShare)) {
            if (restaurantAddressToShare.lastIndexOf(", ", restaurantAddressToShare.length() - 2) != -1) {
                restaurantAddressToShare = restaurantAddressToShare.substring(0, restaurantAddressToShare.length() - 2);
            }

            txtRestaurantAddress.setText(Utils.escapeNewLineCharFromString(restaurantAddressToShare));
            txtRestaurantAddress.setVisibility(View.VISIBLE);
            // The directions targets carry the text address as their tag; onClick passes it to
            // navigation.
            imgGetDirections.setTag(restaurantAddressToShare);
            txtGetDirections.setTag(restaurantAddressToShare);
        } else {
            // With no address parts, the directions tag becomes "latitude,longitude" built from
            // the geolocation, which must then be non-null.
            txtRestaurantAddress.setVisibility(View.GONE);
            //If no address then get direction will use lat long
            String coordinates = restaurantDetailsModel.getGeolocation().getLatitude() + "," + restaurantDetailsModel.getGeolocation().getLongitude();
            imgGetDirections.setTag(coordinates);
            txtGetDirections.setTag(coordinates);
        }

        //Open full screen map view
        cvRestaurantDetailsMap.setOnClickListener(v -> openDetailMapView());

        // A null or empty phone number hides both the title and the number, so no dialer listener
        // is set.
        if (null != phoneNumber && !phoneNumber.equals("")) {
            txtPhoneNumber.setText(phoneNumber);
            txtPhoneNumber.setOnClickListener(v -> openDialer());
        } else {
            txtViewPhoneTitle.setVisibility(View.GONE);
            txtPhoneNumber.setVisibility(View.GONE);
        }

        for (int i = 0; i < restaurantDetailsModel.getImages().size(); i++) {
            System.out.println(restaurantDetailsModel.getImages().get(i).toString());
        }

        // Caps the slider at ten images: with fourteen images, subList(0, 10) keeps the first ten.
        if (restaurantDetailsModel.getImages().size() <= 10)
            imagesArray.addAll(restaurantDetailsModel.getImages());
        else {
            List<Image> mImageList = restaurantDetailsModel.getImages().subList(0, 10);
            imagesArray.addAll(mImageList);
        }

        imageViewPager = view.findViewById(R.id.pager);
        restaurantId = restaurantDetailsModel.getId();
        boolean isImageNotPresent = false;
        // An empty image list gets one placeholder Image with empty id and filename, so the pager
        // still has one page; isImageNotPresent records that it is not a real image.
        if (null != imagesArray && imagesArray.size() > 0) {
            isImageNotPresent = false;
        } else {
            isImageNotPresent = true;
            if (imagesArray == null) {
                imagesArray = new ArrayList<>();
            }
            Image images = new Image();
            images.setId("");
            images.setFilename("");
            imagesArray.add(images);
        }
        starDealsView.setVisibility(View.GONE);
        imgSliderView.setVisibility(View.VISIBLE);
        txtRestaurantNameDetails.setVisibility(View.VISIBLE);


        // The adapter receives the same filter, page type, offer, booking model and source
        // fragment as the map screen, so image pages carry the same context.
        imageViewPager.setAdapter(new SlidingImageAdapter(getActivity(), imagesArray, restaurantId, filterParameters, detailsPageType, mOffer, bookingModel, fromFragement));
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(imageViewPager);

        // The indicator radius is 3 dp in pixels: on a screen with density 2.0 it is 6 px.
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(3 * density);
        // NUM_PAGES stays 0 for the placeholder, so a one-entry array with no real image counts as
        // no pages.
        if (isImageNotPresent)
            NUM_PAGES = 0;
        else
            NUM_PAGES = imagesArray.size();

        // Only page selection matters: each swipe to a new image sends the analytics event chosen
        // by detailsPageType.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (detailsPageType == 1) {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.swipeImageEvent());
                } else if (detailsPageType == 2 || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.swipeImageEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs last so the Michelin rows and the spacer settle after the rest of the layout is
        // filled.
        populateGuideMichelinInfo();

    }


    /**
     * Populate Guide michelin data
     */
    private void populateGuideMichelinInfo() {
        // The awards block shows in both the offer and the restaurant variants only when a known
        // star award is found. The spacer is hidden then and shown in every other case.
        if (restaurantDetailsModel.getAwards() != null && restaurantDetailsModel.getAwards().size() > 0) {
            String guideMichelinYear = Utils.getMichelinGuideYear(getContext(), restaurantDetailsModel.getCountry());
            // -1 means no recognised award, even if the awards list has entries.
            int millinStars = getMichelinStars(restaurantDetailsModel.getAwards());
            if (millinStars != -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.app_settings_guide_michelin));
                sb.append(" ");
                sb.append(guideMichelinYear);
                guideMichelinContainer.setVisibility(View.VISIBLE);
                guideMichelinTitle.setText(sb.toString());
                guideMichelinStars.setImageDrawable(getResources().getDrawable(millinStars));

                restaurantGuideMichelinContainer.setVisibility(View.VISIBLE);
                restaurantGuideMichelinTitle.setText(sb.toString());
                restaurantGuideMichelinStars.setImageDrawable(getResources().getDrawable(millinStars));
                space.setVisibility(View.GONE);
            } else {
                guideMichelinContainer.setVisibility(View.GONE);
                restaurantGuideMichelinContainer.setVisibility(View.GONE);
                space.setVisibility(View.VISIBLE);
            }

        } else {
            guideMichelinContainer.setVisibility(View.GONE);
            restaurantGuideMichelinContainer.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Maps each of three fixed award ids to its one-, two- or three-star drawable. Every entry is
     * scanned and a later match overwrites an earlier one, so the last recognised award in the
     * list wins; the result is -1 when none match.
     */
    private int getMichelinStars(List<String> awards) {
        int michelinGuide = -1;

        // For example, awards holding the two-star id and then the one-star id return the one-star
        // drawable.
        for (int i = 0; i < awards.size(); i++) {
            String award = awards.get(i);

            switch (award) {
                case "5c295e5f-c32f-4768-8bef-0432e58b2243":
                    michelinGuide = R.drawable.guide_michelin_one_star;
                    break;
                case "b287e65a-0b2a-4c04-aba0-a1cadad60713":
                    michelinGuide = R.drawable.guide_michelin_two_star;
                    break;
                case "4bac7025-43bf-4f85-8b40-6f8a77230be0":
                    michelinGuide = R.drawable.guide_michelin_three_star;
                    break;
            }
        }

        return michelinGuide;
    }


    /**
     * Receives every completed-download broadcast and looks up its status through DownloadManager
     * by the id in the extras. It shows a snackbar only for success or failure; other statuses, or
     * no matching row, show nothing.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                Bundle extras = intent.getExtras();
                // Skips the broadcast when the fragment no longer has an activity, since getString
                // and getSystemService need one.
                if (extras != null && getActivity() != null) {
                    try {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        Cursor c = downloadManager.query(q);
                        if (c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                communicator.showSnackBar(getString(R.string.menu_menu_download_success));
                            } else if (status == DownloadManager.STATUS_FAILED) {
                                communicator.showSnackBar(getString(R.string.menu_menu_download_failure));
                            }
                        }
                        // The cursor is closed whether or not a row was found; any exception in
                        // the lookup is printed and swallowed.
                        c.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    /**
     * Logs the tap for the current page type, then opens the dialer with the number filled in.
     * ACTION_DIAL does not place the call, so no call permission is needed.
     */
    private void openDialer() {
        if (detailsPageType == 1) {
            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapContactPhoneNumberEvent());
        } else if (detailsPageType == 2 || detailsPageType == 3) {
            AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapPhoneNumberEvent());
        }

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + restaurantDetailsModel.getPhoneNumber()));
        startActivity(intent);
    }

    /**
     * Opens the full-screen map with the restaurant's position, name, id, first image filename and
     * the same context extras this tab holds. It runs only when
     * Utils.verifyMultiTouchEventsWithDefaultDelay returns true.
     */
    private void openDetailMapView() {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {

            if (detailsPageType == 1) {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapMapEvent());
            } else if (detailsPageType == 2 || detailsPageType == 3) {
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapMapEvent());
            }

            Intent intent = new Intent(getContext(), DetailMapViewActivity.class);
            intent.putExtra("latitude", restaurantDetailsModel.getGeolocation().getLatitude());
            intent.putExtra("longitude", restaurantDetailsModel.getGeolocation().getLongitude());
            intent.putExtra("name", restaurantDetailsModel.getName());
            intent.putExtra("restId", restaurantDetailsModel.getId());
            String restaurantImageURL = "";

            // With no images the map screen receives an empty image URL instead of a missing
            // extra.
            if (restaurantDetailsModel.getImages() != null && restaurantDetailsModel.getImages().size() > 0) {
                restaurantImageURL = restaurantDetailsModel.getImages().get(0).getFilename();
            }

            intent.putExtra("restaurant_image_url", restaurantImageURL);
            intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, detailsPageType);
            intent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER, mOffer);
            intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters);
            intent.putExtra("BookingModel", bookingModel);
            intent.putExtra("fromFragment", fromFragement);

            // The request is started on the activity with code 5003; onActivityResult handles that
            // code by refreshing the cancellation panel.
            getActivity().startActivityForResult(intent, 5003);
        }
    }


    /**
     * Either result code refreshes the cancellation panel on RESULT_OK; 5001 also moves the slider
     * to the returned "INDEX", which defaults to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                int index = data.getIntExtra("INDEX", 0);
                imageViewPager.setCurrentItem(index);
                updateCancellationPanelViewOnBackPressed();
            }
        } else if (requestCode == 5003) {
            if (resultCode == Activity.RESULT_OK) {
                updateCancellationPanelViewOnBackPressed();
            }
        }
    }

    /**
     * Reads the stored preference that puts the postcode before the city in the address.
     */
    private boolean swapPostalAndCity() {
        return SharedPreferenceHelper.getInstance().hideAddress2AndSwapPostCity(getActivity());
    }

    /**
     * When the booking-cancelled flag is stored, asks the host RestaurantDetailsActivity to
     * rebuild its cancellation view; otherwise it does nothing.
     */
    private void updateCancellationPanelViewOnBackPressed() {
        boolean isBookingCancelledInSP = Utils.getIsBookingCancelledInSP(getContext());
        if (isBookingCancelledInSP) {
            RestaurantDetailsActivity restaurantDetailsActivity = (RestaurantDetailsActivity) getActivity();
            restaurantDetailsActivity.initCancellationView();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        super.setInitialSavedState(state);
    }

    /**
     * Butter Knife binds the menu and directions views here; the two retry labels reach this
     * method through setOnClickListener in init, which is why their ids share the menu branch.
     */
    @OnClick({R.id.btn_star_deal_menu, R.id.btn_restaurant_menu, R.id.img_get_directions, R.id.txt_get_directions})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restaurant_menu:
            case R.id.btn_star_deal_menu:
            case R.id.txt_api_retry:
            case R.id.txt_retry:
                // Menu and retry clicks act only when the view holds a MenuDataModel tag, its URL
                // passes URLUtil.isValidUrl and the long-delay Utils check returns true.
                if (v.getTag() != null && v.getTag() instanceof MenuDataModel) {
                    MenuDataModel menuDataModel = (MenuDataModel) v.getTag();
                    if (URLUtil.isValidUrl(menuDataModel.getUrl()) && Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_LONG)) {

                        //Click on star deal menu
                        if (v.getId() == R.id.btn_star_deal_menu) {
                            AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapOfferMenuEvent());
                        } else {//Click on restaurant menu
                            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapALCMenuEvent());
                        }
                        downloadMenu(getActivity(), menuDataModel);
                    }
                }
                break;

            // Directions use the tag text, or fall back to "latitude,longitude" when that text is
            // empty. The analytics event below fires even when the view has no usable tag.
            case R.id.img_get_directions:
            case R.id.txt_get_directions:
                if (null != v && v.getTag() != null && v.getTag() instanceof String) {
                    String restaurantAddress = (String) v.getTag();
                    if (!TextUtils.isEmpty(restaurantAddress))
                        Utils.launchTurnByTurnGoogleMapsNavigation(v.getContext(), restaurantAddress);
                    else {
                        String coordinates = restaurantDetailsModel.getGeolocation().getLatitude() + "," + restaurantDetailsModel.getGeolocation().getLongitude();
                        Utils.launchTurnByTurnGoogleMapsNavigation(v.getContext(), coordinates);
                    }
                }

                if (detailsPageType == 1) {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapGetDirectionEvent());
                } else if (detailsPageType == 2 || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapGetDirectionEvent());
                }
                break;
        }
    }

    /**
     * Puts the menu on both retry labels so a retry repeats this same download, then clears both
     * error screens. It downloads when the storage permission is held and the device is online,
     * shows the offline screen when offline, and otherwise stores the menu and asks the presenter
     * to check permissions.
     */
    @Override
    public void downloadMenu(Context context, MenuDataModel menuDataModel) {
        txtRetry.setTag(menuDataModel);
        txtAPIRetry.setTag(menuDataModel);
        hideOfflineScreenAndShowContent();
        hideApiFailureScreen();
        // The connectivity check uses the fragment's own view context, while the download uses the
        // context passed in.
        int storagePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission == PackageManager.PERMISSION_GRANTED) {
            if (Connectivity.isConnected(view.getContext())) {
                Utils.downloadFileUsingDownloadManager(context, menuDataModel);
            } else {
                showOfflineScreen();
            }

        } else {
            selectedMenu = menuDataModel;
            tabFragmentInfoPresenter.checkPermissions();
        }
    }

    /**
     * Handles request code 102. On a grant it downloads the stored menu once and clears it. On a
     * denial it shows the snackbar only when shouldShowRequestPermissionRationale returns false,
     * which happens for instance after the user chose not to be asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (null != getActivity() && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (selectedMenu != null) {
                    downloadMenu(getActivity(), selectedMenu);
                    selectedMenu = null;
                }
            } else if (!(ActivityCompat.shouldShowRequestPermissionRationale(Objects.requireNonNull(getActivity()), Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                communicator.showSnackBar(getString(R.string.menu_menu_deny_permission));
            }
        }
    }

    /**
     * Returns the host activity, so callers of getContext here get null after detach.
     */
    @Override
    public Context getContext() {
        return this.getActivity();
    }

    @Override
    public Activity getActivityForFragment() {
        return this.getActivity();
    }

    /**
     * The offline and API error screens each swap places with the scroll view; the matching hide
     * methods bring the content back.
     */
    @Override
    public void showOfflineScreen() {
        offlineErrorView.setVisibility(View.VISIBLE);
        scrollViewInfo.setVisibility(View.GONE);
    }

    @Override
    public void hideOfflineScreenAndShowContent() {
        offlineErrorView.setVisibility(View.GONE);
        scrollViewInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showApiFailureScreen() {
        apiErrorView.setVisibility(View.VISIBLE);
        scrollViewInfo.setVisibility(View.GONE);
    }

    @Override
    public void hideApiFailureScreen() {
        apiErrorView.setVisibility(View.GONE);
        scrollViewInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Draws a fixed preview: one marker at the restaurant at zoom 15, with every gesture, indoor
     * maps and the toolbar turned off. Taps on the map or the marker open the full-screen map
     * instead.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        if (googleMap != null) {
            final LatLng latLng = new LatLng(restaurantDetailsModel.getGeolocation().getLatitude(), restaurantDetailsModel.getGeolocation().getLongitude());
            googleMap.addMarker(new MarkerOptions().position(latLng));
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(latLng).zoom(15).build()));

            googleMap.setOnMapClickListener(latLng1 -> openDetailMapView());

            // Returning false also lets the map run its default marker-click behaviour after
            // opening the full map.
            googleMap.setOnMarkerClickListener(marker -> {
                openDetailMapView();
                return false;
            });

            googleMap.setIndoorEnabled(false);
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * MapView needs each lifecycle call forwarded by hand; onResume, onPause and onDestroy pass
     * theirs on when the view was bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        Timber.d("Restaurant Details Activity - Info Tab");

        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    /**
     * With a rating, both bar layouts show and both message layouts hide. Without one, both bars
     * hide and exactly one message shows: the offer message when mOffer is set, the restaurant
     * message otherwise.
     */
    private void toggleRatingView(Boolean isVisible, Offers mOffer) {
        if (isVisible) {
            ratingBarRestaurantDetailsViewLayout.setVisibility(View.VISIBLE);
            ratingBarOffersDetailsViewLayout.setVisibility(View.VISIBLE);
            ratingMsgOffersDetailsViewLayout.setVisibility(View.GONE);
            ratingMsgRestaurantDetailsViewLayout.setVisibility(View.GONE);

        } else {
            ratingBarOffersDetailsViewLayout.setVisibility(View.GONE);
            ratingBarRestaurantDetailsViewLayout.setVisibility(View.GONE);
            if (mOffer != null)
                ratingMsgOffersDetailsViewLayout.setVisibility(View.VISIBLE);
            else
                ratingMsgRestaurantDetailsViewLayout.setVisibility(View.VISIBLE);


        }
    }
}
