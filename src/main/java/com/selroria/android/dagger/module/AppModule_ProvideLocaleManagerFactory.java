/*
 * Dagger factory for LocaleManager: get() pulls SharedPreferences from its provider and passes
 * them to AppModule.provideLocaleManager, which builds the manager around them. No instance is
 * held here, so each get() makes a new LocaleManager. A null return raises a NullPointerException
 * from checkNotNull.
 */
package com.selroria.android.dagger.module;

import android.content.SharedPreferences;

import com.selroria.android.managar.LocaleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocaleManagerFactory
    implements Factory<LocaleManager> {
  private final AppModule module;

  /**
   * In AppModule this binding is the "BAT_PREFERENCE" file opened in MODE_PRIVATE, so the manager
   * is handed that file.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideLocaleManagerFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocaleManager get() {
    return proxyProvideLocaleManager(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideLocaleManagerFactory create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideLocaleManagerFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link AppModule#provideLocaleManager(SharedPreferences)}. */
  public static LocaleManager proxyProvideLocaleManager(
      AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.provideLocaleManager(
        sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
