/*
 * Wraps StarDealsModule.provideActivity behind the Factory interface: each get() calls the module
 * again, and a null result throws NullPointerException with the shown message.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarDealsModule_ProvideActivityFactory
    implements Factory<Fragment> {
  private final StarDealsModule module;

  public StarDealsModule_ProvideActivityFactory(StarDealsModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return proxyProvideActivity(module);
  }

  public static StarDealsModule_ProvideActivityFactory create(StarDealsModule module) {
    return new StarDealsModule_ProvideActivityFactory(module);
  }

  /**
   * Static form for callers that already hold the module; the null check lives here, so get()
   * shares it.
   */
  public static Fragment proxyProvideActivity(StarDealsModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
