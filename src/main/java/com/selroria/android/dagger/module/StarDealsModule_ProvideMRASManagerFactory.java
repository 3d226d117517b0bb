/*
 * Produces an MRASAPIManager, the middle link of the module's remote-data chain: get() first
 * obtains an MRASSyncRepository from its provider, then passes it to provideMRASManager, which
 * wraps it in a new manager. The repository is requested anew on every get(), so whether managers
 * share one repository depends on that provider.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.mras.MRASAPIManager;
import com.selroria.android.mras.MRASSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarDealsModule_ProvideMRASManagerFactory
    implements Factory<MRASAPIManager> {
  private final StarDealsModule module;

  private final Provider<MRASSyncRepository> mrasSyncRepositoryProvider;

  public StarDealsModule_ProvideMRASManagerFactory(StarDealsModule module,
      Provider<MRASSyncRepository> mrasSyncRepositoryProvider) {
    this.module = module;
    this.mrasSyncRepositoryProvider = mrasSyncRepositoryProvider;
  }

  @Override
  public MRASAPIManager get() {
    return proxyProvideMRASManager(module, mrasSyncRepositoryProvider.get());
  }

  public static StarDealsModule_ProvideMRASManagerFactory create(StarDealsModule module,
      Provider<MRASSyncRepository> mrasSyncRepositoryProvider) {
    return new StarDealsModule_ProvideMRASManagerFactory(module, mrasSyncRepositoryProvider);
  }

  public static MRASAPIManager proxyProvideMRASManager(StarDealsModule instance,
      MRASSyncRepository repository) {
    // A null manager throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideMRASManager(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
