/*
 * Obtains a FusedLocationProviderClient for the search screen by passing the Activity from its
 * provider to SearchModule.provideFusedLocationProviderClient, which calls
 * LocationServices.getFusedLocationProviderClient. The factory holds no instance: each get
 * resolves the Activity and calls the module again, so any single-instance behaviour comes from
 * the scope on the module method.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final SearchModule module;

  private final Provider<Activity> activityProvider;

  public SearchModule_ProvideFusedLocationProviderClientFactory(SearchModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return proxyProvideFusedLocationProviderClient(module, activityProvider.get());
  }

  public static SearchModule_ProvideFusedLocationProviderClientFactory create(
      SearchModule module, Provider<Activity> activityProvider) {
    return new SearchModule_ProvideFusedLocationProviderClientFactory(module, activityProvider);
  }

  /**
   * A null client from the module throws NullPointerException with the message shown.
   */
  public static FusedLocationProviderClient proxyProvideFusedLocationProviderClient(
      SearchModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.provideFusedLocationProviderClient(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
