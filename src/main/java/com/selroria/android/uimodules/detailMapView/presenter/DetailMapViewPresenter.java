/*
 * Fetches live table availability for one restaurant on the detail map screen and reports the
 * outcome to the injected DetailMapView. prepareInputParameters turns saved filter settings into
 * LiveAvailabilityParams and stores the restaurant id. It then calls callLiveAvailabilityApi when
 * a mobile connection is reported, optionally after 300 ms, and otherwise shows the error screen.
 * The request runs on the IO scheduler and its callbacks run on the main thread, where the
 * spinner, error screen and results are driven. restaurantId is shared between the two methods, so
 * prepareInputParameters must run before a result arrives.
 */
package com.selroria.android.uimodules.detailMapView.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.detailMapView.view.DetailMapView;
import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.LiveAvailabilityHelper;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.TimeSlotUtils;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DetailMapViewPresenter extends BasePresenter<RestaurantDetailsModel> implements DetailMapViewActions, IDetailMapViewApiActions {

    /**
     * Set by prepareInputParameters and read when a result is delivered, so a later prepare call
     * overwrites it even while an earlier request is still running.
     */
    private String restaurantId;
    private DetailMapView detailMapView;
    private Connectivity connectivity;

    @Inject
    DetailMapViewPresenter(DetailMapView detailMapView, Connectivity connectivity) {
        this.detailMapView = detailMapView;
        this.connectivity = connectivity;
    }

    //region Lifecycle
    @Override
    public void onAttach(DetailMapView view) {
    }

    public void onViewCreated(Intent intent) {
    }
    //endregion

    @Override
    public void callLiveAvailabilityApi(Context context, LiveAvailabilityParams params) {
        SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        String userLocale = Utils.getDeviceLocaleLanguageCode();
        // Stays 0 when the view has no offer id or the id is not a valid long, e.g. "abc" fails to
        // parse and 0 is sent.
        long offerId = 0;

        if (!TextUtils.isEmpty(detailMapView.getOfferId())) {
            try {
                offerId = Long.parseLong(detailMapView.getOfferId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        RestaurantDetailsDAO.getInstance(context).getLiveAvailability(params, offerId, userLocale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<SlotsAvailabilityResult>>() {
                    // Holds the body from the latest onNext until onCompleted, and stays null if
                    // onNext never ran or the body was empty.
                    private SlotsAvailabilityResult slotsAvailabilityResult;

                    @Override
                    public void onCompleted() {
                        // The session name comes from the first session of the first area. If
                        // either list is empty the get throws, and the catch path sends a null
                        // session name instead.
                        try {
                            Timber.e("NDRD-616 - Restaurant Availability Completed");
                            detailMapView.hideSpinner();
                            detailMapView.hideErrorTimeSlotsScreen();
                            // Retrofit returns a null body for a non-2xx reply, so such a reply
                            // ends on the error screen here after onNext has already shown it.
                            if (slotsAvailabilityResult != null) {
                                detailMapView.onFetchLiveAvailability(slotsAvailabilityResult, slotsAvailabilityResult.getAreas().get(0).getSessions().get(0).getName(), restaurantId);
                            } else
                                detailMapView.showErrorTimeSlotsScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                            detailMapView.hideSpinner();
                            detailMapView.onFetchLiveAvailability(slotsAvailabilityResult, null, restaurantId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In Rx onCompleted does not follow onError, so the spinner must be hidden
                        // here. The stored live availability is also reset by passing nulls.
                        Timber.e("DetailMapViewPresenter -> getAvailabilitySetting -> onError %s", e.toString());
                        detailMapView.hideSpinner();
                        detailMapView.showErrorTimeSlotsScreen();
                        LiveAvailabilityHelper.getInstance().setLiveAvailabilityInSP(detailMapView.getContext(), null, null);
                    }

                    @Override
                    public void onNext(Response<SlotsAvailabilityResult> slotsAvailabilityResponse) {
                        slotsAvailabilityResult = slotsAvailabilityResponse.body();
                        // Only exactly 200 counts as success. Any other code, even another 2xx,
                        // resets the stored availability and shows the error screen, and
                        // onCompleted still runs afterwards.
                        if (slotsAvailabilityResponse.code() == 200) {
                            Timber.e("NDRD-616 - Restaurant Availability Next-Done");
                        } else {
                            Timber.e("NDRD-616 - Restaurant Availability Next-API Fail");
                            LiveAvailabilityHelper.getInstance().setLiveAvailabilityInSP(detailMapView.getContext(), null, null);
                            detailMapView.showErrorTimeSlotsScreen();
                        }
                    }
                });
    }

    @Override
    public void prepareInputParameters(MRASSyncFilterParameters savedMRASSyncFilterParameter, String restaurantId, boolean addDelay) {
        this.restaurantId = restaurantId;
        String partySize = String.valueOf(savedMRASSyncFilterParameter.getPartySize());
        String timeSlot = savedMRASSyncFilterParameter.getTime();
        Calendar bookingDate = savedMRASSyncFilterParameter.getDateCalendar();
        // With no saved date the request carries an empty date string.
        String date = bookingDate != null ? DateUtils.getStringDateFromCalendarObject(bookingDate) : "";
        // A missing saved time throws NullPointerException here, before any view update.
        ArrayList<String> timeDurationMRASList = new TimeSlotUtils().getCalculatedTimeDuration(Objects.requireNonNull(timeSlot));
        LiveAvailabilityParams liveAvailabilityParams = new LiveAvailabilityParams();
        liveAvailabilityParams.setRestaurantId(restaurantId);
        liveAvailabilityParams.setDate(date);
        // Element 1 of the computed list becomes the start of the window and element 0 the end, so
        // the list needs at least two entries.
        liveAvailabilityParams.setTimeFrom(timeDurationMRASList.get(1));
        liveAvailabilityParams.setTimeTo(timeDurationMRASList.get(0));
        liveAvailabilityParams.setPartySize(Integer.parseInt(partySize));

        // Offline the API is never called. The error screen is shown instead.
        if (!Connectivity.isMobileConnected(detailMapView.getContext())) {
            if (addDelay)
                new Handler().postDelayed(() -> {
                    detailMapView.hideSpinner();
                    detailMapView.showErrorTimeSlotsScreen();
                }, 300);
            else {
                detailMapView.hideSpinner();
                detailMapView.showErrorTimeSlotsScreen();
            }
        } else {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread. Both branches use the same 300 ms
            // delay.
            if (addDelay)
                new Handler().postDelayed(() -> callLiveAvailabilityApi(detailMapView.getContext(), liveAvailabilityParams), 300);
            else
                callLiveAvailabilityApi(detailMapView.getContext(), liveAvailabilityParams);
        }
    }
}
