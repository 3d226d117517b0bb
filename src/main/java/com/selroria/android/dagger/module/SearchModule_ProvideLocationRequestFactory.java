/*
 * Hands out the one-shot, high-accuracy LocationRequest that SearchModule.provideLocationRequest
 * builds; since the module constructs a new request per call, each direct get returns a separate
 * object.
 */
package com.selroria.android.dagger.module;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideLocationRequestFactory implements Factory<LocationRequest> {
  private final SearchModule module;

  public SearchModule_ProvideLocationRequestFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return proxyProvideLocationRequest(module);
  }

  public static SearchModule_ProvideLocationRequestFactory create(SearchModule module) {
    return new SearchModule_ProvideLocationRequestFactory(module);
  }

  /**
   * Needs no providers; the module always returns a freshly constructed request, so the null check
   * passes.
   */
  public static LocationRequest proxyProvideLocationRequest(SearchModule instance) {
    return Preconditions.checkNotNull(instance.provideLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
