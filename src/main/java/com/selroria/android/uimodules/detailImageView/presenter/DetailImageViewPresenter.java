/*
 * Runs the live time-slot availability lookup for a restaurant and reports the outcome to
 * DetailImageView. prepareInputParameters records the restaurant id and turns the selected party
 * size, date and time into LiveAvailabilityParams. When offline it shows the error screen;
 * otherwise it calls callLiveAvailabilityApi, with a 300 ms delay on retry.
 * callLiveAvailabilityApi fetches on an IO thread and handles results on the main thread. There,
 * onNext stores the response body and onCompleted passes it, with a seating area name, to the
 * view.
 */
package com.selroria.android.uimodules.detailImageView.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.detailImageView.view.DetailImageView;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsView;
import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.LiveAvailabilityHelper;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.TimeSlotUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DetailImageViewPresenter extends BasePresenter<RestaurantDetailsModel>
                                    implements DetailImageViewActions, IDetailImageViewApiActions {

    private DetailImageView detailImageView;
    /**
     * Set by prepareInputParameters and read when results arrive, so calling
     * callLiveAvailabilityApi directly sends the last stored id, or null, to the view.
     */
    private String restaurantId;

    private Connectivity connectivity;

    @Inject
    DetailImageViewPresenter(DetailImageView detailImageView, Connectivity connectivity) {
        this.detailImageView = detailImageView;
        this.connectivity = connectivity;
    }

    @Override
    public void onAttach(RestaurantDetailsView detailsView) {
    }

    public void onViewCreated(Intent intent) {
    }

    @Override
    public void callLiveAvailabilityApi(final Context context, LiveAvailabilityParams availabilityParams) {
        SharedPreferences sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        // Falls back to "en-GB" when no language code has been saved.
        String languageCode = sharedPreferences.getString("prefs_language_code", "en-GB");

        // Zero is sent whenever the view has no offer id or its text is not a valid long, for
        // example "12a".
        long offerId = 0;
        if (!TextUtils.isEmpty(detailImageView.getOfferId())) {
            try {
                offerId = Long.parseLong(detailImageView.getOfferId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Subscribing on Schedulers.io and observing on the main thread keeps the network call off
        // the UI thread, while every view update below runs on it.
        RestaurantDetailsDAO.getInstance(context).getLiveAvailability(availabilityParams, offerId, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<SlotsAvailabilityResult>>() {
                    // Filled by onNext and read in onCompleted, so it is null if no response
                    // arrived.
                    SlotsAvailabilityResult slotsAvailabilityResult;

                    @Override
                    public void onCompleted() {
                        try {
                            Timber.e("NDRD-616 - Restaurant Availability Completed");
                            detailImageView.hideSpinner();
                            // The error screen is hidden first; with a null body it is shown again
                            // right after, so a response without a body ends on the error screen.
                            detailImageView.hideErrorTimeSlotsScreen();

                            if (slotsAvailabilityResult != null) {
                                /* The seating area name is taken from the first session of the first area */
                                String seatingAreaPath = slotsAvailabilityResult.getAreas().get(0).getSessions().get(0).getName();
                                detailImageView.onFetchLiveAvailability(slotsAvailabilityResult, seatingAreaPath, restaurantId);
                            } else {
                                detailImageView.showErrorTimeSlotsScreen();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            detailImageView.hideSpinner();
                            // On that failure the view still gets the result, with a null seating
                            // area name; the spinner is hidden but the error screen is not shown
                            // here.
                            detailImageView.onFetchLiveAvailability(slotsAvailabilityResult, null, restaurantId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here instead of in onCompleted, so this
                        // method must hide the spinner and show the error screen itself.
                        Timber.e("DetailImageViewPresenter -> getAvailabilitySetting -> onError %s", e.toString());
                        detailImageView.hideSpinner();
                        detailImageView.showErrorTimeSlotsScreen();
                        LiveAvailabilityHelper.getInstance();
                        // Passes null for both values to LiveAvailabilityHelper, as onNext also
                        // does for non-200 codes.
                        LiveAvailabilityHelper.setLiveAvailabilityInSP(detailImageView.getContext(), null, null);
                    }

                    @Override
                    public void onNext(Response<SlotsAvailabilityResult> availabilityResult) {
                        // The body is stored before the code check, so onCompleted sees whatever
                        // body a non-200 response carried.
                        this.slotsAvailabilityResult = availabilityResult.body();

                        // Only status 200 counts as success. Any other code, such as 204 or 404,
                        // stores null availability and shows the error screen, and onCompleted
                        // still runs afterwards.
                        if (availabilityResult.code() == 200) {
                            Timber.e("NDRD-616 - DetailImageViewPresenter Availability Next-Done");
                        } else {
                            Timber.e("NDRD-616 - DetailImageViewPresenter Availability Next-API Fail");
                            LiveAvailabilityHelper.getInstance();
                            LiveAvailabilityHelper.setLiveAvailabilityInSP(detailImageView.getContext(), null, null);
                            detailImageView.showErrorTimeSlotsScreen();
                        }
                    }
                });
    }

    /* To create the params for initiating the Live Slots Availability API call */
    @Override
    public void prepareInputParameters(MRASSyncFilterParameters selectedParams, String mRestaurantId, boolean isRetry) {
        restaurantId = mRestaurantId;

        String partySize = String.valueOf(selectedParams.getPartySize());
        String time = selectedParams.getTime();
        Calendar calendarForSelectedDate = selectedParams.getDateCalendar();

        String date = "";
        if (calendarForSelectedDate != null) {
            // With no selected calendar, the date stays an empty string rather than null.
            date = DateUtils.getStringDateFromCalendarObject(calendarForSelectedDate);
        }

        TimeSlotUtils timeSlotUtils = new TimeSlotUtils();
        // Throws NullPointerException when no time is selected, before any network check or
        // spinner change.
        ArrayList<String> timeArray = timeSlotUtils.getCalculatedTimeDuration(Objects.requireNonNull(time));

        LiveAvailabilityParams params = new LiveAvailabilityParams();
        params.setRestaurantId(mRestaurantId);
        params.setDate(date);
        // Element 1 of the computed list becomes timeFrom and element 0 becomes timeTo, so the
        // list must hold at least two entries.
        params.setTimeFrom(timeArray.get(1));
        params.setTimeTo(timeArray.get(0));
        params.setPartySize(Integer.parseInt(partySize));

        boolean isNetworkAvailable = Connectivity.isConnected(detailImageView.getContext());
        // Without a network connection no request is made and only the error screen is shown.
        if (!isNetworkAvailable) {
            if (isRetry) {
                // The delay is posted to a Handler on the calling thread, so this method must run
                // on a thread with a Looper, normally the main thread.
                new Handler().postDelayed(() -> {
                    detailImageView.hideSpinner();
                    detailImageView.showErrorTimeSlotsScreen();
                }, 300);
            } else {
                detailImageView.hideSpinner();
                detailImageView.showErrorTimeSlotsScreen();
            }
            return;
        }

        if (isRetry) {
            // On retry the request is posted 300 ms later with the params built now; a first
            // attempt calls straight away.
            new Handler().postDelayed(() -> callLiveAvailabilityApi(detailImageView.getContext(), params), 300);
        } else {
            callLiveAvailabilityApi(detailImageView.getContext(), params);
        }

    }
}
