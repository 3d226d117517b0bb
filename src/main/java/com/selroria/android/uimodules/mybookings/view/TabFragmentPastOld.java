/*
 * Shows the user's past bookings, read from the local Realm database, as a list; when there are
 * none it shows an empty-state panel that links to the search tab. Each onResume runs init, which
 * queries bookings dated between Utils.getMaxPastDate() and now, maps each Realm Booking to a
 * BookingModel and passes the list to showRestaurants. That method either fills the RecyclerView
 * or shows the empty state, then reports the count of non-cancelled bookings to a parent
 * MyBookingsFragment. Views are bound in onCreateView and unbound in onDestroyView, so the view
 * fields are usable only between those two calls.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.graphics.Typeface;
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

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class TabFragmentPastOld extends Fragment implements TabFragmentPastView, AppConstants
{

    @BindView(R.id.recycler_my_past_bookings)
    RecyclerView recyclerMyPastBookings;

    @BindView(R.id.progressLayout)
    LinearLayout progLinearLayout;

    @BindView(R.id.root_layout_no_mybookings)
    LinearLayout root_layout_no_mybookings;

    @BindView(R.id.textViewPastBookings)
    TextView textViewPastBookings;

    @BindView(R.id.textViewNoBookingsRetry)
    TextView textViewNoBookingsRetry;

    /**
     * Recreated on every showRestaurants call that has data, so each reload replaces the old
     * adapter rather than updating it.
     */
    private MyBookingsListAdapter bookingListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Root of the inflated layout, returned from onCreateView and used as the source that
     * ButterKnife binds against.
     */
    View returnView;
    /**
     * Releases the view bindings; it is non-null only while a bound view exists.
     */
    private Unbinder unbinder;

    @Inject
    CancelBookingsPresenter bookingsPresenter;

    public TabFragmentPastOld()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        returnView =  inflater.inflate(R.layout.fragment_my_bookings_past, container, false);
        // Binding must happen before any method touches the annotated view fields, because they
        // stay null until this call fills them.
        unbinder = ButterKnife.bind(this, returnView);
        return returnView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulling the unbinder after use stops a later onDestroyView from calling unbind again,
        // which would throw IllegalStateException because the bindings are already cleared.
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads from the database on every resume, so the list reflects bookings added or
        // changed while the fragment was paused.
        init();
    }

    public void init()
    {
        // Use "from" and "to" dates to find the bookings
        Date fromDate = Utils.getMaxPastDate();
        // The query keeps bookings dated from the max past date up to the present moment, and
        // DESCENDING puts the newest booking first.
        Date toDate = Utils.getCurrentDateTime();

        // Execute the RealmQuery to get the bookings from Realm DB
        RealmResults<Booking> realmResultSet = new RealmCreatorImpl(getActivity()).getBookingsRealm()
            .where(Booking.class)
            .between("bookingDate", fromDate, toDate)
            .sort("bookingDate", Sort.DESCENDING)
            .findAll();

        // Every matching row is converted on the calling thread before anything is shown.
        ArrayList<BookingModel> bookingModels = new ArrayList<BookingModel>();
        for (Booking booking : realmResultSet)
        {
            bookingModels.add(bookingModelMapper(booking));
        }
        showRestaurants(bookingModels);
    }

    @Override
    public void shownNoPastBookingsError()
    {
        // INVISIBLE rather than GONE keeps the list's space reserved in the layout while the
        // empty-state panel is visible.
        recyclerMyPastBookings.setVisibility(View.INVISIBLE);
        applyFontFamily();
        root_layout_no_mybookings.setVisibility(View.VISIBLE);
        textViewPastBookings.setVisibility(View.VISIBLE);
        // The listener is set again each time the empty state is shown, replacing the previous
        // one. It logs the tap and then switches the host to its search tab; the host must be a
        // RestaurantMainActivity for the cast to succeed.
        textViewNoBookingsRetry.setOnClickListener(view -> {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.PastTab.tapFindARestaurantEvent());
            if(getActivity() != null){
                RestaurantMainActivity restaurantMainActivity = (RestaurantMainActivity) getActivity();
                restaurantMainActivity.changeTabSelectionToSearch();
            }
        });
    }

    @Override
    public void showRestaurants(ArrayList<BookingModel> bookingModels)
    {
        // Stays 0 with no bookings; otherwise it holds the non-cancelled count, which can be
        // smaller than the list because cancelled bookings are still listed. Three bookings with
        // one cancelled show three rows but report 2 to the parent.
        int pastCount = 0;
        if(bookingModels != null){
            pastCount = calculatePastCount(bookingModels);
        }

        if (bookingModels.size() > 0)
        {
            hideErrorView();
            recyclerMyPastBookings.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are attached each time, so the RecyclerView is
            // rebuilt from scratch on every load.
            bookingListAdapter = new MyBookingsListAdapter(this);
            linearLayoutManager = new LinearLayoutManager(getActivity()); // Default is vertical orientation.
            recyclerMyPastBookings.setAdapter(bookingListAdapter);
            recyclerMyPastBookings.setLayoutManager(linearLayoutManager);
            bookingListAdapter.setData(bookingModels);
        }
        else
        {
            shownNoPastBookingsError();
        }

        // The count is pushed only when this fragment is nested inside a MyBookingsFragment;
        // otherwise it is not reported.
        if(getParentFragment() instanceof MyBookingsFragment) {
            ((MyBookingsFragment)(getParentFragment())).updatePastListCount(pastCount);
        }

    }

    private void hideErrorView(){
        // GONE removes the empty-state panel from the layout entirely, so the list can take its
        // space.
        root_layout_no_mybookings.setVisibility(View.GONE);
    }

    @Override
    public void showSpinner()
    {
        progLinearLayout.setVisibility(View.VISIBLE);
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

    @Override
    public void hideOfflineScreenAndShowContent() {

    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        // Always reports that no base error view is visible.
        return false;
    }

    private void applyFontFamily()
    {
        // Both typefaces are loaded from the app's assets on each call, so an attached activity is
        // required.
        Typeface robotoRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto.regular.ttf");
        Typeface robotoMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto.medium.ttf");
        textViewPastBookings.setTypeface(robotoRegular);
        textViewNoBookingsRetry.setTypeface(robotoMedium);
    }

    public BookingModel bookingModelMapper(Booking booking)
    {
        // A new mapper is created for each booking, with the current activity as its context.
        return new BookingMapperImpl(getActivity()).convertToBookingModel(booking);
    }

    // Counts the bookings that are not cancelled.
    private int calculatePastCount(ArrayList<BookingModel> bookingModels){
        // Cancelled flags of false, true and false give a count of 2.
        int pastCount = 0;
        for (BookingModel bookingModel : bookingModels) {
            if(!bookingModel.isIsCancelled())
                ++pastCount;
        }

        return pastCount;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and re-attaching the fragment tears down and rebuilds its view, so
        // onCreateView and then onResume run again and the list is re-queried whenever the tab
        // becomes visible. The fragment-manager check skips this while the fragment is not yet
        // added.
        if (isVisibleToUser && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }
}
