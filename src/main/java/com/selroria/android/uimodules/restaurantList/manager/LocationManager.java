/*
 * Declares how the restaurant list gets a Location through an Action1 callback, either from the
 * device or by geocoding a city name, and how it reads the location provider states.
 */
package com.selroria.android.uimodules.restaurantList.manager;

import android.location.Location;

import rx.functions.Action1;

public interface LocationManager {

    public void provideLocation(Action1<Location> callback);

    public void getDefaultCityData(Action1<Location> callback);

    public void getDefaultCityDataFromCityName(Action1<Location> callback, String cityName, boolean fromDefaultCity);

    public boolean[] checkIfGPSisOn();

}
