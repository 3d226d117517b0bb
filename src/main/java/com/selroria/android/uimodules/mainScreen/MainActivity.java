/*
 * Hosts the main screen, where a bottom navigation bar drives a three-page pager, and routes an
 * incoming push payload or deep-link intent to a starting tab and sometimes to a stack of further
 * activities. On create and on each new intent, configurePushNotification fills notificationModel
 * from the intent. getFragmentPosition reads that model and the intent extras to pick the tab,
 * postNotificationAction adjusts the chosen fragment, and setNotificationFlow starts the
 * activities NotificationFlow builds. selectedFragment is shared state that tracks the current tab
 * and receives forwarded activity results. A broadcast receiver lets other screens switch tabs,
 * and the advertising id is fetched in the background and stored in preferences.
 */
package com.selroria.android.uimodules.mainScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MapViewSearchResultsScreen;
import com.selroria.android.pushnotification.NotificationFlow;
import com.selroria.android.pushnotification.NotificationModel;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.mybookings.MyBookingsFragmentOld;
import com.selroria.android.uimodules.restaurantList.view.BaseListFragmentK;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragmentOld;
import com.selroria.android.uimodules.starDeals.view.StarDealsFragment;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import timber.log.Timber;

/**
 * Tab index 0 is the restaurant list, 1 is star deals and 2 is bookings, both in the bar and in
 * the pager; setupViewPager, addBottomNavigationItems, the tab listener and getFragmentPosition
 * all rely on that order.
 */
@Instrumented
public class MainActivity extends AppCompatActivity implements AppConstants, IMRASPickerDismissListener {

    /**
     * The fragment of the current tab. It is set in setupViewPager, the tab listener,
     * setCurrentTab and changeTabSelectionToSearch, and it is null until setupViewPager runs.
     */
    public Fragment selectedFragment = null;
    private AHBottomNavigation bottomNavigation;
    private NoSwipePager viewPager;
    /**
     * Read only by the tab listener: when true, selecting the last tab replaces its badge with an
     * empty AHNotification.
     */
    private boolean notificationVisible = false;
    private final String TAG = MainActivity.class.getName();
    private NotificationModel notificationModel;
    private static final String BACK_STACK_ROOT_TAG = "root_fragment";
    public BottomBarAdapter pagerAdapter;
    /**
     * Bundle key for the list of pager fragment tags that onSaveInstanceState writes and
     * setupViewPager reads.
     */
    private final String PAGER_FRAGMENT_KEY = "PAGER_FRAGMENT_KEY";
    /**
     * Handles the details page callback broadcast. The matching extra is copied into this
     * activity's own intent, so later code that reads getIntent() sees the same request. Only one
     * of the two extras is acted on, and search wins if both are present.
     */
    private BroadcastReceiver callBackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.selroria.android.action.details_page_callback")) {
                if (intent.hasExtra("action_search_tab_select")) {
                    getIntent().putExtra("action_search_tab_select", true);
                    setCurrentTab(0);
                } else if (intent.hasExtra("action_star_deal_tab_select")) {
                    // getFragmentPosition checks this flag first, so recalculating the tab later
                    // keeps tab 1.
                    getIntent().putExtra("action_star_deal_tab_select", true);
                    setCurrentTab(1);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the agent is started before any of the activity's own
        // setup.
        initRelicSdk();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        // Registered here and unregistered in onDestroy.
        registerCallBackReceiver();
        // Must run before init, because setupViewPager and init's delayed tab choice call
        // getFragmentPosition, which reads notificationModel.
        configurePushNotification(getIntent());
        init(savedInstanceState);

        // Runs after init, so any activities it starts open on top of a screen that already has
        // its pager and bar.
        setNotificationFlow();
        getAdvertisingId(this);
        // Needs bottomNavigation, pagerAdapter and selectedFragment, so it comes last.
        postNotificationAction();
    }

    /**
     * Instantiating and starting the New Relic agent
     */
    private void initRelicSdk() {
        // start ties the agent to the application object rather than to this activity.
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN")
                .withLogLevel(6)
                .start(this.getApplication());
    }

