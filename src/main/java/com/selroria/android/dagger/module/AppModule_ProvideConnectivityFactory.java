/*
 * Dagger factory for the app-level Connectivity: get() calls AppModule.provideConnectivity, which
 * returns a new Connectivity each time it runs. This class keeps no instance, so repeated get()
 * calls yield distinct objects. A null return would raise a NullPointerException through
 * checkNotNull.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConnectivityFactory
    implements Factory<Connectivity> {
  private final AppModule module;

  public AppModule_ProvideConnectivityFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    return proxyProvideConnectivity(module);
  }

  public static AppModule_ProvideConnectivityFactory create(AppModule module) {
    return new AppModule_ProvideConnectivityFactory(module);
  }

  /** Proxies {@link AppModule#provideConnectivity()}. */
  public static Connectivity proxyProvideConnectivity(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
