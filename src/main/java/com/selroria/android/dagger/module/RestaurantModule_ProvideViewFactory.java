/*
 * Exposes the RestaurantListView returned by RestaurantModule.provideView, with no other
 * dependencies; each get asks the module again.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantModule_ProvideViewFactory implements Factory<RestaurantListView> {
  private final RestaurantModule module;

  public RestaurantModule_ProvideViewFactory(RestaurantModule module) {
    this.module = module;
  }

  @Override
  public RestaurantListView get() {
    return proxyProvideView(module);
  }

  public static RestaurantModule_ProvideViewFactory create(RestaurantModule module) {
    return new RestaurantModule_ProvideViewFactory(module);
  }

  /**
   * Returns the module's view unchanged; a null view makes this throw NullPointerException instead
   * of injecting null.
   */
  public static RestaurantListView proxyProvideView(RestaurantModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
