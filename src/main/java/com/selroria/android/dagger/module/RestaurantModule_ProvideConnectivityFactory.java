/*
 * Lets Dagger obtain a Connectivity from RestaurantModule. get() and the static proxy both call
 * provideConnectivity and reject a null result.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantModule_ProvideConnectivityFactory implements Factory<Connectivity> {
  private final RestaurantModule module;

  public RestaurantModule_ProvideConnectivityFactory(RestaurantModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    // The factory stores nothing, and provideConnectivity calls new, so each get() yields a
    // separate instance unless the component reuses one.
    return proxyProvideConnectivity(module);
  }

  public static RestaurantModule_ProvideConnectivityFactory create(RestaurantModule module) {
    return new RestaurantModule_ProvideConnectivityFactory(module);
  }

  public static Connectivity proxyProvideConnectivity(RestaurantModule instance) {
    // Because the provider builds the object with new, this check only enforces the non-@Nullable
    // contract.
    return Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
