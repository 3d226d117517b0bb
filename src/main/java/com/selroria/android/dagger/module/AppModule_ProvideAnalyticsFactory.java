/*
 * Dagger factory for the BATAnalytics binding: get() pulls an AppEventsLogger from its provider
 * and passes it to AppModule.provideAnalytics. The class keeps no instance, so each get() builds a
 * new BATAnalytics. If the module method returns null, checkNotNull throws a NullPointerException
 * with the given message.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.BATAnalytics;
import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsFactory
    implements Factory<BATAnalytics> {
  private final AppModule module;

  private final Provider<AppEventsLogger> appEventsLoggerProvider;

  public AppModule_ProvideAnalyticsFactory(
      AppModule module, Provider<AppEventsLogger> appEventsLoggerProvider) {
    this.module = module;
    this.appEventsLoggerProvider = appEventsLoggerProvider;
  }

  @Override
  public BATAnalytics get() {
    // The logger provider is asked on every call, before the module method runs.
    return proxyProvideAnalytics(module, appEventsLoggerProvider.get());
  }

  public static AppModule_ProvideAnalyticsFactory create(
      AppModule module, Provider<AppEventsLogger> appEventsLoggerProvider) {
    return new AppModule_ProvideAnalyticsFactory(module, appEventsLoggerProvider);
  }

  /** Proxies {@link AppModule#provideAnalytics(AppEventsLogger)}. */
  public static BATAnalytics proxyProvideAnalytics(AppModule instance, AppEventsLogger logger) {
    return Preconditions.checkNotNull(
        instance.provideAnalytics(
            logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
