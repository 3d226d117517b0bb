/*
 * Component contract for RestaurantListFragment, using RestaurantModule and AppComponent;
 * DaggerRestaurantComponent implements it with an inject that sets no fields.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.RestaurantModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;

import dagger.Component;

@CustomScope
@Component(modules = RestaurantModule.class,dependencies = AppComponent.class)
public interface RestaurantComponent {
    void inject (RestaurantListFragment restaurantListFragmentParam);
}
