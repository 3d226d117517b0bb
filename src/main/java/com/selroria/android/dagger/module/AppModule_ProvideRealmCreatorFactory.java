/*
 * Dagger factory for RealmCreator: get() pulls a Context from contextProvider and calls
 * AppModule.provideRealmCreator, which constructs a RealmCreatorImpl with it. Callers see only the
 * RealmCreator type. Nothing is cached here, so every get() yields a new instance, and
 * checkNotNull turns a null return into a NullPointerException.
 */
package com.selroria.android.dagger.module;

import android.content.Context;

import com.selroria.android.database.RealmCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRealmCreatorFactory
    implements Factory<RealmCreator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRealmCreatorFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmCreator get() {
    return proxyProvideRealmCreator(module, contextProvider.get());
  }

  public static AppModule_ProvideRealmCreatorFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideRealmCreatorFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideRealmCreator(Context)}. */
  public static RealmCreator proxyProvideRealmCreator(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRealmCreator(
        context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
