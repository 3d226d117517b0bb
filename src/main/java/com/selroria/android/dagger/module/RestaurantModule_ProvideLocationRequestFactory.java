/*
 * Hands out the LocationRequest built by RestaurantModule.provideLocationRequest, with no
 * dependency beyond the module itself.
 */
package com.selroria.android.dagger.module;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
  private final RestaurantModule module;

  public RestaurantModule_ProvideLocationRequestFactory(RestaurantModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return proxyProvideLocationRequest(module);
  }

  public static RestaurantModule_ProvideLocationRequestFactory create(RestaurantModule module) {
    return new RestaurantModule_ProvideLocationRequestFactory(module);
  }

  /**
   * Calls the module method on every invocation, so this factory does no caching of its own; a
   * null result throws NullPointerException carrying the message below.
   */
  public static LocationRequest proxyProvideLocationRequest(RestaurantModule instance) {
    return Preconditions.checkNotNull(instance.provideLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
