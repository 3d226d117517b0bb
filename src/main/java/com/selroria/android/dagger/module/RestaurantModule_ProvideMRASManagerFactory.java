/*
 * Produces an MRASAPIManager by passing an MRASSyncRepository from its provider into
 * RestaurantModule.provideMRASManager. The repository is resolved before the manager is built, so
 * this binding depends on the repository binding and feeds the request factory that asks for an
 * MRASAPIManager.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.mras.MRASAPIManager;
import com.selroria.android.mras.MRASSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantModule_ProvideMRASManagerFactory implements Factory<MRASAPIManager> {
  private final RestaurantModule module;

  private final Provider<MRASSyncRepository> mrasSyncRepositoryProvider;

  public RestaurantModule_ProvideMRASManagerFactory(RestaurantModule module,
      Provider<MRASSyncRepository> mrasSyncRepositoryProvider) {
    this.module = module;
    this.mrasSyncRepositoryProvider = mrasSyncRepositoryProvider;
  }

  @Override
  public MRASAPIManager get() {
    return proxyProvideMRASManager(module, mrasSyncRepositoryProvider.get());
  }

  public static RestaurantModule_ProvideMRASManagerFactory create(RestaurantModule module,
      Provider<MRASSyncRepository> mrasSyncRepositoryProvider) {
    return new RestaurantModule_ProvideMRASManagerFactory(module, mrasSyncRepositoryProvider);
  }

  /**
   * The parameter named apiManager holds the sync repository, not a manager; a null return from
   * the module throws NullPointerException.
   */
  public static MRASAPIManager proxyProvideMRASManager(RestaurantModule instance,
      MRASSyncRepository apiManager) {
    return Preconditions.checkNotNull(instance.provideMRASManager(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
