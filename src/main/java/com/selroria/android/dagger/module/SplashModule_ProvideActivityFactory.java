/*
 * Returns the Activity stored in SplashModule, with no other dependencies; each get asks the
 * module again.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideActivityFactory implements Factory<Activity> {
  private final SplashModule module;

  public SplashModule_ProvideActivityFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvideActivity(module);
  }

  public static SplashModule_ProvideActivityFactory create(SplashModule module) {
    return new SplashModule_ProvideActivityFactory(module);
  }

  /**
   * Unlike SearchModule, SplashModule's constructor accepts null, so a module built with a null
   * Activity makes this throw NullPointerException on the first request.
   */
  public static Activity proxyProvideActivity(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
