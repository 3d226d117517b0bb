/*
 * Shows one restaurant's details screen and its live table-availability strip. The presenter
 * created in onCreate receives a copy of the launch extras and calls back through the view
 * methods. onFetchRestaurantDetails picks the info fragment: plain, star deal or offer, based on
 * the offer id. It then builds a one- or two-tab pager. updateMRASBAR fills the party size, day
 * and time bar and either reuses slots cached in preferences or asks the presenter for fresh ones,
 * which come back through onFetchLiveAvailability and showSlots. detailsPageType,
 * filterParameters, restDetailsModel and currentTabIndex are shared across these paths and drive
 * fragment choice, tab visibility and which analytics events fire.
 */
package com.selroria.android.uimodules.details.restaurantDetails.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.ErrorScreen;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.application.BATApplication;
import com.selroria.android.base.BaseActivity;
import com.selroria.android.dagger.module.RestaurantDetailsModule;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.appRatings.MessageEvent;
import com.selroria.android.uimodules.appRatings.helper.AppRatingsHelper;
import com.selroria.android.uimodules.booking.BookingActivity;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.details.offerDetails.OfferInfoFragment;
import com.selroria.android.uimodules.details.restaurantDetails.adapters.ViewPagerAdapter;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentInfo;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentOffers;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentVisibilityListener;
import com.selroria.android.uimodules.details.restaurantDetails.presenter.RestaurantDetailsPresenter;
import com.selroria.android.uimodules.details.starDealsDetails.fragments.StarDealsInfoFragment;
import com.selroria.android.uimodules.horizontalRecyclerView.CenterLayoutManager;
import com.selroria.android.uimodules.horizontalRecyclerView.RecyclerViewHorizontalListAdapter;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.uimodules.mras.view.MRASPickerDialogFragment;
import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter;
import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;
import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.MyItemDecoration;
import com.selroria.android.util.customUIHelper.CustomViewPager;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.LiveAvailabilityHelper;
import com.selroria.android.util.helper.MRASHelper;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.TimeSlotUtils;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * RestaurantDetails Activity Extend Base Activity With Basic Functionality
 * Extends to Custom Base Activity :: Custom Base Activities
 */

