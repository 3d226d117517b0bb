/*
 * Shows the user's upcoming bookings from the local Realm database and offers a floating button
 * for adding a new booking. Each onResume runs init, which shows the loading spinner and wires the
 * button; the list itself loads when showRestaurants is called through ITabFragmentUpcomingView.
 * That call hides the spinner and queries bookings from now up to Utils.getMaxFutureDate(),
 * soonest first. It then fills the RecyclerView or shows an empty state linking to the search tab,
 * and reports the number of non-cancelled upcoming bookings to a parent MyBookingsFragment.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MyBookingsScreen;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.dataconverters.BookingMapperImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.bookings.view.MyBookingsFragment;
import com.selroria.android.uimodules.mybookings.adapters.MyBookingsListAdapter;
import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter;
import com.selroria.android.uimodules.restaurantList.view.RestaurantMainActivity;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class TabUpcomingFragmentOld extends Fragment implements ITabFragmentUpcomingView, AppConstants
{

    @BindView(R.id.recycler_my_upcoming_bookings)
    RecyclerView recyclerMyUpcomingBookings;

    @BindView(R.id.progressLayout)
    LinearLayout progLinearLayout;

    @BindView(R.id.root_layout_no_mybookings)
    LinearLayout rootErrorNoBookings;

    @BindView(R.id.textViewUpcomingBookings)
    TextView textViewUpcomingBookings;

    @BindView(R.id.textViewNoBookingsRetry)
    TextView textViewNoBookingsRetry;

    @BindView(R.id.fabAddBooking)
    FloatingActionButton fabAddBooking;

    /**
     * Replaced on each load together with a fresh adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    View returnView;
    private Unbinder unbinder;

    /**
     * If this field is set, the task is cancelled in onDestroy.
     */
    private AsyncTask<String, Void, ArrayList<BookingModel>> updateBookingListAsyncTask;

    @Inject
    CancelBookingsPresenter bookingsPresenter;

    public TabUpcomingFragmentOld()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        returnView =  inflater.inflate(R.layout.fragment_my_bookings_upcoming, container, false);
        // The annotated view fields, including fabAddBooking used by init, stay null until this
        // binding runs.
        unbinder = ButterKnife.bind(this, returnView);
        return returnView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the spinner shows again each time the fragment returns to the
        // foreground.
        init();
    }

    public void init()
    {
        // The spinner stays visible until showRestaurants hides it.
        showSpinner();
        // Setting the listener on each resume replaces the previous one, so a tap still fires only
        // one handler.
        fabAddBooking.setOnClickListener(view -> {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.UpcomingTab.addABookingEvent());
            onFABClicked();
        });
    }

    private void onFABClicked(){
        // AddBookingActivity starts only when Utils.verifyMultiTouchEventsWithDefaultDelay returns
        // true; the analytics event at the call site is logged either way.
        if(Utils.verifyMultiTouchEventsWithDefaultDelay()){
            startActivity(new Intent(getActivity(), AddBookingActivity.class));
        }
    }

    /**
     *
     * @return bookingModelsUpcoming
     */
    private ArrayList<BookingModel> prepareUpcomingData(){

        // Use "from" and "to" dates to find the bookings
        Date fromDate = Utils.getMaxFutureDate();
        // The query's lower bound is toDate (now) and its upper bound is fromDate (the max future
        // date), so rows run from the present forward and ASCENDING puts the soonest first.
        // Cancelled bookings are included.
        Date toDate = Utils.getCurrentDateTime();

        // Execute the RealmQuery to get the bookings from Realm DB
        RealmResults<Booking> realmResultSet = new RealmCreatorImpl(getActivity()).getBookingsRealm()
                .where(Booking.class)
                .between("bookingDate", toDate, fromDate)     // Bookings from now up to the max future date.
                .sort("bookingDate", Sort.ASCENDING)
                .findAll();

        ArrayList<BookingModel> bookingModelsUpcoming = new ArrayList<BookingModel>();

        for (Booking booking : realmResultSet)
        {
            BookingModel bookingModel = bookingModelMapper(booking);
            bookingModelsUpcoming.add(bookingModel);

        }
        return bookingModelsUpcoming;
    }

    /**
     * Uses the same range and order as prepareUpcomingData, but the query itself drops cancelled
     * bookings, so every row it returns has isCancelled false in the database.
     */
    private ArrayList<BookingModel> prepareDataForStatusUpdates(){
        // Use "from" and "to" dates to find the bookings
        Date fromDate = Utils.getMaxFutureDate();
        Date toDate = Utils.getCurrentDateTime();

        RealmResults<Booking> realmResultSet = new RealmCreatorImpl(getActivity()).getBookingsRealm()
                .where(Booking.class)
                .between("bookingDate", toDate, fromDate) // Bookings from now up to the max future date.
                .equalTo("isCancelled", false) // Return only non cancelled bookings.
                .sort("bookingDate", Sort.ASCENDING)
                .findAll();

        ArrayList<BookingModel> bookingModelListForUpdates = new ArrayList<BookingModel>();
        for (Booking booking : realmResultSet)
        {
            BookingModel bookingModel = bookingModelMapper(booking);
            bookingModelListForUpdates.add(bookingModel);
        }
        return bookingModelListForUpdates;
    }

    @Override
    public void shownNoUpcomingBookingsError()
    {
        // INVISIBLE keeps the list's space reserved in the layout while the empty-state panel is
        // visible.
        recyclerMyUpcomingBookings.setVisibility(View.INVISIBLE);
        applyFontFamily();
        rootErrorNoBookings.setVisibility(View.VISIBLE);
        textViewUpcomingBookings.setVisibility(View.VISIBLE);
        // Logs the tap, then moves the host to its search tab; the host must be a
        // RestaurantMainActivity for the cast to succeed. The listener is replaced each time this
        // method runs.
        textViewNoBookingsRetry.setOnClickListener(view -> {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.UpcomingTab.tapFindRestaurantEvent());
            if(getActivity() != null){
                RestaurantMainActivity activity = (RestaurantMainActivity) getActivity();
                activity.changeTabSelectionToSearch();
            }
        });
    }

    @Override
    public void showRestaurants()
    {
        hideSpinner();
        // Holds the non-cancelled upcoming count that is sent to the parent; it is 0 for an empty
        // list.
        int pastCount = 0;

        // The database is queried here on the calling thread, after the spinner has been hidden.
        ArrayList<BookingModel> upcomingList = prepareUpcomingData();

        if(upcomingList != null){
            // Four upcoming bookings with one cancelled list four rows but report 3.
            pastCount = calculateUpcomingCount(upcomingList);
        }

        if (upcomingList.size() > 0)
        {
            hideErrorView();
            recyclerMyUpcomingBookings.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are attached on each load, and the notify call
            // after setData makes the list redraw with the new rows.
            MyBookingsListAdapter bookingListAdapter = new MyBookingsListAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity()); // Default is vertical orientation.
            recyclerMyUpcomingBookings.setAdapter(bookingListAdapter);
            recyclerMyUpcomingBookings.setLayoutManager(linearLayoutManager);
            bookingListAdapter.setData(upcomingList);
            bookingListAdapter.notifyDataSetChanged();
        }
        else
        {
            shownNoUpcomingBookingsError();
        }

        // Only a parent MyBookingsFragment receives the count; otherwise it is not reported.
        if(getParentFragment() instanceof MyBookingsFragment){
            ((MyBookingsFragment) getParentFragment()).updateUpcomingListCount(pastCount);
        }

    }

    private void hideErrorView(){
        rootErrorNoBookings.setVisibility(View.GONE);
    }

    // Counts the bookings that are not cancelled.
    private int calculateUpcomingCount(ArrayList<BookingModel> bookingModels){
        int upcomingCount = 0;

        for (BookingModel bookingModel : bookingModels) {
            if(!bookingModel.isIsCancelled())
                ++upcomingCount;
        }

        return upcomingCount;
    }

    @Override
    public void showSpinner()
    {
        progLinearLayout.setVisibility(View.VISIBLE);
        // bringToFront raises the spinner above its siblings in the parent's drawing order, so
        // neither the list nor the empty panel covers it.
        progLinearLayout.bringToFront();
    }

    @Override
    public void hideSpinner()
    {
        progLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void showOfflineScreen() {

    }

    @Override
    public void hideOfflineScreen() {

    }

    private void applyFontFamily()
    {
        // Styling is skipped when the fragment has no activity, because the font assets are read
        // through it.
        if (getActivity() != null)
        {
            Typeface robotoRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto.regular.ttf");
            Typeface robotoMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto.medium.ttf");
            textViewUpcomingBookings.setTypeface(robotoRegular);
            textViewNoBookingsRetry.setTypeface(robotoMedium);
        }
    }

    public BookingModel bookingModelMapper(Booking booking)
    {
        // A new mapper is created for each booking, with the current activity as its context.
        return new BookingMapperImpl(getActivity()).convertToBookingModel(booking);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detach then attach rebuilds the fragment's view, so onCreateView and onResume run again
        // and init shows the spinner anew when the tab becomes visible.
        if (isVisibleToUser && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(updateBookingListAsyncTask != null){
            // With true, the task's thread may also be interrupted if it is running.
            updateBookingListAsyncTask.cancel(true);
        }
    }

    @Override
    public void hideOfflineScreenAndShowContent() {

    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
    }
}
