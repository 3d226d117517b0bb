/*
 * Abstract base fragment for a restaurant search-results screen. It shows either a scrolling list
 * or an embedded MapViewFragment in the same space, under a bar with party size, day and time, a
 * search field and a filter button. onCreateView binds views, registers with EventBus and wires
 * the click and app-bar listeners. It then attaches the map and hands control to the presenter
 * from getPresenter through onViewCreated. Results from the search, filter and picker screens come
 * back through onActivityResult, which updates the bar or filter state and reruns the presenter.
 * All error screens share errorView, whose String tag names the error showing; the list/map toggle
 * reads that tag and errorScreenShown.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.impl.ErrorScreen;
import com.selroria.android.analytics.impl.MapViewSearchResultsScreen;
import com.selroria.android.analytics.impl.MrasScreen;
import com.selroria.android.analytics.impl.SearchResultsScreen;
import com.selroria.android.base.BaseFragment;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.OfferForStarDeals;
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;
import com.selroria.android.uimodules.cuisines.view.CuisineFilterActivity;
import com.selroria.android.uimodules.details.restaurantDetails.fragments.IMRASPickerDismissListener;
import com.selroria.android.uimodules.mras.view.MRASPickerDialogFragment;
import com.selroria.android.uimodules.restaurantList.adapters.RestaurantAdapterOld;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.restaurantList.presenter.BaseListPresenter;
import com.selroria.android.uimodules.restaurantsMap.listener.AppBarStateChangedListener;
import com.selroria.android.uimodules.restaurantsMap.view.MapViewFragment;
import com.selroria.android.uimodules.search.SearchActivity;
import com.selroria.android.util.customUIHelper.CustomProgressDialog;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Serves as the view the presenter drives (spinner, error screens, search bar text) and as the map
 * fragment's callback. mrasState decides whether the map and the toggle and filter controls take
 * part.
 */
