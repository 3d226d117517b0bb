/*
 * Exposes provideCurrentLocale through the Factory interface; each get() reads Locale.getDefault()
 * anew, so a default changed between calls shows up in the next result.
 */
package com.selroria.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class StarDealsModule_ProvideCurrentLocaleFactory
    implements Factory<Locale> {
  private final StarDealsModule module;

  public StarDealsModule_ProvideCurrentLocaleFactory(StarDealsModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return proxyProvideCurrentLocale(module);
  }

  public static StarDealsModule_ProvideCurrentLocaleFactory create(StarDealsModule module) {
    return new StarDealsModule_ProvideCurrentLocaleFactory(module);
  }

  public static Locale proxyProvideCurrentLocale(StarDealsModule instance) {
    // A null locale throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideCurrentLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
