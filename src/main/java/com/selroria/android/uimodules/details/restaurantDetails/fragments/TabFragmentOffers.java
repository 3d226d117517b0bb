package com.selroria.android.uimodules.details.restaurantDetails.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.Offers;
import com.selroria.android.datamodel.responseDataModel.detailsAPI.RestaurantDetailsModel;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;
import com.selroria.android.uimodules.details.restaurantDetails.adapters.OffersListAdapter;
import com.selroria.android.uimodules.details.restaurantDetails.presenter.TabFragmentOffersPresenter;
import com.selroria.android.uimodules.details.restaurantDetails.view.ICommunicator;
import com.selroria.android.uimodules.details.restaurantDetails.view.OffersView;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.DividerItemDecoration;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Offers tab of the restaurant details screen. It lists the restaurant's offers, downloads offer
 * or star deal menus, and shows offline or API error screens whose retry repeats the last
 * download.
 */
public class TabFragmentOffers extends Fragment implements OffersView, View.OnClickListener {
    @BindView(R.id.recycler_view_offers_list)
    RecyclerView recyclerViewOffersList;
    @BindView(R.id.layout_error_view_api)
    LinearLayout apiErrorView;
    @BindView(R.id.txt_retry)
    TextView txtRetry;
    @BindView(R.id.txt_api_retry)
    TextView txtAPIRetry;
    @BindView(R.id.includeLayoutErrorOffline)
    LinearLayout offlineErrorView;
    @SuppressLint("StaticFieldLeak")
    public static TabFragmentOffers tabFragmentOffers;
    private TabFragmentOffersPresenter tabFragmentOffersPresenter;
    private View view;
    private OffersListAdapter offersListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RestaurantDetailsModel restaurantDetailsModel;
    private ArrayList<Offers> offersArrayList;
    private Item mRestaurantOverview;
    private MRASSyncFilterParameters filterParameters;
    private MenuDataModel selectedMenu;
    private TabFragmentVisibilityListener tabFragmentVisibilityListener;
    private boolean isAttached = false;
    private ICommunicator communicator;

