/*
 * Produces an MRASGetDataRequest, the end of the remote-data chain: get() obtains an
 * MRASAPIManager from mrasapiManagerProvider and passes it to provideMRASRequest, which wraps it
 * in a new request. If that provider is the module's manager factory, one get() here walks the
 * whole chain: Retrofit, repository, manager, request.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.mras.MRASAPIManager;
import com.selroria.android.mras.MRASGetDataRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarDealsModule_ProvideMRASRequestFactory
    implements Factory<MRASGetDataRequest> {
  private final StarDealsModule module;

  private final Provider<MRASAPIManager> mrasapiManagerProvider;

  public StarDealsModule_ProvideMRASRequestFactory(StarDealsModule module,
      Provider<MRASAPIManager> mrasapiManagerProvider) {
    this.module = module;
    this.mrasapiManagerProvider = mrasapiManagerProvider;
  }

  @Override
  public MRASGetDataRequest get() {
    return proxyProvideMRASRequest(module, mrasapiManagerProvider.get());
  }

  public static StarDealsModule_ProvideMRASRequestFactory create(StarDealsModule module,
      Provider<MRASAPIManager> mrasapiManagerProvider) {
    return new StarDealsModule_ProvideMRASRequestFactory(module, mrasapiManagerProvider);
  }

  public static MRASGetDataRequest proxyProvideMRASRequest(StarDealsModule instance,
      MRASAPIManager mRASAPIManager) {
    // A null request throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideMRASRequest(mRASAPIManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
