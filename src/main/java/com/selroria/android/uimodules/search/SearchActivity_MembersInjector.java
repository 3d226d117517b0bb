/*
 * Fills the two injected fields of SearchActivity from Dagger providers. injectMembers calls get
 * once on each provider, presenter first and then SharedPreferences, and assigns the values
 * through the static helpers. A component can also call those helpers directly. Whether the same
 * instances are shared across activities depends on what the providers return.
 */
package com.selroria.android.uimodules.search;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenterImpl> searchPresenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenterImpl> searchPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenterImpl> searchPresenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SearchActivity_MembersInjector(searchPresenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast here, so any argument that is not a
   * SearchPresenterImpl throws ClassCastException.
   */
  public static void injectSearchPresenter(SearchActivity instance, Object searchPresenter) {
    instance.searchPresenter = (SearchPresenterImpl) searchPresenter;
  }

  public static void injectSharedPreferences(SearchActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