    /**
     * Get the singleton instance for the fragment class.
     * Always use this instance instead of creating the new one.
     *
     * @return Single instance of TabFragmentOffers class.
     */
    public static TabFragmentOffers getInstance() {
        // Created lazily and without locking, so call it only from the main thread.
        if (tabFragmentOffers == null) {
            tabFragmentOffers = new TabFragmentOffers();
        }
        return tabFragmentOffers;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound in onCreate with no parent, so init() can set up views
        // before onCreateView. onCreateView hands back this same view every time.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_fragment_offers, null, false);
        ButterKnife.bind(this, view);

        // With no arguments, restaurantDetailsModel stays null, init() creates no adapter, and the
        // list stays empty.
        if (getArguments() != null) {
            restaurantDetailsModel = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA);
            mRestaurantOverview = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_RESTAURANT_OVERVIEW_DATA);
            filterParameters = getArguments().getParcelable(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER);
        }
        init();

        // The host activity must implement ICommunicator, or this cast throws ClassCastException.
        // It runs after init(), which does not use communicator.
        communicator = (ICommunicator) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IntentFilter download_complete = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must also implement TabFragmentVisibilityListener. The exception is thrown
            // again with a message naming the context.
            tabFragmentVisibilityListener = (TabFragmentVisibilityListener) context;
            isAttached = true;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement interface onAttach");
        }
    }

    /**
     * Notify the tabFragmentVisibility listener that the offers fragment is visible to user.
     *
     * @param isVisibleToUser Flag to notify whether the offers fragment is visible to user or not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAttached skips visibility hints that arrive before onAttach, while the listener is
        // still null. Only becoming visible is reported, never hidden.
        if (isAttached && isVisibleToUser) {
            tabFragmentVisibilityListener.isVisible(true);
        }
    }

    /**
     * Initialize views.
     */
    private void init() {
        // Both error screens start hidden, and the retry views send their clicks to onClick below.
        this.apiErrorView.setVisibility(View.GONE);
        this.offlineErrorView.setVisibility(View.GONE);
        txtRetry.setOnClickListener(this);
        txtAPIRetry.setOnClickListener(this);
        tabFragmentOffersPresenter = new TabFragmentOffersPresenter(this);

        /* Set offers list to adapter. */
        if (restaurantDetailsModel != null && restaurantDetailsModel.getOffers() != null && restaurantDetailsModel.getOffers().size() > 0) {
            offersArrayList = (ArrayList<Offers>) restaurantDetailsModel.getOffers();
        }

        if (restaurantDetailsModel != null) {
            // Passes the first image's filename, or "" when there are no images.
            offersListAdapter = new OffersListAdapter(TabFragmentOffers.this, restaurantDetailsModel.getId(), restaurantDetailsModel.getImages() != null && restaurantDetailsModel.getImages().size() > 0 ? restaurantDetailsModel.getImages().get(0).getFilename() : "", filterParameters);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewOffersList.setAdapter(offersListAdapter);
            recyclerViewOffersList.setLayoutManager(linearLayoutManager);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            // The same inset is applied to both sides of each divider.
            int dividerContentInset = getResources().getDimensionPixelSize(R.dimen.offers_list_divider_margins);
            recyclerViewOffersList.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(recyclerViewOffersList.getContext(), R.drawable.list_divider), dividerContentInset, dividerContentInset));

            offersListAdapter.setData(offersArrayList);
        }
    }

    /**
     * Returns the context of particular fragment.
     *
     * @return Context of fragment.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Returns the activity instance for fragment.
     *
     * @return Activity instance.
     */
    @Override
    public Activity getActivityForFragment() {
        return getActivity();
    }

    /**
     * Download the offer/star deal menu, asking for the storage permission first if it is not granted.
     *
     * @param context           :Context
     * @param selectedMenuModel :MenuDataModel object. Contains name, type and url of the menu to be downloaded.
     */
    @Override
    public void downloadOfferOrStarDealMenu(Context context, MenuDataModel selectedMenuModel) {

        // Tagging both retry views with the menu lets either retry button repeat exactly this
        // download.
        txtRetry.setTag(selectedMenuModel);
        txtAPIRetry.setTag(selectedMenuModel);

        // Both error screens are cleared before each attempt, so only this attempt's outcome is
        // shown.
        hideOfflineScreenAndShowContent();
        hideApiFailureScreen();
        int result = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            if (Connectivity.isConnected(view.getContext())) {
                Utils.downloadFileUsingDownloadManager(context, selectedMenuModel);
            } else {
                showOfflineScreen();
            }
        } else {
            // The menu is remembered so the permission result can resume the download.
            selectedMenu = selectedMenuModel;
            tabFragmentOffersPresenter.checkPermissions();
        }
    }

    /**
     * Differentiate results for permission requests and methods to be performed based on these results.
     *
     * @param requestCode  :Request code that can differentiate for which permissions user has been traversed.
     * @param permissions  :Array of permissions that needs to be granted.
     * @param grantResults :Array of results for all permissions that are to be checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 102 is handled; results for other codes are ignored.
            case 102:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.selectedMenu != null) {
                        // The call checks the permission again before downloading. selectedMenu is
                        // cleared afterwards, so a later grant does not download the same menu
                        // twice.
                        this.downloadOfferOrStarDealMenu(getContext(), this.selectedMenu);
                        this.selectedMenu = null;
                    }
                } else {
                    // Permission permanently denied: tell the user why the menu can't be downloaded.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Objects.requireNonNull(getActivity()), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        communicator.showSnackBar(getString(R.string.menu_menu_deny_permission));
                }
                break;

        }
    }

    /**
     * Click listener for the retry views of the error screens.
     *
     * @param v :Pass reference to the view clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_retry:
            case R.id.txt_api_retry:
                // The tag is null until a download has been attempted, so a retry before that does
                // nothing.
                if (v.getTag() != null && v.getTag() instanceof MenuDataModel) {
                    MenuDataModel selectedMenuModel = (MenuDataModel) v.getTag();
                    // The retry is skipped when the menu URL is not valid or when
                    // Utils.verifyMultiTouchEventsWithCustomDelay rejects the tap.
                    if (!URLUtil.isValidUrl(selectedMenuModel.getUrl()) || !Utils.verifyMultiTouchEventsWithCustomDelay(AppConstants.MultiTouchDelay.DELAY_LONG))
                        return;

                    this.downloadOfferOrStarDealMenu(getActivity(), selectedMenuModel);
                }
                break;
        }
    }

    /**
     * Show the error screen that suggests user has not connected to the internet.
     */
    @Override
    public void showOfflineScreen() {
        // Each error screen takes the list's place. The hide methods always make the list visible
        // again, whatever state the other error screen is in.
        this.offlineErrorView.setVisibility(View.VISIBLE);
        this.recyclerViewOffersList.setVisibility(View.GONE);
    }

    /**
     * Hide the error screen and show content screen after user has got connected to the internet.
     */
    @Override
    public void hideOfflineScreenAndShowContent() {
        this.offlineErrorView.setVisibility(View.GONE);
        this.recyclerViewOffersList.setVisibility(View.VISIBLE);
    }

    /**
     * Show an error screen to let user retry the get data from api operation in case of network failure.
     */
    @Override
    public void showApiFailureScreen() {
        this.apiErrorView.setVisibility(View.VISIBLE);
        this.recyclerViewOffersList.setVisibility(View.GONE);
    }

    /**
     * Hide the api failure screen and show content view in this particular fragment.
     */
    @Override
    public void hideApiFailureScreen() {
        this.apiErrorView.setVisibility(View.GONE);
        this.recyclerViewOffersList.setVisibility(View.VISIBLE);
    }

    /**
     * Update the filter parameters and pass them on to the offers adapter.
     *
     * @param filterParameters : New version of updated filter parameters.
     */
    @Override
    public void updateMRASFilterParameters(MRASSyncFilterParameters filterParameters) {
        // The parameters are stored even when there is no adapter, which happens when the
        // restaurant model was missing.
        this.filterParameters = filterParameters;
        if (offersListAdapter != null)
            offersListAdapter.updateFilterParameters(filterParameters);
    }
}
