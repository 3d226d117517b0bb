/*
 * Shows a top-anchored dialog with three wheels (party size, day and time) for choosing a table
 * search, and hands the chosen values back to its caller. MRASPickerDialogFragment sets the
 * starting labels from fragment arguments or from values MRASHelper keeps in shared preferences.
 * It then gets wheel data from MRASDialogPresenter, either at once or after an
 * availability-settings request. The presenter answers through the IMRASDialogFragmentView
 * callbacks (setPicker, onCompletedAvailabilitySetting, showApiFailureScreen). "Find a table"
 * sends the selection to the target fragment or to shared preferences, then records an analytics
 * event chosen by mrasCalledFrom.
 */
package com.selroria.android.uimodules.mras.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.DiscoverTabScreen;
import com.selroria.android.analytics.impl.MapViewScreen;
import com.selroria.android.analytics.impl.OffersScreen;
import com.selroria.android.analytics.impl.RestaurantDetailsScreen;
import com.selroria.android.analytics.impl.RestaurantListScreen;
import com.selroria.android.analytics.impl.StarDealListScreen;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.mras.datamodel.WheelViewDataModel;
import com.selroria.android.uimodules.mras.presenter.MRASDialogPresenter;
import com.selroria.android.uimodules.restaurantList.params.LASettingsParams;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.DateUtils;
import com.selroria.android.util.helper.MRASHelper;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import timber.log.Timber;

/**
 * The host context must implement IMRASPickerDismissListener, because every close reports to it;
 * mrasCalledFrom selects the data source, the result path and the analytics events.
 */
public class MRASPickerDialogFragment extends DialogFragment implements IMRASDialogFragmentView {

    /**
     * Created in onActivityCreated; every wheel-data calculation and the availability request go
     * through it, and it calls back into this view.
     */
    private MRASDialogPresenter presenter;

    private MyWheelView myWheelViewPersons;
    private ImageView ivUpPersons;
    private ImageView ivDownPersons;

    private MyWheelView myWheelViewDate;
    private ImageView ivUpDate;
    private ImageView ivDownDate;
    ProgressBar progressBar;

    private LinearLayout llytWheelTime;
    private MyWheelView myWheelViewTime;
    private ImageView ivUpTimeToday;
    private ImageView ivDownTimeToday;
    private ImageView ivCloseWheelView;

    private TextView btnFindTable;

    private View view;

    /**
     * Starting labels for the day, party-size and time wheels; init fills them and the presenter
     * matches them against each wheel's items to find the first selection.
     */
    private String mras_day;
    private String mras_people;
    private String mras_time;

    private LinearLayout llytFindTable;
    private LinearLayout llytMrasPickerError;
    private TextView tvMrasPickerErrorHeader;
    private TextView tvMrasPickerErrorMsg;
    private TextView tvMrasPickerErrorButton;

    /**
     * The time currently chosen on the time wheel; refreshTimeSlotPicker uses it to keep the same
     * slot selected when a new day rebuilds the time list.
     */
    private String lastSelectedTimeSlot = "";

    private String restId;
    private Calendar calendarForGA;
    private Context context;
    private int mrasCalledFrom;
    private LinearLayout llytWheelView;
    ArrayList<WheelViewDataModel> dateWheelViewDataModels;
    private AvailabilitySettingResponseModel settingResponseModel = null;
    /**
     * False while the selected day's model is marked unavailable; isFindTableEnabled combines it
     * with the spinner state.
     */
    private boolean findTableEnabled = true;
    private IMRASPickerDismissListener imrasPickerDismissListener;

    /**
     * Passed to the dismiss listener on every close; showApiFailureScreen sets it and a successful
     * availability response clears it, while the offline screen leaves it unchanged.
     */
    public boolean isMrasErrorOccured = false;
    /**
     * Set through setDetailsPageType and read only by sendAnalyticsEvents: for callers 2, 5 and 6,
     * a value of 2 or 3 sends offers-screen events instead of restaurant-details events.
     */
    private int detailsPageType = 1;


