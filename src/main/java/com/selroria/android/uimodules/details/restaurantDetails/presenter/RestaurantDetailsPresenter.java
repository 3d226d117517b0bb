/*
 * Drives the restaurant details screen: it reads the launch intent, fetches restaurant details,
 * then chains a live availability request and passes each result or failure state to the view.
 * onViewCreated chooses between a booking-cancel mode and normal mode, then calls
 * validatePreliminaryConditions, which checks connectivity and starts getRestaurantDetails. In
 * normal mode, a 200 details response leads to prepareInputParameters, which builds
 * LiveAvailabilityParams from the filter parameters and calls callLiveAvailabilityApi. The
 * restaurant id, filter, last details body and cancel flag live in fields that onViewCreated fills
 * and later steps read. onRetryClicked reruns the same chain with short delays.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.database.RealmCreatorImpl;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsDAO;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.bookings.view.TabFragmentPast;
import com.selroria.android.uimodules.bookings.view.TabUpcomingFragment;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsView;
import com.selroria.android.uimodules.restaurantList.params.LASettingsParams;
import com.selroria.android.uimodules.restaurantList.params.LiveAvailabilityParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.BATAnalytics;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.LiveAvailabilityHelper;
import com.selroria.android.util.helper.MRASHelper;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.TimeSlotUtils;
import com.selroria.android.util.helper.Utils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Holds per-screen state in fields and drives the single view passed to the constructor.
 */
@SuppressWarnings("ConstantConditions")
public class RestaurantDetailsPresenter extends BasePresenter<RestaurantDetailsModel> implements IRestaurantDetailsApiActions, com.selroria.android.base.BasePresenter {

    private BATAnalytics batAnalytics;
    private Restaurant restaurant;
    private BookingModel bookingModel;
    private RestaurantDetailsView restaurantDetailsView;
    /**
     * Body of the latest details response; it is stored even for non-200 codes and may be null.
     * The availability error path hands it back to the view.
     */
    private RestaurantDetailsModel restaurantDetailsModel;
    /**
     * Starts as an empty subscription, so the field is never null. Each of the three API methods
     * overwrites it, so it refers only to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Parcelled summary from the launching intent. It is null when the screen was opened with just
     * a restaurant id, and then the country falls back to GBR.
     */
    private Item restaurantOverview;
    private Connectivity connectivity;
    /**
     * Starts empty and becomes null only when the bundle lacks the image extra. Only a null value
     * lets handleDetailsResponseData copy an image onto stored bookings.
     */
    private String restaurantImage = "";
    private String mRestaurantId = "";
    /**
     * Set only by initCancelBookingPanel. When true, the MRAS bar and availability request are
     * skipped, and the details response re-shows the cancel panel.
     */
    private boolean forBookingCancel = false;
    /**
     * Set when the intent has neither fromFragment nor a parcelled overview.
     * validatePreliminaryConditions clears it after saving the restaurant id into the stored
     * filter, so a retry does not save it again.
     */
    boolean isComingFromNotification;
    private String fromFragment;
    /**
     * Search filter with party size, date and time, taken from the intent. When absent, it is
     * loaded from shared preferences before the first request.
     */
    private MRASSyncFilterParameters filterParameters;

    public RestaurantDetailsPresenter(RestaurantDetailsView restaurantDetailsView) {
        this.restaurantDetailsView = restaurantDetailsView;
        connectivity = new Connectivity();
    }

