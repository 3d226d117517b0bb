/*
 * Declares the attach step that a detail image presenter receives with a RestaurantDetailsView.
 */
package com.selroria.android.uimodules.detailImageView.presenter;

import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsView;

public interface DetailImageViewActions {

    void onAttach(RestaurantDetailsView detailsView);

}
