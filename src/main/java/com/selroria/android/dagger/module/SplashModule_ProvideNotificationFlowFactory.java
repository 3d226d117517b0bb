/*
 * Supplies a NotificationFlow from SplashModule.provideNotificationFlow, which constructs a new
 * one on each call with no arguments.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.pushnotification.NotificationFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideNotificationFlowFactory implements Factory<NotificationFlow> {
  private final SplashModule module;

  public SplashModule_ProvideNotificationFlowFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public NotificationFlow get() {
    return proxyProvideNotificationFlow(module);
  }

  public static SplashModule_ProvideNotificationFlowFactory create(SplashModule module) {
    return new SplashModule_ProvideNotificationFlowFactory(module);
  }

  public static NotificationFlow proxyProvideNotificationFlow(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
