/*
 * Hands Dagger the Locale from RestaurantModule.provideCurrentLocale, which RestaurantMapperImpl
 * then receives. get() delegates to a static proxy that rejects null.
 */
package com.selroria.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class RestaurantModule_ProvideCurrentLocaleFactory implements Factory<Locale> {
  private final RestaurantModule module;

  public RestaurantModule_ProvideCurrentLocaleFactory(RestaurantModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    // This factory does not cache, so every call reads Locale.getDefault() afresh through the
    // module.
    return proxyProvideCurrentLocale(module);
  }

  public static RestaurantModule_ProvideCurrentLocaleFactory create(RestaurantModule module) {
    return new RestaurantModule_ProvideCurrentLocaleFactory(module);
  }

  public static Locale proxyProvideCurrentLocale(RestaurantModule instance) {
    // Null from provideCurrentLocale throws NullPointerException with this message rather than
    // reaching the mapper.
    return Preconditions.checkNotNull(instance.provideCurrentLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
