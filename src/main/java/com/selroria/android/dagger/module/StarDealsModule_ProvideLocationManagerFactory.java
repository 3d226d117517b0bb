/*
 * Assembles a LocationManager from three inputs, each fetched from its own provider when get()
 * runs: the Fragment, the FusedLocationProviderClient and the LocationRequest. The module's
 * provideLocationManager then passes the fragment's context along with the other two to
 * LocationManagerImpl. This factory caches nothing itself, so whether the client and request are
 * shared with other consumers depends on what those providers return.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.uimodules.restaurantList.manager.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarDealsModule_ProvideLocationManagerFactory
    implements Factory<LocationManager> {
  private final StarDealsModule module;

  private final Provider<Fragment> activityProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  public StarDealsModule_ProvideLocationManagerFactory(StarDealsModule module,
      Provider<Fragment> activityProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationRequestProvider = locationRequestProvider;
  }

  @Override
  public LocationManager get() {
    // Java evaluates these provider calls left to right, fragment, then client, then request, and
    // an exception from one stops the later ones.
    return proxyProvideLocationManager(module, activityProvider.get(), fusedLocationProviderClientProvider.get(), locationRequestProvider.get());
  }

  public static StarDealsModule_ProvideLocationManagerFactory create(StarDealsModule module,
      Provider<Fragment> activityProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<LocationRequest> locationRequestProvider) {
    return new StarDealsModule_ProvideLocationManagerFactory(module, activityProvider, fusedLocationProviderClientProvider, locationRequestProvider);
  }

  public static LocationManager proxyProvideLocationManager(StarDealsModule instance,
      Fragment fragment, FusedLocationProviderClient fusedLocationProviderClient,
      LocationRequest locationRequest) {
    // A null manager from the module throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideLocationManager(fragment, fusedLocationProviderClient, locationRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
