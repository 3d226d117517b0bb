/*
 * Dagger factory for BatchSizeManager: get() obtains a Context and a Connectivity from their
 * providers and passes both to AppModule.provideBatchSizeManager, which constructs the manager.
 * Nothing is cached here, so each get() builds a fresh manager. checkNotNull turns a null return
 * into a NullPointerException.
 */
package com.selroria.android.dagger.module;

import android.content.Context;

import com.selroria.android.managar.BatchSizeManager;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBatchSizeManagerFactory
    implements Factory<BatchSizeManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Connectivity> connectivityProvider;

  public AppModule_ProvideBatchSizeManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Connectivity> connectivityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public BatchSizeManager get() {
    // Java evaluates arguments left to right, so the context provider is called before the
    // connectivity provider; each is called once per get().
    return proxyProvideBatchSizeManager(
        module, contextProvider.get(), connectivityProvider.get());
  }

  public static AppModule_ProvideBatchSizeManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Connectivity> connectivityProvider) {
    return new AppModule_ProvideBatchSizeManagerFactory(
        module, contextProvider, connectivityProvider);
  }

  /** Proxies {@link AppModule#provideBatchSizeManager(Context, Connectivity)}. */
  public static BatchSizeManager proxyProvideBatchSizeManager(
      AppModule instance, Context context, Connectivity connectivity) {
    // The module method passes both arguments to the BatchSizeManager constructor in the same
    // order.
    return Preconditions.checkNotNull(
        instance.provideBatchSizeManager(
        context, connectivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
