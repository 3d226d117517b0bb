/*
 * Injects a RestaurantListFragmentOld under Dagger's MembersInjector contract. The
 * SharedPreferences field inherited from BaseListFragment is set through that class's own static
 * injector, and the presenter field is set after it. Each injectMembers call asks both providers
 * for a value, preferences first. The constructor and create only store the providers. The static
 * injectRestaurantListPresenter can set the presenter field on its own.
 */
package com.selroria.android.uimodules.restaurantList.view;

import android.content.SharedPreferences;

import com.selroria.android.uimodules.restaurantList.presenter.RestaurantListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantListFragmentOld_MembersInjector
    implements MembersInjector<RestaurantListFragmentOld> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RestaurantListPresenter> restaurantListPresenterProvider;

  public RestaurantListFragmentOld_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,

      Provider<RestaurantListPresenter> restaurantListPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.restaurantListPresenterProvider = restaurantListPresenterProvider;
  }

  public static MembersInjector<RestaurantListFragmentOld> create(
      Provider<SharedPreferences> sharedPreferencesProvider,

      Provider<RestaurantListPresenter> restaurantListPresenterProvider) {
    return new RestaurantListFragmentOld_MembersInjector(
        sharedPreferencesProvider, restaurantListPresenterProvider);
  }

  @Override
  public void injectMembers(RestaurantListFragmentOld instance) {
    // Reusing the base injector keeps the assignment of the inherited field in one place.
    BaseListFragment_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    injectRestaurantListPresenter(instance, restaurantListPresenterProvider.get());
  }

  public static void injectRestaurantListPresenter(
      RestaurantListFragmentOld instance, RestaurantListPresenter restaurantListPresenter) {
    instance.restaurantListPresenter = restaurantListPresenter;
  }
}
