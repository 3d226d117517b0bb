/*
 * In onCreate it builds the AppComponent from an AppModule wrapping this Application, then injects
 * its own fields from that graph. Each getter for a screen component builds a new component on top
 * of appComponent, so every call returns a fresh instance. The getters and getAppComponent depend
 * on onCreate having run first; before that, appComponent is null and the builders receive null.
 */
package com.selroria.android;

import android.app.Application;

import com.selroria.android.dagger.component.AppComponent;
import com.selroria.android.dagger.component.BookingDetailsComponent;
import com.selroria.android.dagger.component.DaggerAppComponent;
import com.selroria.android.dagger.component.DaggerBookingDetailsComponent;
import com.selroria.android.dagger.component.DaggerDetailImageViewComponent;
import com.selroria.android.dagger.component.DaggerDetailMapViewComponent;
import com.selroria.android.dagger.component.DaggerRestaurantDetailsComponent;
import com.selroria.android.dagger.component.DetailImageViewComponent;
import com.selroria.android.dagger.component.DetailMapViewComponent;
import com.selroria.android.dagger.component.RestaurantDetailsComponent;
import com.selroria.android.dagger.module.AppModule;
import com.selroria.android.dagger.module.BookingDetailsModule;
import com.selroria.android.dagger.module.DetailImageViewModule;
import com.selroria.android.dagger.module.DetailMapViewModule;
import com.selroria.android.dagger.module.RestaurantDetailsModule;
import com.selroria.android.util.helper.Connectivity;

import javax.inject.Inject;

/**
 * Base application that builds the app-wide Dagger graph and hands out the screen components that
 * depend on it.
 */
public class DaggerApplication extends Application {

    /**
     * Set by appComponent.inject(this) through DaggerApplication_MembersInjector; it stays null
     * until onCreate reaches that call.
     */
    @Inject
    Connectivity mConnectivity;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Injection has to follow build(), since the component it runs on is the one just created.
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The module passed in supplies the screen-specific bindings, and appComponent supplies the
     * shared ones.
     */
    public DetailImageViewComponent getDetailImageViewComponent(DetailImageViewModule detailImageViewModule) {
        return DaggerDetailImageViewComponent.builder()
                .appComponent(appComponent)
                .detailImageViewModule(detailImageViewModule)
                .build();
    }

    public RestaurantDetailsComponent getRestaurantDetailsComponent(RestaurantDetailsModule restaurantDetailsModule) {
        return DaggerRestaurantDetailsComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    public DetailMapViewComponent getDetailMapViewComponent(DetailMapViewModule detailMapViewModule) {
        return DaggerDetailMapViewComponent.builder()
                .appComponent(appComponent)
                .detailMapViewModule(detailMapViewModule)
                .build();
    }

    public BookingDetailsComponent getBookingDetailsComponent(BookingDetailsModule bookingDetailsModule) {
        return DaggerBookingDetailsComponent.builder()
                .appComponent(appComponent)
                .bookingDetailsModule(bookingDetailsModule)
                .build();
    }
}
