/*
 * Shows the user's bookings in two tabs, upcoming and past, using a ViewPager whose pages come
 * from ViewPagerMyBookingsAdapter and a TabLayout whose headers are custom TextViews. onCreateView
 * inflates the binding, then onViewCreated sets up the toolbar, turns on the host's bottom
 * navigation and builds the pager and tabs, in that order. Selecting a tab recolours the headers,
 * calls init on the page the pager reports as current, and logs an analytics event. The
 * updateUpcomingListCount and updatePastListCount methods rewrite the tab labels, and the info
 * menu item opens AppInfoActivity.
 */
package com.selroria.android.uimodules.bookings.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.MyBookingsScreen
import com.selroria.android.databinding.FragmentMyBookingsBinding
import com.selroria.android.uimodules.appInfo.activity.AppInfoActivity
import com.selroria.android.uimodules.mybookings.adapters.ViewPagerMyBookingsAdapter
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.UIUtils
import com.selroria.android.util.helper.Utils
import com.google.android.material.tabs.TabLayout

import java.util.Objects

/**
 * Contains fragment for My Bookings list
 */
class MyBookingsFragment : Fragment(), AppConstants {
    /**
     * Assigned in onCreateView, so every other method depends on the view having been created.
     */
    lateinit var binding: FragmentMyBookingsBinding
    /**
     * tabOne and tabTwo are assigned only in createTabIcons, so the count update methods need
     * onViewCreated to have run first.
     */
    lateinit var tabOne: TextView
    lateinit var tabTwo: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_bookings, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a RestaurantMainActivity, because both setUpToolbar and the bottom
        // navigation call cast the activity to that type.
        setUpToolbar()

        (Objects.requireNonNull(activity) as RestaurantMainActivity).enableBottomNavigation()

