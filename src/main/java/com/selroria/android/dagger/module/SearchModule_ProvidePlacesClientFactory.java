/*
 * Creates the Places API client for the search screen: get takes the Activity from its provider
 * and passes it to SearchModule.providePlacesClient, which calls Places.createClient. The result
 * is the PlacesClient type that the place repository factory asks for.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePlacesClientFactory implements Factory<PlacesClient> {
  private final SearchModule module;

  private final Provider<Activity> activityProvider;

  public SearchModule_ProvidePlacesClientFactory(SearchModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PlacesClient get() {
    return proxyProvidePlacesClient(module, activityProvider.get());
  }

  public static SearchModule_ProvidePlacesClientFactory create(SearchModule module,
      Provider<Activity> activityProvider) {
    return new SearchModule_ProvidePlacesClientFactory(module, activityProvider);
  }

  /**
   * A null client from the module throws NullPointerException here.
   */
  public static PlacesClient proxyProvidePlacesClient(SearchModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.providePlacesClient(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
