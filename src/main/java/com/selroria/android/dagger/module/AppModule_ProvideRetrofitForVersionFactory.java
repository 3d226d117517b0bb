/*
 * Dagger factory for the unqualified Retrofit: get() calls AppModule.provideRetrofitForVersion,
 * which builds the client through RestAPIOld.initializeRetrofitForAPI with the Application and
 * "v1/". Each get() repeats that call because nothing is stored here, and a null client triggers a
 * NullPointerException from checkNotNull.
 */
package com.selroria.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitForVersionFactory implements Factory<Retrofit> {
  private final AppModule module;

  public AppModule_ProvideRetrofitForVersionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofitForVersion(module);
  }

  public static AppModule_ProvideRetrofitForVersionFactory create(AppModule module) {
    return new AppModule_ProvideRetrofitForVersionFactory(module);
  }

  /** Proxies {@link AppModule#provideRetrofitForVersion()}. */
  public static Retrofit proxyProvideRetrofitForVersion(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitForVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
