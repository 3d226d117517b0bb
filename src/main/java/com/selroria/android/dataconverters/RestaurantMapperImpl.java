/*
 * Builds one RestaurantOverview per stored Restaurant through its Builder, copying name, address,
 * coordinates, cuisine, image and description, and formats the distance as text with a localized
 * unit. A whole-number distance is shown without decimals; any other keeps its decimal form, with
 * a comma for German. A restaurant whose conversion throws is logged and left out. The finished
 * list is sorted by RestaurantOverview's natural ordering before it is returned.
 */
package com.selroria.android.dataconverters;

import android.content.Context;

import com.selroria.android.R;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.RestaurantDetails;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.RestaurantImage;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import timber.log.Timber;

public class RestaurantMapperImpl implements RestaurantMapper {
    private final Context mContext;
    private final Locale mLocale;

    public RestaurantMapperImpl(Context context, Locale locale) {
        mContext = context;
        mLocale = locale;
    }

    @Override
    public ArrayList<RestaurantOverview> convertToRestaurantAdapter(ArrayList<Restaurant> restaurants, boolean isLatLngAvailable) {
        // The unit text gets a leading space so it can be appended straight after the number.
        String meter = " " + mContext.getString(R.string.distance_unit);
        // Only the language codes are compared, so any German-language locale, such as one for
        // Austria, gets the comma form.
        boolean mIsGermanLocale = mLocale.getLanguage().equals(Locale.GERMANY.getLanguage());
        ArrayList<RestaurantOverview> restaurantOverviewList = new ArrayList<>();
        for (Restaurant restaurant : restaurants) {
            try {
                RestaurantOverview.Builder builder = new RestaurantOverview.Builder();
                builder.city(Utils.replaceSlashNfromAddress(restaurant.getAddress()));
                builder.country(restaurant.getCountry());
                builder.latitude(restaurant.getLatitude());
                builder.longitude(restaurant.getLongitude());
                builder.restaurantName(restaurant.getName());
                builder.cuisines(restaurant.getCuisine());
                String id = restaurant.getRestaurantId();
                final RestaurantImage image = restaurant.getImage();
                if (image != null) {
                    builder.imageUrl(image.getImageName());
                }
                RestaurantOverview restaurantOverview;
                builder.id(id);
                final RestaurantDetails restaurantDetails = restaurant.getRestaurantDetails();
                if (restaurantDetails != null) {
                    builder.description(restaurantDetails.getRestaurantDescription());
                }
                // This flag only controls whether the row shows the distance; the distance values
                // are computed either way.
                builder.isShouldShowDistance(isLatLngAvailable);
                Double distanceKm = restaurant.getDistanceFromRestaurant();
                // A null distance throws on unboxing, and that restaurant is skipped. The cast
                // truncates, so 2.7 gives 2.
                int distance = (int) distanceKm.doubleValue();
                builder.distanceInMeters(restaurant.getDistanceFromRestaurantInMeters());
                // 3.0 equals its truncated value 3, so the text is "3" plus the unit. 2.5 does not
                // equal 2, so it stays 2.5 and prints as "2.5", or "2,5" in German.
                if (isDistanceConvertibleToWholeValue(distanceKm, distance)) {
                    builder.distanceInKm(distance);
                    builder.distanceInString(String.valueOf(distance).concat(meter));
                } else {
                    builder.distanceInKm(distanceKm);
                    builder.distanceInString(mapDistanceAccordingToLocale(distanceKm, mIsGermanLocale).concat(meter));
                }
                restaurantOverview = builder.build();
                restaurantOverviewList.add(restaurantOverview);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Collections.sort needs RestaurantOverview to be Comparable; the order is whatever its
        // compareTo defines.
        Collections.sort(restaurantOverviewList);
        return restaurantOverviewList;
    }

    private String mapDistanceAccordingToLocale(Double distance, boolean isGermanLocale) {
        String distanceString = String.valueOf(distance);
        // String.valueOf uses Double.toString, so very small values print in exponent form: 0.0005
        // becomes "5.0E-4", which the German branch turns into "5,0E-4".
        return isGermanLocale ? distanceString.replace(".", ",") : distanceString;
    }

    private boolean isDistanceConvertibleToWholeValue(Double distanceKm, int distance) {
        return distanceKm.doubleValue() == distance;
    }
}
