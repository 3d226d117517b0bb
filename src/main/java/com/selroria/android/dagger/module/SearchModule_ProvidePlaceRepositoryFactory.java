/*
 * Builds the IPlacesRepository by resolving a PlacesClient and a Locale and passing both to
 * SearchModule.providePlaceRepository, which constructs a PlacesRepository. The PlacesClient
 * itself comes from the Activity, so one request for the repository pulls in the Activity, the
 * client and the default locale.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.search.contract.IPlacesRepository;
import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class SearchModule_ProvidePlaceRepositoryFactory implements Factory<IPlacesRepository> {
  private final SearchModule module;

  private final Provider<PlacesClient> placesClientProvider;

  private final Provider<Locale> localeProvider;

  public SearchModule_ProvidePlaceRepositoryFactory(SearchModule module,
      Provider<PlacesClient> placesClientProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.placesClientProvider = placesClientProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public IPlacesRepository get() {
    // Client is resolved before locale, matching the parameter order of providePlaceRepository.
    return proxyProvidePlaceRepository(module, placesClientProvider.get(), localeProvider.get());
  }

  public static SearchModule_ProvidePlaceRepositoryFactory create(SearchModule module,
      Provider<PlacesClient> placesClientProvider, Provider<Locale> localeProvider) {
    return new SearchModule_ProvidePlaceRepositoryFactory(module, placesClientProvider, localeProvider);
  }

  /**
   * The module returns a newly constructed PlacesRepository, so the null check passes; a null
   * would otherwise throw NullPointerException.
   */
  public static IPlacesRepository proxyProvidePlaceRepository(SearchModule instance,
      PlacesClient placesClient, Locale locale) {
    return Preconditions.checkNotNull(instance.providePlaceRepository(placesClient, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
