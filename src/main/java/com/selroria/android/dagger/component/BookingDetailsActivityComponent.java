/*
 * Declares the injection graph for the booking screen, which depends on the application graph and
 * adds the booking details module's bindings.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.BookingDetailsModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.booking.BookingActivity;

import dagger.Component;

@CustomScope
@Component(dependencies = {AppComponent.class}, modules = {BookingDetailsModule.class})
public interface BookingDetailsActivityComponent {

    void inject(BookingActivity activity);
}