    /*setTargetFragment should always be used with this Constructor
     * when performing a transaction to set an instance of this dialogfragment
     * otherwise, onActivityResult is not called */
    @SuppressLint("ValidFragment")
    public MRASPickerDialogFragment(int mrasCalledFrom) {
        // When the system recreates this fragment it uses the no-argument constructor, so
        // mrasCalledFrom falls back to 0; isForLocalCalculation then returns false and init reads
        // from shared preferences.
        this.mrasCalledFrom = mrasCalledFrom;
    }

    /**
     * Leaves mrasCalledFrom at 0, which selects the shared-preferences and network-request path.
     */
    public MRASPickerDialogFragment() {
    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set on the window, and
        // DialogFragment sets its content after this method returns, so the request is still in
        // time here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is only reachable once a dialog exists; it is null when the fragment is not
        // shown as a dialog.
        if (dialog != null) {
            //height of dialog is set wrap content
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.TOP);
            // A transparent window background lets the inflated layout supply its own background
            // and corners, while the window spans the full width, sizes to its content and sits at
            // the top.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.mras_picker_layout, container, false);
        // Kept from the inflated root because showSpinner, hideSpinner and isFindTableEnabled all
        // use it.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView returns the inflated root that
        // init searches for its views.
        view = getView();


        // The presenter must exist before the data calculation or the availability request below,
        // because both call it.
        presenter = new MRASDialogPresenter(this);
        // init must run first: it sets context, which the connectivity check uses, and it binds
        // every view that the spinner and error screens change.
        init();

        // Callers handled locally build the wheels with no settings response (null); all other
        // callers first request availability settings, unless the device is offline.
        if (isForLocalCalculation()) {
            showSpinner();
            calculateLocalPickersData(null);
        } else {
            if (Connectivity.isConnected(context)) {
                showSpinner();
                callAvailabilitySettingApi();
            } else {
                hideSpinner();
                showOfflineScreen();
            }
        }


        // Clicks are ignored while isFindTableEnabled is false, that is, while the spinner shows
        // or the selected day is unavailable.
        btnFindTable.setOnClickListener(v -> onFindTableClicked());


        ivCloseWheelView.setOnClickListener(v -> {
            {
                // Only callers 1, 4 and 3 record a close event, each with its own screen's
                // tracker; other callers close without one.
                if (mrasCalledFrom == 1)
                    AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.MRAS.mrasCloseEvent());
                else if (mrasCalledFrom == 4)
                    AnalyticsManager.Tracker.trackEvent(MapViewScreen.MRAS.tapCloseEvent());
                else if (mrasCalledFrom == 3)
                    AnalyticsManager.Tracker.trackEvent(StarDealListScreen.MRAS.mrasCloseEvent());

                // true asks the listener to animate the close; the other close paths pass false.
                closeMRASPicker(true);
            }

        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails at once if the host activity does not implement the listener, so a
            // wrong host crashes on attach and not later on close.
            imrasPickerDismissListener = (IMRASPickerDismissListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement interface " + "onAttach");
        }
    }

    @Override
    public void calculateLocalPickersData(AvailabilitySettingResponseModel availabilitySettingResponse) {
        // mras_day goes to the presenter together with the response, so the day list can be built
        // around the chosen day; null means no availability data.
        presenter.calculateLocalPickersData(availabilitySettingResponse, mrasCalledFrom, mras_day);
    }

    @Override
    public void setPicker(MRASPickerDataModel mrasPickerDataModel) {
        // The wheels become visible before the spinner is hidden, so their container never stays
        // INVISIBLE after data arrives.
        showWheels();
        hideSpinner();
        setPersonsWheel(mrasPickerDataModel.getPersonWheelViewDataModels());
        // The time wheel is filled before the date wheel, so lastSelectedTimeSlot already has a
        // value when a date change calls refreshTimeSlotPicker.
        setTimeWheel(mrasPickerDataModel.getTimeWheelViewDataModels());
        setDateWheel(mrasPickerDataModel.getDateWheelViewDataModels());
    }

    private void setPersonsWheel(ArrayList<WheelViewDataModel> watchDataList) {
        myWheelViewPersons.setItems(watchDataList);

        // The presenter finds the item matching the label built in init, for example "2 " followed
        // by the plural people string.
        int personItemIndex = presenter.getPersonItemIndex(mras_people, watchDataList);
        myWheelViewPersons.setSelection(personItemIndex);

        ivUpPersons.setOnClickListener(v -> {
            int index = myWheelViewPersons.getSeletedIndex() + 1;
            // The up button moves only while the new index is below size - 2; with 10 items, index
            // 8 is never reached this way.
            if (index < watchDataList.size() - 2) {
                try {
                    myWheelViewPersons.setSelection(index);
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            }
        });
        ivDownPersons.setOnClickListener(v -> {
            int index = myWheelViewPersons.getSeletedIndex() - 1;
            if (index >= 0) {
                myWheelViewPersons.setSelection(index);
            }
        });

    }

    /**
     * Kept in dateWheelViewDataModels because onFindTableClicked reads the full date from the same
     * list.
     */
    private void setDateWheel(ArrayList<WheelViewDataModel> watchDataList) {
        dateWheelViewDataModels = watchDataList;
        myWheelViewDate.setItems(watchDataList);
        int dateItemIndex = presenter.getDateItemIndex(mras_day, watchDataList);
        myWheelViewDate.setSelection(dateItemIndex);
        // The button state here comes from the entry one place after the wheel's selected index,
        // the same offset onFindTableClicked uses for the full date.
        toggleFindTableState(watchDataList.get(dateItemIndex + 1));
        // Scrolling to another day rebuilds the time slots for that day and updates the find-table
        // state from the model at the reported index.
        myWheelViewDate.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                refreshTimeSlotPicker(item);
                toggleFindTableState(watchDataList.get(selectedIndex));
            }
        });
        ivUpDate.setOnClickListener(v -> {
            int index = myWheelViewDate.getSeletedIndex() + 1;
            // Same size - 2 limit as the persons wheel; after moving, the day's model is found by
            // label so the button state matches the shown item.
            if (index < watchDataList.size() - 2) {
                myWheelViewDate.setSelection(index);
                try {
                    refreshTimeSlotPicker(myWheelViewDate.getSeletedItem());
                    toggleFindTableState(getSelectedWheelDataModel(myWheelViewDate.getSeletedItem(), watchDataList));
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            }
        });

        ivDownDate.setOnClickListener(v -> {
            int index = myWheelViewDate.getSeletedIndex() - 1;
            if (index >= 0) {
                myWheelViewDate.setSelection(index);
                refreshTimeSlotPicker(myWheelViewDate.getSeletedItem());
                toggleFindTableState(getSelectedWheelDataModel(myWheelViewDate.getSeletedItem(), watchDataList));
            }
        });

    }

