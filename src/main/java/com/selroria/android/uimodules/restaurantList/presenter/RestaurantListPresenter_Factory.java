/*
 * Builds RestaurantListPresenter instances for dependency injection from seven providers: six feed
 * the constructor, and the seventh supplies the MRASGetDataRequest written into the inherited
 * field afterwards. get() creates a new presenter on every call, so presenters are shared only if
 * a caller keeps one. create wraps the providers in a factory, while newRestaurantListPresenter
 * builds a presenter from ready values without the field step.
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

public final class RestaurantListPresenter_Factory implements Factory<RestaurantListPresenter> {
  private final Provider<RestaurantListView> viewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Connectivity> connectivityProvider;

  /**
   * Not a constructor argument; used only for the field write done after construction in get().
   */
  private final Provider<MRASGetDataRequest> mrasGetDataRequestProvider;

  public RestaurantListPresenter_Factory(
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
  public RestaurantListPresenter get() {
    // Each provider is asked once per get(), in argument order; the arguments are positional, so
    // their order must match the presenter constructor's parameters.
    RestaurantListPresenter instance = new RestaurantListPresenter(viewProvider.get(), sharedPreferencesProvider.get(), localRepositoryProvider.get(), restaurantMapperProvider.get(), locationManagerProvider.get(), connectivityProvider.get());
    // Runs after the constructor, so neither the presenter's constructor nor the BaseListPresenter
    // constructor sees mrasGetDataRequest set.
    BaseListPresenter_MembersInjector.injectMrasGetDataRequest(instance, mrasGetDataRequestProvider.get());
    return instance;
  }

  public static RestaurantListPresenter_Factory create(
      Provider<RestaurantListView> viewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    return new RestaurantListPresenter_Factory(viewProvider, sharedPreferencesProvider, localRepositoryProvider, restaurantMapperProvider, locationManagerProvider, connectivityProvider, mrasGetDataRequestProvider);
  }

  /**
   * Leaves mrasGetDataRequest unset; a caller using this must inject the field itself, for example
   * through RestaurantListPresenter_MembersInjector.
   */
  public static RestaurantListPresenter newRestaurantListPresenter(
      RestaurantListView view,
      SharedPreferences prefs,
      LocalRepository repository,
      RestaurantMapper restaurantMapper,
      LocationManager locationManager,
      Connectivity connectivity) {
    return new RestaurantListPresenter(view, prefs, repository, restaurantMapper, locationManager, connectivity);
  }
}
