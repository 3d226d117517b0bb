/*
 * Creates an MRASGetDataRequest from an MRASAPIManager, the last link after Retrofit, the sync
 * repository and the manager. get resolves the manager through its provider first, then delegates
 * to RestaurantModule.provideMRASRequest.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.mras.MRASAPIManager;
import com.selroria.android.mras.MRASGetDataRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantModule_ProvideMRASRequestFactory implements Factory<MRASGetDataRequest> {
  private final RestaurantModule module;

  /**
   * Resolved inside get rather than at construction, so creating this factory does not force the
   * manager chain to be built.
   */
  private final Provider<MRASAPIManager> mrasapiManagerProvider;

  public RestaurantModule_ProvideMRASRequestFactory(RestaurantModule module,
      Provider<MRASAPIManager> mrasapiManagerProvider) {
    this.module = module;
    this.mrasapiManagerProvider = mrasapiManagerProvider;
  }

  @Override
  public MRASGetDataRequest get() {
    return proxyProvideMRASRequest(module, mrasapiManagerProvider.get());
  }

  public static RestaurantModule_ProvideMRASRequestFactory create(RestaurantModule module,
      Provider<MRASAPIManager> mrasapiManagerProvider) {
    return new RestaurantModule_ProvideMRASRequestFactory(module, mrasapiManagerProvider);
  }

  /**
   * A null request from the module raises NullPointerException here.
   */
  public static MRASGetDataRequest proxyProvideMRASRequest(RestaurantModule instance,
      MRASAPIManager apiManager) {
    return Preconditions.checkNotNull(instance.provideMRASRequest(apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
