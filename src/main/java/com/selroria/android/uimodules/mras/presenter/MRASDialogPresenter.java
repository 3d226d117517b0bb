package com.selroria.android.uimodules.mras.presenter;

import android.content.Context;

import com.selroria.android.R;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsDAO;
import com.selroria.android.uimodules.details.restaurantDetails.presenter.BasePresenter;
import com.selroria.android.uimodules.mras.datamodel.WheelViewDataModel;
import com.selroria.android.uimodules.mras.view.IMRASDialogFragmentView;
import com.selroria.android.uimodules.mras.view.MRASPickerDataModel;
import com.selroria.android.uimodules.restaurantList.params.LASettingsParams;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Builds the item lists for the person, date and time wheels and loads availability settings.
 * Results go back to the view.
 */
public class MRASDialogPresenter extends BasePresenter {


    /**
     * Member variables for the class
     */
    private IMRASDialogFragmentView iMRASDialogFragmentView;
    private Context context;


    /**
     * --> CONSTRUCTOR
     * ---> @param iMRASDialogFragmentView
     */
    public MRASDialogPresenter(IMRASDialogFragmentView iMRASDialogFragmentView) {
        this.iMRASDialogFragmentView = iMRASDialogFragmentView;
        // The context is read once here and is used only to look up label strings.
        this.context = iMRASDialogFragmentView.getContext();
    }


    /**
     * CALCULATE PERSON PICKER VALUES
     * @param availabilitySettingResponseModel
     * @return
     */
    public ArrayList<WheelViewDataModel> prepareWheelPersonsData(AvailabilitySettingResponseModel availabilitySettingResponseModel) {
        int startingWheelItemValue;
        int endingWheelItemValue;
        //preparePersonsData wheel picker data
        if (availabilitySettingResponseModel != null) {
            // Entries run from min to max party size inclusive. If min is greater than max, the
            // list is empty.
            startingWheelItemValue = availabilitySettingResponseModel.getAvailabilitySettings().getMinPartySize();
            endingWheelItemValue = availabilitySettingResponseModel.getAvailabilitySettings().getMaxPartySize();
        } else {
            // The defaults give 12 entries, "1 ..." through "12 ...".
            startingWheelItemValue = 1;
            endingWheelItemValue = 12;
        }

        ArrayList<WheelViewDataModel> wheelViewDataModels = new ArrayList<>();

        for (int i = startingWheelItemValue; i <= endingWheelItemValue; i++) {
            WheelViewDataModel wheelViewDataModel = new WheelViewDataModel();
            // Only a size of exactly 1 gets the singular label. A minimum of 0 would be shown with
            // the plural label.
            if (i == 1) {
                wheelViewDataModel.setItem(i + " " + Utils.getStringFromResources(context,R.string.mras_mras_picker_person));
                wheelViewDataModels.add(wheelViewDataModel);
            } else {
                wheelViewDataModel.setItem(i+ " " + Utils.getStringFromResources(context,R.string.booking_details_people_text));
                wheelViewDataModels.add(wheelViewDataModel);
            }

        }
        return wheelViewDataModels;
    }


    /**
     * CALCULATE DATE PICKER VALUES
     * @param availabilitySettingResponseModel
     * @return
     */
    public ArrayList<WheelViewDataModel> prepareWheelDateData(AvailabilitySettingResponseModel availabilitySettingResponseModel) {

        int startingWheelItemValue = 0;
        // The bounds are inclusive, so this gives 91 entries: today plus the next 90 days.
        int endingWheelItemValue = 90;

        ArrayList<WheelViewDataModel> wheelViewDataModels = new ArrayList<>();

        // This is declared outside the loop. Without settings it stays false for every entry.
        boolean isCurrentDateUnavailable = false;

        //set first date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        //FOR LOOP: prepare wheel views
        for (int i = startingWheelItemValue; i <= endingWheelItemValue; i++) {

            //prepare data model
            WheelViewDataModel wheelViewDataModel = new WheelViewDataModel();

            //get formatted date
            String dayOfTheWeek = new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime()); //Thu 14 Oct
            int dayNumber = calendar.get(Calendar.DAY_OF_MONTH);
            String month = new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime());

            //prepare date to display
            String dateToDisplay;
            // The first two entries carry the today and tomorrow labels. prepareWheelTimeData
            // compares against the today label, so these texts drive which time list is built.
            if (i == 0) {
                dateToDisplay = Utils.getStringFromResources(context,R.string.mras_mras_bar_datetoday);
            } else if (i == 1) {
                dateToDisplay = Utils.getStringFromResources(context,R.string.mras_mras_bar_datetomorrow);
            } else {
                dateToDisplay = dayOfTheWeek + " " + dayNumber + " " + month;
            }

