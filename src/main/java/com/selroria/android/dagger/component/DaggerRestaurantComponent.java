/*
 * Builds the component for the restaurant list fragment from an AppComponent alone; inject sets no
 * members, so the fragment is left exactly as it was passed in.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.RestaurantModule;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListFragment;

import dagger.internal.Preconditions;

public final class DaggerRestaurantComponent implements RestaurantComponent {
    private DaggerRestaurantComponent(AppComponent appComponent) {

    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        @Deprecated
        public Builder restaurantModule(RestaurantModule restaurantModule) {
            Preconditions.checkNotNull(restaurantModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public RestaurantComponent build() {
            // build throws IllegalStateException when appComponent was never supplied, the only
            // requirement this builder checks.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRestaurantComponent(appComponent);
        }
    }

    @Override
    public void inject(RestaurantListFragment target) {

    }
}
