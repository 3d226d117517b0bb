package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.BookingDetailsModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.booking.BookingActivity;

import dagger.Component;

/**
 * {@link Component} is defining the target, within the class that
 * should be injected.
 */
@CustomScope
@Component(dependencies = {AppComponent.class}, modules = {BookingDetailsModule.class})
public interface BookingDetailsComponent {

    // BookingActivity can be injected from here or from BookingDetailsActivityComponent, with the
    // same BookingDetailsModule wiring.
    void inject(BookingActivity activity);
}
