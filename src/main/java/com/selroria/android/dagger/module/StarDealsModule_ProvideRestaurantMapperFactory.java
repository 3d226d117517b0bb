/*
 * Builds a RestaurantMapper from two values fetched on each get(): a Fragment from
 * activityProvider and a Locale from localeProvider. The module hands the fragment's context and
 * the locale to RestaurantMapperImpl. If localeProvider reads the default locale afresh, a change
 * between calls gives later mappers the new locale while earlier ones keep the old one.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.dataconverters.RestaurantMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class StarDealsModule_ProvideRestaurantMapperFactory
    implements Factory<RestaurantMapper> {
  private final StarDealsModule module;

  private final Provider<Fragment> activityProvider;

  private final Provider<Locale> localeProvider;

  public StarDealsModule_ProvideRestaurantMapperFactory(StarDealsModule module,
      Provider<Fragment> activityProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public RestaurantMapper get() {
    // The fragment is fetched before the locale, and both are resolved before the module is
    // called.
    return proxyProvideRestaurantMapper(module, activityProvider.get(), localeProvider.get());
  }

  public static StarDealsModule_ProvideRestaurantMapperFactory create(StarDealsModule module,
      Provider<Fragment> activityProvider, Provider<Locale> localeProvider) {
    return new StarDealsModule_ProvideRestaurantMapperFactory(module, activityProvider, localeProvider);
  }

  public static RestaurantMapper proxyProvideRestaurantMapper(StarDealsModule instance,
      Fragment activity, Locale currentLocale) {
    // The parameter named activity is a Fragment and is passed through unchanged; a null mapper
    // throws NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideRestaurantMapper(activity, currentLocale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
