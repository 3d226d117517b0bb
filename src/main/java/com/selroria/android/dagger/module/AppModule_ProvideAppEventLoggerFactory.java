/*
 * Dagger factory for AppEventsLogger that needs no providers: get() calls
 * AppModule.provideAppEventLogger, which builds the logger from the module's stored Application.
 * The factory holds no instance, so every get() creates a new logger, and a null result ends in a
 * NullPointerException from checkNotNull.
 */
package com.selroria.android.dagger.module;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppEventLoggerFactory
    implements Factory<AppEventsLogger> {
  private final AppModule module;

  public AppModule_ProvideAppEventLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppEventsLogger get() {
    return proxyProvideAppEventLogger(module);
  }

  public static AppModule_ProvideAppEventLoggerFactory create(AppModule module) {
    return new AppModule_ProvideAppEventLoggerFactory(module);
  }

  /** Proxies {@link AppModule#provideAppEventLogger()}. */
  public static AppEventsLogger proxyProvideAppEventLogger(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
