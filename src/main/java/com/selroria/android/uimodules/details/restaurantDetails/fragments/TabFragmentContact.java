/*
 * Shows a restaurant's contact tab: name, address, phone and a small non-interactive Google map,
 * all filled from a RestaurantDetailsModel read from the fragment arguments. The layout is
 * inflated and bound in onCreate, so onCreateView only returns that view. The map is created in
 * onActivityCreated and then driven by the forwarded resume, pause and destroy calls. Taps on the
 * map area, the map or the marker open DetailMapViewActivity, and a tap on the phone number opens
 * the dialer. Each of these logs an analytics event chosen by detailsPageType. The host activity
 * must implement TabFragmentVisibilityListener, which is told when the tab becomes visible.
 */
package com.selroria.android.uimodules.details.restaurantDetails.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.OfferDetailsScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Objects;

import timber.log.Timber;

public class TabFragmentContact extends Fragment implements OnMapReadyCallback{


    /**
     * Lazily created by getInstance, which returns this same instance on every later call.
     */
    @SuppressLint("StaticFieldLeak")
    public static TabFragmentContact tabFragmentContact;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.city)
    TextView txtCity;
    @BindView(R.id.post_code)
    TextView txtPostCode;
    @BindView(R.id.restaurant_name)
    TextView txtRestaurantName;
    @BindView(R.id.text_view_phone_title)
    TextView textPhoneTitle;
    @BindView(R.id.phone_number)
    TextView txtPhone;
    @BindView(R.id.txt_location_title)
    TextView txtLocationTitle;
    @BindView(R.id.text_view_address_line_one)
    TextView txtAddressLineOne;
    @BindView(R.id.text_view_address_line_two)
    TextView txtAddressLineTwo;

    private RestaurantDetailsModel restaurantDetailsModel;
    private TabFragmentVisibilityListener tabFragmentVisibilityListener;
    /**
     * Set in onAttach. setUserVisibleHint checks it so the listener is never called before it is
     * assigned.
     */
    private boolean isAttached = false;
    private View view;
    private MRASSyncFilterParameters filterParameters;
    /**
     * Stays 1 without arguments. Values 1 and 2 each choose their own analytics events, and other
     * values log none.
     */
    private  int detailsPageType = 1;
    private Offers mOffer = null;

    public TabFragmentContact() {

    }

    public static TabFragmentContact getInstance() {
        if (tabFragmentContact == null)
            tabFragmentContact = new TabFragmentContact();
        return tabFragmentContact;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here with no parent, before onCreateView, so ButterKnife can bind the fields
        // and init can fill them in the same call.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_fragment_contact, null, false);
        ButterKnife.bind(this, view);

        // Without arguments restaurantDetailsModel stays null, and init then fails when it reads
        // the name. Callers must pass the details parcelable.
        if (getArguments() != null){
            restaurantDetailsModel = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA);
            filterParameters = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER);
            detailsPageType = getArguments().getInt(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE);
            mOffer = getArguments().getParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER);
        }

        init(view);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapsInitializer runs before the MapView gets its onCreate and asks for the map.
        // onMapReady is called back later.
        MapsInitializer.initialize(Objects.requireNonNull(getActivity()));
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // carrying the context's string form.
            tabFragmentVisibilityListener = (TabFragmentVisibilityListener) context;
            isAttached = true;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement interface onAttach");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only visible=true is ever reported, and only after attachment.
        if (isAttached && isVisibleToUser) {
            tabFragmentVisibilityListener.isVisible(true);
        }
    }

    private void init(View view) {
        // The medium Roboto font is loaded from assets and applied to the name only.
        Typeface tfRoboto = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "fonts/roboto.medium.ttf");
        txtRestaurantName.setTypeface(tfRoboto);

        // Both flags come from the same stored preference, so address line two is hidden exactly
        // when postcode and city are swapped.
        boolean isHideAddressLine2 = hideAddressLine2();
        boolean isSwapPostalAndCity = swapPostalAndCity();

        txtRestaurantName.setText(restaurantDetailsModel.getName());
        String phoneNumber = restaurantDetailsModel.getPhoneNumber();
        String addressLineOne = restaurantDetailsModel.getStreet();
        String city = restaurantDetailsModel.getCity();
        String postCode = restaurantDetailsModel.getPostcode();
        String addressLineTwo = restaurantDetailsModel.getCounty();


        if (addressLineOne == null) {
            txtAddressLineOne.setVisibility(View.GONE);
        } else {
            txtAddressLineOne.setText(addressLineOne);
        }
        if (addressLineTwo == null || isHideAddressLine2) {
            txtAddressLineTwo.setVisibility(View.GONE);
        } else {
            txtAddressLineTwo.setText(addressLineTwo);
        }

        // Each view is hidden only when its own value is null, while the swap takes the text from
        // the other value. For example, with the swap on, postcode "12345" and city "Springfield",
        // txtPostCode shows "Springfield" and txtCity shows "12345".
        if (postCode == null) {
            txtPostCode.setVisibility(View.GONE);
        } else {
            if (isSwapPostalAndCity) {
                txtPostCode.setText(city);
            } else {
                txtPostCode.setText(postCode);

            }
        }
        if (city == null) {
            txtCity.setVisibility(View.GONE);
        } else {
            if (isSwapPostalAndCity) {
                txtCity.setText(postCode);
            } else {
                txtCity.setText(city);
            }
        }

        // A null or empty number hides only the title. The number view then gets no text and no
        // click handler.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            txtPhone.setText(phoneNumber);
            txtPhone.setOnClickListener(view1 -> openDialer());
        } else {
            textPhoneTitle.setVisibility(View.GONE);
        }

        // The whole map container opens the full map screen, not just the map itself.
        view.findViewById(R.id.mapLayout).setOnClickListener(view1 -> openDetailMapView());

    }

    /**
     * Runs only when the multi-touch check passes. It sends the location, name, id, page type,
     * offer and filter, plus the first image filename, or "" when the image list is null or empty.
     * The geolocation must not be null. The result comes back to this fragment with request code
     * 5003.
     */
    private void openDetailMapView() {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            if (detailsPageType == 1) {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.ContactTab.MapButton.clickedEvent());
            } else if (detailsPageType == 2) {
                AnalyticsManager.Tracker.trackEvent(OfferDetailsScreen.ContactTab.MapButton.clickedEvent());
            }
            Intent mapIntent = new Intent(getContext(), DetailMapViewActivity.class);
            mapIntent.putExtra("latitude", restaurantDetailsModel.getGeolocation().getLatitude());
            mapIntent.putExtra("longitude", restaurantDetailsModel.getGeolocation().getLongitude());
            mapIntent.putExtra("name", restaurantDetailsModel.getName());
            mapIntent.putExtra("restId", restaurantDetailsModel.getId());
            String imageUrl = restaurantDetailsModel.getImages() != null && restaurantDetailsModel.getImages().size() > 0   ?  restaurantDetailsModel.getImages().get(0).getFilename():"";
            mapIntent.putExtra("restaurant_image_url", imageUrl);
            mapIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE,  detailsPageType);
            mapIntent.putExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER, mOffer);
            mapIntent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER,filterParameters);

            startActivityForResult(mapIntent, 5003);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. The number is read again from the model.
     */
    private void openDialer() {
        if (detailsPageType == 1) {
            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.ContactTab.PhoneNumber.clickedEvent());
        } else if (detailsPageType == 2) {
            AnalyticsManager.Tracker.trackEvent(OfferDetailsScreen.ContactTab.PhoneNumber.clickedEvent());
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + restaurantDetailsModel.getPhoneNumber()));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("Restaurant Details Activity - Contact Tab");
        // The MapView needs each lifecycle call forwarded. mapView is bound in onCreate, so it is
        // set here.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        if (map != null) {
            final LatLng latLng = new LatLng(restaurantDetailsModel.getGeolocation().getLatitude(),
                    restaurantDetailsModel.getGeolocation().getLongitude());
            map.addMarker(new MarkerOptions().position(latLng));
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(15).build()));
            map.setOnMapClickListener(latLng1 -> openDetailMapView());
            map.setOnMarkerClickListener(marker -> {
                openDetailMapView();
                // Returning false keeps Google Maps' default marker handling after the map screen
                // is opened.
                return (false);
            });
            map.setIndoorEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
        }
    }
    /**
     * Reads the same preference as hideAddressLine2, so the two results always match.
     */
    private boolean swapPostalAndCity() {
        return SharedPreferenceHelper.getInstance().hideAddress2AndSwapPostCity(getActivity());
    }

    private boolean hideAddressLine2() {
        return SharedPreferenceHelper.getInstance().hideAddress2AndSwapPostCity(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
