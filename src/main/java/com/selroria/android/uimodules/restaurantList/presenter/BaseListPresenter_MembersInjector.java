/*
 * Supplies a BaseListPresenter with its MRASGetDataRequest after construction by writing the field
 * directly, not through a constructor.
 */
package com.selroria.android.uimodules.restaurantList.presenter;

import com.selroria.android.mras.MRASGetDataRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListPresenter_MembersInjector implements MembersInjector<BaseListPresenter> {
  private final Provider<MRASGetDataRequest> mrasGetDataRequestProvider;

  public BaseListPresenter_MembersInjector(Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    this.mrasGetDataRequestProvider = mrasGetDataRequestProvider;
  }

  public static MembersInjector<BaseListPresenter> create(Provider<MRASGetDataRequest> mrasGetDataRequestProvider) {
    return new BaseListPresenter_MembersInjector(mrasGetDataRequestProvider);
  }

  @Override
  public void injectMembers(BaseListPresenter instance) {
    // Asks the provider on every call, so each injected presenter gets whatever instance the
    // provider hands out at that moment.
    injectMrasGetDataRequest(instance, mrasGetDataRequestProvider.get());
  }

  /**
   * Static, so injectors and factories for subclasses can reuse the same field write; callers run
   * it after the constructor, so the field is unset while the constructor runs.
   */
  public static void injectMrasGetDataRequest(BaseListPresenter instance, MRASGetDataRequest mrasGetDataRequest) {
    instance.mrasGetDataRequest = mrasGetDataRequest;
  }
}