public class RestaurantDetailsActivity extends BaseActivity implements RestaurantDetailsView, IBookingDetailsFragmentView,
        TabFragmentVisibilityListener, IMRASPickerDismissListener, ICommunicator {

    public static final String TAG_DATA = "Data";
    /**
     * Set only in onFetchRestaurantDetails and only when the launch intent carries
     * "extra_mras_called_from"; otherwise it stays 0. The value 3 marks the MRAS flow, and 7, 8 or
     * 9 mark the "other flow" that suppresses the details-page callback broadcast when no offer is
     * shown.
     */
    private int mrasCalledFrom;
    @BindView(R.id.appBarRestaurantDetails)
    AppBarLayout appBar;
    @BindView(R.id.tab_layout_restaurant_details)
    TabLayout tabLayout;
    @BindView(R.id.pager_restaurant_details)
    CustomViewPager viewPagerRestaurantDetails;
    @BindView(R.id.progressBar)
    ProgressBar progressBarDetails;
    @BindView(R.id.progressBarAvailability)
    ProgressBar progressAvailability;
    @BindView(R.id.gradient)
    TextView gradient;
    @BindView(R.id.layout_error_view_api)
    LinearLayout apiErrorView;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.linearLayoutMRASBar)
    LinearLayout linearLayoutMRASBar;
    @BindView(R.id.includeCancelBookingPanel)
    View includeCancelBookingPanel;
    @BindView(R.id.recycler_view_available_slots)
    RecyclerView recyclerViewAvailableSlots;
    @BindView(R.id.tvNoRestaurantAvailableMessage)
    TextView tvNoRestaurantAvailableMessage;
    @BindView(R.id.includeLayoutErrorLiveAvailabilityTimeSlots)
    View includeLayoutErrorLiveAvailabilityTimeSlots;
    @BindView(R.id.includeLayoutLiveAvailability)
    View layoutLiveAvailability;
    @BindView(R.id.snackbarLocation)
    CoordinatorLayout snackBar;
    @BindView(R.id.progressBarCancelBooking)
    ProgressBar progressBarCancelBooking;
    @BindView(R.id.mrasBar)
    View mrasBar;
    /**
     * Created first in onCreate and dereferenced without null checks by most view callbacks, so
     * those callbacks rely on onCreate having got past its first statement.
     */
    RestaurantDetailsPresenter restaurantDetailsPresenter;
    /**
     * Assigned in onFetchRestaurantDetails to a TabFragmentInfo, StarDealsInfoFragment or
     * OfferInfoFragment instance; onActivityResult forwards results to it only once it is set.
     */
    private TabFragmentInfo infoFragment;
    /**
     * Written only by the tab listener in initFragments (0 or 1); read by onBackPressed for
     * analytics and passed to the presenter when Book Now is tapped.
     */
    private int currentTabIndex = 0;
    /**
     * Bound to this activity at construction and used for the MRASHelper preference reads and
     * resets.
     */
    private Context context = RestaurantDetailsActivity.this;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Becomes true when the locale broadcast arrives, is reported through isLanguageConfigChanged,
     * and is set back to false in onDestroy.
     */
    private boolean langConfigChanged = false;
    private RestaurantDetailsModel restDetailsModel;
    private RestaurantDetailsModule restaurantModule;

    /**
     * Starts at 1. onFetchRestaurantDetails sets it to 2 for a star-deal offer and 3 for any other
     * matched offer, and the presenter can also set it through setDetailsPageType. Values 2 and 3
     * keep the tab layout hidden and switch analytics to offer-screen events.
     */
    private int detailsPageType = 1;
    /**
     * Starts empty, so unless setOfferId supplies an id before the details arrive, the offer
     * lookup is skipped and the plain info fragment is used.
     */
    private String offerId = "";
    /**
     * Party size, day, time and restaurant id shown in the bar. updateMRASBAR replaces it;
     * showSlots, onFetchLiveAvailability and the slot retry read it.
     */
    private MRASSyncFilterParameters filterParameters;
    /**
     * Stays null until showCancelBookingPanel creates it, and each panel display replaces it with
     * a new instance.
     */
    private CancelBookingsPresenter bookingsDetailsPresenter;
    private RecyclerViewHorizontalListAdapter recyclerViewHorizontalListAdapter;
    private CenterLayoutManager horizontalLayoutManager;
    private View divider2;
    /**
     * Non-null only when the offers tab was built; updateMRASBAR pushes every new filter to it.
     */
    private TabFragmentOffers tabFragmentOffers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from building the presenter, toolbar, receiver or shadow is logged and
        // swallowed, so setup stops at the failing step while the click listener below is still
        // attached.
        try {
            restaurantDetailsPresenter = new RestaurantDetailsPresenter(this);
            // The title starts empty; initFragments calls setUpToolbar again with the loaded model
            // to show the restaurant name.
            setUpToolbar(null);
            setLocaleChangeBroadCast();
            // Both branches hand the presenter a bundle rebuilt from the launch intent, so a
            // recreated activity starts from the same extras as the first launch.
            if (savedInstanceState != null) {
                restaurantDetailsPresenter.onViewCreated(prepareBundle(getIntent()));
            } else {
                restaurantDetailsPresenter.onViewCreated(prepareBundle(getIntent()));
            }
            setShadow();
        } catch (Exception e) {
            Timber.e(e, "Error while creating module");
        }
        mrasBar.setOnClickListener(it -> {
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                showMRASPicker();
            }
        });

        // BOUNDS gives the availability layout a rectangular outline from its view bounds, which
        // the platform uses to cast its elevation shadow.
        layoutLiveAvailability.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    /**
     * Copies a fixed set of keys from the given intent into a new Intent. The data parcelable and
     * "fromFragment" are always copied, even when their values are null. Every other key is copied
     * only when present, and keys outside this set are dropped. Because the page type is only read
     * after hasExtra succeeds, its default of 1 applies only if the stored value has another type.
     */
    private Intent prepareBundle(Intent savedInstanceState) {
        Bundle target = new Bundle();
        target.putParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, savedInstanceState.getParcelableExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA));
        target.putString("fromFragment", savedInstanceState.getStringExtra("fromFragment"));
        if (savedInstanceState.hasExtra("restaurantId"))
            target.putString("restaurantId", savedInstanceState.getStringExtra("restaurantId"));
        if (savedInstanceState.hasExtra("restaurant_image_url"))
            target.putString("restaurant_image_url", savedInstanceState.getStringExtra("restaurant_image_url"));
        if (savedInstanceState.hasExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER))
            target.putParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, savedInstanceState.getParcelableExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER));
        if (savedInstanceState.hasExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE))
            target.putInt(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, savedInstanceState.getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 1));
        if (savedInstanceState.hasExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER))
            target.putString(AppConstants.BundleExtras.EXTRA_TAG_OFFER, savedInstanceState.getStringExtra(AppConstants.BundleExtras.EXTRA_TAG_OFFER));

        if (savedInstanceState.hasExtra("BookingModel"))
            target.putParcelable("BookingModel", savedInstanceState.getParcelableExtra("BookingModel"));
        if (savedInstanceState.hasExtra(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST)) {
            target.putBoolean(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST, savedInstanceState.getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST, false));
        }
        return new Intent().putExtras(target);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(prepareBundle(getIntent()).getExtras());
    }

    private void setShadow() {
        Utils.setShadow(gradient);
    }

    private void setLocaleChangeBroadCast() {

        // The same filter object is reused for the registration here and the one in onResume.
        intentFilter = new IntentFilter("com.selroria.INTENT_LOCALE_CHANGED");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals keeps a null action from throwing, and any other action leaves
                // the flag untouched.
                if (intent != null && Objects.equals(intent.getAction(), "com.selroria.INTENT_LOCALE_CHANGED")) {
                    langConfigChanged = true;
                }
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_restaurant_details;
    }

    private void injectDependency() {
        BATApplication.getInstance()
                .getRestaurantDetailsComponent(restaurantModule)
                .inject(this);
    }

    /**
     * Hides the MRAS bar before retrying. The booking-cancel presenter also retries only when it
     * exists and the page is in booking-cancel mode; the details presenter retries in every case.
     */
    @Override
    protected void onRetryClickedForInternetCheck() {
        if (Utils.verifyMultiTouchEvents()) {
            linearLayoutMRASBar.setVisibility(View.GONE);
            if (bookingsDetailsPresenter != null && restaurantDetailsPresenter.isForBookingCancel()) {
                bookingsDetailsPresenter.onRetryClicked();
                restaurantDetailsPresenter.onRetryClicked();
            } else {
                restaurantDetailsPresenter.onRetryClicked();
            }
        }
    }

    @Override
    protected void hideContent() {
        tabLayout.setVisibility(View.GONE);
        viewPagerRestaurantDetails.setVisibility(View.GONE);
        progressBarDetails.setVisibility(View.GONE);
        apiErrorView.setVisibility(View.GONE);
        linearLayoutMRASBar.setVisibility(View.INVISIBLE);
        includeCancelBookingPanel.setVisibility(View.GONE);
    }

    @Override
    protected void showContent() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPagerRestaurantDetails.setVisibility(View.VISIBLE);
        progressBarDetails.setVisibility(View.VISIBLE);
        linearLayoutMRASBar.setVisibility(View.VISIBLE);
        gradient.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter must be set by createViewPager before setupWithViewPager, because the tabs are
     * generated from the adapter's pages, and createTabIcons then requires tab 0 to exist. The
     * listener keeps the availability strip on the info tab and hides it on the offers tab when
     * exactly two tabs exist. For example, with info plus offers, selecting position 1 sees
     * tabCount 2 and hides the strip.
     */
    private void initFragments(TabFragmentInfo tabFragmentInfo, TabFragmentOffers tabFragmentOffers, RestaurantDetailsModel restDetailsModel) {
        setUpToolbar(restDetailsModel);
        if (tabFragmentOffers != null) {
            createViewPager(viewPagerRestaurantDetails, tabFragmentInfo, tabFragmentOffers);
        } else {
            createViewPager(viewPagerRestaurantDetails, tabFragmentInfo, null);
        }
        tabLayout.bringToFront();
        tabLayout.setupWithViewPager(viewPagerRestaurantDetails);
        createTabIcons(tabFragmentOffers);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabCount = tabLayout.getTabCount();
                switch (tab.getPosition()) {
                    case 0:
                        //Enable Mras Bar
                        availabilityBarVisibility(true);
                        currentTabIndex = 0;
                        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Navigation.tapInfoTabEvent());
                        break;

                    case 1:
                        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Navigation.tapOffersTabEvent());
                        // With two tabs, position 1 is the offers page, so the availability strip
                        // is hidden there; any other count keeps it visible.
                        if (tabCount == 2) {
                            availabilityBarVisibility(false);
                        } else {
                            availabilityBarVisibility(true);
                        }
                        currentTabIndex = 1;
                        break;

                    // Positions beyond 1 are treated as the info tab for back-press analytics and
                    // Book Now.
                    default:
                        currentTabIndex = 0;
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Toggles only the live-availability layout; the MRAS bar row keeps whatever visibility it
     * already has.
     */
    public void availabilityBarVisibility(boolean visible) {
        if (visible) {
            layoutLiveAvailability.setVisibility(View.VISIBLE);
        } else {
            layoutLiveAvailability.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The info fragment gets the result before the bar refresh, and the refresh with flag true
        // reuses cached slots when preferences hold any.
        if (infoFragment != null) {
            infoFragment.onActivityResult(requestCode, resultCode, data);
        }
        updateMRASBAR(null, true, true);
    }

    private void setUpToolbar(RestaurantDetailsModel restaurantDetailsModel) {
        // A null model yields an empty title, which is how onCreate sets up the toolbar before any
        // details arrive.
        UIUtils.setTitleBar(this, (Toolbar) findViewById(R.id.toolbar), restaurantDetailsModel == null ? "" : restaurantDetailsModel.getName(), true);
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void hideAvailabilityBarOnly() {
        // Both views become INVISIBLE, so the layout does not shift when they come back.
        linearLayoutMRASBar.setVisibility(View.INVISIBLE);
        progressAvailability.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideMRASBarOnly() {
        linearLayoutMRASBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSpinnerAvailability() {
        // Spinner and bar swap places; hideSpinnerAvailability is the matching reverse and makes
        // the bar VISIBLE again.
        progressAvailability.setVisibility(View.VISIBLE);
        linearLayoutMRASBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideSpinnerAvailability() {
        progressAvailability.setVisibility(View.GONE);
        linearLayoutMRASBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // Analytics and the preference reset run after super.onBackPressed. On tab 0, page types
        // other than 1, 2 and 3 log no event.
        super.onBackPressed();

        switch (currentTabIndex) {
            case 0:
                if (detailsPageType == 1) {
                    AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Navigation.tapBackButtonEvent(currentTabIndex));
                } else if (detailsPageType == 2 || detailsPageType == 3) {
                    AnalyticsManager.Tracker.trackEvent(OffersScreen.Navigation.backEvent());
                }

                break;
            case 1:
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Navigation.tapBackButtonEvent(currentTabIndex));
                break;

        }

        // Asks MRASHelper to reset the MRAS values it keeps in preferences, which updateMRASBAR
        // reads from storage.
        MRASHelper.getInstance().resetMRASPrefenceData(context);
    }

    /**
     * The info page is always added. Without an offers fragment there is only one page, so the
     * whole tab layout is hidden instead of showing a single tab.
     */
    private void createViewPager(ViewPager viewPager, TabFragmentInfo tabFragmentInfo, TabFragmentOffers tabFragmentOffers) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(tabFragmentInfo, getString(R.string.restaurant_details_info_button));
        if (tabFragmentOffers != null) {
            adapter.addFrag(tabFragmentOffers, getString(R.string.mras_offers_text));
        } else {
            //hide offer tabs if no Offer available
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(adapter);
    }

    private void createTabIcons(TabFragmentOffers tabFragmentOffers) {
        // Objects.requireNonNull throws if the pager produced no first tab. The second label is
        // set only outside booking-cancel mode and when an offers fragment exists, which matches
        // when createViewPager adds a second page.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setText(getString(R.string.restaurant_details_info_button));
        if (!restaurantDetailsPresenter.isForBookingCancel()) {
            if (tabFragmentOffers != null) {
                Objects.requireNonNull(tabLayout.getTabAt(1)).setText(getString(R.string.mras_offers_text));
            }
        }
    }

    @Override
    public void showSpinner() {
        progressBarDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinner() {
        progressBarDetails.setVisibility(View.GONE);
    }

    @Override
    public void showAvailabilityBarOnly() {
        linearLayoutMRASBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFetchRestaurantDetails(RestaurantDetailsModel response) {
        // A null response skips all fragment setup; only hideTabLayout at the end still runs.
        if (response != null) {
            // check whether offerId is present or not
            // for star deals
            // offers

            boolean isOfSrtDeals = false, isOfOffers = false;

            Bundle bundle = new Bundle();
            String offerId = getOfferId();

            // True only when the extra exists and holds true.
            boolean fromOfferList = getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST) && getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_FROM_OFFER_LIST, false);
            boolean fromMRAS = false;
            if (getIntent().hasExtra("extra_mras_called_from")) {
                mrasCalledFrom = getIntent().getIntExtra("extra_mras_called_from", 1);
                // Only the value 3 counts as the MRAS flow; the field keeps its previous value
                // when the extra is absent.
                fromMRAS = mrasCalledFrom == 3;
            }
            // Unlike the other three checks, this one suppresses the callback broadcast only in
            // the two no-offer branches, not for star deals or offers.
            boolean fromOtherFlow = (mrasCalledFrom == 7 || mrasCalledFrom == 8
                    || mrasCalledFrom == 9 || detailsPageType == 4 || detailsPageType == 5);
            String fromFragment = getIntent().getStringExtra("fromFragment");
            // Compares canonical class names case-insensitively to detect a launch from the
            // upcoming or past bookings tabs; a null "fromFragment" counts as neither.
            boolean fromFragmentFlow = fromFragment != null && (fromFragment.equalsIgnoreCase(TabUpcomingFragment.class.getCanonicalName()) || fromFragment.equalsIgnoreCase(TabFragmentPast.class.getCanonicalName()));
            // An offer id found among the restaurant's offers and flagged as a star deal gives
            // type 2 and the star-deal fragment. A found non-star offer gives type 3 and the offer
            // fragment. An unknown id or an empty id gives the plain info fragment with the page
            // type unchanged.
            if (!TextUtils.isEmpty(offerId)) {
                Offers offers = checkWithOffers(offerId, response);

                if (offers != null) {
                    isOfOffers = true;
                }
                if (isOfOffers) {
                    if (offers.getStarDeal()) {
                        isOfSrtDeals = true;
                    }
                }

                if (isOfSrtDeals) {
                    detailsPageType = 2;
                    bundle.putParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER, offers);
                    infoFragment = StarDealsInfoFragment.getInstance();
                    if (!fromOfferList && !fromFragmentFlow && !fromMRAS) {
                        // The same key is sent as a true boolean extra on the details-page
                        // callback broadcast and recorded through SharedPreferenceHelper. This
                        // happens only when none of the offer-list, bookings-tab or MRAS flows
                        // apply.
                        Intent star_deal = new Intent("com.selroria.android.action.details_page_callback");
                        star_deal.putExtra("action_star_deal_tab_select", true);
                        sendBroadcast(star_deal);
                        addDeeplinksFlagToPrefrences("action_star_deal_tab_select");
                    }

                } else if (isOfOffers) {
                    detailsPageType = 3;
                    bundle.putParcelable(AppConstants.BundleExtras.EXTRA_TAG_OFFER, offers);
                    infoFragment = OfferInfoFragment.getInstance();
                    if (!fromOfferList && !fromFragmentFlow && !fromMRAS) {
                        Intent search = new Intent("com.selroria.android.action.details_page_callback");
                        search.putExtra("action_search_tab_select", true);
                        sendBroadcast(search);
                        addDeeplinksFlagToPrefrences("action_search_tab_select");
                    }
                } else {
                    // no offer details
                    // show info page
                    infoFragment = TabFragmentInfo.getInstance();
                    if (!fromOfferList && !fromFragmentFlow && !fromMRAS && !fromOtherFlow) {
                        Intent search = new Intent("com.selroria.android.action.details_page_callback");
                        search.putExtra("action_search_tab_select", true);
                        sendBroadcast(search);
                        addDeeplinksFlagToPrefrences("action_search_tab_select");
                    }
                }
            } else {
                infoFragment = TabFragmentInfo.getInstance();
                if (!fromOfferList && !fromFragmentFlow && !fromMRAS && !fromOtherFlow) {
                    Intent search = new Intent("com.selroria.android.action.details_page_callback");
                    search.putExtra("action_search_tab_select", true);
                    sendBroadcast(search);
                    addDeeplinksFlagToPrefrences("action_search_tab_select");
                }
            }

            // The model is stored before the bundle is filled. The single bundle holds the matched
            // offer, the model, the current filter, the updated page type and the presenter's
            // overview, and it becomes the arguments of both tab fragments.
            restDetailsModel = response;
            try {
                bundle.putParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, restDetailsModel);
                bundle.putParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, filterParameters);
                bundle.putInt(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, detailsPageType);
                bundle.putParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_RESTAURANT_OVERVIEW_DATA, restaurantDetailsPresenter.getRestaurantOverview());
                infoFragment.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True when the offer list is null or empty.
            boolean isOfferNotAvailable = !(restDetailsModel.getOffers() != null && restDetailsModel.getOffers().size() > 0);
            // The offers tab appears only on a plain restaurant page, outside booking-cancel mode,
            // with at least one offer. For example, a restaurant with two offers opened without an
            // offer id gets two tabs, but the same restaurant opened for one of those offers gets
            // none.
            if (!isOfSrtDeals && !isOfOffers && !restaurantDetailsPresenter.isForBookingCancel() && !isOfferNotAvailable) {
                tabFragmentOffers = TabFragmentOffers.getInstance();
                tabFragmentOffers.setArguments(bundle);
                initFragments(infoFragment, tabFragmentOffers, response);
            } else {
                // restaurant details without an offers tab
                initFragments(infoFragment, null, response);
            }
        }

        // Runs whether or not a response arrived, so page types 2 and 3 never show tabs.
        hideTabLayout();
    }

    private void addDeeplinksFlagToPrefrences(String resultKey) {
        SharedPreferenceHelper.getInstance().addDeeplinkingPreferences(this, resultKey);
    }

    @Override
    public void startBookingActivity() {
        // Does nothing until onFetchRestaurantDetails has stored a model. The image extra falls
        // back to an empty string when the model has no images.
        if (restDetailsModel != null) {
            Intent bookingIntent = new Intent(this, BookingActivity.class);

            bookingIntent.putExtra("restaurantId", restDetailsModel.getId());
            bookingIntent.putExtra("restaurant_image_url", restDetailsModel.getImages() != null && restDetailsModel.getImages().size() > 0 ? restDetailsModel.getImages().get(0).getFilename() : "");
            bookingIntent.putExtra("extra_bda_time_slot", false);
            bookingIntent.putExtra("extra_bda_called_from", getClass().getCanonicalName());
            startActivity(bookingIntent);
        }
    }

    @Override
    public void onCompletedAvailabilitySetting(AvailabilitySettingResponseModel response) {
        // The response is only logged; no view state changes here.
        Utils.printStringFromObject(response);

    }

    @Override
    public void showAvailabilityApiFailureScreen() {
        showErrorTimeSlotsScreen();
    }

    @OnClick(R.id.button_retry_live_availability_timeSlots)
    @Override
    public void onErrorTimeSlotsRetryClicked() {
        // Shows the strip spinner and re-requests slots with the current filter and the
        // presenter's restaurant id. Its third argument is true, where the storage path in
        // updateMRASBAR passes false.
        if (Utils.verifyMultiTouchEvents()) {
            showSpinnerAvailability();
            restaurantDetailsPresenter.prepareInputParameters(this.filterParameters, true, true, restaurantDetailsPresenter.getRestaurantId());
        }
    }

    @Override
    public void hideErrorTimeSlotsScreen() {
        // Hides the spinner and shows the slot list. showErrorTimeSlotsScreen is the reverse: it
        // hides the spinner too but shows the error layout instead of the list.
        hideSpinnerAvailability();
        recyclerViewAvailableSlots.setVisibility(View.VISIBLE);
        includeLayoutErrorLiveAvailabilityTimeSlots.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTimeSlotsScreen() {
        hideSpinnerAvailability();
        recyclerViewAvailableSlots.setVisibility(View.GONE);
        includeLayoutErrorLiveAvailabilityTimeSlots.setVisibility(View.VISIBLE);
    }

    /**
     * Filter offer with the offerId coming in intent
     */
    private Offers checkWithOffers(String offerId, RestaurantDetailsModel restaurantDetailsModel) {
        // Linear search that returns the first offer whose id equals offerId, or null when the
        // list is null, empty or has no match.
        if (restaurantDetailsModel.getOffers() != null && restaurantDetailsModel.getOffers().size() > 0) {
            for (Offers offers : restaurantDetailsModel.getOffers()) {
                if (offers.getId().equals(offerId)) {
                    return offers;
                }
            }
        }
        return null;
    }

    /**
     * Builds the request from the bar as displayed. The date is always today's from DateUtils,
     * whatever the day label shows. The party size label must parse as an integer or parseInt
     * throws. Element 1 of the computed time list becomes the start and element 0 the end.
     * restDetailsModel must already be set.
     */
    public LiveAvailabilityParams getInputForLiveAvailability() {
        tv_day.getText().toString();
        String currentDateToLiveAvailability = DateUtils.getDateInDDMMYY();
        String timeSlotString = tv_time.getText().toString();
        int iPartySizeValue = Integer.parseInt(tv_people.getText().toString());
        TimeSlotUtils timeSlotUtils = new TimeSlotUtils();
        ArrayList<String> timesList = timeSlotUtils.getCalculatedTimeDuration(timeSlotString);
        LiveAvailabilityParams liveAvailabilityParamsObject = new LiveAvailabilityParams();
        liveAvailabilityParamsObject.setRestaurantId(restDetailsModel.getId());
        liveAvailabilityParamsObject.setDate(currentDateToLiveAvailability);
        liveAvailabilityParamsObject.setTimeFrom(timesList.get(1));
        liveAvailabilityParamsObject.setTimeTo(timesList.get(0));
        liveAvailabilityParamsObject.setPartySize(iPartySizeValue);
        return liveAvailabilityParamsObject;
    }

    @Override
    public void onFetchLiveAvailability(SlotsAvailabilityResult response, String restaurantId, String channelID) {
        // Responses are ignored until a filter exists, and requireNonNull throws if the filter has
        // no time. Parsed slots are cached per restaurant in preferences before being shown, and
        // that cache is what updateMRASBAR later reuses.
        if (response != null && filterParameters != null) {
            hideErrorTimeSlotsScreen();
            TimeSlotUtils timeSlotUtils = new TimeSlotUtils();
            ArrayList<TimeSlotsAdapterModel> timeSlots = timeSlotUtils.parseTimeSlotsFromAvailabilityResult(response, Objects.requireNonNull(filterParameters.getTime()));
            LiveAvailabilityHelper.setLiveAvailabilityInSP(this, timeSlots, restaurantId);
            if (LiveAvailabilityHelper.showAvailabilityMessage(timeSlots)) {
                recyclerViewAvailableSlots.setVisibility(View.GONE);
                tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
            } else {
                tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                showSlots(timeSlots);
            }
        }
    }

    @Override
    public void updateMRASBAR(MRASSyncFilterParameters filterParameters, boolean isFromStorage, boolean flag) {
        // From storage, the filter is reloaded from preferences. Cached slots are shown only when
        // present and flag is true; otherwise a fresh request starts. For example,
        // onActivityResult passes (null, true, true) and reuses the cache, while
        // onMRASPickerDismissed passes (null, true, false) and always re-requests. With
        // isFromStorage false the caller's filter is taken as is and must be non-null, because it
        // is read right below.
        if (isFromStorage) {
            this.filterParameters = MRASHelper.getInstance().getMRASBarDataFromSP(context);
            ArrayList<TimeSlotsAdapterModel> timeSlots = LiveAvailabilityHelper.getLiveAvailabilityFromSP(this);
            if (timeSlots != null && flag) {
                if (LiveAvailabilityHelper.showAvailabilityMessage(timeSlots)) {
                    recyclerViewAvailableSlots.setVisibility(View.GONE);
                    tvNoRestaurantAvailableMessage.setVisibility(View.VISIBLE);
                } else {
                    tvNoRestaurantAvailableMessage.setVisibility(View.GONE);
                    showSlots(timeSlots);
                }
            } else {
                showSpinnerAvailability();
                restaurantDetailsPresenter.prepareInputParameters(this.filterParameters, true, false, restaurantDetailsPresenter.getRestaurantId());
            }
        } else {
            this.filterParameters = filterParameters;
        }
        String partySize = String.valueOf(this.filterParameters.getPartySize());
        String day = this.filterParameters.getDay();
        String time = this.filterParameters.getTime();
        tv_people.setText(partySize);
        tv_day.setText(day);
        tv_time.setText(time);
        // The offers tab, when present, is kept on the same party size, day and time as the bar.
        if (tabFragmentOffers != null)
            tabFragmentOffers.updateMRASFilterParameters(this.filterParameters);
    }

    @Override
    public void onMRASPickerDismissed() {
        // The picker is treated as changing stored values, so this reloads them and forces a new
        // availability request instead of reusing cached slots.
        updateMRASBAR(null, true, false);
    }

    @Override
    public boolean isLanguageConfigChanged() {
        return langConfigChanged;
    }

    @Override
    public void onMRASPickerClosed(boolean isCrossBtnClicked, boolean flag) {
        // Close analytics fire only when flag is set, and page types other than 1, 2 and 3 log
        // nothing; the cross button additionally shows the slot error view.
        if (flag) {
            if (detailsPageType == 1) {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapCloseMRASEvent());
            } else if (detailsPageType == 2 || detailsPageType == 3) {
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapCloseMrasEvent());
            }
        }
        if (isCrossBtnClicked) {
            showErrorTimeSlotsScreen();
        }

    }

    @Override
    public int getDetailsPageType() {
        return detailsPageType;
    }

    @Override
    public void setDetailsPageType(int detailsPageType) {
        this.detailsPageType = detailsPageType;
    }

    @Override
    public void setOfferId(String offerId) {
        // Must be called before onFetchRestaurantDetails for the id to affect which info fragment
        // is chosen.
        this.offerId = offerId;
    }

    @Override
    public String getOfferId() {
        return offerId;
    }

    @Override
    public void hideCancelBookingPanel() {
        includeCancelBookingPanel.setVisibility(View.GONE);
    }

    @Override
    public void showCancelBookingPanel(BookingModel bookingModel) {
        // Hides the details spinner and the availability strip so the panel replaces booking
        // controls, then binds the booking data.
        progressBarDetails.setVisibility(View.GONE);
        availabilityBarVisibility(false);
        gradient.setVisibility(View.VISIBLE);
        includeCancelBookingPanel.setVisibility(View.VISIBLE);
        setBookingPanelDataToUI(bookingModel);
    }

    private void setBookingPanelDataToUI(BookingModel bookingModel) {
        // A new CancelBookingsPresenter is made on each call, and onResume and retry use that
        // instance afterwards.
        bookingsDetailsPresenter = new CancelBookingsPresenter(this);
        bookingsDetailsPresenter.setBookingPanelDataToUI(bookingModel, getWindow().getDecorView(), getFromFragment());
    }

    @Override
    public void showMRASPicker() {
        // Logs a tap event for page types 1 to 3 only.
        if (detailsPageType == 1) {
            AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapMRASEvent());
        } else if (detailsPageType == 2 || detailsPageType == 3) {
            AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapMrasBarEvent());
        }

        Fragment currentMRASFragment = null;
        FragmentTransaction transaction = null;
        if (getSupportFragmentManager() != null) {
            transaction = getSupportFragmentManager().beginTransaction();
            currentMRASFragment = getSupportFragmentManager().findFragmentByTag("MRASPickerDialogFragment");

        }
        // Any picker already registered under the same tag is removed first, so at most one picker
        // dialog is active. A commit failure, such as committing after state is saved, is logged
        // rather than thrown.
        if (currentMRASFragment != null) {
            transaction.remove(currentMRASFragment);
            try {
                transaction.commit();
            } catch (Exception e) {
                Timber.e("MRASPickerDialogFragment = %s", e.getMessage());
            }

        }
        MRASPickerDialogFragment serviceDialogFragment = new MRASPickerDialogFragment(2);
        serviceDialogFragment.setDetailsPageType(detailsPageType);
        serviceDialogFragment.show(getSupportFragmentManager(), "MRASPickerDialogFragment");
    }

    @Override
    public void showApiFailureScreen() {
        // Shows the error view, hides the bar, cancel panel, tabs and strip spinner, leaving only
        // the error view and retry button.
        changeViewVisibility(false);
        linearLayoutMRASBar.setVisibility(View.GONE);
        hideCancelBookingPanel();
        hideTabLayout();
        hideSpinnerAvailability();
    }

    @Override
    public void hideApiFailureScreen() {
        changeViewVisibility(true);
    }

    @OnClick(R.id.buttonRetryForApi)
    @Override
    public void onRetryClickedForApi() {
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.UnknownError.retryButtonClickedEvent());
        // Counts an error-screen retry event, then follows the same retry path as the connectivity
        // retry.
        onRetryClickedForInternetCheck();
    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
    }

    /**
     * The error view is always the opposite of the content. hideTabLayout runs last so page types
     * 2 and 3 stay tabless even when content becomes visible.
     */
    private void changeViewVisibility(boolean isVisible) {
        Timber.e("connectivity.changeViewVisibility(context)%b", isVisible);
        apiErrorView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        viewPagerRestaurantDetails.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        progressBarDetails.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        hideTabLayout();
    }

    private void hideTabLayout() {
        // Tabs are hidden for page types 2 and 3, the star-deal and offer pages set in
        // onFetchRestaurantDetails.
        if (tabLayout != null && (detailsPageType == 2 || detailsPageType == 3))
            tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen-name analytics fire on every resume, in addition to the tab-visibility calls in
        // isVisible.
        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.screenNameEvent());
        registerReceiver(receiver, intentFilter);

        // The cancelled-booking panel is re-bound on resume, using bookingsDetailsPresenter, which
        // only showCancelBookingPanel creates.
        if (getBookingModel() != null && getBookingModel().isIsCancelled()) {
            bookingsDetailsPresenter.setBookingPanelDataToUI(getBookingModel(), getWindow().getDecorView(), getClass().getCanonicalName());
        }
    }

    private void showSlots(ArrayList<TimeSlotsAdapterModel> timeSlotsAdapterModels) {
        // Hides the details spinner and rebuilds the adapter and layout manager on each call with
        // the first image filename, or an empty string. The item decoration is added only once, so
        // repeated calls do not stack spacing. The list scrolls to the selected slot only when
        // there are more than three slots.
        hideSpinner();
        String filename = "";
        try {
            if (restDetailsModel.getImages() != null && restDetailsModel.getImages().size() > 0) {
                filename = restDetailsModel.getImages().get(0).getFilename();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerViewHorizontalListAdapter = new RecyclerViewHorizontalListAdapter(timeSlotsAdapterModels, RestaurantDetailsActivity.this, filterParameters, filterParameters.getRestaurantId(), filename, true, 2, detailsPageType);
        horizontalLayoutManager = new CenterLayoutManager(RestaurantDetailsActivity.this, RecyclerView.HORIZONTAL, false);
        if (recyclerViewAvailableSlots.getItemDecorationCount() == 0) {
            recyclerViewAvailableSlots.addItemDecoration(new MyItemDecoration());
        }
        recyclerViewAvailableSlots.setLayoutManager(horizontalLayoutManager);
        recyclerViewAvailableSlots.setAdapter(recyclerViewHorizontalListAdapter);
        recyclerViewHorizontalListAdapter.notifyDataSetChanged();
        int centerPosition = getCenterPositionForRecycler(timeSlotsAdapterModels);
        if (timeSlotsAdapterModels.size() > 3) {
            horizontalLayoutManager.scrollToPositionWithoutAnimation(RestaurantDetailsActivity.this, recyclerViewAvailableSlots, centerPosition);
        }
    }

    /**
     * Sets only the start margin and zeroes top, right and bottom.
     */
    private void setMargin(int margin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerViewAvailableSlots.getLayoutParams();
        marginLayoutParams.setMargins(margin, 0, 0, 0);
        recyclerViewAvailableSlots.setLayoutParams(marginLayoutParams);
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered before super.onDestroy, matching the registration in onStart;
        // the locale flag is then cleared and the receiver unregistered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        langConfigChanged = false;
        unregisterReceiver(receiver);
    }

    @Override
    public void isVisible(boolean isTabClick) {
        // The tab-click argument is not used; each call logs the screen-name event.
        AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.screenNameEvent());
    }

    /**
     * Returns the index, as found by Utils.getItemIndex, of the first slot marked selected, or -1
     * when the list is null, empty or has no selected slot.
     */
    private int getCenterPositionForRecycler(ArrayList<TimeSlotsAdapterModel> timesList) {
        if (timesList != null && timesList.size() > 0) {
            for (TimeSlotsAdapterModel timeSlotsAdapterModel : timesList) {
                if (timeSlotsAdapterModel.isSelectedTimeSlot()) {
                    return Utils.getItemIndex(timeSlotsAdapterModel.getTimeSlot(), timesList);
                }
            }
        }
        return -1;
    }

    /**
     * Registers for bus events before calling super onStart().
     */
    @Override
    protected void onStart() {
        // The isRegistered check is needed because onStart runs again after every stop, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();

    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only messages naming this class, compared case-insensitively, start the app-ratings
        // flow; events for other screens are ignored.
        if (event.getMessage().equalsIgnoreCase(getClass().getCanonicalName())) {
            new AppRatingsHelper(this).initAppRatings();
        }
    }

    @Override
    public void initCancellationView() {
        // The stored booking is marked cancelled only in booking-cancel mode.
        if (isForBookingCancel())
            updateCancelledStatusInBookingModel(true);
    }

    public BookingModel getBookingModel() {
        // Null-safe: returns null when the presenter was never created.
        return restaurantDetailsPresenter != null ? restaurantDetailsPresenter.getBookingModel() : null;
    }

    public void updateCancelledStatusInBookingModel(boolean isForBookingCancel) {
        this.restaurantDetailsPresenter.updateCancelledStatusInBookingModel(isForBookingCancel);
    }

    public String getFromFragment() {
        // Falls back to the TabFragmentOffers class name when there is no presenter.
        return restaurantDetailsPresenter == null ? TabFragmentOffers.class.getCanonicalName() : this.restaurantDetailsPresenter.getFromFragment();
    }

    public boolean isForBookingCancel() {
        // Unlike getBookingModel, this assumes the presenter exists.
        return this.restaurantDetailsPresenter.isForBookingCancel();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go only to the current page, and only when it is the info or offers
        // tab fragment; for any other page they are not passed on.
        if (viewPagerRestaurantDetails != null
                && viewPagerRestaurantDetails.getAdapter() != null
                && viewPagerRestaurantDetails.getAdapter().getCount() > 0
                && viewPagerRestaurantDetails.getCurrentFragment() != null
                && (viewPagerRestaurantDetails.getCurrentFragment() instanceof TabFragmentInfo
                || viewPagerRestaurantDetails.getCurrentFragment() instanceof TabFragmentOffers)) {
            viewPagerRestaurantDetails.getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showSnackBar(String message) {
        // The Snackbar is made with empty text in the coordinator layout; UIUtils applies the
        // message and rounded styling before it is shown.
        Snackbar snackbar = Snackbar.make(snackBar, "", Snackbar.LENGTH_SHORT);
        UIUtils.snackBarWithRoundedCorner(this, snackbar, message);
        snackbar.show();
    }

    @Override
    public void hideOfflineScreen() {

    }

    @OnClick(R.id.button_book_now)
    void onClickBookNowButton(){
        // The presenter receives the current tab index, so a tap from the offers tab can be
        // handled differently from one on the info tab.
        restaurantDetailsPresenter.onBookNowClicked(currentTabIndex);
    }

}