    /**
     * The presenter turns the stored time label into an index in the new list before the wheel is
     * filled.
     */
    private void setTimeWheel(ArrayList<WheelViewDataModel> watchDataList) {
        int timeItemIndex = presenter.getTimeItemIndex(mras_time, watchDataList);
        setMyWheelViewTime(watchDataList, timeItemIndex);
    }

    /**
     * Case-insensitive match on the item label; returns null when no item matches, which
     * toggleFindTableState treats as an available day.
     */
    private WheelViewDataModel getSelectedWheelDataModel(String seletedItem, ArrayList<WheelViewDataModel> watchDataList) {
        for (WheelViewDataModel wheelViewDataModel : watchDataList) {
            if (seletedItem.equalsIgnoreCase(wheelViewDataModel.getItem()))
                return wheelViewDataModel;
        }
        return null;
    }

    /**
     * Any day not marked unavailable, including a null model, resets the label and colour to the
     * normal find-a-table state.
     */
    private void toggleFindTableState(WheelViewDataModel wheelViewDataModel) {
        if (wheelViewDataModel != null && wheelViewDataModel.isUnAvailable()) {
            btnFindTable.setText(Utils.getStringFromResources(context, R.string.mras_mras_no_table_available_button));
            btnFindTable.setTextColor(Utils.getColorFromResources(context, R.color.find_a_table_disable_text_color));
            findTableEnabled = false;
        } else {
            btnFindTable.setText(Utils.getStringFromResources(context, R.string.mras_mras_picker_find_a_table_button));
            btnFindTable.setTextColor(Utils.getColorFromResources(context, R.color.mras_picker_button_text_color));
            findTableEnabled = true;
        }
    }

