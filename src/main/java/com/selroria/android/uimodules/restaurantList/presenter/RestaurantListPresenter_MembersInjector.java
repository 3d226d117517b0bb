/*
 * Injects the MRASGetDataRequest into an existing RestaurantListPresenter by reusing
 * BaseListPresenter_MembersInjector's static field write, since the field is reached through the
 * BaseListPresenter type.
 */
package com.selroria.android.uimodules.restaurantList.presenter;

import com.selroria.android.mras.MRASGetDataRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantListPresenter_MembersInjector implements MembersInjector<RestaurantListPresenter> {
  private final Provider<MRASGetDataRequest> mrasGetDataRequestProvider;

  public RestaurantListPresenter_MembersInjector(Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    this.mrasGetDataRequestProvider = mrasGetDataRequestProvider;
  }

  public static MembersInjector<RestaurantListPresenter> create(Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    return new RestaurantListPresenter_MembersInjector(mrasGetDataRequestProvider);
  }

  @Override
  public void injectMembers(RestaurantListPresenter instance) {
    // Takes a fresh provider value on each call, so injecting the same presenter twice replaces
    // the earlier request object if the provider returns a new one.
    BaseListPresenter_MembersInjector.injectMrasGetDataRequest(instance, mrasGetDataRequestProvider.get());
  }
}
