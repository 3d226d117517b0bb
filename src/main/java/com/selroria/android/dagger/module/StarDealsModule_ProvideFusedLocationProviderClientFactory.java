/*
 * Builds a FusedLocationProviderClient by first pulling a Fragment from activityProvider and then
 * passing it to the module, which reads the fragment's host activity. The fragment is resolved on
 * every get(), not when the factory is created, so the factory can exist before the fragment is
 * attached. A null client throws NullPointerException with the shown message.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarDealsModule_ProvideFusedLocationProviderClientFactory
    implements Factory<FusedLocationProviderClient> {
  private final StarDealsModule module;

  /**
   * Queried on each get(); no Fragment is stored here.
   */
  private final Provider<Fragment> activityProvider;

  public StarDealsModule_ProvideFusedLocationProviderClientFactory(StarDealsModule module,
      Provider<Fragment> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return proxyProvideFusedLocationProviderClient(module, activityProvider.get());
  }

  public static StarDealsModule_ProvideFusedLocationProviderClientFactory create(
      StarDealsModule module, Provider<Fragment> activityProvider) {
    return new StarDealsModule_ProvideFusedLocationProviderClientFactory(module, activityProvider);
  }

  public static FusedLocationProviderClient proxyProvideFusedLocationProviderClient(
      StarDealsModule instance, Fragment fragment) {
    return Preconditions.checkNotNull(instance.provideFusedLocationProviderClient(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
