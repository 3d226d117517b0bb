/*
 * Fills MyBookingsListAdapter's imagePresenter field from a Provider. injectMembers asks the
 * provider for an ImageUtil on each call and writes it into the field, replacing the one the
 * adapter's constructor made. injectImagePresenter does the same write with a value the caller
 * already holds.
 */
package com.selroria.android.uimodules.mybookings.adapters;

import com.selroria.android.util.customUIHelper.ImageUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBookingsListAdapter_MembersInjector implements MembersInjector<MyBookingsListAdapter> {
  private final Provider<ImageUtil> imagePresenterProvider;

  public MyBookingsListAdapter_MembersInjector(Provider<ImageUtil> imagePresenterProvider) {
    this.imagePresenterProvider = imagePresenterProvider;
  }

  public static MembersInjector<MyBookingsListAdapter> create(
      Provider<ImageUtil> imagePresenterProvider) {
    return new MyBookingsListAdapter_MembersInjector(imagePresenterProvider);
  }

  @Override
  public void injectMembers(MyBookingsListAdapter instance) {
    injectImagePresenter(instance, imagePresenterProvider.get());
  }

  public static void injectImagePresenter(MyBookingsListAdapter instance,
      ImageUtil imagePresenter) {
    instance.imagePresenter = imagePresenter;
  }
}
