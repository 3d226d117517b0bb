/*
 * Produces a Connectivity for Dagger by calling DetailMapViewModule.provideConnectivity on each
 * get() and checking the result for null.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailMapViewModule_ProvideConnectivityFactory implements Factory<Connectivity> {
  private final DetailMapViewModule module;

  public DetailMapViewModule_ProvideConnectivityFactory(DetailMapViewModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    // Nothing is stored between calls, so every get() yields a newly built Connectivity.
    return proxyProvideConnectivity(module);
  }

  public static DetailMapViewModule_ProvideConnectivityFactory create(DetailMapViewModule module) {
    return new DetailMapViewModule_ProvideConnectivityFactory(module);
  }

  public static Connectivity proxyProvideConnectivity(DetailMapViewModule instance) {
    // provideConnectivity uses new and therefore cannot return null, so this check never fails for
    // the current module.
    return Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
