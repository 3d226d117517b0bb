/*
 * Hosts four tab pages, all kept alive, and keeps the bottom navigation and the pager on the same
 * page through setCurrentTab. Creation starts the monitoring agent, binds the layout, registers a
 * receiver that switches tabs on an in-app broadcast, and reads a push payload or deep link into
 * notificationModel before the pager and navigation are built. That model is the shared state that
 * picks the tab (getFragmentPosition), starts the screens it names (setNotificationFlow) and
 * adjusts the chosen page (postNotificationAction). onCreate does this only on a fresh start, and
 * onNewIntent does it again for each new intent. Activity results, permission results and back
 * presses go to the page chosen by request code or current tab, or to the fragment nested in
 * Discover.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MapViewSearchResultsScreen;
import com.selroria.android.databinding.ActivityMainRestaurantBinding;
import com.selroria.android.pushnotification.NotificationFlow;
import com.selroria.android.pushnotification.NotificationModel;
import com.selroria.android.pushnotification.NotificationUtils;
import com.selroria.android.uimodules.bookings.view.MyBookingsFragment;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.discover.view.DiscoverFragment;
import com.selroria.android.uimodules.discover.view.DiscoverViewListener;
import com.selroria.android.uimodules.mainScreen.BottomBarAdapter;
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.newrelic.agent.android.NewRelic;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: bottom navigation over a non-swiping pager of the Discover, Search, Star deals and
 * Bookings tabs. A notification payload or deep link picks the tab and opens the screen it names.
 */
public class RestaurantMainActivity extends AppCompatActivity implements DiscoverViewListener, IMRASPickerDismissListener {

    /**
     * These indices are both pager positions and navigation item positions. They match the order
     * in which setupViewPager adds fragments and setupBottomNavigation adds items, so reordering
     * either one breaks tab selection and tracking.
     */
    private static final int TAB_DISCOVER = 0;
    private static final int TAB_SEARCH = 1;
    private static final int TAB_STAR_DEALS = 2;
    private static final int TAB_BOOKINGS = 3;
    /**
     * Action the receiver is registered for. On Android 13 and later it is registered as not
     * exported, so only broadcasts sent inside the app reach it.
     */
    private static final String ACTION_DETAILS_PAGE_CALLBACK = "com.selroria.android.action.details_page_callback";
    /**
     * The receiver checks only whether the search extra is present. The star-deal extra is also
     * read as a boolean launch extra by getFragmentPosition.
     */
    private static final String EXTRA_SEARCH_TAB_SELECT = "action_search_tab_select";
    private static final String EXTRA_STAR_DEAL_TAB_SELECT = "action_star_deal_tab_select";
    /**
     * Tag of the list fragment inside Discover's child fragment manager. getListOrCurrentFragment
     * looks it up to route results.
     */
    private static final String DISCOVER_LIST_TAG = "discover_restaurant_list";

    private ActivityMainRestaurantBinding binding;
    private BottomBarAdapter pagerAdapter;
    /**
     * Payload from the latest intent, or null. Each new intent replaces it.
     */
    private NotificationModel notificationModel;

