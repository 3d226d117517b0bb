/*
 * Supplies the objects for a fragment-hosted restaurant list: the fragment itself, the fragment
 * cast to its list view, location services, image and mapping helpers, and a chain that turns a
 * Retrofit instance into a data request. Several providers read getContext() or getActivity() from
 * the fragment given to the constructor, and those return null until the fragment is attached. The
 * remote-data chain runs from the @BATAPI Retrofit to MRASSyncRepository, then MRASAPIManager,
 * then MRASGetDataRequest, each provider taking the previous one's result as its parameter.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.dagger.scope.BATAPI;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.dataconverters.RestaurantMapper;
import com.selroria.android.dataconverters.RestaurantMapperImpl;
import com.selroria.android.mras.MRASAPIManager;
import com.selroria.android.mras.MRASGetDataRequest;
import com.selroria.android.mras.MRASSyncRepository;
import com.selroria.android.uimodules.restaurantList.manager.LocationManager;
import com.selroria.android.uimodules.restaurantList.manager.LocationManagerImpl;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;
import com.selroria.android.util.customUIHelper.ImageUtil;
import com.selroria.android.util.helper.Connectivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import java.util.Locale;

import retrofit2.Retrofit;

@dagger.Module
public class StarDealsModule {

    private final Fragment fragment;
    /**
     * Set only in the constructor, and stays null when the fragment does not implement
     * RestaurantListView.
     */
    private RestaurantListView view;

    public StarDealsModule(Fragment fragment) {
        this.fragment = fragment;
        // The guarded cast lets any Fragment build the module; a non-matching fragment leaves view
        // null, and provideView then returns null.
        if(this.fragment instanceof RestaurantListView)
        view = (RestaurantListView) fragment;
    }

    @CustomScope
    @Provides
    public Fragment provideActivity() {
        // Despite the method name, this returns the fragment given to the constructor.
        return fragment;
    }

    @CustomScope
    @Provides
    public FusedLocationProviderClient provideFusedLocationProviderClient(Fragment fragment) {
        return LocationServices.getFusedLocationProviderClient(fragment.getActivity());
    }

    @CustomScope
    @Provides
    public ImageUtil provideImageUtil(Fragment fragment) {
        return new ImageUtil(fragment.getContext());
    }

    @CustomScope
    @Provides
    public LocationRequest provideLocationRequest() {
        // Asks for high-accuracy fixes with a 1000 ms interval and a 10000 ms fastest interval,
        // limited to one update, so the request ends after the first location is delivered.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setNumUpdates(1);

         return locationRequest;
    }

    @CustomScope
    @Provides
    public LocationManager provideLocationManager(Fragment fragment,
                                           FusedLocationProviderClient fusedLocationProviderClient,
                                           LocationRequest locationRequest) {
        // The manager gets the fragment's context together with the client and request from the
        // two providers above.
        return new LocationManagerImpl(fragment.getContext(), fusedLocationProviderClient, locationRequest);

    }

    @CustomScope
    @Provides
    public RestaurantListView provideView() {
        return view;
    }

    @CustomScope
    @Provides
    public RestaurantMapper provideRestaurantMapper(Fragment activity, Locale currentLocale) {
        return new RestaurantMapperImpl(activity.getContext(), currentLocale);
    }

    @CustomScope
    @Provides
    public Locale provideCurrentLocale() {
        // Reads the JVM default locale at the moment this provider is called.
        return Locale.getDefault();
    }

    @CustomScope
    @Provides
    public Connectivity provideConnectivity() {
        return new Connectivity();
    }
    @CustomScope
    @Provides
    public MRASGetDataRequest provideMRASRequest(MRASAPIManager mRASAPIManager) {
        return new MRASGetDataRequest(mRASAPIManager);
    }

    @CustomScope
    @Provides
    public MRASSyncRepository provideMRASRepository(@BATAPI Retrofit retrofit) {
        // First link of the chain, built on the Retrofit qualified @BATAPI.
        return new MRASSyncRepository(retrofit);
    }

    @CustomScope
    @Provides
    public MRASAPIManager provideMRASManager(MRASSyncRepository repository) {
        return new MRASAPIManager(repository);
    }
}
