/*
 * Declares the single callback through which a presenter receives the RestaurantDetailsView it
 * drives.
 */
package com.selroria.android.uimodules.details.restaurantDetails.presenter;

import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsView;

public interface RestaurantDetailsActions {
    void onAttach(RestaurantDetailsView view);
}
