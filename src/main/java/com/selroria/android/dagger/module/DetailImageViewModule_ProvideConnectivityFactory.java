/*
 * Lets Dagger obtain a Connectivity from DetailImageViewModule. get() and the static proxy both
 * call provideConnectivity and reject a null result.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailImageViewModule_ProvideConnectivityFactory implements Factory<Connectivity> {
  private final DetailImageViewModule module;

  public DetailImageViewModule_ProvideConnectivityFactory(DetailImageViewModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    // This factory does not cache, and provideConnectivity builds a new object on every call, so
    // repeated get() calls return distinct instances.
    return proxyProvideConnectivity(module);
  }

  public static DetailImageViewModule_ProvideConnectivityFactory create(DetailImageViewModule module) {
    return new DetailImageViewModule_ProvideConnectivityFactory(module);
  }

  public static Connectivity proxyProvideConnectivity(DetailImageViewModule instance) {
    return Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