    /**
     * Parses the launch extras into fields and starts the first load; with no extras nothing
     * happens and no request is made. A parcelled overview supplies the id and first image
     * filename, otherwise both are read as plain strings. The fromFragment extra then picks cancel
     * mode or normal mode, and only the branch with no fromFragment reads the filter, page type
     * and offer id.
     */
    public void onViewCreated(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            restaurantOverview = bundle.getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA);
            fromFragment = bundle.getString("fromFragment");
            if (restaurantOverview == null) {
                mRestaurantId = bundle.getString("restaurantId");
                restaurantImage = bundle.getString("restaurant_image_url");
            } else {
                mRestaurantId = restaurantOverview.getId();
                if (restaurantOverview.getImages() != null) {
                    // First image filename, or an empty string when the list is empty. A null
                    // image list leaves the field at its empty default.
                    restaurantImage = restaurantOverview != null ? (restaurantOverview.getImages().size() > 0 ? restaurantOverview.getImages().get(0).getFilename() : "") : "";
                }
            }
            if (fromFragment != null) {
                // Compared with the canonical names of the two booking tab classes. Any other
                // non-null value skips both cancel mode and the filter and offer extras, so
                // filterParameters is later loaded from preferences.
                if (fromFragment.equalsIgnoreCase(TabUpcomingFragment.class.getCanonicalName()) ||
                        fromFragment.equalsIgnoreCase(TabFragmentPast.class.getCanonicalName())) {
                    initCancelBookingPanel(intent);
                }
            } else {
                // User has clicked notification icon.
                if (restaurantOverview == null) {
                    isComingFromNotification = true;
                }

                filterParameters = bundle.getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER);
                // Page type defaults to 1 when the extra is absent. A notification launch with a
                // non-empty offer id switches it to 2 below.
                int detailsPageType = bundle.getInt(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, 1);
                restaurantDetailsView.setDetailsPageType(detailsPageType);
                // An empty offer id is ignored, so the view's offer id is not set here.
                if (bundle.containsKey(AppConstants.BundleExtras.EXTRA_TAG_OFFER)) {
                    String offerId = bundle.getString(AppConstants.BundleExtras.EXTRA_TAG_OFFER, "");
                    if (!TextUtils.isEmpty(offerId)) {
                        restaurantDetailsView.setOfferId(offerId);
                        if (isComingFromNotification)
                            restaurantDetailsView.setDetailsPageType(2);
                    }
                }
            }
            // Runs in both modes with forDelay false, so the first load starts without the retry
            // delays.
            validatePreliminaryConditions(false, mRestaurantId);
        }
    }

    /**
     * Needs the BookingModel parcelable extra; a missing one makes the calls below throw. The
     * booking supplies the restaurant id only when the bundle gave none. Its offer id and
     * cancelled flag go to the view and shared preferences, then the cancel panel replaces the
     * availability bar.
     */
    private void initCancelBookingPanel(Intent intent) {
        forBookingCancel = true;
        bookingModel = intent.getParcelableExtra("BookingModel");
        if (TextUtils.isEmpty(getRestaurantId()))
            mRestaurantId = bookingModel.getRestaurantId();
        restaurantDetailsView.setOfferId(bookingModel.getOfferId());
        Utils.saveIsBookingCancelledInSP(restaurantDetailsView.getContext(), bookingModel.isIsCancelled());
        restaurantDetailsView.hideAvailabilityBarOnly();
        restaurantDetailsView.showCancelBookingPanel(bookingModel);
    }

    /**
     * Resets the screen to a loading state, syncs the filter with the restaurant id, then either
     * shows the offline screen or starts the details request. Both callers pass the field as
     * mRestaurantId, so the emptiness check on this.mRestaurantId and the later calls see the same
     * id. With forDelay true, the offline screen appears after 500 ms and the details request
     * starts after 300 ms.
     */
    private void validatePreliminaryConditions(boolean forDelay, String mRestaurantId) {
        Context context = restaurantDetailsView.getContext();
        restaurantDetailsView.showSpinner();
        restaurantDetailsView.showSpinnerAvailability();
        restaurantDetailsView.hideOfflineScreenAndShowContent();
        restaurantDetailsView.hideApiFailureScreen();

        if (TextUtils.isEmpty(this.mRestaurantId))
            return;

        if (!forBookingCancel) {
            // The filter is reloaded from preferences when none came in the intent or the view
            // reports a language configuration change. Only a notification launch writes the
            // restaurant id back into that reloaded filter.
            if (filterParameters == null || restaurantDetailsView.isLanguageConfigChanged()) {
                filterParameters = MRASHelper.getInstance().getMRASBarDataFromSP(context);
                if (isComingFromNotification) {
                    filterParameters.setRestaurantId(mRestaurantId);
                    MRASHelper.getInstance().putMRASBarDataInSP(context, filterParameters);
                    isComingFromNotification = false;
                }
            } else {
                // A filter from the intent is stamped with this restaurant and saved, so
                // preferences hold the filter the screen is using.
                filterParameters.setRestaurantId(mRestaurantId);
                MRASHelper.getInstance().putMRASBarDataInSP(context, filterParameters);
            }
            restaurantDetailsView.updateMRASBAR(filterParameters, false, false);
        }

        Timber.e("connectivity.isMobileConnected(context) Before call");

        // Offline, both spinners stop and the offline screen shows with no request made;
        // onRetryClicked starts the whole check over.
        if (!connectivity.isMobileConnected(context)) {
            Timber.e("connectivity.isMobileConnected(context)");

            if (forDelay) {
                new Handler().postDelayed(() -> {
                    restaurantDetailsView.hideSpinner();
                    restaurantDetailsView.hideSpinnerAvailability();
                    restaurantDetailsView.showOfflineScreen();
                }, 500);
            } else {
                restaurantDetailsView.hideSpinner();
                restaurantDetailsView.hideSpinnerAvailability();
                restaurantDetailsView.showOfflineScreen();
            }
        } else {
            restaurantDetailsView.hideMRASBarOnly();
            // Falls back to GBR when there is no overview or it has no country. For example, a
            // notification launch with only an id requests with GBR.
            String restaurantCountry = getRestaurantOverview() != null ? (getRestaurantOverview().getCountry() != null ? getRestaurantOverview().getCountry() : "GBR") : "GBR";

            if (forDelay) {
                String finalRestaurantCountry = restaurantCountry;
                new Handler().postDelayed(() -> getRestaurantDetails(context, finalRestaurantCountry, mRestaurantId), 300);
            } else {
                getRestaurantDetails(context, restaurantCountry, mRestaurantId);
            }
        }
    }

    @Override
    public void getRestaurantDetails(Context context, String restaurantCountry, String resId) {
        restaurantDetailsView.hideMRASBarOnly();

        SharedPreferences sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        sharedPreferences.getString("prefs_language_code", "en-GB");
        editor.putString("prefs_restaurant_country", restaurantCountry).apply();

        subscription = RestaurantDetailsDAO.getInstance(context).getRestaurantDetails(resId, Utils.getDeviceLocaleLanguageCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<RestaurantDetailsModel>>() {
                    // True only after a 200 response; in normal mode it gates the availability
                    // request.
                    private boolean isSuccessful;

                    // Runs after onNext whatever the status code, so restaurantDetailsModel holds
                    // whatever body that response carried. In normal mode, after a 200 response,
                    // the availability request is chained from here with forDelay false.
                    @Override
                    public void onCompleted() {
                        Timber.e("NDRD-616 - Restaurant Details Completed");
                        if (!forBookingCancel) {
                            restaurantDetailsView.hideSpinner();
                            if (!isSuccessful)
                                return;
                            restaurantDetailsView.onFetchRestaurantDetails(restaurantDetailsModel);
                            prepareInputParameters(filterParameters, false, false, resId);
                        } else {
                            restaurantDetailsView.hideSpinner();
                            restaurantDetailsView.hideMRASBarOnly();
                            restaurantDetailsView.showCancelBookingPanel(bookingModel);
                            restaurantDetailsView.onFetchRestaurantDetails(restaurantDetailsModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("RestaurantDetailsPresenter onError %s", e.toString());
                        restaurantDetailsView.hideSpinner();
                        restaurantDetailsView.hideOfflineScreenAndShowContent();
                        restaurantDetailsView.showApiFailureScreen();
                    }

                    @Override
                    public void onNext(Response<RestaurantDetailsModel> restaurantDetailsModelResponse) {
                        // The body is stored before the status check, so in cancel mode onCompleted
                        // passes it to the view even on a non-200 response.
                        restaurantDetailsModel = restaurantDetailsModelResponse.body();
                        if (restaurantDetailsModelResponse.code() == 200) {
                            Timber.e("NDRD-616 - Restaurant Details Next-Done");
                            isSuccessful = true;
                            // The image sync onto stored bookings runs before onCompleted shows
                            // the details.
                            handleDetailsResponseData(restaurantDetailsModelResponse.body());
                        } else {
                            Timber.e("NDRD-616 - Restaurant Details Next-API Fail");
                            restaurantDetailsView.showApiFailureScreen();
                        }
                    }
                });
    }

    /**
     * Runs only when restaurantImage is null and the body has at least one image. It takes the
     * first image's filename and writes it to every stored Booking whose restaurantId matches the
     * body's id. The transaction is begun and committed on the first Realm, while the query runs
     * on a second instance from a new creator. Any exception is printed and swallowed, so a
     * failure here does not stop the details being shown.
     */
    private void handleDetailsResponseData(RestaurantDetailsModel detailsModel) {
        try {
            if (detailsModel != null && restaurantImage == null) {
                Realm bookingsRealmCreator = new RealmCreatorImpl(restaurantDetailsView.getContext()).getBookingsRealm();
                try {
                    String resId;
                    if (detailsModel.getImages() != null && detailsModel.getImages().size() > 0) {
                        if (detailsModel.getImages() != null && detailsModel.getImages().size() > 0) {
                            restaurantImage = detailsModel.getImages().get(0).getFilename();
                        }
                        resId = detailsModel.getId();
                        RealmCreatorImpl creator = new RealmCreatorImpl(restaurantDetailsView.getContext());
                        Realm realm2Instance = creator.getBookingsRealm();
                        // Begins a transaction only when none is open; the matching check below
                        // commits whichever transaction is then open.
                        if (!bookingsRealmCreator.isInTransaction())
                            bookingsRealmCreator.beginTransaction();

                        RealmQuery<Booking> restaurantQuery = realm2Instance.where(Booking.class).equalTo("restaurantId", resId);
                        RealmResults<Booking> bookingRealmResults = restaurantQuery.findAll();
                        // noinspection Duplicates
                        for (Booking booking : bookingRealmResults) {
                            booking.setImageUrl(restaurantImage);
                        }
                        if (bookingsRealmCreator.isInTransaction())
                            bookingsRealmCreator.commitTransaction();
                        creator.close();
                    }
                } finally {
                    // Closes the first Realm on every path, including when the query or the writes
                    // throw.
                    bookingsRealmCreator.close();
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void callLiveAvailabilityApi(final Context context, final LiveAvailabilityParams availabilityParams, final boolean shouldSkipRestaurantDetails, final String resId) {
        SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        String languageCode = Utils.getDeviceLocaleLanguageCode();
        long offerId = 0;

        try {
            if (!Objects.equals(restaurantDetailsView.getOfferId(), ""))
                offerId = Long.parseLong(restaurantDetailsView.getOfferId());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        subscription = RestaurantDetailsDAO.getInstance(context).getLiveAvailability(availabilityParams, offerId, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<SlotsAvailabilityResult>>() {
                    private SlotsAvailabilityResult slotsAvailabilityResult;

                    @Override
                    public void onCompleted() {
                        try {
                            Timber.e("NDRD-616 - Restaurant Availability Completed");
                            restaurantDetailsView.hideSpinner();
                            restaurantDetailsView.hideSpinnerAvailability();
                            if (slotsAvailabilityResult != null) {
                                // Takes the first area's first session name. A null or empty list
                                // throws, and the catch below passes the result with a null
                                // session name instead.
                                restaurantDetailsView.onFetchLiveAvailability(slotsAvailabilityResult,
                                        slotsAvailabilityResult.getAreas().get(0).getSessions().get(0).getName(), resId);
                            } else
                                restaurantDetailsView.showAvailabilityApiFailureScreen();

                        } catch (Exception e) {
                            e.printStackTrace();
                            restaurantDetailsView.onFetchLiveAvailability(slotsAvailabilityResult, null, resId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("RestaurantDetailsPresenter -> getAvailabilitySetting -> onError %s", e.toString());
                        restaurantDetailsView.hideOfflineScreenAndShowContent();
                        restaurantDetailsView.hideSpinner();

                        // When the details step was not skipped, the stored details model is shown
                        // so the page renders although availability failed.
                        if (!shouldSkipRestaurantDetails) {
                            restaurantDetailsView.onFetchRestaurantDetails(restaurantDetailsModel);
                        }

                        // Writes nulls over the stored live availability before showing the
                        // availability failure screen.
                        LiveAvailabilityHelper.getInstance().setLiveAvailabilityInSP(restaurantDetailsView.getContext(), null, null);
                        restaurantDetailsView.showAvailabilityApiFailureScreen();
                    }

                    @Override
                    public void onNext(Response<SlotsAvailabilityResult> slotsAvailabilityResultBean) {
                        slotsAvailabilityResult = slotsAvailabilityResultBean.body();
                        if (slotsAvailabilityResultBean.code() == 200) {
                            Timber.e("NDRD-616 - Restaurant Availability Next-Done");
                        } else {
                            Timber.e("NDRD-616 - Restaurant Availability Next-API Fail");
                            LiveAvailabilityHelper.getInstance().setLiveAvailabilityInSP(restaurantDetailsView.getContext(), null, null);
                            restaurantDetailsView.showAvailabilityApiFailureScreen();
                        }
                    }
                });
    }

    @Override
    public void prepareInputParameters(MRASSyncFilterParameters filterParameters, boolean shouldSkipRestaurantDetails, boolean forDelay, String resId) {
        String restaurantSize = String.valueOf(filterParameters.getPartySize());
        String timeString = filterParameters.getTime();
        Calendar calendarObject = filterParameters.getDateCalendar();
        String restaurantDate = "";
        if (calendarObject != null) {
            restaurantDate = DateUtils.getStringDateFromCalendarObject(calendarObject);
        }

        TimeSlotUtils timeSlotUtils = new TimeSlotUtils();
        // Element 1 becomes the start time and element 0 the end time, so the returned list needs
        // at least two entries.
        ArrayList<String> historyDate = timeSlotUtils.getCalculatedTimeDuration(Objects.requireNonNull(timeString));

        LiveAvailabilityParams params = new LiveAvailabilityParams();
        params.setRestaurantId(resId);
        params.setDate(restaurantDate);
        params.setTimeFrom(historyDate.get(1));
        params.setTimeTo(historyDate.get(0));
        // Party size goes through String.valueOf and back through parseInt; for example, 4 becomes
        // "4" and then 4.
        params.setPartySize(Integer.parseInt(restaurantSize));

        if (!connectivity.isMobileConnected(restaurantDetailsView.getContext())) {
            if (forDelay) {
                new Handler().postDelayed(() -> {
                    restaurantDetailsView.hideSpinnerAvailability();
                    restaurantDetailsView.showErrorTimeSlotsScreen();
                }, 300);
            } else {
                restaurantDetailsView.hideSpinnerAvailability();
                restaurantDetailsView.showErrorTimeSlotsScreen();
            }
        } else {
            // Online, the 300 ms delay applies only when forDelay and shouldSkipRestaurantDetails
            // are both true. Offline, forDelay alone delays the error screen.
            if (forDelay && shouldSkipRestaurantDetails) {
                new Handler().postDelayed(() -> callLiveAvailabilityApi(restaurantDetailsView.getContext(), params, shouldSkipRestaurantDetails, resId), 300);
            } else {
                callLiveAvailabilityApi(restaurantDetailsView.getContext(), params, shouldSkipRestaurantDetails, resId);
            }
        }
    }

    @Override
    public void onRetryClicked() {
        validatePreliminaryConditions(true, mRestaurantId);
    }

    @Override
    public void callAvailabilitySettingApi(Context context, LASettingsParams inputParameters, String restaurantID) {
        SharedPreferences sharedPreferences = SharedPreferenceHelper.getInstance().getSharedPreferences(context);
        String languageCode = sharedPreferences.getString("prefs_language_code", "en-GB");
        if (TextUtils.isEmpty(restaurantID)) {
            return;
        }
        subscription = RestaurantDetailsDAO.getInstance(context).getAvailabilitySetting(inputParameters, languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<AvailabilitySettingResponseModel>>() {
                    private AvailabilitySettingResponseModel availabilitySettingResponseModel;

                    @Override
                    public void onCompleted() {
                        restaurantDetailsView.hideSpinner();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("RestaurantDetailsPresenter -> getAvailabilitySetting -> onError %s", e.toString());
                        restaurantDetailsView.hideSpinner();
                        restaurantDetailsView.hideOfflineScreenAndShowContent();
                        restaurantDetailsView.showApiFailureScreen();
                    }

                    // noinspection Duplicates
                    @Override
                    public void onNext(Response<AvailabilitySettingResponseModel> availabilitySettingResponseModelResponse) {
                        availabilitySettingResponseModel = availabilitySettingResponseModelResponse.body();
                        if (availabilitySettingResponseModelResponse.code() == 200) {
                            restaurantDetailsView.onCompletedAvailabilitySetting(availabilitySettingResponseModel);
                        } else {
                            restaurantDetailsView.showApiFailureScreen();
                        }
                    }
                });
    }

    /**
     * Acts only when the multi-touch guard allows it. Tab position 0 logs the info-tab booking
     * event and any other position the contact-tab event. The view then opens booking, and a
     * ParseException is printed and swallowed.
     */
    public void onBookNowClicked(int currentPos) {
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            if (currentPos == 0) {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.BookButton.clickedEvent());
            } else {
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.ContactTab.BookButton.clickedEvent());
            }
            try {
                restaurantDetailsView.startBookingActivity();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isComingFromNotification() {
        return isComingFromNotification;
    }

    public boolean isForBookingCancel() {
        return forBookingCancel;
    }

    @Override
    public Item getRestaurantOverview() {
        return restaurantOverview;
    }

    @Override
    public String getRestaurantId() {
        return mRestaurantId;
    }

    public String getFromFragment() {
        return fromFragment;
    }

    public BookingModel getBookingModel() {
        return bookingModel;
    }

    /**
     * Requires bookingModel, which is set only in cancel mode; otherwise this throws a
     * NullPointerException.
     */
    public void updateCancelledStatusInBookingModel(boolean isCancelled) {
        bookingModel.setIsCancelled(isCancelled);
    }
}
