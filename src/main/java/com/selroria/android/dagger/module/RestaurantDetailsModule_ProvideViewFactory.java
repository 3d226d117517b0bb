/*
 * Gives Dagger the RestaurantDetailsView held by RestaurantDetailsModule through get() or the
 * static proxy, both routed through a single null check.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantDetailsModule_ProvideViewFactory implements Factory<RestaurantDetailsView> {
  private final RestaurantDetailsModule module;

  public RestaurantDetailsModule_ProvideViewFactory(RestaurantDetailsModule module) {
    this.module = module;
  }

  @Override
  public RestaurantDetailsView get() {
    // The module cast the activity to this view when it was constructed, so this only reads the
    // stored field.
    return proxyProvideView(module);
  }

  public static RestaurantDetailsModule_ProvideViewFactory create(RestaurantDetailsModule module) {
    return new RestaurantDetailsModule_ProvideViewFactory(module);
  }

  public static RestaurantDetailsView proxyProvideView(RestaurantDetailsModule instance) {
    // A null view throws NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