    /**
     * Asks for availability from the current date/time to 90 days later, both formatted by
     * DateUtils, for the restaurant id read in init.
     */
    private void callAvailabilitySettingApi() {
        LASettingsParams params = new LASettingsParams();
        params.setRestaurantId(restId);
        Date currentDateTime = Utils.getCurrentDateTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDateTime);
        String startDate = DateUtils.getStringDateFromCalendarObject(cal);
        // Calendar.add moves across month and year ends, so a start of 15 December gives an end of
        // 15 March.
        cal.add(Calendar.DATE, 90);
        String endDate = DateUtils.getStringDateFromCalendarObject(cal);
        params.setFromDate(startDate);
        params.setToDate(endDate);
        presenter.callAvailabilitySettingApi(context, params);
    }


    /**
     * Sets lastSelectedTimeSlot before any scrolling, so refreshTimeSlotPicker always has a slot
     * to match against.
     */
    private void setMyWheelViewTime(final ArrayList<WheelViewDataModel> watchDataList, int timeItemIndex) {
        // Throws if timeItemIndex is outside watchDataList, so the presenter's index must point at
        // an existing entry.
        lastSelectedTimeSlot = watchDataList.get(timeItemIndex).getItem();
        myWheelViewTime.setItems(watchDataList);
        myWheelViewTime.setSelection(timeItemIndex);
        myWheelViewTime.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                lastSelectedTimeSlot = item;
            }
        });

        ivUpTimeToday.setOnClickListener(v -> {
            int index = myWheelViewTime.getSeletedIndex() + 1;
            // Checks against the wheel's current items, not watchDataList, because
            // refreshTimeSlotPicker may have swapped in a list of another length since this
            // listener was made.
            if (index < myWheelViewTime.getItems().size() - 2) {
                myWheelViewTime.setSelection(index);
                try {
                    lastSelectedTimeSlot = myWheelViewTime.getSeletedItem();
                } catch (Exception e) {
                    Timber.e(e);
                    e.printStackTrace();
                }
            }
        });
        ivDownTimeToday.setOnClickListener(v -> {
            int index = myWheelViewTime.getSeletedIndex() - 1;
            if (index >= 0) {
                myWheelViewTime.setSelection(index);
                lastSelectedTimeSlot = myWheelViewTime.getSeletedItem();
            }
        });

    }


    /**
     * Reads the starting day, time, party size and restaurant id, then binds every view; it needs
     * the root view that onActivityCreated stores in view.
     */
    private void init() {
        context = getActivity();
        final MRASSyncFilterParameters mrasRestDataModel;
        // Local callers pass strings under these argument keys; the party size comes as text and
        // is parsed to an int, so a non-numeric value throws NumberFormatException.
        if (isForLocalCalculation()) {
            if (getArguments() != null) {
                mrasRestDataModel = new MRASSyncFilterParameters();
                mrasRestDataModel.setDay(getArguments().getString("extra_mras_day"));
                mrasRestDataModel.setTime(getArguments().getString("extra_mras_time"));
                mrasRestDataModel.setPartySize(Integer.parseInt(getArguments().getString("extra_mras_people")));
                mrasRestDataModel.setRestaurantId(getArguments().getString("restaurantId"));
            } else
                mrasRestDataModel = null;

        } else
            mrasRestDataModel = MRASHelper.getInstance().getMRASBarDataFromSP(context);

        // The remaining steps dereference mrasRestDataModel, so a local caller must supply
        // arguments.
        mras_day = mrasRestDataModel.getDay();
        mras_time = mrasRestDataModel.getTime();
        mras_people = String.valueOf(mrasRestDataModel.getPartySize());
        calendarForGA = mrasRestDataModel.getDateCalendar();
        restId = mrasRestDataModel.getRestaurantId();
        // Adds a unit to the count so the label matches the wheel items: a party of 1 gets the
        // single-person string, and every other size gets the people string.
        if (mras_people.equalsIgnoreCase("1")) {
            mras_people = mras_people + " " + Utils.getStringFromResources(context, R.string.mras_mras_picker_person);
        } else {
            mras_people = mras_people + " " + Utils.getStringFromResources(context, R.string.booking_details_people_text);
        }

        btnFindTable = (TextView) view.findViewById(R.id.btnFindTable);
        myWheelViewPersons = (MyWheelView) view.findViewById(R.id.wvPersons);
        ivUpPersons = (ImageView) view.findViewById(R.id.ivUpWheelPersons);
        ivDownPersons = (ImageView) view.findViewById(R.id.ivDownWheelPersons);
        myWheelViewDate = (MyWheelView) view.findViewById(R.id.wvDate);
        ivUpDate = (ImageView) view.findViewById(R.id.ivUpWheelDate);
        ivDownDate = (ImageView) view.findViewById(R.id.ivDownWheelDate);
        llytWheelTime = (LinearLayout) view.findViewById(R.id.llytWheelTime);
        myWheelViewTime = (MyWheelView) view.findViewById(R.id.wvTimeToday);
        ivUpTimeToday = (ImageView) view.findViewById(R.id.ivUpWheelTime);
        ivDownTimeToday = (ImageView) view.findViewById(R.id.ivDownWheelTime);
        ivCloseWheelView = (ImageView) view.findViewById(R.id.ivCloseWheelView);
        llytMrasPickerError = (LinearLayout) view.findViewById(R.id.llytMrasPickerError);
        tvMrasPickerErrorHeader = (TextView) view.findViewById(R.id.tvMrasPickerErrorHeader);
        tvMrasPickerErrorMsg = (TextView) view.findViewById(R.id.tvMrasPickerErrorMsg);
        tvMrasPickerErrorButton = (TextView) view.findViewById(R.id.tvMrasPickerErrorButton);
        llytFindTable = (LinearLayout) view.findViewById(R.id.llytFindTable);
        llytWheelView = (LinearLayout) view.findViewById(R.id.llytWheelView);
    }

    /**
     * Callers 1, 3, 4, 7, 8 and 9 pass their values as arguments and get the result through the
     * target fragment; all others, including 0, use shared preferences and the listener.
     */
    private boolean isForLocalCalculation() {
        return (mrasCalledFrom == 1 || mrasCalledFrom == 4 || mrasCalledFrom == 3
                || 7 == mrasCalledFrom || 8 == mrasCalledFrom
                || 9 == mrasCalledFrom);
    }

    /**
     * Dismisses first, then always notifies the listener with the current error flag; onPause and
     * a successful find-table both call it, so the listener may be told more than once.
     */
    @Override
    public void closeMRASPicker(boolean isAnimationRequired) {
        dismiss();
        imrasPickerDismissListener.onMRASPickerClosed(isMrasErrorOccured, isAnimationRequired);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Going to the background always closes the picker without animation, so it is never shown
        // again when the user returns.
        closeMRASPicker(false);

    }

    /**
     * Any exception during reading, parsing or sending the result is caught and only logged, so a
     * failure ends with the picker already closed and no result delivered.
     */
    @Override
    public void onFindTableClicked() {
        try {
            // Disabled while the spinner shows or the selected day is unavailable, so nothing
            // happens before valid data is on screen.
            if (isFindTableEnabled()) {
                // The picker closes before the result is built; the wheel fields still reference
                // their views, so their selections can still be read.
                closeMRASPicker(false);

                // Uses the same one-past-selected offset as setDateWheel to get the date model
                // that holds the full Date.
                Date selectedDate = dateWheelViewDataModels.get(myWheelViewDate.getSeletedIndex() + 1).getFullDate();
                // Keeps only the number before the first space; for a label "4 " followed by the
                // people string this gives "4", which parseInt below accepts.
                String people = myWheelViewPersons.getSeletedItem().split(" ")[0];
                Intent returnIntent = new Intent();
                returnIntent.putExtra("extra_mras_people", people);
                returnIntent.putExtra("extra_mras_full_date", selectedDate);
                returnIntent.putExtra("extra_mras_day", myWheelViewDate.getSeletedItem());
                returnIntent.putExtra("extra_mras_time", myWheelViewTime.getSeletedItem());

                // Local callers get the intent through the target fragment's onActivityResult;
                // requireNonNull throws if no target fragment was set, and the catch above only
                // logs it.
                if (isForLocalCalculation()) {
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
                } else {
                    // Other callers get no intent: the selection is saved to shared preferences
                    // for the next init to read, and the listener is then told the picker was
                    // dismissed.
                    MRASSyncFilterParameters mrasBarData = new MRASSyncFilterParameters();
                    mrasBarData.setDay(myWheelViewDate.getSeletedItem());
                    mrasBarData.setPartySize(Integer.parseInt(people));
                    mrasBarData.setTime(myWheelViewTime.getSeletedItem());
                    mrasBarData.setRestaurantId(restId);
                    mrasBarData.setDateCalendar(DateUtils.getCalendarObjectFromDate(selectedDate));

                    MRASHelper.getInstance().putMRASBarDataInSP(context, mrasBarData);
                    imrasPickerDismissListener.onMRASPickerDismissed();
                }
                sendAnalyticsEvents(mrasCalledFrom, people, selectedDate, myWheelViewTime.getSeletedItem());
            }
        } catch (Exception e) {
            // Only a fixed message is logged, not the exception.
            Timber.e("MRASPickerDailogFragment onFindTable Clicked");
        }
    }

    /**
     * The event is picked by caller: 1, 4 and 3 use the list, map and star-deal trackers; 2, 5 and
     * 6 use detailsPageType to choose between offers and details trackers; 8 and 9 use the
     * collection tracker; 7 and others record nothing.
     */
    private void sendAnalyticsEvents(int mrasCalledFrom, String people, Date selectedDate, String selectedItem) {
        if (mrasCalledFrom == 1)
            AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.MRAS.findATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
        else if (mrasCalledFrom == 4)
            AnalyticsManager.Tracker.trackEvent(MapViewScreen.MRAS.findATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
        else if (mrasCalledFrom == 3)
            AnalyticsManager.Tracker.trackEvent(StarDealListScreen.MRAS.findATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
        else if (mrasCalledFrom == 2) {
            // Page types 2 and 3 are tracked as offers pages
            if (detailsPageType == 2 || detailsPageType == 3)
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Info.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
            else
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.InfoTab.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
        }
        else if (mrasCalledFrom == 5) {
            // Same offers-or-details choice as caller 2, but with the image-section trackers.
            if (detailsPageType == 2 || detailsPageType == 3)
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Image.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
            else
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Image.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
        }
        else if (mrasCalledFrom == 6) {
            if (detailsPageType == 2 || detailsPageType == 3)
                AnalyticsManager.Tracker.trackEvent(OffersScreen.Map.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
            else
                AnalyticsManager.Tracker.trackEvent(RestaurantDetailsScreen.Map.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));
        }

        else if (mrasCalledFrom == 8 || mrasCalledFrom == 9)
            AnalyticsManager.Tracker.trackEvent(DiscoverTabScreen.Collection.tapFindATableEvent(people, DateUtils.getStringFromDateInDDMMYY(selectedDate), selectedItem));

    }

    @Override
    public void hideOfflineScreen() {

    }

    @Override
    public void onCompletedAvailabilitySetting(AvailabilitySettingResponseModel availabilitySettingResponse) {
        // Clears the error flag and restores the content before the local calculation, whose
        // setPicker call then shows the wheels.
        this.settingResponseModel = availabilitySettingResponse;
        isMrasErrorOccured = false;
        hideApiFailureScreen();
        hideOfflineScreenAndShowContent();
        calculateLocalPickersData(availabilitySettingResponse);
    }

    @Override
    public void showSpinner() {
        // INVISIBLE keeps the wheels' layout space so the dialog height holds while loading; the
        // error screens use GONE and shrink it.
        llytWheelView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinner() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showApiFailureScreen() {
        // Set here so the next close tells the listener that the request failed.
        isMrasErrorOccured = true;
        hideSpinner();
        // The wheels and find-table row are removed so only the error block with its retry button
        // remains.
        llytWheelView.setVisibility(View.GONE);
        llytFindTable.setVisibility(View.GONE);
        llytMrasPickerError.setVisibility(View.VISIBLE);
        tvMrasPickerErrorHeader.setText(Utils.getStringFromResources(context, R.string.mras_mras_picker_error_sorry_text));
        tvMrasPickerErrorMsg.setText(Utils.getStringFromResources(context, R.string.error_please_try_again_text));
        tvMrasPickerErrorButton.setText(Utils.getStringFromResources(context, R.string.error_retry_button_text));
        tvMrasPickerErrorButton.setOnClickListener(v -> onRetryClickedForApi());

    }

    @Override
    public void hideApiFailureScreen() {
        // Shows the find-table row again but leaves the wheels to showWheels, which setPicker
        // calls once data arrives.
        llytFindTable.setVisibility(View.VISIBLE);
        llytMrasPickerError.setVisibility(View.GONE);
    }

    @Override
    public void hideWheels() {
        llytWheelView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showWheels() {
        llytWheelView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets to the loading state at once, then checks connectivity and acts after 300 ms, so the
     * spinner is briefly shown before the next request or the offline screen.
     */
    @Override
    public void onRetryClickedForApi() {
        hideWheels();
        showSpinner();
        hideApiFailureScreen();
        if (Connectivity.isConnected(context)) {

            // The Handler uses the looper of the calling thread, so the delayed steps run on that
            // thread when the retry is tapped from the UI.
            new Handler().postDelayed(() -> {
                hideOfflineScreenAndShowContent();
                callAvailabilitySettingApi();

            }, 300);
        } else {
            new Handler().postDelayed(() -> {
                hideSpinner();
                showOfflineScreen();
            }, 300);
        }
    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
    }

    @Override
    public void showOfflineScreen() {
        llytWheelView.setVisibility(View.GONE);
        llytFindTable.setVisibility(View.GONE);
        llytMrasPickerError.setVisibility(View.VISIBLE);
        tvMrasPickerErrorHeader.setText(Utils.getStringFromResources(context, R.string.mras_mras_picker_error_no_connection_text));
        tvMrasPickerErrorMsg.setText(Utils.getStringFromResources(context, R.string.mras_mras_picker_error_no_connection_description_text));
        tvMrasPickerErrorButton.setText(Utils.getStringFromResources(context, R.string.error_retry_button_text));
        tvMrasPickerErrorButton.setOnClickListener(v -> onRetryClickedForApi());

    }

    @Override
    public void hideOfflineScreenAndShowContent() {
        llytFindTable.setVisibility(View.VISIBLE);
        llytMrasPickerError.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the time list for the newly chosen day and tries to keep the last chosen slot
     * selected.
     */
    private void refreshTimeSlotPicker(String day) {
        ArrayList<WheelViewDataModel> watchDataList = presenter.prepareWheelTimeData(day);
        int timeItemIndex = presenter.getTimeItemIndex(lastSelectedTimeSlot, watchDataList);

        // An index of 0 resets lastSelectedTimeSlot to the first slot of the new list, so the
        // stored slot always matches what the wheel will show.
        if (timeItemIndex == 0) {
            lastSelectedTimeSlot = watchDataList.get(0).getItem();
        }

        boolean allItems = presenter.isTimeSlotExistInDataList(lastSelectedTimeSlot, watchDataList);
        // The wheel is refilled unless it already sits at the target index and the slot exists in
        // the new list; this skips a reset when nothing would change.
        if (!(myWheelViewTime.getSeletedIndex() == timeItemIndex && allItems)) {
            myWheelViewTime.setItems(watchDataList);
            myWheelViewTime.setSelection(timeItemIndex);
        }
    }

    /**
     * The spinner check prevents a result from being sent while wheel data is still loading.
     */
    public boolean isFindTableEnabled() {
        return findTableEnabled && !progressBar.isShown();
    }

    /**
     * Stored only for sendAnalyticsEvents; it has no effect on the wheels or on the result.
     */
    @Override
    public void setDetailsPageType(int type) {
        this.detailsPageType = type;
    }
}
