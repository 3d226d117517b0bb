package com.selroria.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.datamodel.responseDataModel.accessTokenAPIOld.AccessTokenDAOOld;
import com.selroria.android.datamodel.responseDataModel.accessTokenApiKotlin.AccessTokenDAO;
import com.selroria.android.datamodel.responseDataModel.appsettings.AppSettingsDAO;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.discoveryAPI.CollectionsApiDAO;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.SearchContentAPIDao;
import com.selroria.android.uimodules.details.offerDetails.OfferInfoFragment;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentContact;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentInfo;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.TabFragmentOffers;
import com.selroria.android.uimodules.details.starDealsDetails.fragments.StarDealsInfoFragment;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;
import com.selroria.android.util.helper.Utils;
import com.selroria.host.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import timber.log.Timber;

/** Starts the replacement server for each test and lets the app's background work finish. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
        // Each test is a fresh process: its last tap was long ago, not at a time an earlier test left on its own
        // clock; the tabs' fragments and the view-model factory are process-wide singletons held from an earlier test
        ReflectionHelpers.setStaticField(Utils.class, "mLastClickTime", -100_000L);
        ReflectionHelpers.setStaticField(Utils.class, "mLastMRASBarClickTime", -100_000L);
        ReflectionHelpers.setStaticField(RestaurantListFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // and the API singletons hold an earlier test's Application (its stored token, settings and network)
        Object[][] apiSingletons = {{AccessTokenDAO.class, "accessTokenDAO"}, {AccessTokenDAOOld.class, "accessTokenDAOOld"},
                {AppSettingsDAO.class, "appSettingsDAO"}, {BookingDetailsDAO.class, "bookingDetailsDAO"},
                {CollectionsApiDAO.class, "collectionsApiDAO"}, {RestaurantDetailsDAO.class, "restaurantDetailsDAO"},
                {SearchContentAPIDao.class, "searchContentAPIDao"}};
        for (Object[] singleton : apiSingletons) ReflectionHelpers.setStaticField((Class<?>) singleton[0], (String) singleton[1], null);
        // ButterKnife's click debounce is process-wide and re-enabled by a post to a main looper that is gone
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        TabFragmentContact.tabFragmentContact = null;
        TabFragmentInfo.tabFragmentInfo = null;
        TabFragmentOffers.tabFragmentOffers = null;
        OfferInfoFragment.tabFragmentInfo = null;
        StarDealsInfoFragment.tabFragmentInfo = null;
    }

    @After
    public void stopServer() {
        closeAll();
        server.stop();
        // The process ends: the next test's application registers its own analytics providers and log tree
        ReflectionHelpers.setField(AnalyticsManager.Tracker, "mAnalyticsProviders", new HashSet<>());
        Timber.uprootAll();
        // and its threads: the Facebook SDK's install ping waits for ever on Play services' ad-id service, which this
        // device lacks, and would hold one AsyncTask thread per test until the shared pool has none left
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("AsyncTask #")) thread.interrupt();
        }
        // and a new install: the in-memory Realm's stores go with it
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "io.realm.RealmStore"), "STORES").clear();
    }

    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts an activity as the phone does; it is destroyed after the test, so no screen outlives it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    private static void closeAll() {
        List<ActivityController<?>> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Grants location and puts the device at the given place, with GPS and network location on. */
    protected void putDeviceAt(double latitude, double longitude) {
        grantLocation();
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            location.setExtras(com.selroria.host.Phone.providerExtras(provider)); // as a real provider's fix
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Runs the main looper, giving network and Rx threads time, until the condition holds (10 s at most). */
    protected boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Lets the app run for the given time, as waitFor does. */
    protected void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
