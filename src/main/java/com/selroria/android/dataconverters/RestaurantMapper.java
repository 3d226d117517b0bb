/*
 * Contract for converting stored restaurants into overview rows; the flag says whether distances
 * should be shown.
 */
package com.selroria.android.dataconverters;

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;

import java.util.ArrayList;

public interface RestaurantMapper {
    ArrayList<RestaurantOverview> convertToRestaurantAdapter(ArrayList<Restaurant> restaurants, boolean isLatLngAvailable);
}
