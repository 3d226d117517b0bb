/*
 * Returns MyBookingDetailsModule's Activity as a Dagger Factory. get() delegates to a static proxy
 * that calls provideActivity and forbids null.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookingDetailsModule_ProvideActivityFactory implements Factory<Activity> {
  private final MyBookingDetailsModule module;

  public MyBookingDetailsModule_ProvideActivityFactory(MyBookingDetailsModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // The factory adds no caching, so every call goes back to the module.
    return proxyProvideActivity(module);
  }

  public static MyBookingDetailsModule_ProvideActivityFactory create(MyBookingDetailsModule module) {
    return new MyBookingDetailsModule_ProvideActivityFactory(module);
  }

  public static Activity proxyProvideActivity(MyBookingDetailsModule instance) {
    // If the module was given a null activity, this throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
