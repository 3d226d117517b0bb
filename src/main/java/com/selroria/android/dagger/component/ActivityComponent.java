/*
 * Declares the injection graph for the splash screen, layered on the application graph and adding
 * the splash module's bindings.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.SplashModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.splash.SplashActivity;

import dagger.Component;

@CustomScope
@Component(dependencies = AppComponent.class, modules = {SplashModule.class})
public interface ActivityComponent {

    void inject(SplashActivity activity);
}
