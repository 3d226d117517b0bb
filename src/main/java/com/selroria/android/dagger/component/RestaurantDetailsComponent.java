/*
 * Component contract for RestaurantDetailsActivity under CustomScope; its
 * DaggerRestaurantDetailsComponent implementation requires only AppComponent and ignores the
 * supplied RestaurantDetailsModule.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.RestaurantDetailsModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;

import dagger.Component;

@CustomScope
@Component(modules = RestaurantDetailsModule.class,dependencies = AppComponent.class)
public interface RestaurantDetailsComponent {
    void inject(RestaurantDetailsActivity restaurantDetailsActivityParam);
}
