/*
 * Exposes RestaurantDetailsModule's Activity as a Dagger Factory. get() delegates to a static
 * proxy that calls provideActivity and rejects null.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantDetailsModule_ProvideActivityFactory implements Factory<Activity> {
  private final RestaurantDetailsModule module;

  public RestaurantDetailsModule_ProvideActivityFactory(RestaurantDetailsModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // This factory does not cache, so each get() reads the module's field again.
    return proxyProvideActivity(module);
  }

  public static RestaurantDetailsModule_ProvideActivityFactory create(RestaurantDetailsModule module) {
    return new RestaurantDetailsModule_ProvideActivityFactory(module);
  }

  public static Activity proxyProvideActivity(RestaurantDetailsModule instance) {
    // A null activity would surface here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
