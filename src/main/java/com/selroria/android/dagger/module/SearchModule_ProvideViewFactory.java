/*
 * Exposes the search Activity seen as ISearchContract.ISearchView, as stored by SearchModule's
 * constructor.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.search.ISearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideViewFactory implements Factory<ISearchContract.ISearchView> {
  private final SearchModule module;

  public SearchModule_ProvideViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public ISearchContract.ISearchView get() {
    return proxyProvideView(module);
  }

  public static SearchModule_ProvideViewFactory create(SearchModule module) {
    return new SearchModule_ProvideViewFactory(module);
  }

  /**
   * The constructor stores the view only after the instanceof check succeeds and throws otherwise,
   * so for any constructed module this returns the same object as the Activity binding and passes
   * the null check.
   */
  public static ISearchContract.ISearchView proxyProvideView(SearchModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
