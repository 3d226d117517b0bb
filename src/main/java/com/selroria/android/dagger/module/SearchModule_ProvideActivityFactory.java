/*
 * Returns the Activity stored in SearchModule, which the location and Places client bindings take
 * as their argument.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideActivityFactory implements Factory<Activity> {
  private final SearchModule module;

  public SearchModule_ProvideActivityFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvideActivity(module);
  }

  public static SearchModule_ProvideActivityFactory create(SearchModule module) {
    return new SearchModule_ProvideActivityFactory(module);
  }

  /**
   * SearchModule's constructor already rejects a null Activity, so this check passes for any
   * module that was constructed.
   */
  public static Activity proxyProvideActivity(SearchModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