    /**
     * Configure push notification and its navigations based on objects or deep link uri
     *
     * @param intent - Intent which carry necessary data to be used by notifications
     */
    private void configurePushNotification(Intent intent) {
        // A push payload arrives as the parcelable extra "PAYLOAD_DATA". Only when it is absent is
        // a VIEW intent's URI parsed instead. Other intents leave the model null.
        notificationModel = intent.getParcelableExtra("PAYLOAD_DATA");
        if (notificationModel == null) {
            String action = intent.getAction();
            //Checking here for deeplink on fly uri.
            if (action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW)) {
                Uri uri = intent.getData();
                // queryParams stays null when the intent has no data; populateNotificationModel
                // reads values from uri directly.
                Set<String> queryParams = null;
                if (uri != null) {
                    queryParams = uri.getQueryParameterNames();
                }
                // Example: a VIEW intent whose data carries ?m=5&mt=5 yields a model with mode "5"
                // and modeOfTravel "5"; getFragmentPosition then picks tab 1 and
                // setNotificationFlow starts nothing.
                notificationModel = populateNotificationModel(queryParams, uri, new NotificationModel());
                Timber.d("Notification mode = %s", notificationModel.getMode());
                Timber.d("Notification mt = %s", notificationModel.getModeOfTravel());
            }
        }