            //check if the date is unavailable or not
            if (availabilitySettingResponseModel != null) {
                isCurrentDateUnavailable = isCurrentDateUnavailable(calendar, availabilitySettingResponseModel.getAvailabilitySettings().getExcludedDates());
            }

            // getTime returns a new Date, so each entry keeps its own day. The time of day stays
            // the moment the list was built.
            wheelViewDataModel.setFullDate(calendar.getTime());
            wheelViewDataModel.setItem(dateToDisplay);
            wheelViewDataModel.setUnAvailable(isCurrentDateUnavailable);
            wheelViewDataModels.add(wheelViewDataModel);

            // Adding to DATE rolls over month and year ends correctly.
            calendar.add(Calendar.DATE, 1);

        }
        return wheelViewDataModels;
    }


    /**
     * Check if current date is within a excluded date list, if so return true, else false
     *
     * @param calendar,         date
     * @param excludedDateList, list of excluded dates
     * @return, true/false
     */
    private boolean isCurrentDateUnavailable(Calendar calendar, ArrayList<String> excludedDateList) {

        //check if the current date is within the excluded list
        String formattedDate = DateUtils.getStringDateFromCalendarObject(calendar) + "T00:00:00";
        // This is an exact string match. Excluded dates must use the same date format with the
        // "T00:00:00" suffix.
        return excludedDateList.contains(formattedDate);
    }


    /**
     * CALCULATE TIME PICKER VALUES
     * @param item
     * @return
     */
    public ArrayList<WheelViewDataModel> prepareWheelTimeData(String item) {

        ArrayList<WheelViewDataModel> wheelViewDataModels;
        // Only the today label, ignoring case, gives the remaining slots of today. Tomorrow and
        // every other date get the full-day list.
        if (item.equalsIgnoreCase(Utils.getStringFromResources(context,R.string.mras_mras_bar_datetoday))) {
            wheelViewDataModels = prepareWheelTimeDataToday();
        } else {
            wheelViewDataModels = prepareWheelTimeDataForFutureDay();
        }
        return wheelViewDataModels;

    }


    /**
     * method to prepare time picker data for today only
     *
     * @return {@link ArrayList<WheelViewDataModel>} arraylist containing the data model
     */
    private ArrayList<WheelViewDataModel> prepareWheelTimeDataToday() {

        ArrayList<WheelViewDataModel> wheelViewDataModels = new ArrayList<>();

        //prepare date time formatter
        String dateFormat = Utils.getTimeFormat(context);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

        //get time value for the current time
        Calendar calendar = Calendar.getInstance();

        //set minutes
        int timeSplit = 30;
        // Rounds up to the next half hour. An exact :00 or :30 still moves a full step, e.g. 14:10
        // becomes 14:30 and 14:30 becomes 15:00.
        calendar.add(Calendar.MINUTE, timeSplit - calendar.get(Calendar.MINUTE) % timeSplit);

        //getForRating current day this will be used to terminate the below while loop
        int currentDate = calendar.get(Calendar.DATE);

        //iterate until we get the date change
        while (currentDate == calendar.get(Calendar.DATE)) {

            //add values it list
            String time = sdf.format(calendar.getTime());

            //prepare model object
            WheelViewDataModel wheelViewDataModel = new WheelViewDataModel();
            wheelViewDataModel.setItem(time);
            wheelViewDataModels.add(wheelViewDataModel);

            //add minutes for next loop
            calendar.add(Calendar.MINUTE, timeSplit);

        }

        // This is empty when rounding already crossed midnight, e.g. 23:40 becomes 00:00 of the
        // next day.
        return wheelViewDataModels;
    }


    /**
     * method to prepare time picker data for the future date
     *
     * @return {@link ArrayList<WheelViewDataModel>} arraylist containing the data model
     */
    private ArrayList<WheelViewDataModel> prepareWheelTimeDataForFutureDay() {

        ArrayList<WheelViewDataModel> wheelViewDataModels = new ArrayList<>();

        //prepare date time formatter
        String dateFormat = Utils.getTimeFormat(context);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

        //calculate midnight for a day in future
        Calendar calendar = Calendar.getInstance();
        // Uses today's date set to midnight. Only the times are shown, so which future day it is
        // does not matter.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        //set minutes
        int timeSplit = 30;

        //getForRating current day this will be used to terminate the below do-while loop
        int currentDate = calendar.get(Calendar.DATE);

        //iterate until we get the date change
        do {

            //add values it list
            String time = sdf.format(calendar.getTime());
            WheelViewDataModel wheelViewDataModel = new WheelViewDataModel();
            wheelViewDataModel.setItem(time);
            wheelViewDataModels.add(wheelViewDataModel);

            //add minutes for next loop
            calendar.add(Calendar.MINUTE, timeSplit);

        } while (currentDate == calendar.get(Calendar.DATE));

        // The do-while always adds at least one slot. A normal day gives 48 slots, 00:00 through
        // 23:30.
        return wheelViewDataModels;
    }


    /**
     * Method to get index of person item
     * to scroll to that item in picker
     *
     * @param itemToMove,             item to highlight and move
     * @param wheelViewDataModelList, list of values
     * @return index
     */
    public int getPersonItemIndex(String itemToMove, ArrayList<WheelViewDataModel> wheelViewDataModelList) {
        // The list index is shifted down by one. A match at index 3 returns 2, and no match
        // returns -1.
        return getItemIndex(itemToMove, wheelViewDataModelList) - 1;
    }


    /**
     * Method to get index of date item
     * to scroll to that item in picker
     *
     * @param itemToMove,             item to highlight and move
     * @param wheelViewDataModelList, list of values
     * @return index
     */
    public int getDateItemIndex(String itemToMove, ArrayList<WheelViewDataModel> wheelViewDataModelList) {
        return getItemIndex(itemToMove, wheelViewDataModelList) - 1;
    }


    /**
     * Method to get index of time item
     * to scroll to that item in picker
     *
     * @param itemToMove,             item to highlight and move
     * @param wheelViewDataModelList, list of values
     * @return index
     */
    public int getTimeItemIndex(String itemToMove, ArrayList<WheelViewDataModel> wheelViewDataModelList) {
        // Unlike the person and date lookups, the time index is not shifted.
        return getItemIndex(itemToMove, wheelViewDataModelList);
    }


    /**
     * Method to get index of item
     * to scroll to that item in picker
     *
     * @param itemToMove
     * @param wheelViewDataModelList
     * @return index
     */
    private int getItemIndex(String itemToMove, ArrayList<WheelViewDataModel> wheelViewDataModelList) {
        int index = -1;
        // The search starts at index 1, so element 0 is never matched directly. The first match
        // wins when labels repeat.
        for (int i = 1; i < wheelViewDataModelList.size(); i++) {
            if (wheelViewDataModelList.get(i).getItem().equalsIgnoreCase(itemToMove)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            // No match maps to 0, the same result as pointing at the first element.
            index = 0;
        }
        return index;
    }


    /**
     * Method to check if the item exist in list or not
     * if the item exist in dataList then return true, else false
     *
     * @param itemToSearch, item to highlight and move
     * @return true/false
     */
    public boolean isTimeSlotExistInDataList(String itemToSearch, ArrayList<WheelViewDataModel> wheelViewDataModelList) {

        boolean isItemExist = false;
        // This also starts at index 1, so a value equal only to the first entry returns false.
        for (int i = 1; i < wheelViewDataModelList.size(); i++) {
            if (wheelViewDataModelList.get(i).getItem().equalsIgnoreCase(itemToSearch)) {
                isItemExist = true;
                break;
            }
        }
        return isItemExist;

    }


    /**
     * AVAILABILITY SETTING SERVICE ----------------------------------------------------------------
     */


    /*
     *Subscription object
     */
    private Subscription subscription = Subscriptions.empty();


    /**
     * method to call availability setting service
     */
    public void callAvailabilitySettingApi(Context context, LASettingsParams availabilitySettingQueryMap) {

        //prepare shared preferenceHelper
        SharedPreferenceHelper.getInstance().getSharedPreferences(context);

        //prepare language parameter
        String lang = Utils.getDeviceLocaleLanguageCode();
        // With null params no request is made and no view callback fires.
        if (availabilitySettingQueryMap != null) {
            subscription = RestaurantDetailsDAO
                    .getInstance(context)
                    .getAvailabilitySetting(availabilitySettingQueryMap, lang)
                    .subscribeOn(Schedulers.io()) /*subscribe in the background thread*/
                    .observeOn(AndroidSchedulers.mainThread()) /* deliver the result on the main thread*/
                    .subscribe(new Subscriber<Response<AvailabilitySettingResponseModel>>() {

                        private AvailabilitySettingResponseModel availabilitySettingResponseModel;

                        @Override
                        public void onCompleted() {

                            // The spinner is hidden only here. onError shows the failure screen
                            // instead.
                            iMRASDialogFragmentView.hideSpinner();

                        }

                        @Override
                        public void onError(Throwable e) {

                            /* Called when the observable encounters an error */
                            Timber.e("DetailMapViewPresenter -> getAvailabilitySetting -> onError %s", e.toString());
                            iMRASDialogFragmentView.hideOfflineScreenAndShowContent();
                            iMRASDialogFragmentView.showApiFailureScreen();


                        }

                        @Override
                        public void onNext(Response<AvailabilitySettingResponseModel> response) {

                            /*Called with the data when the observable emits data*/
                            availabilitySettingResponseModel = response.body();


                            // Only status 200 counts as success. Any other code, including other
                            // 2xx codes, shows the failure screen, and the body is passed on only
                            // for 200.
                            if (response.code() == 200) {
                                iMRASDialogFragmentView.onCompletedAvailabilitySetting(availabilitySettingResponseModel);
                            } else {
                                iMRASDialogFragmentView.showApiFailureScreen();
                            }

                        }
                    });
        }

    }


    /**
     * Method to calculate the respective list and data for the following pickers
     * - Person wheel picker
     * - Date Wheel picker
     * - Time Wheel picker
     *
     * @param availabilitySettingResponseModel , data to preparePersonsData the picker
     */
    public void calculateLocalPickersData(AvailabilitySettingResponseModel availabilitySettingResponseModel, int restaurantType, String selectedDate) {

        // Observable.just evaluates its argument at once, so all three lists are built on the
        // calling thread. subscribeOn moves only the zip step, and delivery happens on the main
        // thread.
        Observable.zip(
                Observable.just(calcuatePersonsWheelData(availabilitySettingResponseModel, restaurantType)),
                Observable.just(calcuateDateWheelData(availabilitySettingResponseModel)),
                Observable.just(calcuateTimeWheelData(availabilitySettingResponseModel, selectedDate)),
                (personWheelViewDataModels, dateWheelViewDataModels, timeWheelViewDataModels) -> {
                    MRASPickerDataModel mrasPickerDataModel = new MRASPickerDataModel();
                    mrasPickerDataModel.setDateWheelViewDataModels(dateWheelViewDataModels);
                    mrasPickerDataModel.setPersonWheelViewDataModels(personWheelViewDataModels);
                    mrasPickerDataModel.setTimeWheelViewDataModels(timeWheelViewDataModels);
                    return mrasPickerDataModel;
                })
                .subscribeOn(Schedulers.io()) /*subscribe in the background thread*/
                .observeOn(AndroidSchedulers.mainThread()) /* deliver the result on the main thread*/
                .subscribe(new Subscriber<MRASPickerDataModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown while combining the lists also ends up here.
                        iMRASDialogFragmentView.showApiFailureScreen();
                    }

                    @Override
                    public void onNext(MRASPickerDataModel mrasPickerDataModel) {
                        iMRASDialogFragmentView.setPicker(mrasPickerDataModel);
                    }
                });

    }


    /**
     * Calculation logic is done within this method for
     * person wheel picker(Seat)
     *
     * @param availabilitySettingResponseModel, for calculation for the person wheel picker(Seat)
     * @param restaurantType
     * @return {@link ArrayList<WheelViewDataModel>}, arrayList of the wheel views
     */
    private ArrayList<WheelViewDataModel> calcuatePersonsWheelData(AvailabilitySettingResponseModel availabilitySettingResponseModel, int restaurantType) {

        ArrayList<WheelViewDataModel> personWheelListData;


        // only type 2 uses the party size limits from the availability settings
        if (restaurantType == 2) {
            personWheelListData = prepareWheelPersonsData(availabilitySettingResponseModel);
        } else {
            personWheelListData = prepareWheelPersonsData(null);
        }

        return personWheelListData;

    }


    /**
     * Calculation logic is done within this method for
     * date picker
     *
     * @param availabilitySettingResponseModel , for calculation for the date wheel picker
     * @return {@link ArrayList<WheelViewDataModel>}, arrayList of the wheel views
     */
    private ArrayList<WheelViewDataModel> calcuateDateWheelData(AvailabilitySettingResponseModel availabilitySettingResponseModel) {

        return prepareWheelDateData(availabilitySettingResponseModel);

    }


    /**
     * Calculation logic is done within this method for
     * time picker
     *
     * @param availabilitySettingResponseModel , for calculation for the time wheel picker
     * @return {@link ArrayList<WheelViewDataModel>}, arrayList of the wheel views
     */
    private ArrayList<WheelViewDataModel> calcuateTimeWheelData(AvailabilitySettingResponseModel availabilitySettingResponseModel, String text) {

        // The time slots depend only on the selected date label text.
        return prepareWheelTimeData(text);

    }
}
