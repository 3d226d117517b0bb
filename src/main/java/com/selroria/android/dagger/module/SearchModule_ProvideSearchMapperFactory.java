/*
 * Supplies an ISearchMapper; SearchModule.provideSearchMapper builds a new SearchMapperImpl with
 * no inputs, so this factory holds only the module.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.dataconverters.ISearchMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchMapperFactory implements Factory<ISearchMapper> {
  private final SearchModule module;

  public SearchModule_ProvideSearchMapperFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public ISearchMapper get() {
    return proxyProvideSearchMapper(module);
  }

  public static SearchModule_ProvideSearchMapperFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchMapperFactory(module);
  }

  /**
   * Because the module uses new, the null check passes and each direct call yields a fresh mapper
   * unless a scope caches it.
   */
  public static ISearchMapper proxyProvideSearchMapper(SearchModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
