/*
 * Shows a restaurant's location as one marker on a map, with either a live availability bar of
 * time slots or, when opened from a bookings tab, a cancel-booking panel beneath it. onCreate
 * reads the intent extras and picks the mode. In availability mode it either draws slots cached
 * through LiveAvailabilityHelper or asks the injected presenter to fetch them. The presenter
 * answers through onFetchLiveAvailability, which caches and redraws. The picker dialog reports
 * back through onMRASPickerDismissed and onMRASPickerClosed, and back navigation saves the bar
 * values and returns a result.
 */
package com.selroria.android.uimodules.detailMapView;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.application.BATApplication;
import com.selroria.android.dagger.module.DetailMapViewModule;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.appRatings.MessageEvent;
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.detailMapView.presenter.DetailMapViewPresenter;
import com.selroria.android.uimodules.detailMapView.view.DetailMapView;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager;
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapter;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.uimodules.mras.view.MRASPickerDialogFragment;
import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter;
import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.LiveAvailabilityHelper;
import com.selroria.android.util.helper.MRASHelper;
import com.selroria.android.util.helper.TimeSlotUtils;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DetailMapViewActivity extends AppCompatActivity implements
        OnMapReadyCallback, View.OnClickListener, IMRASPickerDismissListener, IBookingDetailsFragmentView,
        DetailMapView {

    /**
     * Filled from the extras in onCreate and read in onMapReady to place the marker; getDouble
     * yields 0.0 for a key that is absent.
     */
    private Double latitude, longitude;
    /**
     * Stays empty unless an offer extra holding a non-null Offers arrives; exposed through
     * getOfferId.
     */
    private String mOfferId = "";
    /**
     * lastClicked remembers the marker whose tap was last passed on to the map's default handling,
     * so that a second tap on the same marker can be consumed.
     */
    private Marker marker, lastClicked;
    private String restName, restaurantId, restaurantImage;
    // Google Map
    private GoogleMap googleMap;
    /**
     * Canonical class name of the calling fragment; matching either bookings tab switches the
     * screen to cancel mode, and the value is also handed to CancelBookingsPresenter.
     */
    private String fromFragment;
    private BookingModel bookingModel;
    private CancelBookingsPresenter bookingsDetailsPresenter;
    Button button_cancel_bookings;

    /**
     * Set to this in onCreate and returned by getContext, so it is null before onCreate runs.
     */
    private Context context;
    @BindView(R.id.includeLayoutErrorLiveAvailabilityTimeSlots)
    View includeLayoutErrorLiveAvailabilityTimeSlots;
    /**
     * This and the adapter below are rebuilt on every showSlots call rather than reused.
     */
    private CenterLayoutManager horizontalLayoutManager;
    @BindView(R.id.recycler_view_available_slots)
    RecyclerView recyclerViewAvailableSlots;
    private RecyclerViewHorizontalListAdapter recyclerViewHorizontalListAdapter;
    @BindView(R.id.includeLayoutLiveAvailability)
    View layoutLiveAvailability;
    View includeCancelBookingPanel;
    /**
     * Defaults to 1 when the extra is absent. In onBackPressed, 1 sends restaurant-details
     * analytics and 2 or 3 send offers analytics; the picker methods treat any value other than 2
     * or 3 as restaurant details.
     */
    private int detailsPageType = 1;

    /**
     * MRAS work
     */
    private MRASSyncFilterParameters filterParameters;
    /**
     * Replaced by a new instance each time showMRASPicker runs.
     */
    private MRASPickerDialogFragment dialogFragment;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_people)
    TextView tv_people;
    TextView tv_cancel_booking_date,tv_cancel_booking_date_value,tv_cancel_booking_time,tv_cancel_booking_time_value,tv_cancel_booking_people,tv_cancel_booking_people_value;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private View divider2;
    @BindView(R.id.progressBarAvailability)
    ProgressBar progressAvailability;
    @BindView(R.id.progressBarCancelBooking)
    ProgressBar progressBarCancelBooking;
    @BindView(R.id.tvNoRestaurantAvailableMessage)
    TextView tvNoRestaurantAvailableMessage;
    @BindView(R.id.linearLayoutMRASBar)
    LinearLayout linearLayoutMRASBar;
    @BindView(R.id.view_mras)
    View mrasBar;
    /**
     * Filled by injectDependency in onCreate; every availability fetch goes through
     * prepareInputParameters on it.
     */
    @Inject
    DetailMapViewPresenter detailMapViewPresenter;
    private DetailMapViewModule detailMapViewModule;
    /**
     * True when opened from the upcoming or past bookings tab; it skips the availability bar setup
     * in onCreate and the saving of bar data in onBackPressed.
     */
    private boolean isForBookingCancel;

    /**
     * Order matters here: ButterKnife.bind must come before any bound view is touched, and the
     * cancel-mode check must run before the isForBookingCancel test further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        context = this;
        // An injection failure is printed instead of aborting onCreate.
        try {
            detailMapViewModule = new DetailMapViewModule(this);
            injectDependency();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // BOUNDS gives the availability layout a rectangular outline matching its bounds, which
        // elevation shadows follow.
        layoutLiveAvailability.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        mrasBar.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        fromFragment = getIntent().getStringExtra("fromFragment");
        // The comparison ignores case and needs a non-null extra, so a missing fromFragment leaves
        // the screen in availability mode.
        if (fromFragment != null && (fromFragment.equalsIgnoreCase(TabUpcomingFragment.class.getCanonicalName()) || (fromFragment.equalsIgnoreCase(TabFragmentPast.class
                .getCanonicalName())))) {
            isForBookingCancel = true;
            bookingModel = getIntent().getParcelableExtra("BookingModel");
            showCancelBookingPanel(bookingModel);

        }
        if (extras != null) {
            latitude = extras.getDouble("latitude");
            longitude = extras.getDouble("longitude");
            restName = extras.getString("name");
            restaurantId = extras.getString("restId");
            restaurantImage = extras.getString("restaurant_image_url");

            // Falls back to 1 when the page type extra is missing.
            detailsPageType = extras.getInt(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 1);
            if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER)) {
               Offers mOffer = getIntent().getExtras().getParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER);
                if (mOffer != null) {
                    setOfferId(mOffer.getId());
                }
            }
        }

        // Three outcomes. If cached slots exist and showAvailabilityMessage is true, the
        // no-availability text replaces the list. If cached slots exist otherwise, they are drawn.
        // If nothing is cached, the spinner shows and a fetch is requested with false as the third
        // argument; only the retry button passes true.
        if (!isForBookingCancel) {
            // Must run before the branches below, because it sets filterParameters, which
            // showSlots and prepareInputParameters both read.
            updateMRASBAR();
            // Only the static helper methods are used below; the returned instance is not kept.
            LiveAvailabilityHelper.getInstance();
            ArrayList<TimeSlotsAdapterModel> timeSlots = LiveAvailabilityHelper.getLiveAvailabilityFromSP(this);


            if (timeSlots != null) {
                if (LiveAvailabilityHelper.showAvailabilityMessage(timeSlots)) {
                    hideSpinner();

                    recyclerViewAvailableSlots.setVisibility(View.GONE);
                    tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
                } else {
                    tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                    showSlots(timeSlots);
                }
            } else {
                showSpinner();
                tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                detailMapViewPresenter.prepareInputParameters(filterParameters, restaurantId, false);
            }
        }
        // Getting reference to SupportMapFragment of the activity_maps
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // Getting Map for the SupportMapFragment
        fm.getMapAsync(this);
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        // Called last so the toolbar is set up after the layout and status bar colour are in
        // place.
        setUpToolbar();

    }

    /**
     * The toolbar gets an empty title and a back icon. The home item it produces is routed to
     * onBackPressed in onOptionsItemSelected, so close analytics and saving also run for that
     * button.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_theme_back));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Loads the stored bar values into the filterParameters field and shows party size, day and
     * time. saveMRASBarData later parses tv_people back with Integer.parseInt, so the party size
     * shown must stay a plain integer.
     */
    public void updateMRASBAR() {
        filterParameters = MRASHelper.getInstance().getMRASBarDataFromSP(this);
        String people = String.valueOf(filterParameters.getPartySize());
        String day = filterParameters.getDay();
        String time = filterParameters.getTime();

        tv_people.setText(people);
        tv_day.setText(day);
        tv_time.setText(time);
    }

    /**
     * Hides the spinner and binds a new adapter with a horizontal CenterLayoutManager. With more
     * than three slots it jumps, without animation, to the centre index from Utils and drops the
     * left margin. For example, 5 slots with the selection at index 2 scroll to 2 with margin 0,
     * while 2 slots stay at the start and get the side margin.
     */
    private void showSlots(ArrayList<TimeSlotsAdapterModel> timeslots) {
        hideSpinner();
        recyclerViewHorizontalListAdapter = new RecyclerViewHorizontalListAdapter(timeslots, this,
                filterParameters, restaurantId, restaurantImage, true, 6, detailsPageType);
        horizontalLayoutManager = new CenterLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAvailableSlots.setLayoutManager(horizontalLayoutManager);

        recyclerViewAvailableSlots.setAdapter(recyclerViewHorizontalListAdapter);
        recyclerViewHorizontalListAdapter.notifyDataSetChanged();

        int pos = Utils.getCenterPositionForRecycler(timeslots);

        int size = timeslots.size();

        if (size > 3) {
            horizontalLayoutManager.scrollToPositionWithoutAnimation(this, recyclerViewAvailableSlots, pos);

        }

        setMarginIfSlotsAreLess(size);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The analytics event depends on the page type, and values other than 1, 2 or 3 send none. Bar
     * values are saved only in availability mode. The caller then receives RESULT_OK with
     * DetailImageViewActivity's canonical name under fromModule.
     */
    @Override
    public void onBackPressed() {
        if (detailsPageType == 1) {
            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Map.tapCloseEvent());
        } else if (detailsPageType == 2) {
            AnalyticsManager.Tracker.trackEvent(OffersScreen.Map.closeEvent());
        } else if (detailsPageType == 3) {
            AnalyticsManager.Tracker.trackEvent(OffersScreen.Map.closeEvent());
        }
        if(!isForBookingCancel) {
            saveMRASBarData();
        }
        Intent i = new Intent();
        i.putExtra("fromModule", DetailImageViewActivity.class.getCanonicalName());
        setResult(Activity.RESULT_OK, i);
        finish();
        super.onBackPressed();
    }

    /**
     * Builds fresh parameters from what the bar's text views show now, not from the
     * filterParameters field, which this local variable shadows. It adds restaurantId and stores
     * the result through MRASHelper. A non-integer party size text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void saveMRASBarData() {
        MRASSyncFilterParameters filterParameters = new MRASSyncFilterParameters();

        String daySelected = tv_day.getText().toString();
        String timeSlotSelected = tv_time.getText().toString();
        int partySize = Integer.parseInt(tv_people.getText().toString());

        filterParameters.setDay(daySelected);
        filterParameters.setTime(timeSlotSelected);
        filterParameters.setPartySize(partySize);
        filterParameters.setRestaurantId(restaurantId);

        //Save data in SP
        MRASHelper mrasHelper = MRASHelper.getInstance();
        mrasHelper.putMRASBarDataInSP(this, filterParameters);
    }


    /**
     * Runs once the map requested in onCreate is ready. It adds one marker titled with restName
     * and centres the camera on it at zoom 15 without animation. It also turns off indoor maps,
     * the compass and the map toolbar while keeping zoom gestures.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        LatLng latLng = new LatLng(latitude, longitude);

        marker = this.googleMap.addMarker(new MarkerOptions().position(latLng).title(restName));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)      // Sets the center of the map to the restaurant location
                .zoom(15)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


        // A tap on the marker just recorded clears lastClicked and returns true, which consumes
        // the event. Any other tap records the marker and returns false. For example, tapping
        // marker A three times gives default handling, then a consumed tap, then default handling
        // again.
        this.googleMap.setOnMarkerClickListener(marker -> {

            // Only allow one Marker info window to be open at a time
            if (marker.equals(this.lastClicked)) {
                this.lastClicked = null;
                return true;
            }

            this.lastClicked = marker;

            // Return false to indicate that we have not handled the event and that we
            // want the default behavior to occur (which is for the camera to move such
            // that the marker is centered and for the marker's info window to open, if
            // it has one).
            return false;
        });

        /**
         * Hide info window onClick
         */
        this.googleMap.setOnInfoWindowClickListener(marker -> marker.hideInfoWindow());
        this.googleMap.setIndoorEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);

        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
    }


    /**
     * Dispatches by view id; the picker opens only when Utils.verifyMultiTouchEvents returns true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_book_now:
                onClickBookNowButton();
                break;
            case R.id.mrasBar:
                if (Utils.verifyMultiTouchEvents()) {
                    showMRASPicker();
                }
                break;
        }
    }

    /**
     * Starts BookingActivity for this restaurant and its image, with the extra_bda_time_slot flag
     * set to false.
     */
    private void onClickBookNowButton() {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.putExtra("extra_bda_time_slot", false);
        intent.putExtra("restaurant_image_url", restaurantImage);
        intent.putExtra("restaurantId", restaurantId);
        startActivity(intent);
    }

    /**
     * Open MRAS picker
     */
    @Override
    public void showMRASPicker() {
        FragmentManager fm = getSupportFragmentManager();
        // ft stays null only if fm is null, and prev is then null too, so ft.remove is never
        // reached with a null ft.
        FragmentTransaction ft = null;
        Fragment prev = null;

        if (fm != null) {
            ft = getSupportFragmentManager().beginTransaction();
            prev = getSupportFragmentManager().findFragmentByTag("MRASPickerDialogFragment");
        }


        // Remove any existing fragment to avoid overlapping
        if (prev != null) {
            ft.remove(prev);
            try {
                ft.commit();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // Create and show the dialog.
        dialogFragment = new MRASPickerDialogFragment(6);
        dialogFragment.setDetailsPageType(detailsPageType);
        dialogFragment.show(getSupportFragmentManager(), "MRASPickerDialogFragment");


        if (detailsPageType == 2
                || detailsPageType == 3) {
            AnalyticsManager.Tracker.trackEvent(OffersScreen.Map.tapMrasBarEvent());
        } else {
            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Map.tapLiveAvailabilityEvent());
        }
    }

    /**
     * Re-reads the stored bar values into filterParameters and the bar, then shows the spinner and
     * requests fresh availability with the non-retry flag.
     */
    @Override
    public void onMRASPickerDismissed() {
        updateMRASBAR();
        showSpinner();
        detailMapViewPresenter.prepareInputParameters(filterParameters, restaurantId, false);
    }

    /**
     * Close analytics fire only for the close button, and the time-slot error layout appears only
     * when showErrorScreen is true.
     */
    @Override
    public void onMRASPickerClosed(boolean showErrorScreen, boolean isCloseButtonClicked) {
        if (isCloseButtonClicked) {
            if (detailsPageType == 2
                    || detailsPageType == 3) {
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Map.tapCloseMrasBarEvent());
            } else {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Map.tapCloseLiveAvailabilityEvent());
            }
        }
        if (showErrorScreen) {
            showErrorTimeSlotsScreen();
        }
    }


    //get position for selected slots in recyclerview
    private int getCenterPositionForRecycler(ArrayList<TimeSlotsAdapterModel> timeslots) {
        if (timeslots != null && timeslots.size() > 0) {
            for (TimeSlotsAdapterModel timeSlot : timeslots) {
                if (timeSlot.isSelectedTimeSlot()) {
                    return Utils.getItemIndex(timeSlot.getTimeSlot(), timeslots);
                }
            }
        }

        return -1;
    }


    /**
     * Method for Retry Click
     * click on retry button
     */
    @Override
    @OnClick(R.id.button_time_slots_error_retry)
    public void onErrorTimeSlotsRetryClicked() {

        // The repeat request passes true as the third argument, unlike the picker and start-up
        // paths.
        if (Utils.verifyMultiTouchEvents()) {
            showSpinner();
            detailMapViewPresenter.prepareInputParameters(filterParameters, restaurantId, true);
        }
    }

    /**
     * Brings back the slot list that showErrorTimeSlotsScreen hid.
     */
    @Override
    public void hideErrorTimeSlotsScreen() {
        includeLayoutErrorLiveAvailabilityTimeSlots.setVisibility(View.GONE);
        recyclerViewAvailableSlots.setVisibility(View.VISIBLE);
    }


    @Override
    public void showErrorTimeSlotsScreen() {
        hideSpinner();
        recyclerViewAvailableSlots.setVisibility(View.GONE);

        includeLayoutErrorLiveAvailabilityTimeSlots.setVisibility(View.VISIBLE);
    }

    /**
     * The bar becomes INVISIBLE rather than GONE, so it keeps its space while the progress bar
     * shows.
     */
    @Override
    public void showSpinner() {
        progressAvailability.setVisibility(View.VISIBLE);
        linearLayoutMRASBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideSpinner() {
        progressAvailability.setVisibility(View.GONE);
        linearLayoutMRASBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getDetailsPageType() {
        return detailsPageType;
    }

    /**
     * Does nothing when the result or filterParameters is null. Slots are parsed against the
     * selected time, and requireNonNull throws if that time is null. They are then stored for
     * restaurantId and shown through the same three-way branch as onCreate.
     */
    @Override
    public void onFetchLiveAvailability(SlotsAvailabilityResult slotsAvailabilityResult, String restaurantId, String restaurantName) {

        if (slotsAvailabilityResult != null && filterParameters!=null) {
            TimeSlotUtils timeSlotUtils = new TimeSlotUtils();
            ArrayList<TimeSlotsAdapterModel> timeSlots = timeSlotUtils.parseTimeSlotsFromAvailabilityResult(slotsAvailabilityResult, Objects.requireNonNull(filterParameters.getTime()));
            // put response in SP
            LiveAvailabilityHelper.getInstance();
            LiveAvailabilityHelper.setLiveAvailabilityInSP(this, timeSlots, restaurantId);


            if (timeSlots != null) {
                if (LiveAvailabilityHelper.showAvailabilityMessage(timeSlots)) {
                    hideSpinner();

                    recyclerViewAvailableSlots.setVisibility(View.GONE);
                    tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
                } else {
                    tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                    showSlots(timeSlots);
                }
            } else {
                showSpinner();
                tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                detailMapViewPresenter.prepareInputParameters(filterParameters, restaurantName, false);
            }
        }

    }

    /**
     * Three or fewer slots get the side_margin dimension as a left margin, truncated from the
     * float pixel value, with 16 used if the lookup throws. More than three get 0; for example, 3
     * slots are indented and 4 start flush and are scrolled by showSlots.
     */
    private void setMarginIfSlotsAreLess(int count) {
        if (count <= 3) {
            int margin = 16;
            try {

                margin = (int) getResources().getDimension(R.dimen.side_margin);

            } catch (Exception e) {
                e.printStackTrace();
            }
            setMargin(margin);
        } else {
            setMargin(0);
        }
    }

    /**
     * Set Margin
     *
     * @param left left margin in pixels
     */
    public void setMargin(int left) {
        // Only the left margin is kept, and top, right and bottom are forced to 0. The cast needs
        // the list's layout params to be MarginLayoutParams, and setLayoutParams applies the
        // change.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerViewAvailableSlots.getLayoutParams();
        mlp.setMargins(left, 0, 0, 0);
        recyclerViewAvailableSlots.setLayoutParams(mlp);

    }

    /**
     * This and the other base error hooks below are empty, and isBaseErrorViewVisibility always
     * reports false; errors appear only in the time-slot error layout.
     */
    @Override
    public void hideOfflineScreen() {

    }

    @Override
    public void showOfflineScreen() {

    }

    @Override
    public void showApiFailureScreen() {

    }

    @Override
    public void hideApiFailureScreen() {

    }


    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
    }

    @Override
    public void hideOfflineScreenAndShowContent() {

    }

    /**
     * Needs detailMapViewModule to be set first, as onCreate does. It asks the application for the
     * component built from that module and injects the presenter field.
     */
    private void injectDependency() {
        BATApplication.getInstance().getDetailMapViewComponent(detailMapViewModule).inject(this);
    }


    @Override
    public void onRetryClickedForApi() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setOfferId(String offerId) {
        this.mOfferId = offerId;
    }

    @Override
    public String getOfferId() {
        return mOfferId;
    }

    /**
     * Registers with EventBus here but unregisters only in onDestroy, so the activity stays
     * subscribed while stopped. The isRegistered check avoids a second registration when onStart
     * runs again.
     */
    @Override
    protected void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Starts the app-ratings flow only when the event message matches this class's canonical name,
     * ignoring case.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equalsIgnoreCase(getClass().getCanonicalName())) {
            AppRatingsHelper appRatingsHelper = new AppRatingsHelper(this);
            appRatingsHelper.initAppRatings();
        }

    }

    @Override
    public void startBookingActivity() throws ParseException {

    }

    /**
     * Runs during onCreate after ButterKnife.bind, because it hides the bound progress bar and
     * availability layout. It shows the cancel panel and lets a new CancelBookingsPresenter fill
     * it from the booking, the window's decor view and fromFragment.
     */
    public void showCancelBookingPanel(BookingModel bookingModel){
        includeCancelBookingPanel = findViewById(R.id.includeCancelBookingPanel);
        progressAvailability.setVisibility(View.GONE);
        layoutLiveAvailability.setVisibility(View.GONE);
        includeCancelBookingPanel.setVisibility(View.VISIBLE);

        bookingsDetailsPresenter = new CancelBookingsPresenter(this);
        bookingsDetailsPresenter.setBookingPanelDataToUI(bookingModel,getWindow().getDecorView(),fromFragment);



    }

    @Override
    public void initCancellationView() {

    }
}
