/*
 * Supplies the Locale from SearchModule.provideLocale, which returns Locale.getDefault at the
 * moment it is called; the places repository binding consumes it.
 */
package com.selroria.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class SearchModule_ProvideLocaleFactory implements Factory<Locale> {
  private final SearchModule module;

  public SearchModule_ProvideLocaleFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return proxyProvideLocale(module);
  }

  public static SearchModule_ProvideLocaleFactory create(SearchModule module) {
    return new SearchModule_ProvideLocaleFactory(module);
  }

  /**
   * Each call reaches the module anew; reuse of one Locale depends on the scope, not on this
   * method.
   */
  public static Locale proxyProvideLocale(SearchModule instance) {
    return Preconditions.checkNotNull(instance.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
