/*
 * Hosts a toolbar search box and returns the user's choice to the starting activity through
 * setResult extras. "data" carries a picked result, "NEAR_ME_CLICKED" marks the near-me row, and
 * "CANCEL_CLICKED" marks a retry-launched search that was collapsed; "extra_mras_data" carries the
 * filter parameters in each case. onCreate reads the launch extras and prepares the near-me row
 * and an initially hidden result list. onCreateOptionsMenu then builds the SearchView and submits
 * any pending query. The injected presenter receives selections and close events, and it calls
 * back through the view methods to fill the list, show the empty state, or open details.
 */
package com.selroria.android.uimodules.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.SearchScreen;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.uimodules.search.adapter.OnSearchItemClicked;
import com.selroria.android.uimodules.search.adapter.SearchAdapter;
import com.selroria.android.util.helper.AppConstants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Screen for searching addresses and showing the results in the UI.
 */

public class SearchActivity extends AppCompatActivity implements
        ISearchContract.ISearchView,
        View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        OnSearchItemClicked,
        SearchView.OnCloseListener {

    /**
     * Must be injected before the options menu is created, because prepareSearchView reads and
     * clears a pending "query_string" entry here.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * Receives item selections and close events, so it must be injected before the user can
     * interact with the screen.
     */
    @Inject
    SearchPresenterImpl searchPresenter;

    @BindView(R.id.appBar)
    Toolbar appBar;
    @BindView(R.id.imgPoweredByGoogle)
    ImageView imgPoweredByGoogle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_search_result_found)
    RelativeLayout rlNoSearchResultFound;
    @BindView(R.id.txt_no_search_result_found)
    TextView txtNoSearchResultFound;

    private final int SEARCH_KEY_LIMIT = 2;
    private View nearMe;
    private SearchView searchView;
    /**
     * Query passed in the launch intent; it is submitted into the SearchView once the menu exists.
     */
    private String queryString;
    /**
     * Filter parameters from the launch intent; they are handed to the adapter and copied into
     * every result Intent this screen sets.
     */
    private MRASSyncFilterParameters mrasData;
    /**
     * True only when the launch intent carried "retry_clicked" set to true; it decides whether
     * collapsing the search returns a CANCEL_CLICKED result.
     */
    private boolean retryClicked = false;
    SearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_search);
        ButterKnife.bind(this);
        if(getIntent() != null) {
            if(getIntent().hasExtra("retry_clicked")) {
                retryClicked = getIntent().getBooleanExtra("retry_clicked", false);
            }
            // Both values stay null when the extras lack these keys, and prepareSearchView then
            // skips the intent query.
            mrasData = getIntent().getExtras().getParcelable("extra_mras_data");
            queryString = getIntent().getExtras().getString("extra_query_string");
        }
        setSupportActionBar(appBar);
        appBar.setTitle("");
        appBar.setSubtitle("");
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        applyFontFamily();
        // A failure while preparing the views is logged, and the activity stays open instead of
        // crashing.
        try {
            prepareViews();
        } catch (Exception e) {
            Timber.e(e, "Error while defining dependencies");
        }
    }

    private void applyFontFamily() {

        Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/roboto.regular.ttf");
        txtNoSearchResultFound.setTypeface(robotoRegular);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reports the screen view on every resume, including when the user returns from the
        // details screen.
        AnalyticsManager.Tracker.trackEvent(SearchScreen.screenNameEvent());
    }

    @Override
    public void attachRestaurantData(ArrayList<SearchResult> list) {

        // Replaces the contents of the adapter created by the most recent prepareViews call.
        searchAdapter.setData(list);
    }

    @Override
    public void startDetailActivity(RestaurantOverview data, MRASSyncFilterParameters mrasSyncFilterParameters) {

        Intent intent = new Intent(SearchActivity.this, RestaurantDetailsActivity.class);
        intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_DATA, data);
        intent.putExtra(AppConstants.ParcelableFlags.PARCELABLE_TAG_FILTER, mrasSyncFilterParameters);
        // Starts the details screen on top of this one without finishing it.
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_filter_search);
        // The item is expanded before its listener is attached, so only later collapses reach
        // onMenuItemActionCollapse.
        searchItem.expandActionView();
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // A collapse always finishes the screen. Only a retry-launched search sets
                // RESULT_CANCELED with CANCEL_CLICKED and the filter data; otherwise the caller
                // gets the default canceled result without an Intent.
                if (retryClicked) {
                    Intent intent = new Intent();
                    intent.putExtra("CANCEL_CLICKED", true);
                    intent.putExtra("extra_mras_data", mrasData);
                    setResult(RESULT_CANCELED, intent);
                }

                finish();
                return false;
            }
        });
        searchView = (SearchView) searchItem.getActionView();
        prepareSearchView(searchView);
        return true;
    }

    @Override
    public void showNoResultFound(boolean isNotFound) {
        // The bound layout is null only when the view binding was never made or has been cleared.
        if (rlNoSearchResultFound != null) {
            rlNoSearchResultFound.setVisibility(isNotFound ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onClicked(View view, SearchResult data, int pos, MRASSyncFilterParameters filterParams) {

        // Only the result and filter parameters are forwarded to the presenter; the clicked view
        // and position are not used.
        searchPresenter.onSearchResultSelected(data, filterParams);
    }

    @SuppressLint("PrivateResource")
    private void prepareSearchView(SearchView searchView) {
        // force width to cover the full toolbar, to avoid padding on the left or right side
        final Toolbar.LayoutParams layout = (Toolbar.LayoutParams) searchView.getLayoutParams();
        layout.width = Toolbar.LayoutParams.MATCH_PARENT;
        searchView.setLayoutParams(layout);

        // remove the search icon and its space
        final ImageView searchMagIconImage = searchView.findViewById(R.id.search_mag_icon);
        if (searchMagIconImage != null) {
            ((ViewGroup) searchMagIconImage.getParent()).removeView(searchMagIconImage);
            searchMagIconImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

            searchMagIconImage.setVisibility(View.GONE);
            searchView.setPadding(0, 0, 0, 0);
        }

        Drawable searchImage = ContextCompat.getDrawable(this, R.drawable.ic_search_close);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(searchImage);

        searchView.setQueryHint(getString(R.string.controls_search_bar_placeholder_text));
        SearchView.SearchAutoComplete editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.search_hint_text_color));
        editText.requestFocusFromTouch();
        editText.setTextSize(16);
        closeButton.setOnClickListener(this);

        editText.setTextColor(ContextCompat.getColor(this, R.color.search_text_color));

        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent)); // remove the underline


        searchView.setIconifiedByDefault(false); //make searchview always open
        searchView.onActionViewExpanded(); // expand the SearchView right away

        // listen to close button and near-me clicks
        closeButton.setOnClickListener(this);
        // Both the near-me row and the close button are handled in onClick, which switches on the
        // view id.
        findViewById(R.id.near_me).setOnClickListener(this);

        attachSearchViewListener(searchView, null);

        // reset the query and the views when the close button clears the search
        searchView.setOnCloseListener(this);

        final View plate = searchView.findViewById(R.id.search_plate);
        plate.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent)); // remove the underline
        searchView.setQueryHint(getString(R.string.controls_search_bar_placeholder_text));
        searchView.setOnCloseListener(this);
        attachSearchViewListener(searchView, null);

        // A query stored under "query_string" is used only once: it is cleared before being
        // submitted, so a later launch does not replay it.
        String queryString = sharedPreferences.getString("query_string", null);
        if (queryString != null) {
            sharedPreferences.edit().putString("query_string", null).apply();
            searchView.setQuery(queryString, true);
        }

        // The intent's query is applied after the stored one, so its text is what stays in the box
        // when both exist.
        if (this.queryString != null) {
            // When the incoming text equals one of the three placeholder labels, ignoring case, an
            // empty query is submitted so the label itself is not searched. Any other text is
            // submitted unchanged.
            if (this.queryString.equalsIgnoreCase(getResources().getString(R.string.recent_history_restaurants_near_me)) ||
                    this.queryString.equalsIgnoreCase(getResources().getString(R.string.startDeal_star_deals_near_me_text)) ||
                    this.queryString.equalsIgnoreCase(getResources().getString(R.string.controls_search_bar_placeholder_text))) {
                searchView.setQuery("", true);
            } else {
                searchView.setQuery(this.queryString, true);
            }
        }
    }

    private void attachSearchViewListener(final SearchView searchView, String searchViewString) {
    }

    /**
     * Passing true shows the results and hides near-me, and false does the reverse. The Google
     * attribution margins are then recomputed from the new near-me state.
     */
    private void toggleVisibility(boolean shouldShowResults) {
        nearMe.setVisibility(shouldShowResults ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(shouldShowResults ? View.VISIBLE : View.GONE);
        togglePoweredByGoogleTopAlignment();
    }

    private void togglePoweredByGoogleTopAlignment() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPoweredByGoogle.getLayoutParams();

        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.google_powered_by_start_end_padding);
        // Example: with near-me visible the top margin is 0; with it hidden the top margin equals
        // the padding dimension. The bottom margin always equals that dimension. nearMe must be
        // assigned before this runs.
        layoutParams.topMargin = (nearMe.getVisibility() == View.VISIBLE) ? 0 : (int) getResources().getDimension(R.dimen.google_powered_by_start_end_padding);

        imgPoweredByGoogle.setLayoutParams(layoutParams);
    }

    /**
     * Shows the near-me row and sets up the hidden result list.
     */
    private void prepareViews() {
        // Each call looks up near-me again, shows it, and routes its clicks to onClick.
        nearMe = findViewById(R.id.near_me);
        nearMe.setVisibility(View.VISIBLE);
        nearMe.setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Each run, including the one from onClose, creates a new adapter, so earlier results are
        // dropped and the list stays hidden.
        searchAdapter = new SearchAdapter(getApplicationContext(), mrasData);
        searchAdapter.setSearchItemClickListener(this);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setAdapter(searchAdapter);

        togglePoweredByGoogleTopAlignment();

        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Clears the query and prepares the views again.
     */
    @Override
    public boolean onClose() {
        // Tells the presenter the query is now empty, with the near-by flag set, then clears the
        // box without submitting.
        searchPresenter.onSearchQueryEntered("", true);
        searchView.setQuery("", false);
        prepareViews();
        // Returning false lets SearchView also run its default close handling.
        return false;
    }

    /**
     * to register click event
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.near_me:
                AnalyticsManager.Tracker.trackEvent(SearchScreen.NearMe.clickedEvent());
                Intent intent = new Intent();
                // Near-me is signalled by the integer 1 with RESULT_OK, and the filter data is
                // returned alongside it.
                intent.putExtra("NEAR_ME_CLICKED", 1);
                intent.putExtra("extra_mras_data", mrasData);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.search_close_btn:
                AnalyticsManager.Tracker.trackEvent(SearchScreen.SearchBar.Cancel.clickedEvent());
                onClose();
                break;

            default:
                // Any other view id finishes the screen without setting a result.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Connection failures are only logged; nothing here retries the connection.
        Timber.e("Failed to setup googleconnection");
    }


    @Override
    public void onActivityResult(SearchResult data, MRASSyncFilterParameters mrasSyncFilterParameters) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("extra_mras_data", mrasSyncFilterParameters);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public Context getContext() {
        // The activity itself is handed out as the context the presenter uses as lifecycle owner.
        return this;
    }
}
