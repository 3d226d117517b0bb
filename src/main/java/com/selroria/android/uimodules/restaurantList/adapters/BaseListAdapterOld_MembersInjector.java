/*
 * Dagger members injector for BaseListAdapterOld. On each call, injectMembers takes one ImageUtil
 * from the provider and assigns it to the adapter's imagePresenter field, replacing the instance
 * the adapter's constructor created. The static injectImagePresenter does the same assignment with
 * an ImageUtil the caller already holds.
 */
package com.selroria.android.uimodules.restaurantList.adapters;

import com.selroria.android.util.customUIHelper.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListAdapterOld_MembersInjector implements MembersInjector<BaseListAdapterOld> {
  private final Provider<ImageUtil> imagePresenterProvider;

  public BaseListAdapterOld_MembersInjector(Provider<ImageUtil> imagePresenterProvider) {
    this.imagePresenterProvider = imagePresenterProvider;
  }

  public static MembersInjector<BaseListAdapterOld> create(
      Provider<ImageUtil> imagePresenterProvider) {
    return new BaseListAdapterOld_MembersInjector(imagePresenterProvider);
  }

  @Override
  public void injectMembers(BaseListAdapterOld instance) {
    injectImagePresenter(instance, imagePresenterProvider.get());
  }

  public static void injectImagePresenter(BaseListAdapterOld instance, ImageUtil imagePresenter) {
    instance.imagePresenter = imagePresenter;
  }
}
