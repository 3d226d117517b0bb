/*
 * Wires the search screen from one Activity, which the constructor requires to also be an
 * ISearchContract.ISearchView. That Activity feeds the fused location client and the Places
 * client, and the Places client plus the default Locale feed the places repository. Every binding
 * carries @ActivityScope, so a component of that scope creates each one once and shares it.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.selroria.android.dagger.scope.ActivityScope;
import com.selroria.android.dataconverters.ISearchMapper;
import com.selroria.android.dataconverters.SearchMapperImpl;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.search.ISearchContract;
import com.selroria.android.uimodules.search.PlacesRepository;
import com.selroria.android.uimodules.search.contract.IPlacesRepository;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.Provides;

import java.util.Locale;

@dagger.Module
public class SearchModule {

    /**
     * Same object as activity, cast to the view interface, and set only when the instanceof check
     * passes.
     */
    private ISearchContract.ISearchView searchView;
    private Activity activity;

    public SearchModule(Activity activity) throws ViewNotImplementedException {
        this.activity = activity;
        // Fails fast with ViewNotImplementedException when the Activity lacks ISearchView; a null
        // activity also fails here, since instanceof is false for null.
        if (!(activity instanceof ISearchContract.ISearchView)) {
            throw new ViewNotImplementedException("Activity should implement "
                    + ISearchContract.ISearchView.class.getSimpleName() + " interface");
        } else {
            searchView = (ISearchContract.ISearchView) activity;
        }
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return activity;
    }

    @ActivityScope
    @Provides
    public FusedLocationProviderClient provideFusedLocationProviderClient(Activity activity) {
        return LocationServices.getFusedLocationProviderClient(activity);
    }

    @ActivityScope
    @Provides
    public LocationRequest provideLocationRequest() {
        // Asks for high accuracy and, through setNumUpdates(1), a single location fix, after which
        // updates stop.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setNumUpdates(1);

        return locationRequest;
    }

    @ActivityScope
    @Provides
    public ISearchContract.ISearchView provideView() {
        return searchView;
    }

    @ActivityScope
    @Provides
    public ISearchMapper provideSearchMapper() {
        return new SearchMapperImpl();
    }

    @ActivityScope
    @Provides
    public PlacesClient providePlacesClient(Activity activity) {
        return Places.createClient(activity);
    }

    @ActivityScope
    @Provides
    public IPlacesRepository providePlaceRepository(PlacesClient placesClient, Locale locale) {
        return new PlacesRepository(placesClient, locale);
    }

    @ActivityScope
    @Provides
    public Locale provideLocale() {
        // Read when the binding is first resolved; under the scope, that component keeps the first
        // Locale and does not see later changes to the default.
        return Locale.getDefault();
    }
}