public abstract class BaseListFragment extends BaseFragment implements AppConstants, RestaurantListView, IMRASPickerDismissListener, MapViewFragment.IMapViewCallBack {
    /**
     * Intent extra key for a SearchResult; resolveIntent reads it and refreshSearchFromMap writes
     * it.
     */
    public static final String TAG_DATA = "data";
    /**
     * Target request code given to the picker dialog; onActivityResult matches it to apply the
     * picked party size, day and time.
     */
    private static final int DIALOG_FRAGMENT = 1;
    /**
     * Request code handed to the Play services error dialog; a RESULT_OK with it makes the
     * presenter run onPlayServiceUpdated.
     */
    private static final int REQUEST_PLAY_SERVICE = 1221;
    /**
     * When a RESULT_OK arrives with this request code, the map presenter's location updates
     * callback runs.
     */
    private static final int REQUEST_CHECK_SETTINGS = 5;
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * The three bar text views hold party size, day and time as display strings. getMRASData,
     * sendDataToPicker and startSearchActivity read them back, so tv_people must always hold
     * digits for Integer.parseInt.
     */
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shared container for every error screen. Its tag is a String key such as "gps_failure" or
     * "no_restaurants" while an error shows, and "" once hideErrorView clears it.
     */
    @BindView(R.id.no_restaurant_found_layout)
    protected LinearLayout errorView;
    @BindView(R.id.recycler_view_restaurants)
    protected RecyclerView recyclerRestaurants;
    @BindView(R.id.toggle_list_map)
    RelativeLayout rlToggleListMap;
    @BindView(R.id.search_query_text)
    TextView navigationLink;
    @BindView(R.id.no_restaurant_error_title_text)
    TextView errorTextHeader;
    @BindView(R.id.no_restaurant_text)
    TextView errorText;
    @BindView(R.id.img_cuisine_filters_selected)
    ImageView imgCuisineFiltersSelected;
    /**
     * Works as a button rather than an input: focus is turned off, and its hint, not its text,
     * carries the current query that searchQuery and getQueryFromSearchView read.
     */
    @BindView(R.id.edittext_search)
    EditText editSearchView;
    @BindView(R.id.rl_cuisine_filters)
    RelativeLayout rlCuisineFilters;
    @BindView(R.id.img_cuisine_filters)
    ImageView imgCuisineFilters;
    @BindView(R.id.toggle_img_list_map)
    ImageView imgToggleListMap;
    @BindView(R.id.txt_toggle_list_map)
    TextView txtToggleListMap;
    @BindView(R.id.text_cuisine_filters)
    TextView txtCuisineFilters;
    /**
     * Host frame for MapViewFragment. isMapViewEnabled tests exactly for INVISIBLE and
     * isMapViewVisible for VISIBLE, so switching this frame to GONE would make both return false.
     */
    @BindView(R.id.flMapView)
    public FrameLayout flMapView;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.ll_error_image)
    ImageView errorImage;
    @BindView(R.id.mrasView)
    View mrasBar;
    /**
     * Set to the creation time in milliseconds in onCreateView and logged there.
     */
    protected float start;
    protected float end;
    protected LinearLayoutManager linearLayoutManager;
    BaseListPresenter presenter;
    private View riewNewValue;
    /**
     * Toolbar layout params captured by initScrollFlags.
     */
    AppBarLayout.LayoutParams params;
    protected ArrayList<OfferForStarDeals> offerForStarDealsArrayList;
    private RestaurantAdapterOld restaurantAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * isListViewSelected is true while list mode is chosen and is flipped by the toggle.
     * isMapViewSelectedPostNotification is read once in onCreateView to start in map mode, then
     * cleared.
     */
    protected boolean mapViewEnabled;
    protected boolean isListViewSelected;
    protected boolean isMapViewSelectedPostNotification;
    public MapViewFragment mMapView;
    private SearchResult searchResult = null;
    /**
     * Scroll percentages already sent to analytics, so each milestone is tracked only once;
     * initRecyclerScrollEvent replaces it with a fresh list.
     */
    private List<Integer> pageScrollEvents = new LinkedList<>();
    /**
     * Mirrors the spinner: true after showSpinner, false after hideSpinner.
     */
    public boolean tabIsLoading = false;
    /**
     * Day label, starting as "Today"; onCreateView swaps it for the tomorrow string after the
     * cut-off time.
     */
    private String day = "Today";
    /**
     * Date sent in filter parameters. It starts at now, moves one day ahead past the cut-off, and
     * is overwritten by the picker's full date.
     */
    private Calendar selectedDateFromPicker = Calendar.getInstance();
    private String searchCalledFrom = null;
    /**
     * Last cuisine list returned by the filter screen; when a cuisine filter is applied, its
     * entries replace matching IDs in fresh presenter data.
     */
    private ArrayList<CuisineFilterModel> cuisineFilterModels;
    public boolean isCuisineFilterApplied = false, isShowOffersRestaurantApplied = false;
    public boolean isFromMRASPickerDialog = false;
    /**
     * Set by the no-restaurants and location-failure screens. It is cleared when new search or
     * filter results arrive or when location retry is pressed.
     */
    boolean errorScreenShown = false;
    /**
     * Captured from the search hint the first time an error screen or hideContent runs, and kept
     * after that, since every capture is skipped once it is non-null.
     */
    String searchQuery = null;
    /**
     * Screen mode. RESTAURANT enables the map; STAR_DEAL hides the toggle and filter controls.
     */
    private MrasState mrasState;
    private int screenState;

    /**
     * Returns null until setScreenState has run. With null, onCreateView skips map setup but still
     * shows the toggle and filter controls.
     */
    @Override
    public AppConstants.MrasState getScreenState() {
        return mrasState;
    }

    @Override
    public void setScreenState(AppConstants.MrasState mrasState) {
        this.mrasState = mrasState;
    }

    /**
     * Called before the retry buttons rerun a search and before an API retry restarts loading.
     */
    public abstract void resetListAdapter();

    /**
     * Picker close and dismiss callbacks do nothing here; picker values arrive through
     * onActivityResult under DIALOG_FRAGMENT, because the picker's target fragment is this one.
     */
    @Override
    public void onMRASPickerClosed(boolean cancelled, boolean dataChanged) {
    }

    @Override
    public void onMRASPickerDismissed() {
    }

    @Override
    public void openFilters() {
    }

    /**
     * onActivityResultSearchRequest casts the result to RestaurantAdapterOld whenever the mode is
     * not STAR_DEAL, so in those modes subclasses must return that type or null.
     */
    public abstract Object getListAdapter();

    /**
     * Called once in onCreateView. The result is kept in presenter and used from then on, through
     * onDestroy.
     */
    public abstract BaseListPresenter getPresenter();

    @Override
    public void hideListWhileProcessing(boolean enable) {
    }


    /**
     * Called right after picker values are written to the bar, so subclasses see the new party
     * size, day and time.
     */
    public abstract void checkDataAndUpdateList();

    /**
     * Same layout that onCreateView inflates directly.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_restaurant_list;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs the current Fabric logger level.
        Timber.d("current lervel %d", Fabric.getLogger().getLogLevel());
        if (savedInstanceState != null) savedInstanceState.getString("query");

        View view = inflater.inflate(R.layout.fragment_restaurant_list, container, false);
        // Root view kept in riewNewValue and returned at the end of this method.
        riewNewValue = view;
        // Binding must come before any access to the @BindView fields below.
        ButterKnife.bind(this, view);

        // Balanced by the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        editSearchView.setFocusable(false);
        customProgressDialog = new CustomProgressDialog(getActivity());
        // Not cancelable. While it shows, the toggle and filter buttons ignore clicks, because
        // both check isShowing first.
        customProgressDialog.setCancelable(false);

        initMRASValues();
        initScrollFlags();
        editSearchView.setFocusable(false);
        // An empty tag means no error. The toggle only treats the tag "no_restaurants" specially.
        errorView.setTag("");

        start = System.currentTimeMillis();
        Timber.d("Clock starts %f", start);

        // Focus on the search field opens the search flow instead of a keyboard, sharing the path
        // of the @OnClick handler.
        editSearchView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onSearchClicked(v);
            }
        });

        // Resets the date to now. If Utils.isCurrentTimeMoreThanSeven holds, the label becomes the
        // tomorrow string and the calendar moves ahead one day; Calendar rolls month and year ends
        // by itself.
        selectedDateFromPicker.setTime(new Date());
        if (Utils.isCurrentTimeMoreThanSeven()) {
            day = getActivity().getResources().getString(R.string.mras_mras_bar_datetomorrow);
            tv_day.setText(day);
            selectedDateFromPicker.add(Calendar.DATE, 1);
        }

        // Elevation animator for the app bar, loaded from resources.
        appBar.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.appbar_elevation));

        // Two debounce checks must both pass. The analytics event depends on whether the map is
        // showing, and then the picker opens.
        mrasBar.setOnClickListener(v -> {
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                if (Utils.verifyMRASBarMultiTouchEvents()) {
                    if (isMapViewVisible()) {
                        AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.mrasBarClicked());
                    } else {
                        AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.mrasBarClicked());
                    }
                    showMRASPicker();
                }
            }


        });


        // List mode by default. The map frame is INVISIBLE, not GONE, because isMapViewEnabled
        // tests for INVISIBLE.
        flMapView.setVisibility(View.INVISIBLE);
        isListViewSelected = true;

        txtCuisineFilters.setText(getString(R.string.icon_filter_text));
        txtToggleListMap.setText(getString(R.string.icon_map_text));

        // Start-in-map applies only to RESTAURANT mode. The map frame becomes visible only when no
        // error screen is up, while the icon and mode still switch. The flag is cleared so this
        // runs once.
        if (isMapViewSelectedPostNotification() && getScreenState() == AppConstants.MrasState.RESTAURANT) {

            if (!isErrorScreenVisible()) {
                flMapView.setVisibility(View.VISIBLE);

                if (getMapView() != null) {
                    getMapView().refreshMapView();
                }
                recyclerRestaurants.setVisibility(View.GONE);
            }

            imgToggleListMap.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_list_view));
            txtToggleListMap.setText(getString(R.string.icon_list_text));

            isListViewSelected = false;
            isMapViewSelectedPostNotification = false;
            if (appBar != null) {
                appBar.setExpanded(true);
            }
        }

        // Shows the list only if map mode was not chosen just above.
        if (isListViewSelected) recyclerRestaurants.setVisibility(View.VISIBLE);
        // Runs after visibilities are set, so a restored map fragment lands in a frame already in
        // the right state.
        initMapView(savedInstanceState);
        if (getScreenState() == AppConstants.MrasState.STAR_DEAL) {
            rlToggleListMap.setVisibility(View.GONE);
            rlCuisineFilters.setVisibility(View.GONE);
        } else {
            rlToggleListMap.setVisibility(View.VISIBLE);
            rlCuisineFilters.setVisibility(View.VISIBLE);
        }
        // Toggle click. isMapViewEnabled true means list mode, so the click goes to the map;
        // otherwise it goes back to the list. Frames swap only when no error shows or the error is
        // "no_restaurants". For any other error the icon and mode flag still flip. Example: tag
        // "gps_failure" with errorView visible gives noErrorVisible 0 and ifEmptyList 0, so no
        // frame changes.
        rlToggleListMap.setOnClickListener(view1 -> {
            if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_SHORT)) {
                if (!customProgressDialog.isShowing()) {
                    int noErrorVisible;
                    int ifEmptyList = 0;
                    // 1 when no error screen of any kind is visible, else 0.
                    noErrorVisible = !isErrorScreenVisible() ? 1 : 0;

                    String result;
                    // ifEmptyList becomes 1 only when errorScreenShown is set and the tag is
                    // exactly "no_restaurants".
                    if (errorScreenShown && errorView.getTag() != null && errorView.getTag() instanceof String) {
                        result = (String) errorView.getTag();
                        if (!TextUtils.isEmpty(result)) {
                            if (result.equals("no_restaurants")) {
                                ifEmptyList = 1;
                            }
                        }
                    }
                    if (isMapViewEnabled()) {
                        if (noErrorVisible == 1 || ifEmptyList == 1) {
                            flMapView.setVisibility(View.VISIBLE);

                            // With no results, the error view steps aside so the map frame, which
                            // carries its own no-restaurant popup, is seen instead.
                            if (ifEmptyList == 1) {
                                errorView.setVisibility(View.INVISIBLE);
                            }

                            // Redraws the map after its frame becomes visible.
                            getMapView().refreshMapView();
                            recyclerRestaurants.setVisibility(View.GONE);
                        }
                        imgToggleListMap.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_list_view));
                        txtToggleListMap.setText(getString(R.string.icon_list_text));

                        // After this the mode is map even if the frames stayed hidden, so the next
                        // isMapViewEnabled call returns false and the following click goes back
                        // toward the list.
                        isListViewSelected = false;
                    } else {
                        if (noErrorVisible == 1 || ifEmptyList == 1) {
                            flMapView.setVisibility(View.INVISIBLE);
                            recyclerRestaurants.setVisibility(View.VISIBLE);

                            // With no results in list mode, the error view is shown again over an
                            // invisible list.
                            if (ifEmptyList == 1) {
                                errorView.setVisibility(View.VISIBLE);
                                recyclerRestaurants.setVisibility(View.INVISIBLE);
                            }
                        }

                        AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.listButtonClickedEvent());

                        imgToggleListMap.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_map_toggle));
                        // Closes any open map popup when leaving the map.
                        mMapView.hidePopupWindow();
                        txtToggleListMap.setText(getString(R.string.icon_map_text));
                        isListViewSelected = true;
                    }


                }
            }
        });

        // Filter click is ignored while the spinner shows or while any error screen is visible.
        rlCuisineFilters.setOnClickListener(view12 -> {
            if (Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_SHORT)) {
                if (!customProgressDialog.isShowing()) {
                    if (!isErrorScreenVisible()) {
                        AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.filterControlClickedEvent());
                        startCuisineFilterActivity();
                    }
                }
            }
        });

        // Reacts to the app bar collapsing or expanding by resizing the map pager and moving the
        // map's no-restaurant popup.
        appBar.addOnOffsetChangedListener(new AppBarStateChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangedListener.State state) {
                boolean isMap, isMapPager, isMapZoomUpdated;

                isMap = getMapView() != null;
                isMapPager = isMap && getMapView().getMapViewPager() != null;
                isMapZoomUpdated = isMap && getMapView().getMapManager() != null;

                // Default popup margin; on collapse the larger collapse margin replaces it.
                int errorMargin = (int) getResources().getDimension(R.dimen.no_restaurant_error_margin);
                int boolMarginToSet = 0;

                if (isMap && getContext() != null) {
                    if (state == AppBarStateChangedListener.State.COLLAPSED) {
                        MapViewFragment.INT_EXPANDED_HEIGHT = 260;

                        errorMargin = (int) getResources().getDimension(R.dimen.no_restaurant_error_margin_on_collapse);

                        if (isMapZoomUpdated) {
                            // Zoom argument is 2 when collapsed and 1 when expanded or idle, but
                            // only if the map was last moved by a gesture; otherwise it is 0.
                            boolMarginToSet = getMapView().getMapManager().isMapMoveUsingGesture() ? 2 : 0;
                            getMapView().getMapManager().setGoogleMapZoomLevel(boolMarginToSet);
                        }
                    } else if (state == AppBarStateChangedListener.State.EXPANDED
                            || state == AppBarStateChangedListener.State.IDLE) {
                        MapViewFragment.INT_EXPANDED_HEIGHT = 260;

                        if (isMapZoomUpdated) {
                            boolMarginToSet = getMapView().getMapManager().isMapMoveUsingGesture() ? 1 : 0;
                            getMapView().getMapManager().setGoogleMapZoomLevel(boolMarginToSet);
                        }
                    }

                    // The pager is resized only when both the pager and the map manager exist.
                    // requestLayout goes to the parent so the new height takes effect.
                    if (isMapPager && isMapZoomUpdated) {

                        // 260, set as INT_EXPANDED_HEIGHT just above, is converted to pixels by
                        // Utils.convertDpToPx before becoming the pager height.
                        int pixelHeight = (int) Utils.convertDpToPx(getContext(), MapViewFragment.INT_EXPANDED_HEIGHT);

                        getMapView().getMapViewPager().getLayoutParams().height = pixelHeight;
                        getMapView().getMapViewPager().getParent().requestLayout();
                    }

                    // Applied in every state the listener reports. States other than COLLAPSED
                    // keep the default error margin.
                    getMapView().adjustNoRestaurantFoundPopUpMargin(errorMargin);
                }
            }
        });

        // The presenter gets the mode before onViewCreated(false, false) starts the first load.
        presenter = getPresenter();
        presenter.setMrasState(getScreenState());
        presenter.onViewCreated(false, false);
        return riewNewValue;
    }

    private void startCuisineFilterActivity() {
        // Opens the filter screen only when the presenter has cuisine data. It starts through the
        // host activity with request code 101, the code onActivityResult routes to
        // onActivityResultCuisineFilter.
        ArrayList<CuisineFilterModel> liveCuisineList = getCuisineFilterData();
        if (liveCuisineList != null && liveCuisineList.size() > 0) {
            Intent intent = new Intent(getContext(), CuisineFilterActivity.class);
            Bundle args = new Bundle();
            args.putParcelableArrayList(AppConstants.ParcelableFlags.PARCELABLE_FLAG_FROM_CUISINE_FILTER, liveCuisineList);
            args.putBoolean(AppConstants.ParcelableFlags.PARCELABLE_TAG_SHOW_OFFERS_FILTER, isShowOffersRestaurantApplied);
            // Arguments are nested in a bundle under "extra_from_cuisine_filter", the key
            // onActivityResultCuisineFilter reads back.
            intent.putExtra("extra_from_cuisine_filter", args);
            getActivity().startActivityForResult(intent, 101);
        }
    }

    private ArrayList<CuisineFilterModel> getCuisineFilterData() {
        // Returns the presenter's cuisine list, or null when it is null or empty. If a cuisine
        // filter is applied, entries are first replaced by the last chosen models so earlier
        // selections survive.
        ArrayList<CuisineFilterModel> cuisineFilterData = presenter.getAllCuisineData();
        if (cuisineFilterData != null && cuisineFilterData.size() > 0) {
            if (isCuisineFilterApplied) {
                updateLastSelectedCuisineIdIntoUpdatedList(cuisineFilterData);
            }
            return cuisineFilterData;
        }
        return null;
    }

    private void updateLastSelectedCuisineIdIntoUpdatedList(ArrayList<CuisineFilterModel> cuisineFilterData) {
        // Compares every fresh entry with every stored model by case-insensitive cuisine ID and
        // swaps in the stored object. Example: fresh IDs "a","b" and stored "B" replace index 1
        // with the stored "B". If IDs repeat among stored models, the later one wins.
        for (int i = 0; i < cuisineFilterData.size(); i++) {
            for (int j = 0; j < cuisineFilterModels.size(); j++) {
                if (cuisineFilterData.get(i).getCuisineID()
                        .equalsIgnoreCase(cuisineFilterModels.get(j).getCuisineID())) {
                    cuisineFilterData.set(i, cuisineFilterModels.get(j));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and dismisses the dialog before the view goes away, matching
        // the setup in onCreateView.
        EventBus.getDefault().unregister(this);
        customProgressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public boolean isMapViewEnabled() {
        // True only in list mode with the map frame exactly INVISIBLE. The toggle and
        // search-result paths read true as "currently showing the list, map available".
        if (flMapView.getVisibility() == View.INVISIBLE && isListViewSelected) {
            return true;
        }
        return false;
    }

    public boolean isErrorScreenVisible() {
        // True if an error screen was flagged, the shared errorView is VISIBLE, or BaseFragment's
        // own error view reports visible.
        return errorScreenShown || errorView.getVisibility() == View.VISIBLE
                || (isBaseErrorViewVisibility());
    }


    private void initMRASValues() {
        // Default party size of 2, written as text that getMRASData later parses back.
        tv_people.setText(String.valueOf(2));
    }


    private void initScrollFlags() {
        params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    }

    @Override
    public boolean isFromMRASPickerDialog() {
        // Set to true once a picker result has been applied; no method shown here clears it.
        return isFromMRASPickerDialog;
    }

    private MRASSyncFilterParameters getMRASData() {
        // Builds parameters from the bar's displayed text plus the picker date. If tv_people is
        // not a number, Integer.parseInt throws NumberFormatException.
        MRASSyncFilterParameters parameters = new MRASSyncFilterParameters();
        parameters.setDateCalendar(selectedDateFromPicker);
        parameters.setDay(tv_day.getText().toString());
        parameters.setTime(tv_time.getText().toString());
        parameters.setPartySize(Integer.parseInt(tv_people.getText().toString()));
        return parameters;
    }

    private void sendDataToPicker(MRASPickerDialogFragment pickerDialog) {
        // Passes the bar's current values as arguments so the picker opens on them.
        Bundle bundle = new Bundle();
        bundle.putString("extra_mras_day", tv_day.getText().toString());
        bundle.putString("extra_mras_time", tv_time.getText().toString());
        bundle.putString("extra_mras_people", tv_people.getText().toString());
        pickerDialog.setArguments(bundle);
    }

    @Override
    public void showMRASPicker() {
        // Removes any earlier picker shown under the same tag, then shows a new one. If committing
        // the removal throws, the exception is logged and the new picker is still shown.
        FragmentManager fm;
        FragmentTransaction ft = null;
        Fragment prev = null;

        fm = getFragmentManager();
        if (fm != null) {
            ft = getFragmentManager().beginTransaction();
            prev = getFragmentManager().findFragmentByTag("MRASPickerDialogFragment");
        }

        if (prev != null) {
            if (ft != null) {
                ft.remove(prev);

                try {
                    ft.commit();
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        }

        // The constructor gets 1 in RESTAURANT mode and 3 otherwise, from getMRASCalledFrom.
        MRASPickerDialogFragment pickerDialog = new MRASPickerDialogFragment(getMRASCalledFrom());
        sendDataToPicker(pickerDialog);

        // Target fragment and DIALOG_FRAGMENT route the picker's result to onActivityResult here.
        pickerDialog.setTargetFragment(this, DIALOG_FRAGMENT);
        ft = getFragmentManager().beginTransaction();
        pickerDialog.show(ft, "MRASPickerDialogFragment");
    }

    private int getMRASCalledFrom() {
        // Returns 1 for RESTAURANT and 3 for every other mode, including null.
        if (getScreenState() == AppConstants.MrasState.RESTAURANT) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Map view
     */
    @Override
    public void initMapView(Bundle savedInstanceState) {
        // Map setup happens only in RESTAURANT mode. After a restore, the map fragment is looked
        // up by the tag saved in onSaveInstanceState; otherwise a new one is made.
        if (getScreenState() == AppConstants.MrasState.RESTAURANT) {
            if (savedInstanceState != null) {
                String restaurantMap = savedInstanceState.getString("restaurant_map");

                if (restaurantMap != null) {
                    if (getFragmentManager() != null) {
                        Fragment fragmentContainer = getFragmentManager().findFragmentByTag(restaurantMap);

                        if (fragmentContainer instanceof MapViewFragment) {
                            mMapView = (MapViewFragment) fragmentContainer;
                        }
                    }
                }
            }

            // An existing mMapView is kept; a new fragment is made only when the lookup found
            // none.
            if (mMapView == null) mMapView = new MapViewFragment();

            mMapView.setMapViewCallback(this);

            // The size listener is registered before the map fragment is committed, so measuring
            // waits for the next layout pass.
            setCurrentViewWidthHeight();

            FragmentManager manager = getFragmentManager();

            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                // Replace, not add, so repeated setup leaves one map fragment in flMapView, tagged
                // "restaurant_map" as onSaveInstanceState expects.
                transaction.replace(flMapView.getId(), getMapView(), "restaurant_map");

                try {
                    transaction.commit();
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        ///Had to add static string value into bundle to achieve the same
        //fragment instance on screen rotation
        outState.putString("restaurant_map", "restaurant_map");
        // The saved value equals the tag used in initMapView, so the map fragment lookup there
        // succeeds after rotation.
        super.onSaveInstanceState(outState);
    }

    @Override
    public MapViewFragment getMapView() {
        return mMapView;
    }

    @Override
    public boolean isMapViewVisible() {
        // True only for VISIBLE; INVISIBLE, GONE and a null frame all give false.
        return (flMapView != null && flMapView.getVisibility() == View.VISIBLE);
    }

    private void setCurrentViewWidthHeight() {
        // Measures the container after layout, when width and height are no longer 0. The map
        // height is the container height minus the bottom-margin dimension; example: 1800 px minus
        // 120 px gives 1680. The listener removes itself, so this runs once per call.
        if (flContainer != null) {
            // findViewById also checks the view itself, so this returns flContainer.
            View view = flContainer.findViewById(R.id.flContainer);
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int screenWidth = view.getWidth();
                        int screenHeight = view.getHeight();
                        float marginTop = getResources().getDimension(R.dimen.no_restaurant_error_margin);
                        int mapHeight = (int) (screenHeight - getResources().getDimension(R.dimen.map_view_bottom_margin));
                        if (getMapView() != null) {
                            getMapView().setViewDimensions(screenWidth, mapHeight);
                            getMapView().adjustNoRestaurantFoundPopUpMargin((int) marginTop);
                        }
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * Called by subclasses. It tracks the list reaching 100% scroll once per setup, using offset /
     * (range - extent).
     */
    protected void initRecyclerScrollEvent() {
        pageScrollEvents = new ArrayList<>();
        recyclerRestaurants.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Event event = null;
                int offset = recyclerRestaurants.computeVerticalScrollOffset();
                int extent = recyclerRestaurants.computeVerticalScrollExtent();
                int range = recyclerRestaurants.computeVerticalScrollRange();

                // Example: offset 900, range 2000, extent 1100 gives 900 / 900 = 100%. When the
                // list fits on screen, range equals extent. Then float division makes Infinity for
                // a positive offset, which casts to Integer.MAX_VALUE, or NaN at zero offset,
                // which casts to 0.
                int percentage = (int) (100.0f * offset / (float) (range - extent));

                if (percentage >= 100) {
                    // The contains check keeps the 100% event to a single send per setup.
                    if (!pageScrollEvents.contains(100)) {
                        pageScrollEvents.add(100);
                        event = SearchResultsScreen.listScrolledEvent("100%");
                    }
                }

                if (event != null) {
                    AnalyticsManager.Tracker.trackEvent(event);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen-name event is sent on every resume, not only the first.
        AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.screenNameEvent());
    }

    private void resolveIntent(Intent intent) {
        // Stores the chosen SearchResult, which may be null. It copies picker-style parameters
        // into the bar only when the intent carries them.
        if (intent == null) {
            return;
        }

        searchResult = intent.getParcelableExtra(TAG_DATA);
        MRASSyncFilterParameters parameters =
                intent.getParcelableExtra("extra_mras_data");

        if (parameters != null) {
            setMRASFromSearch(parameters);
        }
        if (searchResult != null) {
            Timber.d("Intent Data : %s", searchResult.getName());
        }
    }

    @Override
    public boolean isGooglePlayEnabled() {
        // Passes the host activity to the Play services check below.
        return ifGooglePlaysServiceAvailable(getActivity());
    }

    @Override
    public void askToUpdatePlayService() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        // Shows Google's resolution dialog only when the status can be fixed by the user; its
        // result returns under REQUEST_PLAY_SERVICE.
        int getLatestVersion = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());

        if (googleApiAvailability.isUserResolvableError(getLatestVersion)) {
            Dialog dialog = googleApiAvailability.getErrorDialog(getActivity(), getLatestVersion, REQUEST_PLAY_SERVICE);
            dialog.show();
        }
    }


    @OnClick(R.id.edittext_search)
    void onSearchClicked(View view) {
        // Reached both from the @OnClick binding and from the focus listener, with one debounce
        // check. The presenter gets the hint, which holds the current query.
        if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
            if (isMapViewVisible()) {
                AnalyticsManager.Tracker.trackEvent(MapViewSearchResultsScreen.mrasBarClicked());
            } else {
                AnalyticsManager.Tracker.trackEvent(SearchResultsScreen.searchBarClickedEvent());
            }
            presenter.onSearchClicked((String) editSearchView.getHint());
        }
    }

    @Override
    public void showSpinner() {
        // Sets the loading flag before showing. The isShowing check keeps a second call from
        // showing the dialog twice.
        tabIsLoading = true;

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

    }

    @Override
    public void hideSpinner() {
        // Dismissing an already dismissed dialog is harmless, so this runs unconditionally once
        // the dialog exists.
        tabIsLoading = false;
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }

    @Override
    public SearchResult getSelectedPlace() {
        return searchResult;
    }

    public String getSearchCalledFrom() {
        return searchCalledFrom;
    }

    @Override
    public void startSearchActivity(String query, boolean isRetryClicked) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("retry_clicked", isRetryClicked);
        intent.putExtra("extra_query_string", query);
        intent.putExtra("extra_mras_data", getMRASData());

        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 5002);
    }

    @Override
    public void setSearchBarHint(String query) {
        // Skipped when detached, since resources are needed. The text is cleared so the hint
        // shows.
        if (getContext() == null) {
            return;
        }
        editSearchView.setText("");
        editSearchView.setHint(query);
        editSearchView.setHintTextColor(getResources().getColor(R.color.search_text_color));
    }

    @Override
    public void setSearchBarText(String query) {
        // Sets the text itself, unlike setSearchBarHint.
        editSearchView.setText(query);
        editSearchView.setTextColor(getResources().getColor(R.color.search_text_color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 5002:
                    case 5004:
                        onActivityResultSearchRequest(requestCode, data);
                        break;
                    case DIALOG_FRAGMENT:
                        // Only the extras are null-checked; the intent itself is read without a
                        // check.
                        if (data.getExtras() != null) {
                            // The date is overwritten only when the picker sends a full date;
                            // otherwise the earlier date stays.
                            if (data.hasExtra("extra_mras_full_date")) {
                                selectedDateFromPicker.setTime((Date) data.getSerializableExtra("extra_mras_full_date"));
                            }

                            // The bar text is updated before checkDataAndUpdateList so the
                            // subclass works with the new values, and the picker flag is then
                            // raised.
                            setMRASData(data);
                            checkDataAndUpdateList();
                            isFromMRASPickerDialog = true;

                        }
                        break;

                    case REQUEST_CHECK_SETTINGS:
                        if (getMapView() != null) {
                            getMapView().getPresenter().callbackLocationUpdates();
                        }
                        break;

                    case 101:
                        onActivityResultCuisineFilter(requestCode, data);
                        break;


                    case REQUEST_PLAY_SERVICE:
                        presenter.onPlayServiceUpdated();
                        break;
                }
                break;
            default:
                if (data != null) {
                    if (data.hasExtra("CANCEL_CLICKED")) {
                        data.getBooleanExtra("CANCEL_CLICKED", false);
                    }
                }
                break;
        }
    }

    private void onActivityResultCuisineFilter(int requestCode, Intent data) {
        switch (requestCode) {
            case 101:
                // Clears errorScreenShown so the new filter result is not hidden behind an old
                // error. It stores the chosen cuisines and the offers flag, updates the icon, then
                // asks the presenter to apply them.
                errorScreenShown = false;

                Bundle bundle = data.getBundleExtra("extra_from_cuisine_filter");
                cuisineFilterModels = bundle.getParcelableArrayList(AppConstants.ParcelableFlags.PARCELABLE_FLAG_FROM_CUISINE_FILTER);
                isShowOffersRestaurantApplied = bundle.getBoolean(AppConstants.ParcelableFlags.PARCELABLE_TAG_SHOW_OFFERS_FILTER);

                refreshFilterIcon(cuisineFilterModels);
                presenter.onApplyClickedCuisineFilter(cuisineFilterModels);
                break;
        }
    }

    private void refreshFilterIcon(ArrayList<CuisineFilterModel> cuisineFilterModels) {
        // The flag is true when at least one model is selected; the loop stops at the first one.
        // Example: [unselected, selected] gives true. The active badge shows if either the cuisine
        // or the offers filter is on.
        isCuisineFilterApplied = false;
        if (cuisineFilterModels != null && cuisineFilterModels.size() > 0) {
            for (CuisineFilterModel cuisineFilterModel : cuisineFilterModels) {
                if (cuisineFilterModel.isCuisineSelected()) {
                    isCuisineFilterApplied = true;
                    break;
                }
            }
        }
        // Both drawables are set again on each call, not only when the state changes.
        imgCuisineFilters.setImageDrawable(Utils.getDrawableFromResources(getContext(), R.drawable.icon_refine));
        imgCuisineFiltersSelected.setImageDrawable(Utils.getDrawableFromResources(getContext(), R.drawable.icon_refine_active));
        if (!isCuisineFilterApplied && !isShowOffersRestaurantApplied) {
            imgCuisineFiltersSelected.setVisibility(View.GONE);
        } else {
            imgCuisineFiltersSelected.setVisibility(View.VISIBLE);
        }
    }


    private void onActivityResultSearchRequest(int requestCode, Intent data) {
        // Make the default Cuisine Filter State
        errorScreenShown = false;
        isCuisineFilterApplied = false;
        isShowOffersRestaurantApplied = false;
        refreshFilterIcon(getCuisineFilterData());
        if (getContext() != null) {
            // The hint falls back to the near-me text for the current mode, and hideContent clears
            // error and offline screens.
            if (getScreenState() == AppConstants.MrasState.RESTAURANT) {
                setSearchBarHint(getResources().getString(R.string.recent_history_restaurants_near_me));
            } else {
                setSearchBarHint(getResources().getString(R.string.startDeal_star_deals_near_me_text));
            }

            hideContent();
        }

        // Reads the new place and bar values before the list data is reset and the presenter
        // reruns.
        resolveIntent(data);

        resetListData();

        // In non-STAR_DEAL modes the adapter must be a RestaurantAdapterOld, because of the cast
        // below.
        if (getScreenState() != AppConstants.MrasState.STAR_DEAL) {
            restaurantAdapter = (RestaurantAdapterOld) getListAdapter();
            // Empty the list before the new search results arrive.
            if (restaurantAdapter != null) {
                restaurantAdapter.setData(new ArrayList<>());
            }
        }

        // The list stays hidden until new results arrive. In RESTAURANT mode the map frame is
        // visible only if map mode was chosen.
        recyclerRestaurants.setVisibility(View.GONE);
        if (getScreenState() == AppConstants.MrasState.RESTAURANT) {
            if (!isMapViewEnabled()) {
                flMapView.setVisibility(View.VISIBLE);
            } else {
                flMapView.setVisibility(View.INVISIBLE);
            }
        } else {
            flMapView.setVisibility(View.INVISIBLE);
        }
        // Empty the map before the new search results arrive.
        if (getMapView() != null) {
            getMapView().resetMapViewAdapterList();
            getMapView().resetData();

            //Reset old searched location data if any.
            if (requestCode == 5002) {
                getMapView().resetMapSearchedLocation();
                getMapView().hidePopupWindow();
            }
        }

        // The mode is resent before onViewCreated(true, false) starts the new load.
        presenter.setMrasState(getScreenState());
        presenter.onViewCreated(true, false);
    }


    private void setMRASData(Intent data) {
        // Reads the three picker values and writes them to the bar. Analytics gets them joined
        // with underscores; example: people "4" and day "Today" give "4_Today_" followed by the
        // time text.
        String mrasPickerPeople = data.getExtras().getString("extra_mras_people");
        String mrasPickerDay = data.getExtras().getString("extra_mras_day");
        String mrasPickerTime = data.getExtras().getString("extra_mras_time");

        tv_people.setText(mrasPickerPeople);
        tv_day.setText(mrasPickerDay);
        tv_time.setText(mrasPickerTime);

        AnalyticsManager.Tracker.trackEvent(MrasScreen.FindTableButton.clickedEvent(mrasPickerPeople + "_"
                + mrasPickerDay + "_" + mrasPickerTime));
    }

    private void setMRASFromSearch(MRASSyncFilterParameters filterParameters) {
        // The party size number is converted to text, which getMRASData parses back.
        tv_people.setText(String.valueOf(filterParameters.getPartySize()));
        tv_day.setText(filterParameters.getDay());
        tv_time.setText(filterParameters.getTime());
    }


    @Override
    public void onDestroy() {
        // The pending task is canceled and the presenter detached before super.onDestroy.
        presenter.cancelOldGetMRASTask();
        presenter.onViewDetach();
        super.onDestroy();
        Timber.d("List onDestroy() method");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("List onPause() method");
    }


    /**
     * Error view Mechanism
     * Fonts
     */
    private void applyFontFamily() {
        // Each call loads both font files from assets again. The heading and body get the regular
        // face and the button gets the medium one.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto.regular.ttf");
        Typeface fontMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto.medium.ttf");
        errorTextHeader.setTypeface(font);
        errorText.setTypeface(font);
        navigationLink.setTypeface(fontMedium);
    }

    @Override
    public void showGPSOffError(boolean isOnCreate) {
        // Analytics fires only on the first display. The list and map are hidden, map data is
        // reset and the tag becomes "gps_failure".
        if (isOnCreate) {
            AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.errorDisplayedEvent("Search Bar"));
        }

        hideSpinner();
        recyclerRestaurants.setVisibility(View.INVISIBLE);
        flMapView.setVisibility(View.INVISIBLE);
        if (getMapView() != null) {
            getMapView().resetData();
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag("gps_failure");

        // Emptying this list sends any later API-failure retry through the full onViewCreated
        // reload instead of restarting only the MRAS task.
        presenter.allRestaurantListAtLocationFromDB = new ArrayList<>();

        errorImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.error_image_height);
        errorImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.error_image_width);
        errorImage.requestLayout();
        errorImage.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.map_pin));

        errorTextHeader.setText(getResources().getString(R.string.location_error_share_your_location_title_text));
        errorText.setText(getResources().getString(R.string.location_error_share_your_location_description_text));
        navigationLink.setText(getResources().getString(R.string.location_error_turn_on_location_services_button));

        applyFontFamily();

        // The button opens the system location settings screen by its action string.
        navigationLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.retryButtonClickedEvent());

                android.content.Intent locintent = new android.content.Intent();
                locintent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(locintent);
            }
        });
    }

    @Override
    public void showLocationPermissionOffError(boolean isOnCreate) {
        // Same layout and text as the location-services error, but tagged
        // "no_location_permission"; its button opens this app's details settings page.
        if (isOnCreate) {
            AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.errorDisplayedEvent("Search Bar"));
        }

        hideSpinner();
        recyclerRestaurants.setVisibility(View.INVISIBLE);
        flMapView.setVisibility(View.INVISIBLE);
        if (getMapView() != null) {
            getMapView().resetData();
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag("no_location_permission");

        presenter.allRestaurantListAtLocationFromDB = new ArrayList<>();

        errorImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.error_image_height);
        errorImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.error_image_width);
        errorImage.requestLayout();
        errorImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.map_pin));

        errorTextHeader.setText(getResources().getString(R.string.location_error_share_your_location_title_text));
        errorText.setText(getResources().getString(R.string.location_error_share_your_location_description_text));
        navigationLink.setText(getResources().getString(R.string.location_error_turn_on_location_services_button));

        applyFontFamily();

        navigationLink.setOnClickListener(view -> {
            AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationServicesError.retryButtonClickedEvent());

            android.content.Intent locintent = new android.content.Intent();
            locintent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Package URI so the settings screen opens on this app.
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            locintent.setData(uri);
            startActivity(locintent);
        });
    }

    @Override
    public void showNoRestaurantsFoundError(LatLng latLngFromMapSearch) {
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.NoRestaurantsError.errorDisplayedEvent("Search Bar"));
        errorScreenShown = true;

        if (getActivity() != null) {
            hideSpinner();

            if (searchQuery == null) {
                searchQuery = editSearchView.getHint().toString().trim();
            }

            recyclerRestaurants.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            flMapView.setVisibility(View.INVISIBLE);
            if (getMapView() != null) {
                getMapView().resetMapViewAdapterList();
                getMapView().resetData();

            }


            if (getScreenState() == AppConstants.MrasState.RESTAURANT) {

                if (!isMapViewEnabled()) {
                    flMapView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.INVISIBLE);
                }

                if (getMapView() != null) {
                    getMapView().showNoRestaurantPopupWindow();
                    getMapView().refreshMapView();
                    // Gives the map the searched position so it can react when the camera starts
                    // moving.
                    getMapView().setOnCameraMoveStartedListenerToMap(latLngFromMapSearch);
                }
            }

            errorView.setTag("no_restaurants");

            presenter.allRestaurantListAtLocationFromDB = new ArrayList<>();

            errorImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.error_image_height_sorry);
            errorImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.error_image_width_sorry);
            errorImage.requestLayout();
            errorImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.map_pin));

            if (getScreenState() == AppConstants.MrasState.RESTAURANT) {
                errorTextHeader.setText(getResources().getString(R.string.restaurants_not_found_title_text));
                errorText.setText(getResources().getString(R.string.restaurants_not_found_subtitle_text));
            } else {
                errorTextHeader.setText(getResources().getString(R.string.startDeal_star_deals_not_found_text));
                errorText.setText(getResources().getString(R.string.startDeal_star_deals_not_found_description_text));
            }
            navigationLink.setText(getResources().getString(R.string.location_error_try_again_button).toUpperCase(Locale.getDefault()));

            applyFontFamily();

            // Retry clears the adapter and reopens search with the last place name, or "" if none.
            navigationLink.setOnClickListener(view -> {
                if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                    AnalyticsManager.Tracker.trackEvent(ErrorScreen.NoRestaurantsError.retryButtonClickedEvent());
                    resetListAdapter();
                    startSearchActivity(getSearchedQuery(), false);
                }
            });
        }
    }

    @Override
    public void showFailureToGetLocation() {
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationError.errorDisplayedEvent("Search Bar"));

        errorScreenShown = true;
        hideSpinner();
        if (searchQuery == null) {
            searchQuery = editSearchView.getHint().toString().trim();
        }

        recyclerRestaurants.setVisibility(View.INVISIBLE);
        flMapView.setVisibility(View.INVISIBLE);
        if (getMapView() != null) {
            getMapView().resetData();
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag("fail_to_get_location");

        if (getActivity() != null &&
                errorImage != null &&
                errorTextHeader != null &&
                errorText != null &&
                navigationLink != null) {
            errorImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.error_image_height);
            errorImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.error_image_width);
            errorImage.requestLayout();
            errorImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.map_pin));
            errorTextHeader.setText(getResources().getString(R.string.location_error_we_cant_find_your_location_text));
            errorText.setText(getResources().getString(R.string.location_error_share_your_location_description_text));
            navigationLink.setText(getResources().getString(R.string.location_error_try_again_button).toUpperCase(Locale.getDefault()));
            applyFontFamily();
        }

        // The retry listener is attached even when the guarded block above was skipped.
        navigationLink.setOnClickListener(view -> {
            errorScreenShown = false;

            AnalyticsManager.Tracker.trackEvent(ErrorScreen.LocationError.retryButtonClickedEvent());
            errorView.setVisibility(View.GONE);
            errorView.setTag("");

            // Retry fetching the current location and reload the data.
            presenter.onViewCreated(true, true);
        });
    }

    @Override
    public MRASSyncFilterParameters getFilterParameters() {
        MRASSyncFilterParameters parameters = new MRASSyncFilterParameters();
        parameters.setDateCalendar(selectedDateFromPicker);
        parameters.setPartySize(2);
        parameters.setTime("07:00");
        parameters.setDay("21");
        return parameters;
    }

    @Override
    public void showApiFailureScreen() {
        if (getActivity() != null) {
            hideSpinner();
            if (searchQuery == null) {
                searchQuery = editSearchView.getHint().toString().trim();
            }

            recyclerRestaurants.setVisibility(View.INVISIBLE);
            flMapView.setVisibility(View.INVISIBLE);
            if (getMapView() != null) {
                getMapView().resetData();
            }
            errorView.setVisibility(View.VISIBLE);
            errorView.setTag("api_failure");

            errorImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.error_image_height_sorry);
            errorImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.error_image_width_sorry);
            errorImage.requestLayout();
            errorImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plate));

            errorTextHeader.setText(getResources().getString(R.string.test_oops_text));
            errorText.setText(getResources().getString(R.string.test_please_try_again_text));
            navigationLink.setText(getResources().getString(R.string.test_retry_button_text).toUpperCase(Locale.getDefault()));

            applyFontFamily();

            navigationLink.setOnClickListener(view -> {
                errorView.setVisibility(View.GONE);
                errorView.setTag("");

                // If the presenter still holds a location's restaurants, only the MRAS task
                // restarts, with its count reset and first-call flag set. Otherwise a full reload
                // runs. The location and no-restaurant error screens empty that list, so after
                // them the full path is taken.
                if (presenter.allRestaurantListAtLocationFromDB != null && presenter.allRestaurantListAtLocationFromDB.size() > 0) {
                    resetListAdapter();
                    showSpinner();
                    presenter.mrasDataCount = 0;
                    presenter.isFistCall = true;
                    presenter.initializeGetMRASTask(getFilterParameters());
                } else {
                    presenter.onViewCreated(false, true);
                }
            });
        }
    }

    @Override
    public void showNoTablesFoundScreen() {
        if (getActivity() != null) {
            hideSpinner();
            if (searchQuery == null) {
                searchQuery = editSearchView.getHint().toString().trim();
            }

            recyclerRestaurants.setVisibility(View.INVISIBLE);
            flMapView.setVisibility(View.INVISIBLE);
            if (getMapView() != null) {
                getMapView().resetData();
            }
            errorView.setVisibility(View.VISIBLE);
            errorView.setTag("no_table_found");

            errorImage.getLayoutParams().height = (int) getResources().getDimension(R.dimen.error_image_height_sorry);
            errorImage.getLayoutParams().width = (int) getResources().getDimension(R.dimen.error_image_width_sorry);
            errorImage.requestLayout();

            if (getScreenState() == AppConstants.MrasState.RESTAURANT) {
                errorImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.no_tables));
                errorTextHeader.setText(getResources().getString(R.string.mras_no_tables_available_text));
                errorText.setVisibility(View.GONE);
                navigationLink.setText(getResources().getString(R.string.test_retry_button_text).toUpperCase(Locale.getDefault()));
                navigationLink.setOnClickListener(view -> {
                    if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                        if (Utils.verifyMRASBarMultiTouchEvents()) {
                            showMRASPicker();
                        }
                    }
                });
            } else {
                errorImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.map_pin));
                errorTextHeader.setText(getResources().getString(R.string.startDeal_star_deals_not_found_text));
                errorText.setText(getResources().getString(R.string.startDeal_star_deals_not_found_description_text));
                navigationLink.setText(getResources().getString(R.string.location_error_try_again_button).toUpperCase(Locale.getDefault()));
                navigationLink.setOnClickListener(view -> {
                    resetListAdapter();
                    startSearchActivity(getSearchedQuery(), false);
                });
            }

            applyFontFamily();
        }
    }

    private String getSearchedQuery() {
        // Name of the stored search result, or "" when there is none or its name is empty.
        if (searchResult != null && !searchResult.getName().equalsIgnoreCase("")) {
            return searchResult.getName();
        } else {
            return "";
        }
    }

    @Override
    public void showOfflineScreenForListAndMap() {
        // BaseFragment's offline screen, with both the list and the map hidden behind it.
        showOfflineScreen();
        recyclerRestaurants.setVisibility(View.GONE);
        flMapView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getQueryFromSearchView() {
        // Reads the hint, not the typed text, trimmed of surrounding spaces.
        return editSearchView.getHint().toString().trim();
    }

    @Override
    public String getSelectedTimeFromMRASBar() {
        return tv_time.getText().toString();
    }

    public boolean ifGooglePlaysServiceAvailable(Activity context) {
        // True only for SUCCESS. Any other status, including one a user could fix, returns false.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }

    @Override
    public boolean checkLocationPermission() {
        // Checks fine location only; coarse permission alone gives false.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onRetryClickedForInternetCheck() {
        // Offline retry is logged, then handed to the presenter.
        AnalyticsManager.Tracker.trackEvent(ErrorScreen.OfflineError.retryButtonClickedEvent());
        presenter.onRetryClicked();
    }

    @Override
    protected void hideContent() {
        hideOfflineScreenAndShowContent();
        hideErrorView();

        if (searchQuery == null && editSearchView != null) {
            searchQuery = editSearchView.getHint().toString().trim();
        }
    }

    @Override
    protected void showContent() {
        // Delegates to showListViewOrMapView, which does nothing while the spinner shows.
        showListViewOrMapView();
    }

    @Override
    public void hideErrorView() {
        // Does nothing until the views are bound. The list is hidden and the map frame shown only
        // in map mode with a connection. Map data is reset, and the body text made visible again
        // after the no-tables screen hid it.
        if (recyclerRestaurants != null && errorView != null && errorText != null) {
            recyclerRestaurants.setVisibility(View.GONE);

            if (isListViewSelected) {
                flMapView.setVisibility(View.INVISIBLE);
            } else if (!Connectivity.isConnected(getActivity())) {
                flMapView.setVisibility(View.INVISIBLE);
            } else {
                flMapView.setVisibility(View.VISIBLE);
            }

            if (getMapView() != null) {
                getMapView().resetData();
            }
            errorView.setVisibility(View.GONE);
            errorView.setTag("");
            errorText.setVisibility(View.VISIBLE);
        }
    }

    public void showListViewOrMapView() {
        // Changes nothing while the spinner shows. In map mode the map pager is also made visible
        // when it exists.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            if (isListViewSelected) {
                recyclerRestaurants.setVisibility(View.VISIBLE);
                flMapView.setVisibility(View.INVISIBLE);
            } else {
                flMapView.setVisibility(View.VISIBLE);
                if (getMapView() != null && getMapView().getMapViewPager() != null) {
                    getMapView().getMapViewPager().setVisibility(View.VISIBLE);
                }
                recyclerRestaurants.setVisibility(View.GONE);
            }
        }
    }

    public boolean isMapViewSelectedPostNotification() {
        return isMapViewSelectedPostNotification;
    }

    @Override
    public void refreshSearchFromMap(SearchResult searchResult) {
        Intent intent = new Intent();
        intent.putExtra(TAG_DATA, searchResult);

        if (searchResult == null) intent.putExtra("NEAR_ME_CLICKED", 1);

        intent.putExtra("extra_mras_data", getMRASData());
        onActivityResult(5004, Activity.RESULT_OK, intent);
    }
}
