/*
 * Provides the DetailMapView stored in DetailMapViewModule to Dagger. get() and the static proxy
 * share one path that calls getDetailMapView and refuses null.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.detailMapView.view.DetailMapView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailMapViewModule_GetDetailMapViewFactory implements Factory<DetailMapView> {
  private final DetailMapViewModule module;

  public DetailMapViewModule_GetDetailMapViewFactory(DetailMapViewModule module) {
    this.module = module;
  }

  @Override
  public DetailMapView get() {
    // The factory keeps only the module reference, so the view it returns is whatever the module
    // cast in its constructor.
    return proxyGetDetailMapView(module);
  }

  public static DetailMapViewModule_GetDetailMapViewFactory create(DetailMapViewModule module) {
    return new DetailMapViewModule_GetDetailMapViewFactory(module);
  }

  public static DetailMapView proxyGetDetailMapView(DetailMapViewModule instance) {
    // A null value here throws NullPointerException rather than injecting null.
    return Preconditions.checkNotNull(instance.getDetailMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
