/*
 * Shows a restaurant's or offer's images in a swipeable pager and, below it, either a bar of
 * live-availability time slots or a booking-cancel panel. onCreate binds views, injects the
 * presenter, reads the image list, start index, page type and offer from the intent, then builds
 * the pager. Each onResume picks the mode: launched from the upcoming or past bookings tab, it
 * shows the cancel panel; otherwise it fills the MRAS bar from shared preferences and shows cached
 * slots or asks the presenter, which answers through onFetchLiveAvailability. Back press saves the
 * bar values and returns the current page.
 */
package com.selroria.android.uimodules.detailImageView;

import android.app.Activity;
import androidx.fragment.app.Fragment;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.application.BATApplication;
import com.selroria.android.dagger.module.DetailImageViewModule;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Image;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.appRatings.MessageEvent;
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.detailImageView.adapter.DetailSlidingImageAdapter;
import com.selroria.android.uimodules.detailImageView.presenter.DetailImageViewPresenter;
import com.selroria.android.uimodules.detailImageView.view.DetailImageView;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager;
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapter;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.uimodules.mras.view.IMRASErrorView;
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
import com.selroria.android.util.slidingImageUtils.CirclePageIndicator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DetailImageViewActivity extends AppCompatActivity implements View.OnClickListener, IMRASPickerDismissListener, DetailImageView, IMRASErrorView, IBookingDetailsFragmentView {

    /**
     * Last position reported by the indicator's page-change listener.
     */
    private int currentPage = 0;
    /**
     * Count of real images: 0 when init had to add the placeholder page, otherwise the list size.
     */
    private int NUM_PAGES = 0;
    private ArrayList<Image> imagesArray = new ArrayList<>();
    /**
     * Starting page from the INDEX extra, 0 by default; passed both to the adapter and to
     * setCurrentItem.
     */
    int index = 0;
    private String restaurantId;
    private String restaurantImage;
    private Button bookNowButton;
    /**
     * Replaced by a new picker on every showMRASPicker call.
     */
    private MRASPickerDialogFragment dialogFragment;
    /**
     * Set to this in onCreate and handed out by getContext.
     */
    private Context context;
    /**
     * Built with this activity in onCreate and must exist before injectDependency asks for the
     * component.
     */
    private DetailImageViewModule detailImageViewModule;
    @Inject
    DetailImageViewPresenter detailImageViewPresenter;

    @BindView(R.id.recycler_view_available_slots)
    RecyclerView recyclerViewAvailableSlots;

    private CenterLayoutManager horizontalLayoutManager;
    @BindView(R.id.progressBarAvailability)
    ProgressBar progressAvailability;
    @BindView(R.id.includeLayoutLiveAvailability)
    View layoutLiveAvailability;
    @BindView(R.id.includeLayoutErrorLiveAvailabilityTimeSlots)
    View includeLayoutErrorLiveAvailabilityTimeSlots;
    @BindView(R.id.tvNoRestaurantAvailableMessage)
    TextView tvNoRestaurantAvailableMessage;
    /**
     * MRAS
     */
    @BindView(R.id.tvtime)
    TextView tv_time;
    @BindView(R.id.tvday)
    TextView tv_day;
    @BindView(R.id.tvpeople)
    TextView tv_people;
    @BindView(R.id.view_mras)
    View mrasBar;
    @BindView(R.id.linearLayoutMRASBar)
    LinearLayout linearLayoutMRASBar;

    /**
     * Loaded from shared preferences by updateMRASBAR; while it is null, onFetchLiveAvailability
     * ignores results.
     */
    private MRASSyncFilterParameters filterParameters;
    private RecyclerViewHorizontalListAdapter recyclerViewHorizontalListAdapter;

    private ViewPager imageViewPager;
    /**
     * Set true in onResume for bookings-tab launches and never set back to false, so the
     * availability path and the back-press save stay off for the rest of this instance.
     */
    private boolean isForBookingCancel;
    private String fromFragment;

    TextView tv_cancel_booking_date, tv_cancel_booking_date_value, tv_cancel_booking_time, tv_cancel_booking_time_value,
            tv_cancel_booking_people, tv_cancel_booking_people_value;
    Button button_cancel_bookings;
    View includeCancelBookingPanel;
    private View divider2;
    private BookingModel bookingModel;
    private CancelBookingsPresenter bookingsDetailsPresenter;
    @BindView(R.id.progressBarCancelBooking)
    ProgressBar progressBarCancelBooking;

    // 1: restaurant details page, 2 and 3: offer pages
    private int detailsPageType = 1;

    /**
     * Stays empty unless the intent carries a non-null Offers object.
     */
    private String offerId = "";

    /**
     * Uses detailImageViewModule, so onCreate creates the module first; the component fills
     * detailImageViewPresenter.
     */
    private void injectDependency() {
        BATApplication.getInstance()
                .getDetailImageViewComponent(detailImageViewModule)
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image_view);
        // Binding must follow setContentView so the annotated views exist; the next lines already
        // use layoutLiveAvailability and mrasBar.
        ButterKnife.bind(this);
        // An injection failure is only printed and onCreate carries on.
        try {
            detailImageViewModule = new DetailImageViewModule(this);
            injectDependency();
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutLiveAvailability.setOutlineProvider(ViewOutlineProvider.BOUNDS);

        bookNowButton = findViewById(R.id.button_book_now);
        bookNowButton.setOnClickListener(this);
        mrasBar.setOnClickListener(this);
        bookNowButton.setVisibility(View.GONE);
        context = this;

        if (getIntent() != null) {

            // The whole list is replaced by the extra, including its order, which the INDEX extra
            // refers to.
            if (getIntent().hasExtra("IMAGE_ARRAY")) {

                imagesArray = getIntent().getParcelableArrayListExtra("IMAGE_ARRAY");
            }

            if (getIntent().hasExtra("INDEX")) {

                index = getIntent().getIntExtra("INDEX", 0);
            }

            restaurantId = getIntent().getStringExtra("restaurantId");
            restaurantImage = getIntent().getStringExtra("restaurant_image_url");

            // Without this extra the page stays type 1, the restaurant-details analytics family.
            if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE)) {
                detailsPageType = getIntent().getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 1);
            }

            // Only the offer's id is kept; the Offers object itself is not stored.
            if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER)) {
                Bundle e = getIntent().getExtras();

                Offers offers = e.getParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER);

                if (offers != null) {
                    setOfferId(offers.getId());
                }
            }
        }

        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        setUpToolbar();
        // Runs after the intent is read because init needs imagesArray and index.
        init();
    }

    private void setUpToolbar() {
        Toolbar bookingToolbar = findViewById(R.id.toolbar);
        bookingToolbar.setTitle("");
        bookingToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_theme_back));
        setSupportActionBar(bookingToolbar);
        bookingToolbar.bringToFront();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Guarantees the adapter gets at least one page: an empty list gets one placeholder Image with
     * empty id and filename, and NUM_PAGES then reports 0 instead of 1.
     */
    private void init() {
        // Instantiate a ViewPager and a PagerAdapter.
        imageViewPager = findViewById(R.id.pager);
        boolean isPlaceHolderAdded = false;
        if (imagesArray != null
                && imagesArray.size() > 0) {
            isPlaceHolderAdded = false;
        } else {
            Image image = new Image();
            image.setId("");
            image.setFilename("");
            isPlaceHolderAdded = true;
            this.imagesArray.add(image);
        }

        // The adapter also gets the start index, separately from setCurrentItem below.
        DetailSlidingImageAdapter adapter = new DetailSlidingImageAdapter(this, imagesArray, index);
        imageViewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setViewPager(imageViewPager);
        imageViewPager.setCurrentItem(index);
        // Converts a 3 dp indicator radius to pixels, e.g. density 2.0 gives a 6 px radius.
        final float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(density * 3);

        if (isPlaceHolderAdded) {
            NUM_PAGES = 0;
        } else {
            NUM_PAGES = imagesArray.size();
        }

        // Track image swipes
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Records the page and fires the swipe event matching detailsPageType; a type other
            // than 1, 2 or 3 fires nothing.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                if (detailsPageType == 1) {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Image.swipeImageEvent());
                } else if (detailsPageType == 2
                        || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen.Image.swipeImageEvent());
                }

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The caller's fragment name is compared case-insensitively with the canonical names of
        // the two bookings tabs; any other value or no extra keeps the availability mode.
        fromFragment = getIntent().getStringExtra("fromFragment");
        if (fromFragment != null && (fromFragment.equalsIgnoreCase(TabUpcomingFragment.class.getCanonicalName()) ||
                fromFragment.equalsIgnoreCase(TabFragmentPast.class.getCanonicalName()))) {
            isForBookingCancel = true;
            bookingModel = getIntent().getParcelableExtra("BookingModel");

            showCancelBookingPanel(bookingModel);
        }

        // In availability mode the bar is refreshed on every resume so values changed elsewhere
        // appear here.
        if (!isForBookingCancel) {
            // populate the MRAS bar from shared preferences
            updateMRASBAR();

            // Cached slots win; only a null cache shows the spinner and asks the presenter, whose
            // answer arrives in onFetchLiveAvailability. When the helper says the availability
            // message applies, the list is hidden and the message shown instead.
            ArrayList<TimeSlotsAdapterModel> timeSlotsAdapterModels = LiveAvailabilityHelper.getLiveAvailabilityFromSP(this);
            if (timeSlotsAdapterModels != null) {
                if (LiveAvailabilityHelper.showAvailabilityMessage(timeSlotsAdapterModels)) {
                    hideSpinner();
                    recyclerViewAvailableSlots.setVisibility(View.GONE);
                    tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
                } else {
                    tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                    showSlots(timeSlotsAdapterModels);
                }

            } else {
                showSpinner();
                tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                // The third argument is false here and true only in the retry handler.
                detailImageViewPresenter.prepareInputParameters(filterParameters, restaurantId, false);
            }
        }

    }

    /**
     * Builds a fresh adapter and CenterLayoutManager on each call, passing 5 and the page type
     * through. With more than three slots the list jumps without animation to the centre position
     * from Utils, e.g. 8 slots scroll, 3 slots stay put.
     */
    private void showSlots(ArrayList<TimeSlotsAdapterModel> timeSlotsAdapterModels) {
        hideSpinner();


        recyclerViewHorizontalListAdapter = new RecyclerViewHorizontalListAdapter(timeSlotsAdapterModels, this, filterParameters,
                restaurantId, restaurantImage, true,
                5, detailsPageType);
        horizontalLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAvailableSlots.setLayoutManager(horizontalLayoutManager);
        recyclerViewAvailableSlots.setAdapter(recyclerViewHorizontalListAdapter);
        recyclerViewHorizontalListAdapter.notifyDataSetChanged();
        final int currentCenterPos = Utils.getCenterPositionForRecycler(timeSlotsAdapterModels);
        int size = timeSlotsAdapterModels.size();
        if (size > 3)
            horizontalLayoutManager.scrollToPositionWithoutAnimation(this, recyclerViewAvailableSlots, currentCenterPos);

        setMarginIfSlotsAreLess(size);
    }

    /**
     * Copies the saved party size, day and time into the three bar text views; sendMRASData reads
     * them back from these same views, so the texts are what gets saved.
     */
    public void updateMRASBAR() {

        // *****************MRAS API data********************
        filterParameters = MRASHelper.getInstance().getMRASBarDataFromSP(this);
        String sizeValue = String.valueOf(filterParameters.getPartySize());
        String dayValue = filterParameters.getDay();
        String timeValue = filterParameters.getTime();
        tv_people.setText(sizeValue);
        tv_day.setText(dayValue);
        tv_time.setText(timeValue);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Fires the close event for the page type, saves the bar unless in cancel mode, and returns
     * RESULT_OK with the pager's current position under INDEX.
     */
    @Override
    public void onBackPressed() {

        if (detailsPageType == 1) {
            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Image.tapCloseImageEvent());
        } else if (detailsPageType == 2
                || detailsPageType == 3) {
            AnalyticsManager.Tracker.trackEvent(OffersScreen.Image.closeEvent());
        }

        // should not use when this page is opened from My booking fragment
        if (!isForBookingCancel) {
            sendMRASData();
        }

        Intent intent = new Intent();
        intent.putExtra("INDEX", imageViewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Integer.parseInt needs tv_people to hold digits, which updateMRASBAR provides from
     * getPartySize; cancel mode never runs updateMRASBAR, which is why onBackPressed skips this
     * there.
     */
    private void sendMRASData() {
        MRASSyncFilterParameters mrasSyncFilterParameters = new MRASSyncFilterParameters();
        mrasSyncFilterParameters.setDay(tv_day.getText().toString());
        mrasSyncFilterParameters.setTime(tv_time.getText().toString());
        mrasSyncFilterParameters.setPartySize(Integer.parseInt(tv_people.getText().toString()));
        mrasSyncFilterParameters.setRestaurantId(restaurantId);

        MRASHelper.getInstance().putMRASBarDataInSP(this, mrasSyncFilterParameters);
    }

    /**
     * The bar case acts only when Utils.verifyMultiTouchEvents returns true, then opens the picker
     * and fires the page-type event.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mras_bar:
                if (Utils.verifyMultiTouchEvents()) {
                    showMRASPicker();

                    if (detailsPageType == 1) {
                        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Image.tapLiveAvailabilityEvent());
                    } else if (detailsPageType == 2
                            || detailsPageType == 3) {
                        AnalyticsManager.Tracker.trackEvent(OffersScreen.Image.tapMrasBarEvent());
                    }
                }
                break;

            case R.id.button_book_now:
                onClickBookNowButton();
                break;
        }

    }

    /**
     * Opens booking for this restaurant with extra_bda_time_slot set to false.
     */
    private void onClickBookNowButton() {
        Intent intent = new Intent(this, BookingActivity.class);
        intent.putExtra("extra_bda_time_slot", false);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("restaurant_image_url", restaurantImage);
        startActivity(intent);
    }

    /**
     * Any dialog already under the shared tag is removed in its own transaction before a new one
     * is shown under the same tag; a failed commit is only logged.
     */
    @Override
    public void showMRASPicker() {
        Fragment prev = null;
        FragmentTransaction ft = null;
        if (getSupportFragmentManager() != null) {
            ft = getSupportFragmentManager().beginTransaction();
            prev = getSupportFragmentManager().findFragmentByTag("MRASPickerDialogFragment");
        }

        if (prev != null) {
            ft.remove(prev);
            try {
                ft.commit();
            } catch (Exception exception) {
                Timber.e("MRASPickerDialogFragment = %s", exception.getMessage());
            }
        }

        // The picker gets the same 5 that showSlots passes to the slot adapter.
        dialogFragment = new MRASPickerDialogFragment(5);
        dialogFragment.setDetailsPageType(detailsPageType);
        dialogFragment.show(getSupportFragmentManager(), "MRASPickerDialogFragment");
    }

    @Override
    public void onMRASPickerDismissed() {
        updateMRASBAR();
        showSpinner();
        detailImageViewPresenter.prepareInputParameters(filterParameters, restaurantId, false);
    }

    @Override
    public void onMRASPickerClosed(boolean error, boolean metricsArgs) {
        if (metricsArgs) {
            if (detailsPageType == 1) {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Image.tapCloseLiveAvailabilityEvent());
            } else if (detailsPageType == 2
                    || detailsPageType == 3) {
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Image.tapCloseMrasBarEvent());
            }
        }
        if (error) {
            showErrorTimeSlotsScreen();
        }
    }

    /**
     * Returns the index, via Utils.getItemIndex, of the first slot flagged as selected, or -1 for
     * a null or empty list or when none is selected.
     */
    private int getCenterPositionForRecycler(ArrayList<TimeSlotsAdapterModel> timeSlotsAdapterModels) {

        if (timeSlotsAdapterModels != null && timeSlotsAdapterModels.size() > 0) {
            for (TimeSlotsAdapterModel timeSlotsAdapterModel :
                    timeSlotsAdapterModels) {
                if (timeSlotsAdapterModel.isSelectedTimeSlot()) {
                    return Utils.getItemIndex(timeSlotsAdapterModel.getTimeSlot(), timeSlotsAdapterModels);
                }
            }
        }
        return -1;
    }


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

    /**
     * Delegates the confirmation dialog to a new CancelBookingsPresenter each time.
     */
    public void showBookingCancelConfirmationDailog(BookingModel bookingModel) {
        CancelBookingsPresenter cancelBookingsPresenter = new CancelBookingsPresenter(this);
        cancelBookingsPresenter.showBookingCancelConfirmationDailog(this, bookingModel);
    }

    @Override
    public void onFetchLiveAvailability(SlotsAvailabilityResult slotsAvailabilityResult, String cuisineIds, String restaurantId) {
        if (slotsAvailabilityResult != null && filterParameters != null) {
            ArrayList<TimeSlotsAdapterModel> timeSlotsAdapterModels = new TimeSlotUtils().parseTimeSlotsFromAvailabilityResult(slotsAvailabilityResult,
                    Objects.requireNonNull(filterParameters.getTime()));

            LiveAvailabilityHelper.getInstance()
                    .setLiveAvailabilityInSP(this, timeSlotsAdapterModels, cuisineIds);
            if (timeSlotsAdapterModels != null) {
                if (LiveAvailabilityHelper.showAvailabilityMessage(timeSlotsAdapterModels)) {
                    hideSpinner();
                    recyclerViewAvailableSlots.setVisibility(View.GONE);
                    tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
                } else {
                    tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                    showSlots(timeSlotsAdapterModels);
                }

            } else {
                showSpinner();
                tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                detailImageViewPresenter.prepareInputParameters(filterParameters, restaurantId, false);
            }

        }
    }

    private void setMarginIfSlotsAreLess(int size) {
        if (size <= 3) {
            setMargin(0);
        } else {
            setMargin(0);
        }
    }


    /**
     * Sets only the left margin; top, right and bottom become 0.
     */
    public void setMargin(int leftMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                recyclerViewAvailableSlots.getLayoutParams();
        params.setMargins(leftMargin, 0, 0, 0);
        recyclerViewAvailableSlots.setLayoutParams(params);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getDetailsPageType() {
        return detailsPageType;
    }

    @Override
    public void setOfferId(String id) {
        offerId = id;
    }

    @Override
    public String getOfferId() {
        return offerId;
    }

    @OnClick(R.id.button_retry)
    @Override
    public void onErrorTimeSlotsRetryClicked() {
        // prevent multi touch
        if (Utils.verifyMultiTouchEvents()) {
            showSpinner();
            detailImageViewPresenter.prepareInputParameters(filterParameters, restaurantId, true);
        }
    }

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

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equalsIgnoreCase(getClass().getCanonicalName())) {
            AppRatingsHelper appRatingsHelper = new AppRatingsHelper(this);
            appRatingsHelper.initAppRatings();
        }
    }

    // cancel booking related methods
    public void showCancelBookingPanel(BookingModel bookingModel) {
        // Hides the spinner and the live-availability layout, shows the cancel panel, and lets a
        // new presenter fill it from the booking, the decor view and fromFragment.
        includeCancelBookingPanel = findViewById(R.id.includeCancelBookingPanel);
        progressAvailability.setVisibility(View.GONE);
        layoutLiveAvailability.setVisibility(View.GONE);
        includeCancelBookingPanel.setVisibility(View.VISIBLE);
        bookingsDetailsPresenter = new CancelBookingsPresenter(this);
        bookingsDetailsPresenter.setBookingPanelDataToUI(bookingModel, getWindow().getDecorView(),fromFragment);
    }

    @Override
    public void initCancellationView() {

    }

    @Override
    public void showOfflineScreen() {

    }

    @Override
    public void hideOfflineScreen() {

    }

    @Override
    public void showApiFailureScreen() {

    }

    @Override
    public void hideApiFailureScreen() {

    }

    @Override
    public void onRetryClickedForApi() {

    }

    /**
     * Always false, whatever error screen is shown.
     */
    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
    }

    @Override
    public void startBookingActivity() throws ParseException {

    }

    @Override
    public void hideOfflineScreenAndShowContent() {

    }
}
