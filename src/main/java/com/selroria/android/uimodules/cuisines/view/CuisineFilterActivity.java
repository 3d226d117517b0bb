/*
 * Screen that lets the user pick cuisines and an offers toggle, then returns the choices to its
 * caller. onCreate sets up the toolbar first. init then finds the views, loads and sorts the list
 * from the launching intent, and wires the adapter, whose row restyles call back into
 * updateSelectionCounters and setSelectedCuisineFilters. The reset menu item shows while some
 * cuisine is selected or the offers switch is on, and each change to either calls
 * invalidateOptionsMenu to redraw it. Apply sends the list and the offers flag back with RESULT_OK
 * and finishes.
 */
package com.selroria.android.uimodules.cuisines.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MapViewScreen;
import com.selroria.android.analytics.impl.RestaurantListScreen;
import com.selroria.android.uimodules.cuisines.adapter.CuisineFilterRecyclerViewAdapter;
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;
import com.selroria.android.util.DividerItemDecoration;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CuisineFilterActivity extends AppCompatActivity implements ICuisineFilterView, View.OnClickListener {


    private TextView tvCuisineHeader;
    private Button btnApplyFilter;
    private SwitchCompat btnShowRestaurantOffers;
    private RelativeLayout relativeLayoutShowRestOffers;
    private RecyclerView mRecyclerView;
    private RelativeLayout offerView;
    private View divider;
    private CuisineFilterRecyclerViewAdapter cuisineFilterAdapter;
    private List<CuisineFilterModel> mCuisineFilterModelList;
    /**
     * Set by the adapter on every row restyle; stays null if no row was ever bound, and is what
     * apply returns.
     */
    private List<CuisineFilterModel> selectedCuisineFilterList;
    /**
     * isMenuVisible is true while at least one cuisine is selected; isMapViewVisible picks
     * map-view analytics events over list events.
     */
    private boolean isMenuVisible,isMapViewVisible;
    private boolean isShowRestaurantOffersApplied;
    /**
     * Read from the intent in getListData; the values 4, 8 and 9 change which views show, and any
     * other value leaves the layout as inflated.
     */
    private int mrasCalledFrom=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuisine_filter);
        setUpToolbar();
        init();
    }

    private void init() {
        mRecyclerView= (RecyclerView) findViewById(R.id.recycler_view_cuisine_filters);
        tvCuisineHeader= (TextView) findViewById(R.id.tvCuisineHeader);
        btnApplyFilter= (Button) findViewById(R.id.btnApplyFilter);
        btnShowRestaurantOffers= (SwitchCompat) findViewById(R.id.btnShowRestaurantOffers);
        relativeLayoutShowRestOffers= (RelativeLayout) findViewById(R.id.rlShowRestaurantOffers);
        offerView = (RelativeLayout) findViewById(R.id.rlShowRestaurantOffers);
        // These views must be found before getListData runs inside the adapter construction below,
        // because it sets their visibility and also reads the offers flag used further down.
        divider = (View)findViewById(R.id.offer_divider);

        //RecyclerView Adapter
        cuisineFilterAdapter = new CuisineFilterRecyclerViewAdapter(this, getListData());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // Lets RecyclerView skip relaying out itself when item content changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        int dividerMargin = getResources().getDimensionPixelSize(R.dimen.cuisines_filter_list_divider_margins);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(mRecyclerView.getContext(),
                                                                R.drawable.list_divider), dividerMargin, dividerMargin));
        mRecyclerView.setAdapter(cuisineFilterAdapter);

        Utils.setShadow((TextView) findViewById(R.id.gradient));

        btnApplyFilter.setOnClickListener(this);
        relativeLayoutShowRestOffers.setOnClickListener(this);
        // Set before the listener is attached, so restoring the caller's offers state does not
        // trigger invalidateOptionsMenu.
        btnShowRestaurantOffers.setChecked(isShowRestaurantOffersApplied);

        btnShowRestaurantOffers.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if(isChecked){
                isShowRestaurantOffersApplied = true;
            }
            else{
                isShowRestaurantOffersApplied = false;
            }

            // Redraws the menu so the reset item reflects the new offers state.
            invalidateOptionsMenu();
        });

    }


    @Override
    public List<CuisineFilterModel> getListData() {
        // Expects the launching intent to carry this bundle; without it the reads below fail on
        // null.
        Bundle bundle = getIntent().getBundleExtra("extra_from_cuisine_filter");
        mCuisineFilterModelList=bundle.getParcelableArrayList(AppConstants.ParcelableFlags.PARCELABLE_FLAG_FROM_CUISINE_FILTER);
        isShowRestaurantOffersApplied = bundle.getBoolean(AppConstants.ParcelableFlags.PARCELABLE_TAG_SHOW_OFFERS_FILTER);
        // getInt yields 0 when the key is absent, which matches neither branch below.
        mrasCalledFrom=bundle.getInt("extra_mras_called_from");
        if(mrasCalledFrom==4){
            isMapViewVisible=true;
            offerView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        else if(mrasCalledFrom == 9 || mrasCalledFrom == 8){
            offerView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Sorting cuisine list in ASC order.
        if (mCuisineFilterModelList != null && mCuisineFilterModelList.size() > 0) {
            // Sorts in place before the adapter receives the list, so rows appear in name order.
            Collections.sort(mCuisineFilterModelList, new CuisineFilterComparator());
        }

        return mCuisineFilterModelList;
    }

    private void setUpToolbar() {

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        UIUtils.setTitleBar(this, mToolbar, R.string.cuisines_filter_title, true);
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cuisine_filter_reset, menu);

        MenuItem resetCuisines = menu.findItem(R.id.action_reset);

        // Reset is hidden only when no cuisine is selected and offers are off; for example, one
        // selected cuisine with offers off still shows it.
        if(!isMenuVisible && !isShowRestaurantOffersApplied){
            resetCuisines.setVisible(false);
        }else{
            resetCuisines.setVisible(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_reset) {
            if(cuisineFilterAdapter != null) {

                if(isMapViewVisible){
                    AnalyticsManager.Tracker.trackEvent(
                                                        MapViewScreen.Filter.clearEvent());
                }else{
                    AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Filter.tapClearEvent());
                }

                // Clears the flags and rebinds; the rebind recounts and ends in
                // changeClearButton(false), which hides reset unless offers are still on.
                cuisineFilterAdapter.resetCuisineFilterList();
            }

            // Unchecking fires the switch listener, which clears the offers flag and redraws the
            // menu.
            if(btnShowRestaurantOffers.isChecked()){
                btnShowRestaurantOffers.setChecked(false);
            }
            return true;
        } else if (id == android.R.id.home){
            if(isMapViewVisible){
                AnalyticsManager.Tracker.trackEvent(MapViewScreen.Filter.closeEvent());
            }else{
                AnalyticsManager.Tracker.trackEvent(RestaurantListScreen.Filter.tapCloseEvent());
            }
            // Finishes without setResult, so the caller receives the default canceled result and
            // no data.
            onBackPressed();
            return true;
        } else {

            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Orders by name with String.compareTo, which is case-sensitive, so uppercase-initial names
     * sort before lowercase ones; a null name throws.
     */
    public class CuisineFilterComparator implements Comparator<CuisineFilterModel> {

        public int compare(CuisineFilterModel left, CuisineFilterModel right) {
            return  left.getCuisineName().compareTo(right.getCuisineName());
        }
    }

    /**
     * Writes the count into the header and the apply button as "label (count)". The all-text,
     * compared case-insensitively, hides reset; any other value shows it.
     */
    @Override
    public void updateSelectionCounters(String cuisineFilterCounter) {

        tvCuisineHeader.setText(String.format("%s (%s)",
                Utils.getStringFromResources(this, R.string.cuisines_cuisine_title),
                        cuisineFilterCounter));

        String applyButtonText = String.format("%s (%s)",
                Utils.getStringFromResources(this, R.string.cuisines_apply_button),cuisineFilterCounter);
        Utils.setLowerCaseWithFirstLetterCaps(btnApplyFilter, applyButtonText);

        if(cuisineFilterCounter.equalsIgnoreCase(
                        Utils.getStringFromResources(this, R.string.cuisines_all_text))) {
            changeClearButton(false);
        }else {
            changeClearButton(true);
        }
    }


    @Override
    public void changeClearButton(boolean show) {
        // Stored for onCreateOptionsMenu, which invalidateOptionsMenu causes to run again.
        isMenuVisible = show;
        invalidateOptionsMenu();
    }


    public void setSelectedCuisineFilters(List<CuisineFilterModel> selectedCuisineFilterList) {
        this.selectedCuisineFilterList = selectedCuisineFilterList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnApplyFilter: onApplyClicked();
                break;

            // Tapping anywhere on the offers row flips the switch, which in turn runs its change
            // listener.
            case R.id.rlShowRestaurantOffers:
                if(btnShowRestaurantOffers.isChecked()){
                    btnShowRestaurantOffers.setChecked(false);
                }else{
                    btnShowRestaurantOffers.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onApplyClicked() {

        // Analytics receive a count text from getSelectedCuisineCount, for example "ALL" for none
        // selected or "2" for two.
        if(isMapViewVisible) {
            AnalyticsManager.Tracker.trackEvent(
                    MapViewScreen.Filter.applyEvent(getSelectedCuisineCount(selectedCuisineFilterList)));
        }else {
            AnalyticsManager.Tracker.trackEvent(
                    RestaurantListScreen.Filter.tapApplyEvent(getSelectedCuisineCount(selectedCuisineFilterList)));
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast relies on the list being an ArrayList, as the one unparcelled in getListData
        // and shared with the adapter is; a null list is stored as null.
        bundle.putParcelableArrayList(AppConstants.ParcelableFlags.PARCELABLE_FLAG_FROM_CUISINE_FILTER
                                                                   , (ArrayList<? extends Parcelable>) selectedCuisineFilterList);
        bundle.putBoolean(AppConstants.ParcelableFlags.PARCELABLE_TAG_SHOW_OFFERS_FILTER, isShowRestaurantOffersApplied);
        // Mirrors the extra name and keys that getListData reads.
        intent.putExtra("extra_from_cuisine_filter", bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Turns a list into a count label: null, empty or no selections give the literal "ALL",
     * otherwise the number (5 selected gives "5"); the counting is delegated to the adapter.
     */
    @Override
    public String getSelectedCuisineCount(List<CuisineFilterModel> mCuisineFilterModelList) {

        String cuisineFilterCounterText;

        if(mCuisineFilterModelList != null && mCuisineFilterModelList.size() > 0) {
            int selectedCuisinesCounter = cuisineFilterAdapter.getSelectedItemCount(mCuisineFilterModelList);

            if( 0 == selectedCuisinesCounter){
                cuisineFilterCounterText = "ALL";
            }else{
                cuisineFilterCounterText = selectedCuisinesCounter+"";
            }
        }else {
            cuisineFilterCounterText = "ALL";
        }

        return cuisineFilterCounterText;
    }

}
