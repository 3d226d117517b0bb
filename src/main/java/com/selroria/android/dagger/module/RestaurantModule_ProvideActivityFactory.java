/*
 * Serves the Fragment stored in RestaurantModule, which is returned by the method named
 * provideActivity, as a Dagger Factory with a null check on every get().
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantModule_ProvideActivityFactory implements Factory<Fragment> {
  private final RestaurantModule module;

  public RestaurantModule_ProvideActivityFactory(RestaurantModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    // No caching happens here, so each get() asks the module again.
    return proxyProvideActivity(module);
  }

  public static RestaurantModule_ProvideActivityFactory create(RestaurantModule module) {
    return new RestaurantModule_ProvideActivityFactory(module);
  }

  public static Fragment proxyProvideActivity(RestaurantModule instance) {
    // A null fragment given to the module's constructor would throw NullPointerException here.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
