/*
 * Supplies an ImageUtil by passing the Fragment from activityProvider to
 * RestaurantModule.provideImageUtil. Each get fetches the Fragment again and goes through the
 * static proxy, which turns a null result into an exception.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.util.customUIHelper.ImageUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantModule_ProvideImageUtilFactory implements Factory<ImageUtil> {
  private final RestaurantModule module;

  /**
   * Queried on every get call, so the Fragment used is whatever this provider yields at that
   * moment.
   */
  private final Provider<Fragment> activityProvider;

  public RestaurantModule_ProvideImageUtilFactory(RestaurantModule module,
      Provider<Fragment> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageUtil get() {
    return proxyProvideImageUtil(module, activityProvider.get());
  }

  public static RestaurantModule_ProvideImageUtilFactory create(RestaurantModule module,
      Provider<Fragment> activityProvider) {
    return new RestaurantModule_ProvideImageUtilFactory(module, activityProvider);
  }

  /**
   * A null ImageUtil from the module throws NullPointerException with the message below, so null
   * never reaches the caller.
   */
  public static ImageUtil proxyProvideImageUtil(RestaurantModule instance, Fragment activity) {
    return Preconditions.checkNotNull(instance.provideImageUtil(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
