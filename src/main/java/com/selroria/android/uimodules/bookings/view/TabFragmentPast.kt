/*
 * Shows the past-bookings tab. On every resume it reads bookings from the local Realm store dated
 * between a past cutoff and now, newest first, and maps each one to a BookingModel. It then either
 * fills a RecyclerView with them or shows an empty-state layout. Afterwards it reports the number
 * of non-cancelled bookings to an enclosing MyBookingsFragment. When the tab becomes visible, a
 * detach/attach transaction tears down and rebuilds its view.
 */
package com.selroria.android.uimodules.bookings.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.MyBookingsScreen
import com.selroria.android.database.RealmCreatorImpl
import com.selroria.android.databinding.FragmentMyBookingsPastBinding
import com.selroria.android.dataconverters.BookingMapperImpl
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel
import com.selroria.android.uimodules.mybookings.adapters.MyBookingsListAdapter
import com.selroria.android.uimodules.mybookings.view.TabFragmentPastView
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Utils

import io.realm.Sort

import java.util.ArrayList

/**
 * Fragment class for past bookings TAb
 */
class TabFragmentPast : Fragment(), TabFragmentPastView, AppConstants {
    /**
     * Recreated on every non-empty render, so it is only valid after showRestaurants has run with
     * data.
     */
    lateinit var bookingListAdapter: MyBookingsListAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Assigned in onCreateView; every show/hide method reads it, so calling them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyBookingsPastBinding

    /**
     * Inflates the layout through data binding
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_bookings_past, container, false)
        return binding.root
    }

    /**
     * called after the creation of the view and prepares the UI elements
     */
    override fun onResume() {
        super.onResume()
        // Querying here rather than once at creation means each return to the tab reloads from
        // Realm.
        init()
    }

    /**
     * To populate the realm data
     */
    fun init() {
        // Realm's between includes both bounds, so bookings exactly at the cutoff or at the
        // current moment are listed.
        var minDate = Utils.getMaxPastDate()

        var maxDate = Utils.getCurrentDateTime()
        // activity!! throws if the fragment is not attached when this runs.
        val bookingRealmResults = RealmCreatorImpl(activity!!).getBookingsRealm()
            .where(Booking::class.java)
            .between("bookingDate", minDate, maxDate)
            .sort("bookingDate", Sort.DESCENDING)
            .findAll()
        // The list keeps the query's descending date order, since each result is mapped in turn.
        var mListModel: ArrayList<BookingModel> = ArrayList()
        for (booking in bookingRealmResults) {
            mListModel.add(bookingModelMapper(booking))

        }
        showRestaurants(mListModel)
    }

    /**
     * Hide error view
     */
    private fun hideErrorView() {
        binding.layoutNoMybookingsPast.visibility = View.GONE
    }

    /**
     * To display the spinner
     */
    override fun showSpinner() {
        binding.progressLayout.visibility = View.VISIBLE
    }

    /**
     * Shows error message if no past bookings exist
     */
    override fun shownNoPastBookingsError() {
        // INVISIBLE rather than GONE, so the list keeps its layout space while the empty-state
        // view is shown.
        binding.recyclerMyPastBookings.visibility = View.INVISIBLE
        applyFontFamily()
        binding.layoutNoMybookingsPast.visibility = View.VISIBLE
        binding.layoutNoMybookingsPast.findViewById<TextView>(R.id.textViewPastBookings).visibility = View.VISIBLE
        // The retry text acts as a link: it logs an analytics event, then asks the host activity
        // to switch to the search tab. The cast assumes the host is a RestaurantMainActivity.
        binding.layoutNoMybookingsPast.findViewById<TextView>(R.id.txt_no_mybookings_retry)
            .setOnClickListener {
                AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.PastTab.tapFindARestaurantEvent())
                if (activity != null) {
                    (activity as RestaurantMainActivity).changeTabSelectionToSearch()
                }
            }
    }

    /**
     * To display data on the screen and report the past bookings count to the parent
     *
     */
    override fun showRestaurants(restaurants: ArrayList<BookingModel>) {
        // Cancelled bookings are excluded from the count but still listed. For example, 5 bookings
        // with 2 cancelled show 5 rows and report 3.
        var mPastBookingsCount = calculatePastCount(restaurants)
        if (restaurants.size > 0) {
            hideErrorView()
            binding.recyclerMyPastBookings.visibility = View.VISIBLE
            //init data
            bookingListAdapter = MyBookingsListAdapter(this)
            linearLayoutManager = LinearLayoutManager(activity)
            binding.recyclerMyPastBookings.adapter = bookingListAdapter
            binding.recyclerMyPastBookings.layoutManager = linearLayoutManager
            bookingListAdapter.setData(restaurants)
        } else {
            shownNoPastBookingsError()
        }
        // Runs in both branches, so an empty list reports 0 to the parent.
        val frag = parentFragment
        if (frag is MyBookingsFragment) {
            frag.updatePastListCount(mPastBookingsCount)
        }
    }

    /**
     * To hide the spinner
     */
    override fun hideSpinner() {
        binding.progressLayout.visibility = View.GONE
    }

    /**
     * To set the fonts
     */
    private fun applyFontFamily() {
        // Both fonts are read from assets each time the empty state is shown. activity!! throws if
        // the fragment is detached.
        val textTypeface = Typeface.createFromAsset(activity!!.assets, "fonts/roboto.regular.ttf")
        val buttonTypeface = Typeface.createFromAsset(activity!!.assets, "fonts/roboto.medium.ttf")
        binding.layoutNoMybookingsPast.findViewById<TextView>(R.id.textViewPastBookings).typeface = textTypeface
        binding.layoutNoMybookingsPast.findViewById<TextView>(R.id.txt_no_mybookings_retry).typeface = buttonTypeface
    }

    /**
     * To map a realm booking to the response booking model
     */
    fun bookingModelMapper(realmBooking: Booking): BookingModel {
        return BookingMapperImpl(activity).convertToBookingModel(realmBooking)
    }


    /**
     * To hide offline, no network screens
     */
    override fun hideOfflineScreen() {
    }

    /**
     * To show offline, no network screens
     */
    override fun showOfflineScreen() {
    }

    /**
     * To hide offline, no network screens and show the content
     */
    override fun hideOfflineScreenAndShowContent() {
    }

    /**
     * The base error view is never reported as visible here
     */
    override fun isBaseErrorViewVisibility() = false

    /**
     * Counts only bookings whose isIsCancelled flag is false; an empty list returns 0.
     */
    private fun calculatePastCount(restaurants: ArrayList<BookingModel>): Int {
        var pastCount = 0
        for (booking in restaurants) {
            if (!booking.isIsCancelled) {
                pastCount = pastCount + 1
            }
        }
        return pastCount
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (fragmentManager != null) {
                // Detaching and reattaching destroys and recreates the view, so becoming visible
                // forces a rebuild. commit() is asynchronous, so the rebuild happens after this
                // method returns.
                fragmentManager!!.beginTransaction().detach(this).attach(this).commit()
            }
        }
    }
}
