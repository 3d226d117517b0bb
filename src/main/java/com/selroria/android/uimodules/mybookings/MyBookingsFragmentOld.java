/*
 * Shows the bookings screen as two tabs, upcoming and past, inside the hosting
 * RestaurantMainActivity. onCreateView inflates the layout and binds the view fields.
 * onViewCreated then sets up the toolbar, turns on the activity's bottom navigation and builds the
 * pager and tab strip. Each tab carries a custom TextView label whose colour flips between the
 * selected and unselected colours as tabs change, and whose text carries a count that
 * updateUpcomingListCount and updatePastListCount rewrite. An info item in the options menu opens
 * AppInfoActivity.
 */
package com.selroria.android.uimodules.mybookings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MyBookingsScreen;
import com.selroria.android.uimodules.appInfo.activity.AppInfoActivity;
import com.selroria.android.uimodules.mybookings.adapters.ViewPagerMyBookingsAdapter;
import com.selroria.android.uimodules.mybookings.view.TabFragmentPastOld;
import com.selroria.android.uimodules.mybookings.view.TabUpcomingFragmentOld;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.util.customUIHelper.CustomViewPager;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import timber.log.Timber;

public class MyBookingsFragmentOld extends Fragment implements AppConstants {

    /**
     * Custom tab labels, null until createTabIcons runs, which is why the count updaters check
     * them before writing.
     */
    TextView tabOne;
    TextView tabTwo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pager)
    CustomViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Kept from the bind in onCreateView so onDestroyView can clear the bound view fields; it is
     * set to null afterwards so the unbind runs only once.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // and the info item never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bookings, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        // Casts the host to RestaurantMainActivity, so this fragment works only inside that
        // activity; any other host throws ClassCastException, and a detached fragment makes
        // requireNonNull throw.
        Objects.requireNonNull((RestaurantMainActivity) getActivity()).enableBottomNavigation();
        // Runs after the bind in onCreateView, since initFragments uses the bound pager and tab
        // layout.
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initFragments() {
        // The adapter has to be on the pager before setupWithViewPager, which builds the tab strip
        // from the adapter's pages; createTabIcons then expects tabs at index 0 and 1.
        createViewPager(viewPager);
        tabLayout.bringToFront();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelected(true);
        tabLayout.setTabTextColors(getResources().getColor(R.color.bat_blue),
                getResources().getColor(R.color.bat_red));

        // Tab 0 is styled as selected by hand because the listener below is registered after the
        // initial selection and so is not called for it.
        createTabIcons();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page is read from the pager when the selection fires; the upcoming page gets
                // init and its analytics event, and any other page is handled as the past tab.
                Fragment fragment = viewPager.getCurrentFragment();

                changeTabProperties(tab,true);
                if (fragment instanceof TabUpcomingFragmentOld) {
                    ((TabUpcomingFragmentOld) fragment).init();
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.Navigation.tapUpcomingTabEvent());
                } else {
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.Navigation.tapPastTabEvent());
                    ((TabFragmentPastOld) fragment).init();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Returns the old tab's label to the unselected colour, so only the chosen tab
                // shows the selected colour.
                changeTabProperties(tab,false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

    }


    @Override
    public void onPause() {
        super.onPause();
        Timber.d("MyBookingsFragmentOld onPause() method");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("MyBookingsFragmentOld onDestroy() method");
    }

    private void setUpToolbar() {
        toolbar.setTitle(Objects.requireNonNull(getActivity()).getResources().getString(R.string.bookings_booking_header));

        RestaurantMainActivity activity = (RestaurantMainActivity) getActivity();
        UIUtils.setTitleBar(activity, toolbar, R.string.bookings_booking_header, false);

        UIUtils.setStatusBarColored(activity, R.color.status_bar_color);
    }

    private void createViewPager(ViewPager viewPager) {
        // The pages are managed by this fragment's child fragment manager rather than by the
        // activity's.
        ViewPagerMyBookingsAdapter adapter = new ViewPagerMyBookingsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    public void updateUpcomingListCount(int count){
        if (tabOne != null && getActivity() != null){
            tabOne.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.bookings_upcoming) + " (" + count + ")");
        }
    }

    @SuppressLint("SetTextI18n")
    public void updatePastListCount(int count){
        if (tabTwo != null) {
            tabTwo.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.bookings_past) + " (" + count + ")");
        }
    }

    @SuppressLint("SetTextI18n")
    private void createTabIcons() {

        // Both labels start at a count of 0 in the unselected colour, and tab 0 is then switched
        // to the selected colour because it is the tab shown first. The tab layout must hold at
        // least two tabs, since a missing tab makes requireNonNull throw.
        tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, tabLayout, false);
        tabOne.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.bookings_upcoming) + " (0)");
        tabOne.setAllCaps(true);
        tabOne.setGravity(Gravity.CENTER);
        tabOne.setTextColor(ContextCompat.getColor(getActivity(),R.color.tab_bar_unselected_text_color));
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);
        changeTabProperties(Objects.requireNonNull(tabLayout.getTabAt(0)),true);

        tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, tabLayout, false);
        tabTwo.setText(getActivity().getResources().getString(R.string.bookings_past) + " (0)");
        tabTwo.setAllCaps(true);
        tabTwo.setGravity(Gravity.CENTER);
        tabTwo.setTextColor(ContextCompat.getColor(getActivity(),R.color.tab_bar_unselected_text_color));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);
    }

    private void changeTabProperties(TabLayout.Tab tab, boolean tabSelected) {

        // Expects the tab's custom view to be the TextView set in createTabIcons; a tab without
        // one makes requireNonNull throw.
        TextView tabText = (TextView) tab.getCustomView();

        if (tabSelected) {
            Objects.requireNonNull(tabText).setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_bar_selected_text_color));
        } else {
            Objects.requireNonNull(tabText).setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_bar_unselected_text_color));
        }
        tab.setCustomView(tabText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_app_info, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_open_info);
        View actionView = menuItem.getActionView();
        // Clicks on a menu item's action view are not routed to onOptionsItemSelected on their
        // own, so taps on the view are forwarded there by hand.
        actionView.setOnClickListener((view -> onOptionsItemSelected(menuItem)));
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_open_info);
        // Forces the info item visible every time the menu is prepared.
        menuItem.setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_open_info) {
            startAppInfoActivity();
            return true;
        }

        return false;
    }

    private void startAppInfoActivity() {
        // The event is tracked and AppInfoActivity started only when
        // Utils.verifyMultiTouchEventsWithCustomDelay passes with the medium delay.
        if (Utils.verifyMultiTouchEventsWithCustomDelay(MultiTouchDelay.DELAY_MEDIUM)) {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.Navigation.tapInfoEvent());
            startActivity(new Intent(getActivity(), AppInfoActivity.class));
        }
    }


}
