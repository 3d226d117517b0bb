/*
 * Sets the activity's detailImageViewPresenter from a Provider: injectMembers takes a value from
 * the provider on each call, and the static method assigns a given presenter directly.
 */
package com.selroria.android.uimodules.detailImageView;

import com.selroria.android.uimodules.detailImageView.presenter.DetailImageViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailImageViewActivity_MembersInjector
    implements MembersInjector<DetailImageViewActivity> {
  private final Provider<DetailImageViewPresenter> detailImageViewPresenterProvider;

  public DetailImageViewActivity_MembersInjector(
      Provider<DetailImageViewPresenter> detailImageViewPresenterProvider) {
    this.detailImageViewPresenterProvider = detailImageViewPresenterProvider;
  }

  public static MembersInjector<DetailImageViewActivity> create(
      Provider<DetailImageViewPresenter> detailImageViewPresenterProvider) {
    return new DetailImageViewActivity_MembersInjector(detailImageViewPresenterProvider);
  }

  @Override
  public void injectMembers(DetailImageViewActivity instance) {
    injectDetailImageViewPresenter(instance, detailImageViewPresenterProvider.get());
  }

  public static void injectDetailImageViewPresenter(
      DetailImageViewActivity instance, DetailImageViewPresenter detailImageViewPresenter) {
    // Plain field assignment, so the activity's field cannot be private; this class shares its
    // package.
    instance.detailImageViewPresenter = detailImageViewPresenter;
  }
}
