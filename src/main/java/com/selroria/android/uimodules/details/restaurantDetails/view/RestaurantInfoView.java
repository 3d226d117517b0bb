/*
 * View contract for a restaurant info screen: toggles offline and API-failure screens, exposes
 * context and activity, and starts downloading a menu described by a MenuDataModel.
 */
package com.selroria.android.uimodules.details.restaurantDetails.view;

import android.app.Activity;
import android.content.Context;

import com.selroria.android.uimodules.details.restaurantDetails.MenuDataModel;

public interface RestaurantInfoView {

    void hideOfflineScreenAndShowContent();

    void showOfflineScreen();

    Context getContext();

    Activity getActivityForFragment();

    void showApiFailureScreen();

    void hideApiFailureScreen();

    void downloadMenu(Context context, MenuDataModel menuDataModel);
}
