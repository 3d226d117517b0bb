/*
 * Builds a Connectivity for Dagger from RestaurantDetailsModule. get() and the static proxy both
 * call provideConnectivity and check the result for null.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantDetailsModule_ProvideConnectivityFactory implements Factory<Connectivity> {
  private final RestaurantDetailsModule module;

  public RestaurantDetailsModule_ProvideConnectivityFactory(RestaurantDetailsModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    // Nothing is kept between calls, so any reuse of the Connectivity depends on the component's
    // CustomScope handling, not on this class.
    return proxyProvideConnectivity(module);
  }

  public static RestaurantDetailsModule_ProvideConnectivityFactory create(RestaurantDetailsModule module) {
    return new RestaurantDetailsModule_ProvideConnectivityFactory(module);
  }

  public static Connectivity proxyProvideConnectivity(RestaurantDetailsModule instance) {
    // The null check guards the non-@Nullable contract, and a provider that builds the object with
    // new always satisfies it.
    return Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
