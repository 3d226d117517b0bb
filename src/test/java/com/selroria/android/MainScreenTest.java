/*
 * Starts the main screen at a fixed place and checks that the bottom navigation moves the pager.
 * It also checks that the details-page callback broadcast, sent with the search-tab flag, moves
 * both the pager and the navigation to position 1.
 */
package com.selroria.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.selroria.android.uimodules.mainScreen.NoSwipePager;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J2: the main screen's tabs and the details page's tab-select broadcast. */
public class MainScreenTest extends AppTestBase {

    /**
     * Starts the main screen with an empty intent at a fixed London place, then runs for 1500 ms
     * before returning.
     */
    private RestaurantMainActivity start() throws Exception {
        putDeviceAt(51.5125, -0.1240);
        RestaurantMainActivity main = Robolectric.buildActivity(RestaurantMainActivity.class, new Intent()).setup().get();
        runFor(1500);
        return main;
    }

    @Test
    public void tabsSwitchThePagerAndTheBroadcastSelectsSearch() throws Exception {
        RestaurantMainActivity main = start();
        AHBottomNavigation navigation = main.findViewById(R.id.navigation);
        NoSwipePager pager = main.findViewById(R.id.viewpager);
        assertEquals(4, navigation.getItemsCount());
        assertEquals(0, pager.getCurrentItem());

        // Clicking bottom-navigation position 3 must bring the pager to page 3 as well.
        navigation.getViewAtPosition(3).performClick();
        runFor(300);
        assertEquals(3, pager.getCurrentItem());

        // setPackage keeps the broadcast within the app's own package. The flag must select the
        // search tab, position 1, from page 3.
        main.sendBroadcast(new Intent("com.selroria.android.action.details_page_callback")
                .setPackage(main.getPackageName()).putExtra("action_search_tab_select", true));
        runFor(300);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, navigation.getCurrentItem());
    }
}
