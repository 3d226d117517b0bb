/*
 * Dagger factory that builds the search presenter from five providers. It sits in the presenter's
 * package, so it can call the package-private constructor. get() asks each provider for a value on
 * every call, so each call returns a new presenter that reads the stored location again. create
 * only wraps the providers, while newSearchPresenterImpl builds a presenter straight from ready
 * instances.
 */
package com.selroria.android.uimodules.search;

import android.content.SharedPreferences;

import com.selroria.android.dataconverters.ISearchMapper;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.search.contract.IPlacesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
  private final Provider<ISearchContract.ISearchView> searchViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<ISearchMapper> searchMapperProvider;

  private final Provider<IPlacesRepository> placesRepositoryProvider;

  public SearchPresenterImpl_Factory(Provider<ISearchContract.ISearchView> searchViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<ISearchMapper> searchMapperProvider,
      Provider<IPlacesRepository> placesRepositoryProvider) {
    this.searchViewProvider = searchViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.searchMapperProvider = searchMapperProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public SearchPresenterImpl get() {
    // Provider values are fetched in the constructor's parameter order, one call per provider per
    // presenter.
    return new SearchPresenterImpl(searchViewProvider.get(), sharedPreferencesProvider.get(), localRepositoryProvider.get(), searchMapperProvider.get(), placesRepositoryProvider.get());
  }

  public static SearchPresenterImpl_Factory create(
      Provider<ISearchContract.ISearchView> searchViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<ISearchMapper> searchMapperProvider,
      Provider<IPlacesRepository> placesRepositoryProvider) {
    // Only stores the providers; nothing is fetched until get() is called.
    return new SearchPresenterImpl_Factory(searchViewProvider, sharedPreferencesProvider, localRepositoryProvider, searchMapperProvider, placesRepositoryProvider);
  }

  public static SearchPresenterImpl newSearchPresenterImpl(ISearchContract.ISearchView searchView,
      SharedPreferences sharedPreferences, LocalRepository localRepository,
      ISearchMapper searchMapper, IPlacesRepository placesRepository) {
    return new SearchPresenterImpl(searchView, sharedPreferences, localRepository, searchMapper, placesRepository);
  }
}
