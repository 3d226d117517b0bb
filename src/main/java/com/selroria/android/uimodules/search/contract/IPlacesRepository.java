/*
 * Declares a place-name lookup, bounded by map lat/lng bounds, that emits a list of Android
 * Address results through an Observable.
 */
package com.selroria.android.uimodules.search.contract;

import android.location.Address;

import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Observable;

import java.util.List;

public interface IPlacesRepository {
    Observable<List<Address>> getFromLocationName(String locationName, LatLngBounds latLngBounds);
}
