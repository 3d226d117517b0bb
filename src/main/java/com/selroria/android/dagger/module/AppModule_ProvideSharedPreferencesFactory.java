/*
 * Each get() first resolves a Context from contextProvider and then passes it to
 * AppModule.provideSharedPreferences. A null result is turned into a NullPointerException carrying
 * the quoted message. Nothing is cached here, so every call repeats both steps.
 */
package com.selroria.android.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the app's SharedPreferences from the Context given by its provider.
 */
public final class AppModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferencesFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved on every call, before the module method runs.
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideSharedPreferences(Context)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(
        context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
