/*
 * Adapts provideConnectivity to the Factory interface; that provider constructs a new Connectivity
 * on every call, so each get() on this factory yields a fresh object.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarDealsModule_ProvideConnectivityFactory
    implements Factory<Connectivity> {
  private final StarDealsModule module;

  public StarDealsModule_ProvideConnectivityFactory(StarDealsModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    return proxyProvideConnectivity(module);
  }

  public static StarDealsModule_ProvideConnectivityFactory create(StarDealsModule module) {
    return new StarDealsModule_ProvideConnectivityFactory(module);
  }

  public static Connectivity proxyProvideConnectivity(StarDealsModule instance) {
    // A null result throws NullPointerException with the shown message instead of reaching
    // dependents.
    return Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