        // The channel id is stored only when it is non-empty. For deep links it has already been
        // stored once inside populateNotificationModel.
        if (null != notificationModel && !TextUtils.isEmpty(notificationModel.getChannelId())) {
            SharedPreferenceHelper.getInstance().saveChannelId(this,
                    "prefs_channel_id",
                    notificationModel.getChannelId());
        }
    }

    /**
     * Populating notification model with the query parameters of the uri
     *
     * @param notificationModel - object carrying notification related data
     */
    private NotificationModel populateNotificationModel(Set<String> queryParams, Uri uri, NotificationModel notificationModel) {

        // getQueryParameter returns null for an absent key, so each missing parameter leaves its
        // model field null. Example: ?m=4&mt=1 sets mode "4" and modeOfTravel "1"; restaurantId,
        // restaurantOfferId, channelId and tracking stay null.
        String mode = uri.getQueryParameter("m");
        String restaurantId = uri.getQueryParameter("r");
        String restaurantOfferId = uri.getQueryParameter("ro");
        String channelId = uri.getQueryParameter("c");
        String modeOfTravel = uri.getQueryParameter("mt");
        String tracking = uri.getQueryParameter("t");

        if (!TextUtils.isEmpty(channelId)) {
            SharedPreferenceHelper.getInstance().saveChannelId(this, "prefs_channel_id", channelId);
        }
        notificationModel.setMode(mode);
        notificationModel.setRestaurantId(restaurantId);
        notificationModel.setRestaurantOfferId(restaurantOfferId);
        notificationModel.setModeOfTravel(modeOfTravel);
        notificationModel.setChannelId(channelId);
        notificationModel.setTracking(tracking);
        return notificationModel;
    }

    /**
     * Builds the screens to open for the notification and starts them as one back stack, with the
     * last intent on top.
     */
    private void setNotificationFlow() {
        // A modeOfTravel of "5" is skipped here; postNotificationAction handles that case in place
        // by switching to tab 1. A null modeOfTravel still passes this check.
        if (notificationModel != null && !"5".equals(notificationModel.getModeOfTravel())) {
            NotificationFlow notificationFlow = new NotificationFlow();
            Intent[] intents = notificationFlow.navigate(notificationModel, MainActivity.this, false);
            startActivities(intents);
        }
    }

    /**
     * When a model exists, only its mode and modeOfTravel are checked and the intent extras are
     * ignored. Without a model, the intent extras decide.
     */
    private void postNotificationAction() {
        if (notificationModel != null) {
            // True only for mode "4" with modeOfTravel "1". Then the restaurant list is told to
            // show its map, and the return skips the star deals check.
            boolean state = (!TextUtils.isEmpty(notificationModel.getMode()) &&
                    notificationModel.getMode().equals("4") &&
                    !TextUtils.isEmpty(notificationModel.getModeOfTravel()) &&
                    notificationModel.getModeOfTravel().equals("1")) ? true : false;
            if (state) {
                if (null != selectedFragment && selectedFragment instanceof RestaurantListFragmentOld) {
                    ((RestaurantListFragmentOld) selectedFragment).setMapViewSelectedPostNotification(true);
                    return;
                }
            }

            // Mode "5" with modeOfTravel "5" moves to tab 1 and expands the app bar of the
            // fragment now selected, provided it is a BaseListFragmentK with an app bar.
            if (!TextUtils.isEmpty(notificationModel.getMode()) &&
                    notificationModel.getMode().equals("5") &&
                    !TextUtils.isEmpty(notificationModel.getModeOfTravel()) &&
                    notificationModel.getModeOfTravel().equals("5")
            ) {

                setCurrentTab(1);
                if (null != selectedFragment && selectedFragment instanceof BaseListFragmentK && ((BaseListFragmentK) selectedFragment).appBar != null)
                    ((BaseListFragmentK) selectedFragment).appBar.setExpanded(true);
                return;
            }
        } else {
            // The extras are tested in a fixed order and the first key present wins. If its value
            // is false nothing happens, and the keys after it are not checked.
            if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED)) {
                boolean state = getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED, false);
                if (state) {
                    if (null != selectedFragment && selectedFragment instanceof RestaurantListFragmentOld) {
                        ((RestaurantListFragmentOld) selectedFragment).setMapViewSelectedPostNotification(true);
                    }
                }
            } else if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX)) {
                boolean state = getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX, false);
                if (state) {
                    setCurrentTab(1);
                    if (null != selectedFragment && selectedFragment instanceof BaseListFragmentK && ((BaseListFragmentK) selectedFragment).appBar != null)
                        ((BaseListFragmentK) selectedFragment).appBar.setExpanded(true);
                }
            } else if (getIntent().hasExtra(Deeplinks.EXTRA_TAG_DISCOVER_TAB_INBOX)) {
                boolean state = getIntent().getBooleanExtra(Deeplinks.EXTRA_TAG_DISCOVER_TAB_INBOX, false);
                if (state) {
                    setCurrentTab(1);
                    if (null != selectedFragment && selectedFragment instanceof BaseListFragmentK && ((BaseListFragmentK) selectedFragment).appBar != null)
                        ((BaseListFragmentK) selectedFragment).appBar.setExpanded(true);
                }
            } else if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS)) {
                boolean state = getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS, false);
                if (state) {
                    setCurrentTab(1);
                    if (null != selectedFragment && selectedFragment instanceof BaseListFragmentK && ((BaseListFragmentK) selectedFragment).appBar != null)
                        ((BaseListFragmentK) selectedFragment).appBar.setExpanded(true);
                }
            } else if (getIntent().hasExtra("action_star_deal_tab_select")) {
                boolean state = getIntent().getBooleanExtra("action_star_deal_tab_select", false);
                if (state) {
                    setCurrentTab(1);
                    // Consumed once: with the flag removed, later getFragmentPosition calls on
                    // this intent no longer return 1 because of it.
                    getIntent().removeExtra("action_star_deal_tab_select");
                    if (null != selectedFragment && selectedFragment instanceof BaseListFragmentK && ((BaseListFragmentK) selectedFragment).appBar != null)
                        ((BaseListFragmentK) selectedFragment).appBar.setExpanded(true);
                }
            }
        }
    }

    public void registerCallBackReceiver() {
        // Only broadcasts with this exact action reach callBackReceiver, which checks the action
        // again before acting.
        IntentFilter filter = new IntentFilter("com.selroria.android.action.details_page_callback");
        registerReceiver(callBackReceiver, filter);
    }

    /**
     * The pager and adapter are built before the tab listener is set, because the listener reads
     * pagerAdapter and viewPager.
     */
    private void init(Bundle savedInstanceState) {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.navigation);
        setupViewPager(savedInstanceState);
        setupBottomNavBehaviors();
        setupBottomNavStyle();
        addBottomNavigationItems();

        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            // If this check fails, nothing changes and the listener returns false to the bar.
            if (Utils.verifyMRASBarMultiTouchEvents()) {
                // wasSelected is true when the current tab is tapped again. The pager is then not
                // moved and no analytics event is sent, but selectedFragment is still refreshed.
                if (!wasSelected) {
                    viewPager.setCurrentItem(position);
                }
                selectedFragment = pagerAdapter.getItem(position);
                // With three items, lastPosition is 2.
                int lastPosition = bottomNavigation.getItemsCount() - 1;
                if (notificationVisible && position == lastPosition)
                    bottomNavigation.setNotification(new AHNotification(), lastPosition);
                if (!wasSelected) {
                    switch (position) {
                        case 0:
                            // The cast assumes page 0 is the RestaurantListFragmentOld that
                            // setupViewPager placed there. The event sent depends on whether its
                            // map view is showing.
                            if (((RestaurantListFragmentOld) selectedFragment).flMapView.isShown()) {
                                AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.mapViewResultsScreenClickedEvent());
                            } else {
                                AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.listViewSearchClickedEvent());
                            }
                            break;
                        case 1:
                            AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.starDealListScreenClickedEvent());
                            break;
                        case 2:
                            AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.myBookingsClickedEvent());
                            break;
                    }
                }
                return true;
            }
            return false;
        });
        // Tab 0 is selected at once, and after 1000 ms the tab from getFragmentPosition is
        // selected. The Handler is created on the main thread here, so the delayed call runs there
        // too. Example: with action_star_deal_tab_select true, the bar shows tab 0 and then tab 1
        // one second later.
        bottomNavigation.setCurrentItem(0);
        (new Handler()).postDelayed(() -> bottomNavigation.setCurrentItem(getFragmentPosition()), 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the current one, so the extras checked below and
        // notificationModel both come from it.
        setIntent(intent);
        configurePushNotification(intent);
        // Moves the bar and selectedFragment to the tab the new intent asks for, before
        // postNotificationAction acts on selectedFragment. Unlike onCreate, the notification flow
        // here starts last.
        setCurrentTab();
        postNotificationAction();
        setNotificationFlow();
    }

    private void setupViewPager(Bundle bundle) {
        viewPager = (NoSwipePager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        RestaurantListFragmentOld restaurantFragment = null;
        pagerAdapter = new BottomBarAdapter(getSupportFragmentManager());
        StarDealsFragment starDealsFragment = null;
        MyBookingsFragmentOld bookingsFragment = null;
        // After recreation the fragment manager already holds the pager's fragments. Each one is
        // looked up by the tag "TYPE_" plus its index, up to the size of the saved list; only the
        // list's size is used, not the tags inside it. Reusing them keeps the adapter on the
        // instances the fragment manager restored.
        if (null != bundle) {
            ArrayList<String> fragmentTags =
                    bundle.getStringArrayList(PAGER_FRAGMENT_KEY);
            if (null != fragmentTags) {
                for (int i = 0; i < fragmentTags.size(); i++) {
                    Fragment frag = getSupportFragmentManager().findFragmentByTag("TYPE_" + i);
                    if (frag instanceof RestaurantListFragmentOld) {
                        restaurantFragment = (RestaurantListFragmentOld) frag;
                    } else if (frag instanceof StarDealsFragment) {
                        starDealsFragment = (StarDealsFragment) frag;
                    } else if (frag instanceof MyBookingsFragmentOld) {
                        bookingsFragment = (MyBookingsFragmentOld) frag;
                    }
                }
            }
        }
        // Pages that could not be restored are created fresh. Either way, index 0 is the
        // restaurant list, index 1 is star deals and index 2 is bookings.
        if (restaurantFragment == null)
            restaurantFragment = new RestaurantListFragmentOld();
        if (null == starDealsFragment)
            starDealsFragment = new StarDealsFragment();
        if (null == bookingsFragment)
            bookingsFragment = new MyBookingsFragmentOld();
        pagerAdapter.addFragments(restaurantFragment);
        pagerAdapter.addFragments(starDealsFragment);
        pagerAdapter.addFragments(bookingsFragment);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the same page that init later selects in the bar.
        selectedFragment = pagerAdapter.getItem(getFragmentPosition());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // getRegisteredFragment returns null for a page not yet instantiated, so getTag would
            // throw here. The catch then drops the list, and setupViewPager creates new fragments
            // on restore.
            String fTag1 = pagerAdapter.getRegisteredFragment(0).getTag();
            String fTag2 = pagerAdapter.getRegisteredFragment(1).getTag();
            // A third tag is read only when the adapter reports more than two pages.
            String fTag3 = pagerAdapter.getCount() > 2 ? pagerAdapter.getRegisteredFragment(2).getTag() : null;

            ArrayList<String> fragmentTags = new ArrayList<>();
            fragmentTags.add(fTag1);
            fragmentTags.add(fTag2);
            if (fTag3 != null)
                fragmentTags.add(fTag3);

            // On restore only the size of this list matters, as setupViewPager uses it as the
            // number of indices to look up.
            outState.putStringArrayList(PAGER_FRAGMENT_KEY, fragmentTags);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setupBottomNavBehaviors() {
        bottomNavigation.setTranslucentNavigationEnabled(false);
        bottomNavigation.setBehaviorTranslationEnabled(false);
    }

    private void setupBottomNavStyle() {
        // The accent color marks the selected tab and the inactive color marks the others; titles
        // are shown for every tab.
        bottomNavigation.setDefaultBackgroundColor(Utils.getColorFromResources(this, R.color.white));
        bottomNavigation.setAccentColor(Utils.getColorFromResources(this, R.color.book_now_button_color));
        bottomNavigation.setInactiveColor(Utils.getColorFromResources(this, R.color.subtitle_text_color));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
    }

    private void addBottomNavigationItems() {

        // The order in which items are added sets the tab index, which must match the pager pages
        // added in setupViewPager.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.tab_bar_search, R.drawable.ic_search_tab_vector, R.color.book_now_button_color);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.tab_bar_star_deals, R.drawable.ic_star_deals_tab_vector, R.color.book_now_button_color);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.bookings_booking_header, R.drawable.ic_my_bookings_tab_vector, R.color.book_now_button_color);
        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and the error is only logged.
        if (null != callBackReceiver) {
            try {
                unregisterReceiver(callBackReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the current tab's fragment; the other pages never receive them.
        if (null != selectedFragment) {
            selectedFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideBottomNavigation() {
        bottomNavigation.setVisibility(View.GONE);
    }

    public void enableBottomNavigation() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    public void changeTabSelectionToSearch() {
        bottomNavigation.setCurrentItem(0);
        // Sets selectedFragment here directly, in addition to moving the bar.
        selectedFragment = pagerAdapter.getItem(0);
    }

    /**
     * Same as setCurrentTab(int), with the position taken from getFragmentPosition.
     */
    private void setCurrentTab() {
        int fragmentPosition = getFragmentPosition();
        if (bottomNavigation != null &&
                bottomNavigation.getItemsCount() > fragmentPosition) {
            bottomNavigation.setCurrentItem(fragmentPosition);
        }
        if (pagerAdapter != null
                && pagerAdapter.getCount() > fragmentPosition) {
            selectedFragment = pagerAdapter.getItem(fragmentPosition);
        }
    }

    private void setCurrentTab(int fragmentPosition) {
        // Each step is skipped when its view is not yet built or the position is out of range, so
        // an index of 3 or more leaves both the bar and selectedFragment unchanged.
        if (bottomNavigation != null &&
                bottomNavigation.getItemsCount() > fragmentPosition) {
            bottomNavigation.setCurrentItem(fragmentPosition);
        }
        if (pagerAdapter != null
                && pagerAdapter.getCount() > fragmentPosition) {
            selectedFragment = pagerAdapter.getItem(fragmentPosition);
        }
    }

    /**
     * Returns only 0 or 1, with 0 as the default; the first matching branch decides. Example: if
     * action_star_deal_tab_select is present but false, the result is 0 even when the model has
     * mode "5" and a restaurantOfferId. Without that extra, the same model gives 1.
     */
    private int getFragmentPosition() {
        int fragmentPosition = 0;
        if (getIntent().hasExtra("action_star_deal_tab_select")) {
            boolean state = getIntent().getBooleanExtra("action_star_deal_tab_select", false);
            if (state) {
                fragmentPosition = 1;
            }
        } else if (notificationModel != null && !TextUtils.isEmpty(notificationModel.getMode()) &&
                notificationModel.getMode().equals("5") &&
                !TextUtils.isEmpty(notificationModel.getRestaurantOfferId())) {
            fragmentPosition = 1;
        } else if (notificationModel != null && !TextUtils.isEmpty(notificationModel.getMode()) &&
                notificationModel.getMode().equals("5") &&
                !TextUtils.isEmpty(notificationModel.getModeOfTravel()) &&
                notificationModel.getModeOfTravel().equals("5")) {
            fragmentPosition = 1;
        } else if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX)) {
            boolean state = getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_INBOX, false);
            if (state) {
                fragmentPosition = 1;
            }
        } else if (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS)) {
            boolean state = getIntent().getBooleanExtra(AppConstants.BundleExtras.EXTRA_TAG_STAR_DEAL_DETAILS, false);
            if (state) {
                fragmentPosition = 1;
            }
        } else if ((notificationModel != null && !TextUtils.isEmpty(notificationModel.getMode()) &&
                notificationModel.getMode().equals("4") &&
                !TextUtils.isEmpty(notificationModel.getModeOfTravel()) &&
                notificationModel.getModeOfTravel().equals("1")) || (getIntent().hasExtra(AppConstants.BundleExtras.EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED))) {
            fragmentPosition = 0;
        }
        return fragmentPosition;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only when the tab resolves to 0 and the selected fragment is the restaurant
        // list with a map view.
        if (getFragmentPosition() == 0 && (selectedFragment instanceof RestaurantListFragmentOld && ((RestaurantListFragmentOld) selectedFragment).getMapView() != null)) {
            ((RestaurantListFragmentOld) selectedFragment).getMapView().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * getAdvertisingIdInfo blocks and must not be called on the main thread, so it runs in
     * doInBackground. The result is written to preferences in onPostExecute on the main thread.
     */
    public static void getAdvertisingId(final Context context) {
        AsyncTask<Void, String, String> task = new AsyncTask<Void, String, String>() {
            // Both stay null if any of the caught exceptions is thrown. In that case null is
            // returned and null is stored.
            Boolean isLimitAdTrackingEnabled;
            String advertisingId;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    advertisingId = adInfo.getId();
                    isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                return advertisingId;
            }

            @Override
            protected void onPostExecute(String adId) {
                // Boolean.TRUE.equals also handles a null flag, which counts as not limited. When
                // the user limits ad tracking, null is stored in place of the id.
                if (Boolean.TRUE.equals(isLimitAdTrackingEnabled))
                    SharedPreferenceHelper.getInstance().setStringValue(context, Preferences.KEY_AD_ID, null);
                else
                    SharedPreferenceHelper.getInstance().setStringValue(context, Preferences.KEY_AD_ID, adId);
            }
        };
        // Started through the New Relic wrapper with no parameters, so the agent records the
        // task's run.
        AsyncTaskInstrumentation.execute(task, new Void[0]);
    }

    @Override
    public void showMRASPicker() {

    }

    @Override
    public void onMRASPickerClosed(boolean isReserve, boolean isBookNow) {

    }

    @Override
    public void onMRASPickerDismissed() {

    }
}
