/*
 * Dagger factory for the @BATAPI Retrofit: get() calls AppModule.provideRetrofit, which obtains
 * the client from BATRetrofitOld.getRetrofit using the module's Application. Nothing is stored
 * here, so each get() calls getRetrofit again. A null client raises a NullPointerException via
 * checkNotNull.
 */
package com.selroria.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  public AppModule_ProvideRetrofitFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module);
  }

  public static AppModule_ProvideRetrofitFactory create(AppModule module) {
    return new AppModule_ProvideRetrofitFactory(module);
  }

  /** Proxies {@link AppModule#provideRetrofit()}. */
  public static Retrofit proxyProvideRetrofit(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