    /**
     * When a broadcast carries both extras the search tab wins. One with neither extra leaves the
     * tab unchanged.
     */
    private final BroadcastReceiver callBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(EXTRA_SEARCH_TAB_SELECT)) {
                setCurrentTab(TAB_SEARCH);
            } else if (intent.hasExtra(EXTRA_STAR_DEAL_TAB_SELECT)) {
                setCurrentTab(TAB_STAR_DEALS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The agent is started ahead of super.onCreate, so it runs before any other setup in this
        // method.
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN")
                .withLogLevel(6)
                .start(getApplication());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_restaurant);
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        // Paired with the unregisterReceiver call in onDestroy.
        registerCallBackReceiver();
        // This must run before setNotificationFlow and the posted tab choice, because both read
        // notificationModel.
        configurePushNotification(getIntent());
        setupViewPager();
        setupBottomNavigation();
        // After recreation the pager restores its own page and onRestoreInstanceState syncs the
        // bar, so the payload's screens and tab are not replayed.
        if (savedInstanceState == null) {
            setNotificationFlow();
            // As in MainActivity, the payload's tab is selected once the pages exist: a star deals
            // page made current before its onCreate throws on its unset view model.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Discover is already the first page, so the tab is set only when the payload asks
                // for another. For example, a map request gives 1, which selects Search.
                if (getFragmentPosition() != TAB_DISCOVER) setCurrentTab(getFragmentPosition());
                postNotificationAction();
            }, AppConstants.DeeplinksDelay.DELAY_DEFAULT);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The pager restores its page but the bar does not. The bar is moved with callbacks off,
        // so restoring is not tracked as a tab tap.
        binding.navigation.setCurrentItem(binding.viewpager.getCurrentItem(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first lets getFragmentPosition, which reads getIntent(), see the
        // new extras rather than the launching ones.
        setIntent(intent);
        configurePushNotification(intent);
        // Here the pages already exist, so the tab is set at once with no delay. A plain intent
        // resolves to Discover and returns the user there.
        setCurrentTab(getFragmentPosition());
        setNotificationFlow();
        postNotificationAction();
    }

    @Nullable
    public NotificationModel getNotificationModelDeeplink() {
        return notificationModel;
    }

    public void hideBottomNavigation() {
        binding.navigation.setVisibility(View.GONE);
    }

    public void enableBottomNavigation() {
        binding.navigation.setVisibility(View.VISIBLE);
    }

    public void changeTabSelectionToSearch() {
        setCurrentTab(TAB_SEARCH);
    }

    private void registerCallBackReceiver() {
        // Apps targeting recent Android versions must state whether a runtime receiver is
        // exported. Before Android 13 there is no flag, so the plain overload is used.
        IntentFilter filter = new IntentFilter(ACTION_DETAILS_PAGE_CALLBACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(callBackReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(callBackReceiver, filter);
        }
    }

    private void configurePushNotification(Intent intent) {
        // A parcelable push payload takes precedence. A VIEW deep link's URI is parsed only when
        // no payload is present.
        notificationModel = intent.getParcelableExtra(NotificationUtils.PAYLOAD_DATA);
        if (notificationModel == null && Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())
                && intent.getData() != null) {
            notificationModel = populateNotificationModel(intent.getData());
        }
        // The channel id is saved only when it is non-empty, so a payload without one keeps the id
        // saved before.
        if (notificationModel != null && !TextUtils.isEmpty(notificationModel.getChannelId())) {
            SharedPreferenceHelper.getInstance().saveChannelId(this, "prefs_channel_id",
                    notificationModel.getChannelId());
        }
    }

    /**
     * Each field is copied from the query parameter with the matching tag. A missing parameter
     * leaves null, which the later equals checks against constants treat as no match.
     */
    private NotificationModel populateNotificationModel(Uri uri) {
        NotificationModel model = new NotificationModel();
        model.setMode(uri.getQueryParameter(NotificationUtils.MODE_TAG));
        model.setRestaurantId(uri.getQueryParameter(NotificationUtils.RESTAURANT_ID_TAG));
        model.setRestaurantOfferId(uri.getQueryParameter(NotificationUtils.RESTAURANT_OFFER_TAG));
        model.setChannelId(uri.getQueryParameter(NotificationUtils.CHANNEL_ID));
        model.setModeOfTravel(uri.getQueryParameter(NotificationUtils.MODE_OF_TRAVEL_TAG));
        model.setTracking(uri.getQueryParameter(NotificationUtils.TRACKING_TAG));
        model.setCampaignId(uri.getQueryParameter(NotificationUtils.CAMPAIGN_ID));
        return model;
    }

    private void setNotificationFlow() {
        // A payload whose mode of travel is "5" starts no screens here; only tab selection acts on
        // it.
        if (notificationModel != null && !"5".equals(notificationModel.getModeOfTravel())) {
            List<Intent> screens = new ArrayList<>();
            // NotificationFlow builds the list of screens for the payload. Intents aimed at this
            // activity are dropped so it is not launched on top of itself, and the rest are
            // started together as one back stack.
            for (Intent intent : new NotificationFlow().navigate(notificationModel, this, false)) {
                if (!getComponentName().equals(intent.getComponent())) {
                    screens.add(intent);
                }
            }
            // Nothing is started when every intent pointed back here or the flow returned none.
            if (!screens.isEmpty()) {
                startActivities(screens.toArray(new Intent[0]));
            }
        }
    }

    private int getFragmentPosition() {
        Intent intent = getIntent();
        // Star deals outranks search: any of these four signals gives tab 2, otherwise a map
        // request gives tab 1, else Discover. For example, an intent with both the star-deal inbox
        // extra and the near-me map extra set opens star deals.
        if (intent.getBooleanExtra(EXTRA_STAR_DEAL_TAB_SELECT, false)
                || isStarDealNotification()
                || intent.getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX, false)
                || intent.getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS, false)) {
            return TAB_STAR_DEALS;
        }
        return isMapRequested() ? TAB_SEARCH : TAB_DISCOVER;
    }

    private boolean isStarDealNotification() {
        // Needs mode "5" plus one of three conditions: an offer id, mode of travel "5", or no
        // restaurant id. For example, mode "5" with restaurant id "12", no offer id and another
        // mode of travel is not a star deal.
        return notificationModel != null && "5".equals(notificationModel.getMode())
                && (!TextUtils.isEmpty(notificationModel.getRestaurantOfferId())
                || "5".equals(notificationModel.getModeOfTravel())
                || TextUtils.isEmpty(notificationModel.getRestaurantId()));
    }

    private boolean isMapRequested() {
        // When a payload exists, its fields alone decide and the near-me extra is ignored. Mode
        // "4" with mode of travel "1" is the only combination that requests the map.
        if (notificationModel != null) {
            return "4".equals(notificationModel.getMode()) && "1".equals(notificationModel.getModeOfTravel());
        }
        return getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED, false);
    }

    private void postNotificationAction() {
        Fragment fragment = getCurrentFragment();
        // A page not created yet, or a fresh instance from getItem, has no view, so nothing is
        // applied to it.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        // The list page is told to show its map only when a map was requested. A star deals page
        // has its app bar expanded when the bar exists.
        if (fragment instanceof RestaurantListFragment && isMapRequested()) {
            ((RestaurantListFragment) fragment).setMapSelectedPostNotification(true);
        } else if (fragment instanceof StarDealsFragment && ((StarDealsFragment) fragment).appBar != null) {
            ((StarDealsFragment) fragment).appBar.setExpanded(true);
        }
    }

    private void setupViewPager() {
        // Fragments are added in the order of the tab constants.
        pagerAdapter = new BottomBarAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(new DiscoverFragment());
        pagerAdapter.addFragments(RestaurantListFragment.Companion.getRestaurantListFragment());
        pagerAdapter.addFragments(new StarDealsFragment());
        pagerAdapter.addFragments(new MyBookingsFragment());
        // With swiping off, pages change only through setCurrentTab or the navigation listener.
        binding.viewpager.setPagingEnabled(false);
        // A limit of count minus one (3 for four pages) keeps every page within reach of any
        // current page. Switching tabs therefore never destroys a page.
        binding.viewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        binding.viewpager.setAdapter(pagerAdapter);
    }

    private void setupBottomNavigation() {
        AHBottomNavigation navigation = binding.navigation;
        navigation.setTranslucentNavigationEnabled(false);
        navigation.setBehaviorTranslationEnabled(false);
        navigation.setDefaultBackgroundColor(Utils.getColorFromResources(this, R.color.white));
        navigation.setAccentColor(Utils.getColorFromResources(this, R.color.book_now_button_color));
        navigation.setInactiveColor(Utils.getColorFromResources(this, R.color.subtitle_text_color));
        navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        navigation.addItem(new AHBottomNavigationItem(R.string.tab_bar_discover, R.drawable.ic_toolbar_logo, R.color.book_now_button_color));
        navigation.addItem(new AHBottomNavigationItem(R.string.tab_bar_search, R.drawable.ic_search_tab_vector, R.color.book_now_button_color));
        navigation.addItem(new AHBottomNavigationItem(R.string.tab_bar_star_deals, R.drawable.ic_star_deals_tab_vector, R.color.book_now_button_color));
        navigation.addItem(new AHBottomNavigationItem(R.string.bookings_booking_header, R.drawable.ic_my_bookings_tab_vector, R.color.book_now_button_color));
        // When verifyMRASBarMultiTouchEvents rejects the touch, the listener returns false and
        // does nothing. Reselecting the current tab moves nothing and is not tracked.
        navigation.setOnTabSelectedListener((position, wasSelected) -> {
            if (!Utils.verifyMRASBarMultiTouchEvents()) {
                return false;
            }
            if (!wasSelected) {
                binding.viewpager.setCurrentItem(position);
                trackTabSelected(position);
            }
            return true;
        });
    }

    private void trackTabSelected(int position) {
        // Discover has no event. The Search event depends on whether the list page is showing its
        // map at that moment.
        switch (position) {
            case TAB_SEARCH:
                Fragment fragment = getPageFragment(TAB_SEARCH);
                if (fragment instanceof RestaurantListFragment && fragment.getView() != null
                        && ((RestaurantListFragment) fragment).isMapViewVisible()) {
                    AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.mapViewResultsScreenClickedEvent());
                } else {
                    AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.listViewSearchClickedEvent());
                }
                break;
            case TAB_STAR_DEALS:
                AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.starDealListScreenClickedEvent());
                break;
            case TAB_BOOKINGS:
                AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.myBookingsClickedEvent());
                break;
        }
    }

    /**
     * Callbacks are off on the bar, so switches made in code are not tracked as taps. The pager is
     * moved directly.
     */
    private void setCurrentTab(int position) {
        binding.navigation.setCurrentItem(position, false);
        binding.viewpager.setCurrentItem(position);
    }

    private Fragment getPageFragment(int position) {
        // When the adapter has no registered fragment, this falls back to getItem. That instance
        // may not be attached, which is why callers check isAdded or getView.
        Fragment fragment = pagerAdapter.getRegisteredFragment(position);
        return fragment != null ? fragment : pagerAdapter.getItem(position);
    }

    private Fragment getCurrentFragment() {
        return getPageFragment(binding.viewpager.getCurrentItem());
    }

    /**
     * On the Discover tab, results go to the nested list fragment when one exists, otherwise to
     * the page itself.
     */
    private Fragment getListOrCurrentFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DiscoverFragment && fragment.isAdded()) {
            Fragment discoverList = fragment.getChildFragmentManager().findFragmentByTag(DISCOVER_LIST_TAG);
            if (discoverList != null) {
                return discoverList;
            }
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = null;
        // Code 5005 always goes to the Discover page. Codes 5002, 5004 and 101 go to the current
        // list. Any other code reaches only super.
        if (requestCode == 5005) {
            fragment = getPageFragment(TAB_DISCOVER);
        } else if (requestCode == 5002 || requestCode == 5004 || requestCode == 101) {
            fragment = getListOrCurrentFragment();
        }
        // Forwarding only to an added fragment skips a detached getItem fallback.
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getListOrCurrentFragment();
        // On a list page that has a view, the result goes to its map view instead of the list.
        if (fragment instanceof RestaurantListFragment && fragment.getView() != null) {
            fragment = ((RestaurantListFragment) fragment).getMapView();
        }
        // Nothing is forwarded when getMapView returns null or its fragment is not added.
        if (fragment != null && fragment.isAdded()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Back first pops Discover's child back stack, after letting the fragment react. Only when
        // that stack is empty, or on another tab, does the activity handle back.
        if (fragment instanceof DiscoverFragment && fragment.isAdded()
                && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            ((DiscoverFragment) fragment).onBackPressed();
            fragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void nearMeClicked() {
    }

    @Override
    public void onLocationChange(double latitude, double longitude, boolean defaultCity) {
        // The coordinates reach the Discover page as a Location whose extras carry
        // from_default_city. The call is skipped while that page is not attached.
        Fragment fragment = getPageFragment(TAB_DISCOVER);
        if (fragment instanceof DiscoverFragment && fragment.isAdded()) {
            Location location = new Location("discover");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            Bundle extras = new Bundle();
            extras.putBoolean("from_default_city", defaultCity);
            location.setExtras(extras);
            ((DiscoverFragment) fragment).call(location);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registerReceiver call made during onCreate.
        unregisterReceiver(callBackReceiver);
    }

    // The MRAS picker attaches to this activity as its listener; the list fragments take its result.
    @Override
    public void showMRASPicker() {
    }

    @Override
    public void onMRASPickerClosed(boolean isFilterChanged, boolean isUpdated) {
    }

    @Override
    public void onMRASPickerDismissed() {
    }
}
