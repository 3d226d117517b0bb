/*
 * Exposes the Activity held by DetailImageViewModule as a Dagger Factory, reading it through
 * provideActivity on every get() and checking it for null.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailImageViewModule_ProvideActivityFactory implements Factory<Activity> {
  private final DetailImageViewModule module;

  public DetailImageViewModule_ProvideActivityFactory(DetailImageViewModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // No caching happens here, so each get() asks the module again.
    return proxyProvideActivity(module);
  }

  public static DetailImageViewModule_ProvideActivityFactory create(DetailImageViewModule module) {
    return new DetailImageViewModule_ProvideActivityFactory(module);
  }

  public static Activity proxyProvideActivity(DetailImageViewModule instance) {
    // A null activity passed to the module's constructor surfaces here as a NullPointerException.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
