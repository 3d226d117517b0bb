/*
 * Builds the component for the restaurant details activity from an AppComponent alone; inject
 * performs no assignments, so the activity keeps whatever field values it already had.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.RestaurantDetailsModule;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;

import dagger.internal.Preconditions;

public final class DaggerRestaurantDetailsComponent implements RestaurantDetailsComponent {
    private DaggerRestaurantDetailsComponent(AppComponent appComponent) {

    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        @Deprecated
        public Builder restaurantDetailsModule(RestaurantDetailsModule restaurantDetailsModule) {
            Preconditions.checkNotNull(restaurantDetailsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public RestaurantDetailsComponent build() {
            // An unset appComponent makes build throw IllegalStateException; the details module is
            // not checked.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRestaurantDetailsComponent(appComponent);
        }
    }

    @Override
    public void inject(RestaurantDetailsActivity target) {

    }
}
