/*
 * Shows the user's upcoming bookings from the local Realm store in a RecyclerView, with a spinner
 * while a background task works and an empty-state panel when nothing is upcoming. Each resume
 * calls init, which shows the spinner, starts UpdateBookingListAsyncTask with the non-cancelled
 * future bookings, and wires the add-booking button. The view callback showRestaurants hides the
 * spinner, re-reads Realm, fills a fresh adapter or shows the empty panel, and reports the
 * non-cancelled count to a MyBookingsFragment parent. Becoming visible detaches and re-attaches
 * the fragment so its view is rebuilt.
 */
package com.selroria.android.uimodules.bookings.view

import android.content.Intent
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.selroria.android.R
import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.MyBookingsScreen
import com.selroria.android.database.RealmCreatorImpl
import com.selroria.android.databinding.FragmentMyBookingsUpcomingBinding
import com.selroria.android.dataconverters.BookingMapperImpl
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel
import com.selroria.android.uimodules.mybookings.UpdateBookingListAsyncTask
import com.selroria.android.uimodules.mybookings.adapters.MyBookingsListAdapter
import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter
import com.selroria.android.uimodules.mybookings.view.AddBookingActivity
import com.selroria.android.uimodules.mybookings.view.ITabFragmentUpcomingView
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Utils

import io.realm.Sort

import java.util.ArrayList