        initFragments()
    }

    private fun initFragments() {
        // The adapter receives childFragmentManager, so the tab pages are nested under this
        // fragment's lifecycle.
        createViewPager(binding.pager)

        //set tab layout to bring to front
        binding.tabLayout.bringToFront()
        // This call creates one tab per adapter page, and createTabIcons later reads tabs 0 and 1,
        // so it must run before that method.
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.tabLayout.isSelected = true
        // These are the normal and selected colours, but the custom tab views set their own text
        // colours in changeTabProperties.
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(activity!!, R.color.bat_blue), ContextCompat.getColor(activity!!, R.color.bat_red))

        createTabIcons()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                changeTabProperties(tab!!, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The pager's current page is read first, so the cast below depends on the pager
                // having moved to the newly selected page.
                val fragment: Fragment? = (binding.pager.getCurrentFragment())
                changeTabProperties(tab!!, true)

                // Any page that is not a TabUpcomingFragment is cast to TabFragmentPast, so the
                // adapter may hold only these two page types.
                if (fragment is TabUpcomingFragment) {
                    (fragment).init()

                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.Navigation.tapUpcomingTabEvent())
                } else {
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.Navigation.tapPastTabEvent())
                    (fragment as TabFragmentPast).init()
                }
            }
        })
    }

    private fun setUpToolbar() {
        // The title is set directly here, and then again through UIUtils.setTitleBar using the
        // same string resource.
        binding.toolbar.title = activity!!.resources.getString(R.string.bookings_booking_header)
        val mainActivity = activity as RestaurantMainActivity?
        UIUtils.setTitleBar(mainActivity, binding.toolbar, R.string.bookings_booking_header, false)
        UIUtils.setStatusBarColored(mainActivity, R.color.status_bar_color)
    }

    /**
     * Adds Fragment to respective tabs
     */
    private fun createViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerMyBookingsAdapter(childFragmentManager)
        binding.pager.adapter = adapter
    }

    /**
     * Create custom view for tabs with centred text
     */
    @SuppressLint("SetTextI18n")
    private fun createTabIcons() {
        // The layout is inflated against the TabLayout so it gets matching layout params without
        // being attached, and its root must be a TextView.
        tabOne = LayoutInflater.from(activity).inflate(R.layout.custom_tab, binding.tabLayout as ViewGroup, false) as TextView
        // The label starts as the upcoming text followed by " (0)" until updateUpcomingListCount
        // replaces the count.
        tabOne.text = activity!!.resources.getString(R.string.bookings_upcoming) + " (0)"
        tabOne.isAllCaps = true
        tabOne.gravity = Gravity.CENTER
        tabOne.setTextColor(ContextCompat.getColor(activity!!, R.color.tab_bar_unselected_text_color))
        binding.tabLayout.getTabAt(0)!!.customView = tabOne
        // Tab 0 is painted as selected by hand because it is the tab already selected when the
        // listener is added, so onTabSelected never fires for it.
        changeTabProperties(binding.tabLayout.getTabAt(0)!!, true)

        tabTwo = LayoutInflater.from(activity).inflate(R.layout.custom_tab, binding.tabLayout as ViewGroup, false) as TextView
        tabTwo.text = activity!!.resources.getString(R.string.bookings_past) + " (0)"
        tabTwo.isAllCaps = true
        tabTwo.gravity = Gravity.CENTER
        tabTwo.setTextColor(ContextCompat.getColor(activity!!, R.color.tab_bar_unselected_text_color))
        binding.tabLayout.getTabAt(1)!!.customView = tabTwo
    }

    /**
     * Changes tab text colour depending on selection
     */
    private fun changeTabProperties(tab: TabLayout.Tab, isSelected: Boolean) {
        // This cast needs the TextView custom view installed by createTabIcons.
        val tabTextView = tab.customView as TextView
        when (isSelected) {
            true -> tabTextView.setTextColor(ContextCompat.getColor(activity!!, R.color.tab_bar_selected_text_color))
            false -> tabTextView.setTextColor(ContextCompat.getColor(activity!!, R.color.tab_bar_unselected_text_color))
        }
        tab.customView = tabTextView
    }

    /**
     * Update bookings list count
     */
    @SuppressLint("SetTextI18n")
    fun updateUpcomingListCount(upComingCount: Int) {
        // The activity check skips the update while the fragment is detached; for example, calling
        // with 3 produces the upcoming text followed by " (3)".
        if (tabOne != null && activity != null) {
            tabOne.text = activity!!.resources.getString(R.string.bookings_upcoming) + " (" + upComingCount + ")"
        }
    }

    @SuppressLint("SetTextI18n")
    fun updatePastListCount(pastCount: Int) {
        // This mirrors updateUpcomingListCount for tabTwo, for example producing the past text
        // followed by " (5)" for a count of 5.
        if (tabTwo != null && activity != null) {
            tabTwo.text = activity!!.resources.getString(R.string.bookings_past) + " (" + pastCount + ")"
        }
    }

    /**
     * Creates option menu - item actions
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater!!.inflate(R.menu.menu_app_info, menu)

        val openInfoMenuItem = menu!!.findItem(R.id.action_open_info)
        // The item uses an action view, which does not trigger onOptionsItemSelected by itself, so
        // the click is routed there by hand.
        openInfoMenuItem.actionView.setOnClickListener { onOptionsItemSelected(openInfoMenuItem) }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /* shows the app info menu item */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val openInfoItem = menu!!.findItem(R.id.action_open_info)
        // The info item is made visible again every time the menu is prepared.
        openInfoItem.isVisible = true

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Option item selection handler
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for the info item and false for any other item.
        when (item!!.itemId) {
            R.id.action_open_info -> {
                startAppInfoActivity()
                return true
            }
            else -> return false
        }
    }

    /**
     * Navigate to the app info activity
     */
    private fun startAppInfoActivity() {
        // Tracking and navigation happen only when this check, which uses the medium multi-touch
        // delay, returns true.
        if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_MEDIUM)) {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.Navigation.tapInfoEvent())
            val intent = Intent(activity, AppInfoActivity::class.java)
            startActivity(intent)
        }
    }
}
