package com.selroria.android.uimodules.search;

import android.content.Context;

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

import java.util.ArrayList;

/**
 * Class contains interfaces for MVP design pattern.
 */
public interface ISearchContract {

    /**
     * Interface represents view life cycle.
     */
    interface ISearchView {

        /**
         * Gets context used as lifecycle owner
         *
         * @return context
         */
        Context getContext();

        /**
         * Attach restaurant data to show in the result list.
         *
         * @param list list of {@link SearchResult}
         */
        void attachRestaurantData(ArrayList<SearchResult> list);

        /**
         * Start destination page
         *
         * @param data                Restaurant data
         * @param mrasSyncFilterParameters sync filter params
         */
        void startDetailActivity(RestaurantOverview data, MRASSyncFilterParameters mrasSyncFilterParameters);

        /**
         * To finish activity
         */
        void finishActivity();

        /**
         * To return the selected result to the calling activity
         */
        void onActivityResult(SearchResult data, MRASSyncFilterParameters mrasSyncFilterParameters);

        /**
         * To show or hide the text view for no search result
         *
         * @param isNotFound if false, hide the text view else show the text view.
         */
        void showNoResultFound(boolean isNotFound);

    }

    /**
     * Interface represents view to perform business logic.
     */
    interface ISearchPresenter {

        /**
         * Do search query.
         *
         * @param query data to be search result
         * @param isNearByClicked near-by flag
         */
        void onSearchQueryEntered(String query, boolean isNearByClicked);

        /**
         * Open destination page
         *
         * @param item                Restaurant data
         * @param mrasSyncFilterParameters sync filter params
         */
        void onSearchResultSelected(SearchResult item, MRASSyncFilterParameters mrasSyncFilterParameters);

        /**
         * Handles the restaurants near me action
         */
        void onRestaurantNearMeClicked();

        /**
         * To get dummy data for testing
         */
        ArrayList<SearchResult> getTestingDataFromAssets(Context context);

    }
}
