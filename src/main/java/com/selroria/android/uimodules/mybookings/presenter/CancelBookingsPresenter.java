/*
 * Binds a booking's cancel panel and runs the cancellation flow. setBookingPanelDataToUI stores
 * the context and host tab name, binds the views and fills them. The cancel button opens a
 * confirmation dialog, and on yes the flow runs onViewCreated, then validatePreliminaryConditions,
 * then cancelBooking. cancelBooking sends the request on the io scheduler and handles the result
 * on the main thread. A 204 reply marks the booking cancelled in Realm and in shared preferences,
 * then greys out the panel. The view fields and context are filled only by
 * setBookingPanelDataToUI, so it must run before any cancel path.
 */
package com.selroria.android.uimodules.mybookings.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MyBookingsScreen;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;
import com.selroria.android.util.customUIHelper.DailogHelper;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class CancelBookingsPresenter extends BasePresenter<BookingModel>
        implements com.selroria.android.base.BasePresenter {
    /**
     * Starts as an empty subscription so the field is non-null before the first request; each
     * cancel request replaces it.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Booking being cancelled; written by onViewCreated and by the dialog's yes button, and reused
     * when retry re-runs the checks.
     */
    private BookingModel inputBookingModel;
    private boolean isMobileConnected;
    /**
     * Canonical class name of the hosting tab, compared with TabFragmentPast and
     * TabUpcomingFragment to choose button visibility and whether the view hears about a
     * cancellation.
     */
    private String fromFragment;
    private IBookingDetailsFragmentView iBookingDetailsFragmentView;

    @Inject
    Connectivity connectivity;

    /**
     * Built through CancelBookingsPresenter_Factory, which passes the view here and fills the
     * connectivity field afterwards.
     */
    @Inject
    public CancelBookingsPresenter(IBookingDetailsFragmentView iBookingDetailsFragmentView) {
        this.iBookingDetailsFragmentView = iBookingDetailsFragmentView;
    }


    /**
     * isRetry only changes how the offline screen appears; it does not change the request itself.
     */
    public void onViewCreated(final BookingModel inputBookingModelTemp,
                              final boolean isRetry) {

        inputBookingModel = inputBookingModelTemp;
        validatePreliminaryConditions(isRetry);
    }

    /**
     * Gates the network call: a null model logs and stops, no connection shows the offline screen,
     * otherwise cancelBooking runs.
     */
    private void validatePreliminaryConditions(boolean isRetry) {
        Context context = iBookingDetailsFragmentView.getContext();
        isMobileConnected = Connectivity.isConnected(context);
        if (inputBookingModel == null) {
            Timber.e("Data not received");
            return;
        }
        if (!isMobileConnected) {
            // on retry, show the offline screen after a short delay
            if (isRetry) {

                // The no-argument Handler binds to the calling thread's Looper, so this path must
                // run on a thread that has one, such as the main thread.
                new Handler()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The spinner is hidden before the offline screen in both branches
                                // so a spinner from an earlier attempt does not stay visible
                                // behind it.
                                hideSpinnerCancelBooking();
                                iBookingDetailsFragmentView.showOfflineScreen();
                            }
                        }, 500);
            } else {
                hideSpinnerCancelBooking();
                iBookingDetailsFragmentView.showOfflineScreen();
            }

            return;
        }
        cancelBooking(context, inputBookingModel);
    }

    /**
     * Cancels by confirmation number and email, sending the device language code; the spinner is
     * shown first and hidden by the Rx callbacks.
     */
    private void cancelBooking(final Context context, final BookingModel inputBookingModel) {

        showSpinnerCancelBooking();
        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance();
        sharedPreferenceHelper.getSharedPreferences(context);
        String languageCode = Utils.getDeviceLocaleLanguageCode();

        // The backend is given the confirmation number, while updateCancelledFlag later matches
        // the local row by reservation number.
        String resNo = inputBookingModel.getConfirmationNumber();
        String email = inputBookingModel.getEmail();

        if (inputBookingModel != null) {
            // Callbacks are observed on the main thread, which is required because they update
            // views.
            subscription = BookingDetailsDAO.getInstance(context)
                    .cancelBooking(resNo, email, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<String>>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted follows onNext, so this also hides the spinner on the
                            // non-204 path, where onNext shows the failure screen without touching
                            // it.
                            hideSpinnerCancelBooking();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // By the Rx contract onCompleted does not follow onError, so this path
                            // hides the spinner itself.
                            hideSpinnerCancelBooking();
                            // Content is restored before the failure screen so an offline screen
                            // from an earlier attempt does not cover it.
                            iBookingDetailsFragmentView.hideOfflineScreenAndShowContent();
                            iBookingDetailsFragmentView.showApiFailureScreen();
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            String apiResponse = response.body();
                            // Only status 204 counts as success; for example, a 200 reply still
                            // goes to the failure screen. On success, the local Realm flag is
                            // written before the UI changes.
                            if (response.code() == 204) {
                                updateCancelledFlag(context, inputBookingModel);
                                onBookingCancelledSuccess();
                            } else {
                                iBookingDetailsFragmentView.showApiFailureScreen();
                            }
                        }
                    });
        }
    }

    /**
     * Always passes isRetry as true, so if the device is still offline the offline screen appears
     * after the delay.
     */
    @Override
    public void onRetryClicked() {
        //this method would be called when the retry button is clicked on the API failure Booking Detail page
        //or offline screen which has retry button
        validatePreliminaryConditions(true);
    }

    /**
     * Runs the lookup and update inside one Realm transaction, then closes both the Realm and its
     * creator. The reservation number is turned into a Double for the query, so a non-numeric
     * value throws NumberFormatException before any row is read.
     */
    public void updateCancelledFlag(Context context, BookingModel inputBookingModel) {
        RealmCreatorImpl realmCreat = new RealmCreatorImpl(context);
        Realm realm = realmCreat.getBookingsRealm();
        realm.beginTransaction();
        Booking userDetail = realm.where(Booking.class).equalTo("reservationNumber", Double.valueOf(inputBookingModel.getReservationNumber())).findFirst();
        userDetail.setIsCancelled(true);
        realm.commitTransaction();
        realm.close();
        realmCreat.close();
    }  //the cancelled flag will be updated only when the booking has been successfully cancelled from the backend

    /**
     * Shows a yes/no alert, and each button logs its own analytics event. Only yes goes on: it
     * stores the model, checks connectivity, and calls callCancelBooking with isRetry false.
     */
    public void showBookingCancelConfirmationDailog(final Context context, final BookingModel bookingModel) {
        DailogHelper dailogHelper = new DailogHelper(context);
        DailogHelper.myOnClickListener myOnClickListener = new DailogHelper.myOnClickListener() {
            @Override
            public void onNegativeButtonClick() {
                //track the back tap
                AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.CancelBookings.tapBackEvent());
            }

            @Override
            public void onPositiveButtonClick() {
                //track the cancel tap
                AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.CancelBookings.tapCancelEvent());


                setBookingModel(bookingModel);
                // Checked here and again in validatePreliminaryConditions; offline here shows the
                // offline screen without touching the spinner.
                if (Connectivity.isConnected(context)) {
                    callCancelBooking(bookingModel, false);
                } else {
                    iBookingDetailsFragmentView.showOfflineScreen();
                }
            }
        };
        dailogHelper.createAlertDailog(context.getResources().getString(R.string.booking_details_cancelled_description_text),
                context.getResources().getString(R.string.common_alert_button_yes), context.getResources().getString(R.string.common_alert_button_no), myOnClickListener);
    }

    private void setBookingModel(final BookingModel bookingModelTemp) {
        inputBookingModel = bookingModelTemp;
    }

    /**
     * isError is passed straight through as onViewCreated's isRetry flag.
     */
    private void callCancelBooking(BookingModel bookingModel, boolean isError) {
        onViewCreated(bookingModel, isError);
    }

    /**
     * Saves the cancelled state via Utils and restyles the panel using the context captured in
     * setBookingPanelDataToUI.
     */
    private void onBookingCancelledSuccess() {
        hideSpinnerCancelBooking();
        Utils.saveIsBookingCancelledInSP(context, true);
        initCancellationView(context);
    }

    /**
     * These view references stay null until setView runs; every spinner and styling method below
     * dereferences them.
     */
    ProgressBar progressBarCancelBooking;
    private View includeCancelBookingPanel;
    private TextView tv_cancel_booking_date;
    private TextView tv_cancel_booking_people;
    private TextView tv_cancel_booking_time;
    private TextView tv_cancel_booking_date_value;
    private TextView tv_cancel_booking_people_value;
    private TextView tv_cancel_booking_time_value;
    private Button button_cancel_bookings;
    private View divider2;

    /**
     * Context of the bound view, set by setBookingPanelDataToUI and used by the click handler and
     * the cancelled styling.
     */
    private Context context;


    /**
     * The context and host name are stored before setView and setData, because setData can call
     * initCancellationView, which reads both.
     */
    public void setBookingPanelDataToUI(final BookingModel bookingModel, View view, String fromFragment) {
        this.context = view.getContext();
        this.fromFragment = fromFragment;
        setView(bookingModel, view);
        setData(bookingModel);
    }

    private void setView(final BookingModel bookingModel, View view) {

        progressBarCancelBooking = (ProgressBar) view.findViewById(R.id.progressBarCancelBooking);
        includeCancelBookingPanel = view.findViewById(R.id.includeCancelBookingPanel);
        tv_cancel_booking_date = (TextView) view.findViewById(R.id.tv_cancel_booking_date);
        tv_cancel_booking_people = (TextView) view.findViewById(R.id.tv_cancel_booking_people);
        tv_cancel_booking_time = (TextView) view.findViewById(R.id.tv_cancel_booking_time);
        tv_cancel_booking_date_value = (TextView) view.findViewById(R.id.tv_cancel_booking_date_value);
        tv_cancel_booking_people_value = (TextView) view.findViewById(R.id.tv_cancel_booking_people_value);
        tv_cancel_booking_time_value = (TextView) view.findViewById(R.id.tv_cancel_booking_time_value);
        divider2 = view.findViewById(R.id.dividerCancelBooking);
        button_cancel_bookings = (Button) view.findViewById(R.id.button_cancel_bookings);

        button_cancel_bookings.setOnClickListener(v -> {
            onCancelBookingClicked(bookingModel);
        });

        tv_cancel_booking_people.setText(Utils.capitializeFirstChar(view.getContext().getResources().getString(R.string.booking_details_people_text)));
        tv_cancel_booking_date.setText(Utils.capitializeFirstChar(view.getContext().getResources().getString(R.string.booking_details_date_text)));
        tv_cancel_booking_time.setText(Utils.capitializeFirstChar(view.getContext().getResources().getString(R.string.booking_details_time_text)));
        divider2.setVisibility(View.VISIBLE);
        // Visibility is decided in two passes. First, a cancelled booking hides the button. Then
        // the past tab always hides it, and other tabs hide it unless the booking is cancellable.
        // Example: upcoming tab, not cancelled, cancellable gives visible; past tab, not cancelled
        // gives gone.
        if (bookingModel.isIsCancelled()) {
            button_cancel_bookings.setVisibility(View.GONE);
        } else {
            button_cancel_bookings.setVisibility(View.VISIBLE);
        }
        if (!fromFragment.equalsIgnoreCase(TabFragmentPast.class.getCanonicalName())) {
            if (bookingModel.isIsCancellable()) {
                //No need to change anything because we are showing the button
            } else {
                button_cancel_bookings.setVisibility(View.GONE);
            }
        } else {
            button_cancel_bookings.setVisibility(View.GONE);

        }

    }

    private void onCancelBookingClicked(BookingModel bookingModel) {
        // Ignored while the spinner is shown, so a running cancellation cannot be started twice,
        // and also when the multi-touch check rejects the tap.
        if (!progressBarCancelBooking.isShown() && Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            showBookingCancelConfirmationDailog(context, bookingModel);
        }
    }


    /**
     * Date and time are both derived from getBookingDate; a booking already cancelled gets the
     * cancelled styling straight away.
     */
    private void setData(BookingModel bookingModel) {


        tv_cancel_booking_people_value.setText(String.valueOf(
                bookingModel.getPartySize()));

        tv_cancel_booking_date_value.setText(
                Utils.getFormattedDateTime(bookingModel.getBookingDate()));

        tv_cancel_booking_time_value.setText(
                Utils.getFormattedTime(
                        bookingModel.getBookingDate()));
        if (bookingModel.isIsCancelled()) {
            initCancellationView(context);
        }

    }

    /**
     * Restyles the three value fields with the divider colour and hides the button. Only the
     * upcoming and past tabs also get the view-level initCancellationView callback.
     */
    private void initCancellationView(Context context) {

        // update the text views

        Utils.setBookingCancelledTextViewSetting(context, tv_cancel_booking_people_value, R.color.mras_picker_divider_color);
        Utils.setBookingCancelledTextViewSetting(context, tv_cancel_booking_date_value, R.color.mras_picker_divider_color);
        Utils.setBookingCancelledTextViewSetting(context, tv_cancel_booking_time_value, R.color.mras_picker_divider_color);
        button_cancel_bookings.setVisibility(View.GONE);

        if (fromFragment.equalsIgnoreCase(TabUpcomingFragment.class.getCanonicalName())
                || fromFragment.equalsIgnoreCase(TabFragmentPast.class.getCanonicalName())) {
            iBookingDetailsFragmentView.initCancellationView();
        }


    }

    private void showSpinnerCancelBooking() {
        progressBarCancelBooking.setVisibility(View.VISIBLE);
    }

    private void hideSpinnerCancelBooking() {
        // The panel is forced visible whenever the spinner is hidden, so every path that ends a
        // request leaves the panel showing.
        includeCancelBookingPanel.setVisibility(View.VISIBLE);
        progressBarCancelBooking.setVisibility(View.GONE);
    }


}
