/*
 * Builds the MRASSyncRepository from a Retrofit instance via
 * RestaurantModule.provideMRASRepository. Retrofit is pulled from its provider on every get,
 * giving the chain Retrofit, then repository, then manager, then request across these factories.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.mras.MRASSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestaurantModule_ProvideMRASRepositoryFactory implements Factory<MRASSyncRepository> {
  private final RestaurantModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestaurantModule_ProvideMRASRepositoryFactory(RestaurantModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MRASSyncRepository get() {
    return proxyProvideMRASRepository(module, retrofitProvider.get());
  }

  public static RestaurantModule_ProvideMRASRepositoryFactory create(RestaurantModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestaurantModule_ProvideMRASRepositoryFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that needs no factory instance; it throws NullPointerException if the
   * module returns null for the repository.
   */
  public static MRASSyncRepository proxyProvideMRASRepository(RestaurantModule instance,
      Retrofit retrofitAPI) {
    return Preconditions.checkNotNull(instance.provideMRASRepository(retrofitAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