class TabUpcomingFragment : Fragment(), ITabFragmentUpcomingView, AppConstants {
    private lateinit var binding: FragmentMyBookingsUpcomingBinding
    private var returnView: View? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Holds only the most recently started task, since each init overwrites it; onDestroy cancels
     * this one.
     */
    private var updateBookingListAsyncTask: AsyncTask<String, Void, ArrayList<BookingModel>>? = null
    lateinit var bookingsPresenter: CancelBookingsPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_bookings_upcoming,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from AddBookingActivity reloads the data and starts
        // another task.
        init()
    }

    fun init() {
        showSpinner()
        // The list handed to the task is read from Realm synchronously on the main thread before
        // the task starts.
        updateBookingListAsyncTask =
            UpdateBookingListAsyncTask(this, prepareDataForStatusUpdates()).execute()
        binding.fabAddBooking.setOnClickListener {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.UpcomingTab.addABookingEvent())
            onFABClicked()
        }
    }

    private fun prepareDataForStatusUpdates(): ArrayList<BookingModel> {
        val dateFrom = Utils.getMaxFutureDate()
        val dateTo = Utils.getCurrentDateTime()


        // between takes the lower bound first, so the range is current time through the max future
        // date, inclusive; unlike prepareUpcomingData, cancelled bookings are filtered out here.
        val bookingListRealm = RealmCreatorImpl(activity).bookingsRealm
            .where(Booking::class.java)
            .between("bookingDate", dateTo, dateFrom)
            .equalTo("isCancelled", false)
            .sort("bookingDate", Sort.ASCENDING)
            .findAll()

        val upcomingList = ArrayList<BookingModel>()
        for (bookingRealm in bookingListRealm) {
            upcomingList.add(bookingModelMapper(bookingRealm))
        }

        return upcomingList
    }

    //this method returns only upcoming bookings list
    private fun prepareUpcomingData(): ArrayList<BookingModel> {
        val dateFrom = Utils.getMaxFutureDate()
        val dateTo = Utils.getCurrentDateTime()

        // Same date range and order as prepareDataForStatusUpdates but cancelled bookings are
        // kept, so the list can show them; calculateUpcomingCount leaves them out of the count.
        val bookingListRealm = RealmCreatorImpl(activity).bookingsRealm
            .where(Booking::class.java)
            .between("bookingDate", dateTo, dateFrom)
            .sort("bookingDate", Sort.ASCENDING)
            .findAll()

        val upcomingList = ArrayList<BookingModel>()
        for (bookingRealm in bookingListRealm) {
            upcomingList.add(bookingModelMapper(bookingRealm))
        }

        return upcomingList
    }

    /**
     * Builds a new BookingMapperImpl for each booking, using the host activity as its context.
     */
    fun bookingModelMapper(realmBooking: Booking): BookingModel {
        return BookingMapperImpl(activity).convertToBookingModel(realmBooking)
    }

    private fun onFABClicked() {
        // The booking screen opens only when this Utils check returns true.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            val addBooking = Intent(activity, AddBookingActivity::class.java)
            startActivity(addBooking)
        }
    }

    override fun isBaseErrorViewVisibility(): Boolean {
        return false
    }

    /**
     * The list is made INVISIBLE, so it keeps its layout space, while the empty panel and its text
     * are shown.
     */
    override fun shownNoUpcomingBookingsError() {
        binding.recyclerMyUpcomingBookings.visibility = View.INVISIBLE
        applyFontFamily()
        binding.layoutNoMybookings.visibility = View.VISIBLE
        val noUpcomingbookingsText =
            binding.layoutNoMybookings.findViewById<View>(R.id.textViewUpcomingBookings) as TextView
        noUpcomingbookingsText.visibility = View.VISIBLE

        binding.layoutNoMybookings.findViewById<TextView>(R.id.txt_no_mybookings_retry)
            .setOnClickListener {
                AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.UpcomingTab.tapFindRestaurantEvent())
                // The host must be a RestaurantMainActivity; any other host makes this cast throw.
                if (activity != null) {
                    (activity as RestaurantMainActivity?)!!.changeTabSelectionToSearch()
                }
            }
    }

    /**
     * Fonts are loaded from assets on every call; nothing is applied when the fragment is detached
     * from its activity.
     */
    private fun applyFontFamily() {
        if (activity != null) {
            val quicksand_Regular: Typeface = Typeface.createFromAsset(
                activity!!.assets,
                "fonts/roboto.regular.ttf"
            )
            val quicksand_Medium: Typeface = Typeface.createFromAsset(
                activity!!.assets,
                "fonts/roboto.medium.ttf"
            )

            val noUpcomingbookingsText =
                binding.layoutNoMybookings.findViewById<View>(R.id.textViewUpcomingBookings) as TextView

            noUpcomingbookingsText.typeface = quicksand_Regular
            val noBookings =
                binding.layoutNoMybookings.findViewById<View>(R.id.txt_no_mybookings_retry) as TextView

            noBookings.typeface = quicksand_Medium
        }
    }

    override fun showSpinner() {
        val progresslayout: LinearLayout = binding.progressLayout
        progresslayout.visibility = View.VISIBLE
        // Raises the spinner above sibling views so it draws over the list.
        binding.progressLayout.bringToFront()
    }

    override fun showRestaurants() {
        hideSpinner()
        val listM = prepareUpcomingData()
        // Computed before branching, so an empty list reports 0; for example three bookings with
        // one cancelled show three rows but report 2.
        val count: Int = calculateUpcomingCount(listM)
        if (listM.size > 0) {
            hideErrorView()
            binding.recyclerMyUpcomingBookings.visibility = View.VISIBLE
            val adapter = MyBookingsListAdapter(this)
            // A new adapter and layout manager replace any previous ones on each call.
            linearLayoutManager = LinearLayoutManager(activity)
            binding.recyclerMyUpcomingBookings.adapter = adapter
            binding.recyclerMyUpcomingBookings.layoutManager = linearLayoutManager
            adapter.setData(listM)
            adapter.notifyDataSetChanged()
        } else {
            shownNoUpcomingBookingsError()
        }
        val parentFragment = parentFragment
        if (parentFragment is MyBookingsFragment) {
            parentFragment.updateUpcomingListCount(count)
        }
    }

    /**
     * Counts bookings whose isIsCancelled flag is false.
     */
    private fun calculateUpcomingCount(restaurants: ArrayList<BookingModel>): Int {
        var count = 0
        for (restaurantM in restaurants) {
            if (!restaurantM.isIsCancelled) {
                count++
            }
        }
        return count
    }

    private fun hideErrorView() {
        // GONE, so the empty panel takes no space once the list is shown.
        binding.layoutNoMybookings.visibility = View.GONE
    }

    override fun hideSpinner() {
        val progresslayout: LinearLayout = binding.progressLayout
        progresslayout.visibility = View.GONE
    }

    override fun hideOfflineScreen() {

    }

    override fun hideOfflineScreenAndShowContent() {

    }

    override fun showOfflineScreen() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val fragmentManager = fragmentManager
        // Detaching and re-attaching in one transaction destroys and recreates this fragment's
        // view.
        if (isVisibleToUser && fragmentManager != null) {
            fragmentManager!!.beginTransaction()
                .detach(this)
                .attach(this)
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // cancel(true) allows the running task to be interrupted; tasks replaced by later init
        // calls are not cancelled here.
        if (updateBookingListAsyncTask != null) {
            updateBookingListAsyncTask!!.cancel(true)
        }
    }
}
