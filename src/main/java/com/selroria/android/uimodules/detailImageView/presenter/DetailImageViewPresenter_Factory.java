/*
 * Builds DetailImageViewPresenter instances for Dagger, pulling the view and Connectivity from
 * their providers on each get call. create wraps a pair of providers in a factory, while
 * newDetailImageViewPresenter takes ready instances. Both paths reach the presenter's
 * package-private constructor, which this class can call because it shares the package.
 */
package com.selroria.android.uimodules.detailImageView.presenter;

import com.selroria.android.uimodules.detailImageView.view.DetailImageView;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailImageViewPresenter_Factory implements Factory<DetailImageViewPresenter> {
  private final Provider<DetailImageView> detailImageViewProvider;

  private final Provider<Connectivity> connectivityProvider;

  public DetailImageViewPresenter_Factory(Provider<DetailImageView> detailImageViewProvider,
      Provider<Connectivity> connectivityProvider) {
    this.detailImageViewProvider = detailImageViewProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public DetailImageViewPresenter get() {
    // Each call makes a new presenter and asks both providers again, so any sharing of instances
    // depends on the providers given.
    return new DetailImageViewPresenter(detailImageViewProvider.get(), connectivityProvider.get());
  }

  public static DetailImageViewPresenter_Factory create(
      Provider<DetailImageView> detailImageViewProvider, Provider<Connectivity> connectivityProvider) {
    return new DetailImageViewPresenter_Factory(detailImageViewProvider, connectivityProvider);
  }

  public static DetailImageViewPresenter newDetailImageViewPresenter(DetailImageView detailImageView,
      Connectivity connectivity) {
    return new DetailImageViewPresenter(detailImageView, connectivity);
  }
}
