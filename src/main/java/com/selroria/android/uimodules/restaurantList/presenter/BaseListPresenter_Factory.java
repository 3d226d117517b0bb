/*
 * Dagger Factory that builds BaseListPresenter from seven Providers. Six of them feed the
 * constructor, and the seventh supplies mrasGetDataRequest, which
 * BaseListPresenter_MembersInjector sets once the object exists. Each get call asks every provider
 * again, so any sharing of instances depends on the providers themselves. create only wraps the
 * providers in a factory, while newBaseListPresenter builds from plain values and does no member
 * injection.
 */
package com.selroria.android.uimodules.restaurantList.presenter;

import android.content.SharedPreferences;

import com.selroria.android.dataconverters.RestaurantMapper;
import com.selroria.android.mras.MRASGetDataRequest;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.restaurantList.manager.LocationManager;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseListPresenter_Factory implements Factory<BaseListPresenter> {
  private final Provider<RestaurantListView> viewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<MRASGetDataRequest> mrasGetDataRequestProvider;

  public BaseListPresenter_Factory(
      Provider<RestaurantListView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    this.viewProvider = viewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.connectivityProvider = connectivityProvider;
    this.mrasGetDataRequestProvider = mrasGetDataRequestProvider;
  }

  @Override
  public BaseListPresenter get() {
    // Providers are resolved in constructor parameter order, view first, so any provider with side
    // effects runs in that order.
    BaseListPresenter instance =
        new BaseListPresenter(
            viewProvider.get(),
            sharedPreferencesProvider.get(),
            localRepositoryProvider.get(),
            restaurantMapperProvider.get(),
            locationManagerProvider.get(),
            connectivityProvider.get());
    // Field injection runs after the constructor, so the constructor cannot use
    // mrasGetDataRequest.
    BaseListPresenter_MembersInjector.injectMrasGetDataRequest(
        instance, mrasGetDataRequestProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static BaseListPresenter_Factory create(
      Provider<RestaurantListView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    return new BaseListPresenter_Factory(
        viewProvider,
        sharedPreferencesProvider,
        localRepositoryProvider,
        restaurantMapperProvider,
        locationManagerProvider,
        connectivityProvider,
        mrasGetDataRequestProvider);
  }

  /**
   * Skips member injection, so mrasGetDataRequest stays null until something sets it, and
   * initializeGetMRASTask or cancelOldGetMRASTask would use it as it is.
   */
  public static BaseListPresenter newBaseListPresenter(
      RestaurantListView view,
      SharedPreferences sharedPreferences,
      LocalRepository localRepository,
      RestaurantMapper restaurantMapper,
      LocationManager locationManager,
      Connectivity connectivity) {
    return new BaseListPresenter(
        view, sharedPreferences, localRepository, restaurantMapper, locationManager, connectivity);
  }
}
