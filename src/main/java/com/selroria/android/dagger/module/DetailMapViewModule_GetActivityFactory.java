/*
 * Serves the Activity from DetailMapViewModule.getActivity as a Dagger Factory. get() delegates to
 * the static proxy, which rejects a null result.
 */
package com.selroria.android.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailMapViewModule_GetActivityFactory implements Factory<Activity> {
  private final DetailMapViewModule module;

  public DetailMapViewModule_GetActivityFactory(DetailMapViewModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // No caching happens here, so each call reads the module's field again.
    return proxyGetActivity(module);
  }

  public static DetailMapViewModule_GetActivityFactory create(DetailMapViewModule module) {
    return new DetailMapViewModule_GetActivityFactory(module);
  }

  public static Activity proxyGetActivity(DetailMapViewModule instance) {
    // This throws NullPointerException with the given message when the module holds null.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
