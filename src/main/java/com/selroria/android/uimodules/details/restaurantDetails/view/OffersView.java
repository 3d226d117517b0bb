/*
 * View contract for an offers screen: toggles offline and API-failure screens, exposes the context
 * and activity that TabFragmentOffersPresenter uses for permission calls, takes filter parameters
 * and starts a menu download.
 */
package com.selroria.android.uimodules.details.restaurantDetails.view;

import android.app.Activity;
import android.content.Context;

import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

public interface OffersView  {
    void hideOfflineScreenAndShowContent();

    void showOfflineScreen();

    Context getContext();

    Activity getActivityForFragment();

    void showApiFailureScreen();

    void hideApiFailureScreen();

    void updateMRASFilterParameters(MRASSyncFilterParameters mrasFilterParameters);

    void downloadOfferOrStarDealMenu(Context context, MenuDataModel menuDataModel);
}
