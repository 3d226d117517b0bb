/*
 * Produces an ImageUtil by resolving a Fragment from activityProvider and handing it to
 * provideImageUtil, which builds a new ImageUtil from the fragment's context. Both steps repeat on
 * every get(), so each call yields a separate ImageUtil.
 */
package com.selroria.android.dagger.module;

import androidx.fragment.app.Fragment;

import com.selroria.android.util.customUIHelper.ImageUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarDealsModule_ProvideImageUtilFactory
    implements Factory<ImageUtil> {
  private final StarDealsModule module;

  private final Provider<Fragment> activityProvider;

  public StarDealsModule_ProvideImageUtilFactory(StarDealsModule module,
      Provider<Fragment> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ImageUtil get() {
    return proxyProvideImageUtil(module, activityProvider.get());
  }

  public static StarDealsModule_ProvideImageUtilFactory create(StarDealsModule module,
      Provider<Fragment> activityProvider) {
    return new StarDealsModule_ProvideImageUtilFactory(module, activityProvider);
  }

  /**
   * Callers that already hold a Fragment can skip the provider; the null check still applies.
   */
  public static ImageUtil proxyProvideImageUtil(StarDealsModule instance, Fragment fragment) {
    return Preconditions.checkNotNull(instance.provideImageUtil(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
