/*
 * Builds DetailMapViewPresenter for dependency injection from a DetailMapView provider and a
 * Connectivity provider. Each get call asks both providers again and constructs a new presenter,
 * with nothing cached. The static create wraps the providers, while newDetailMapViewPresenter
 * builds a presenter straight from ready instances.
 */
package com.selroria.android.uimodules.detailMapView.presenter;

import com.selroria.android.uimodules.detailMapView.view.DetailMapView;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailMapViewPresenter_Factory implements Factory<DetailMapViewPresenter> {
  private final Provider<DetailMapView> detailMapViewProvider;

  private final Provider<Connectivity> connectivityProvider;

  public DetailMapViewPresenter_Factory(Provider<DetailMapView> detailMapViewProvider,
      Provider<Connectivity> connectivityProvider) {
    this.detailMapViewProvider = detailMapViewProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public DetailMapViewPresenter get() {
    // The provider values are fetched in constructor order: the view first, then connectivity.
    return new DetailMapViewPresenter(detailMapViewProvider.get(), connectivityProvider.get());
  }

  public static DetailMapViewPresenter_Factory create(Provider<DetailMapView> detailMapViewProvider,
      Provider<Connectivity> connectivityProvider) {
    return new DetailMapViewPresenter_Factory(detailMapViewProvider, connectivityProvider);
  }

  public static DetailMapViewPresenter newDetailMapViewPresenter(DetailMapView detailMapView,
      Connectivity connectivity) {
    return new DetailMapViewPresenter(detailMapView, connectivity);
  }
}
