/*
 * Gives Dagger the DetailImageView held by DetailImageViewModule through get() or the static
 * proxy, both routed through the same null check.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.detailImageView.view.DetailImageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailImageViewModule_ProvideViewFactory implements Factory<DetailImageView> {
  private final DetailImageViewModule module;

  public DetailImageViewModule_ProvideViewFactory(DetailImageViewModule module) {
    this.module = module;
  }

  @Override
  public DetailImageView get() {
    // The module has already cast the activity in its constructor, so this only reads the stored
    // field.
    return proxyProvideView(module);
  }

  public static DetailImageViewModule_ProvideViewFactory create(DetailImageViewModule module) {
    return new DetailImageViewModule_ProvideViewFactory(module);
  }

  public static DetailImageView proxyProvideView(DetailImageViewModule instance) {
    // This can only be null if the module received a null activity, which also fails its
    // instanceof check first.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
