/*
 * Exposes provideLocationRequest through the Factory interface; every get() calls the module,
 * which builds a new single-update, high-accuracy request, and a null result throws
 * NullPointerException with the shown message.
 */
package com.selroria.android.dagger.module;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarDealsModule_ProvideLocationRequestFactory
    implements Factory<LocationRequest> {
  private final StarDealsModule module;

  public StarDealsModule_ProvideLocationRequestFactory(StarDealsModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return proxyProvideLocationRequest(module);
  }

  public static StarDealsModule_ProvideLocationRequestFactory create(StarDealsModule module) {
    return new StarDealsModule_ProvideLocationRequestFactory(module);
  }

  /**
   * Takes the module directly, so callers holding one need no factory instance.
   */
  public static LocationRequest proxyProvideLocationRequest(StarDealsModule instance) {
    return Preconditions.checkNotNull(instance.provideLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
