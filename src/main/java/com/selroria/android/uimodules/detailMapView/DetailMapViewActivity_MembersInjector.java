/*
 * Sets the activity's presenter field. injectMembers obtains a value from the provider on each
 * call and writes it into the field through the static helper, which can also be called directly
 * with a ready presenter.
 */
package com.selroria.android.uimodules.detailMapView;

import com.selroria.android.uimodules.detailMapView.presenter.DetailMapViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailMapViewActivity_MembersInjector implements MembersInjector<DetailMapViewActivity> {
  private final Provider<DetailMapViewPresenter> detailMapViewPresenterProvider;

  public DetailMapViewActivity_MembersInjector(
      Provider<DetailMapViewPresenter> detailMapViewPresenterProvider) {
    this.detailMapViewPresenterProvider = detailMapViewPresenterProvider;
  }

  public static MembersInjector<DetailMapViewActivity> create(
      Provider<DetailMapViewPresenter> detailMapViewPresenterProvider) {
    return new DetailMapViewActivity_MembersInjector(detailMapViewPresenterProvider);
  }

  @Override
  public void injectMembers(DetailMapViewActivity instance) {
    injectDetailMapViewPresenter(instance, detailMapViewPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so detailMapViewPresenter must stay non-private and this class
   * must share the activity's package.
   */
  public static void injectDetailMapViewPresenter(DetailMapViewActivity instance,
      DetailMapViewPresenter detailMapViewPresenter) {
    instance.detailMapViewPresenter = detailMapViewPresenter;
  }
}
