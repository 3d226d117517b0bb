/*
 * Exposes the module's RestaurantListView through the Factory interface; the module returns its
 * fragment when that fragment implements RestaurantListView, and null otherwise.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarDealsModule_ProvideViewFactory
    implements Factory<RestaurantListView> {
  private final StarDealsModule module;

  public StarDealsModule_ProvideViewFactory(StarDealsModule module) {
    this.module = module;
  }

  @Override
  public RestaurantListView get() {
    return proxyProvideView(module);
  }

  public static StarDealsModule_ProvideViewFactory create(StarDealsModule module) {
    return new StarDealsModule_ProvideViewFactory(module);
  }

  public static RestaurantListView proxyProvideView(StarDealsModule instance) {
    // A null view, from a fragment that does not implement RestaurantListView, makes this throw
    // NullPointerException with the shown message.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
