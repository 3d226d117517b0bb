/*
 * Produces an MRASSyncRepository, the first link of the remote-data chain, from a Retrofit
 * instance pulled from retrofitProvider on each get(). The module builds a new repository around
 * that Retrofit every time, and a null result throws NullPointerException with the shown message.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.mras.MRASSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StarDealsModule_ProvideMRASRepositoryFactory
    implements Factory<MRASSyncRepository> {
  private final StarDealsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StarDealsModule_ProvideMRASRepositoryFactory(StarDealsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MRASSyncRepository get() {
    return proxyProvideMRASRepository(module, retrofitProvider.get());
  }

  public static StarDealsModule_ProvideMRASRepositoryFactory create(StarDealsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StarDealsModule_ProvideMRASRepositoryFactory(module, retrofitProvider);
  }

  /**
   * Accepts any Retrofit the caller already holds, bypassing retrofitProvider.
   */
  public static MRASSyncRepository proxyProvideMRASRepository(StarDealsModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMRASRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
