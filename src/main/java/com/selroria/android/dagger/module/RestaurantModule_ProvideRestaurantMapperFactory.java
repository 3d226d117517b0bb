/*
 * Supplies a RestaurantMapper built from a Fragment and a Locale. get resolves the Fragment first
 * and the Locale second, then hands both to RestaurantModule.provideRestaurantMapper, and the
 * static proxy rejects a null result.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.dataconverters.RestaurantMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class RestaurantModule_ProvideRestaurantMapperFactory implements Factory<RestaurantMapper> {
  private final RestaurantModule module;

  private final Provider<Fragment> activityProvider;

  /**
   * Supplies the Locale given to the mapper; like the Fragment, it is pulled fresh on every get.
   */
  private final Provider<Locale> localeProvider;

  public RestaurantModule_ProvideRestaurantMapperFactory(RestaurantModule module,
      Provider<Fragment> activityProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public RestaurantMapper get() {
    return proxyProvideRestaurantMapper(module, activityProvider.get(), localeProvider.get());
  }

  public static RestaurantModule_ProvideRestaurantMapperFactory create(RestaurantModule module,
      Provider<Fragment> activityProvider, Provider<Locale> localeProvider) {
    return new RestaurantModule_ProvideRestaurantMapperFactory(module, activityProvider, localeProvider);
  }

  /**
   * Passes activity then locale in the order provideRestaurantMapper declares them; a null mapper
   * from the module raises NullPointerException with the message below.
   */
  public static RestaurantMapper proxyProvideRestaurantMapper(RestaurantModule instance,
      Fragment activity, Locale locale) {
    return Preconditions.checkNotNull(instance.provideRestaurantMapper(activity, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
