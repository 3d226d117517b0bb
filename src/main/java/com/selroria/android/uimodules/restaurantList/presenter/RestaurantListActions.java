/*
 * Defines the calls a restaurant list presenter answers: view lifecycle and search events,
 * handling of MRAS list responses, and MRAS failures; as a Func1 it can also act as an Rx mapping
 * step from MRASListResponse to MappedResponseModel.
 */
package com.selroria.android.uimodules.restaurantList.presenter;

import com.selroria.android.base.BasePresenter;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.MRASListResponse;
import com.selroria.android.mras.MappedResponseModel;

import java.util.ArrayList;

import rx.functions.Func1;

public interface RestaurantListActions extends BasePresenter, Func1<MRASListResponse, MappedResponseModel> {
    void callbackOnMrasApiFails(ArrayList<RestaurantOverview> restaurantDataFromDB);

    void checkMRASTables();

    void onSearchClicked(String query);

    void onViewCreated(boolean fromList, boolean forceRefresh);

    void onViewDetach();

    void onPlayServiceUpdated();

    MappedResponseModel callback(MRASListResponse s);

    void handleAPIError();
}
