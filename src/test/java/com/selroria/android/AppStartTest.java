/*
 * Runs SplashActivity under Robolectric against the test server from AppTestBase and checks what
 * the first start leaves behind: the next activity it launches, the access token in shared
 * preferences and the app settings in the local Realm repository. A second case has the server
 * demand an update and checks that the dialog blocks the main screen, even on a later start with
 * the server down.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.uimodules.splash.SplashActivity;
import com.selroria.host.ServerFixture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1: the splash fetches a token and the settings, stores them, then opens the main screen. */
public class AppStartTest extends AppTestBase {

    @Test
    public void startStoresTokenAndSettingsThenOpensMainScreen() throws Exception {
        grantLocation();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RestaurantMainActivity.class.getName(), next.getComponent().getClassName());
        String token = app().getSharedPreferences("BAT_PREFERENCE", Context.MODE_PRIVATE).getString("prefs_access_token", "");
        assertFalse(token.isEmpty());
        assertNotNull(new LocalRepository(new RealmCreatorImpl(app())).fetchAppSettings("com.selroria.android"));
    }

    @Test
    public void forceUpdateShowsDialogAndKeepsTheMainScreenClosed() throws Exception {
        // Set before the splash is built, so the first settings response already carries the
        // update demand.
        ServerFixture.forceUpdateFor(server, "6.2.0");
        grantLocation();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestDialog() != null));
        // A second of further looper time gives any delayed navigation the chance to run before
        // checking that the dialog is still up and nothing was started.
        runFor(1000);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The next start can't reach the server: the stored settings still ask for the update.
        ShadowAlertDialog.reset();
        server.down = true;
        // With the dialog record cleared and the server unreachable, any dialog found next belongs
        // to this second start.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestDialog() != null));
        runFor(1000);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
