/*
 * Dagger factory for the @PlacesAPI Retrofit: get() calls AppModule.provideRetrofitForPlaces,
 * which asks BATRetrofitOld.getRetrofitForPlaces for a client using the Application. The factory
 * has no cache, so every get() repeats that call. checkNotNull throws a NullPointerException if
 * the call yields null.
 */
package com.selroria.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitForPlacesFactory
    implements Factory<Retrofit> {
  private final AppModule module;

  public AppModule_ProvideRetrofitForPlacesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofitForPlaces(module);
  }

  public static AppModule_ProvideRetrofitForPlacesFactory create(AppModule module) {
    return new AppModule_ProvideRetrofitForPlacesFactory(module);
  }

  /** Proxies {@link AppModule#provideRetrofitForPlaces()}. */
  public static Retrofit proxyProvideRetrofitForPlaces(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitForPlaces(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
