/*
 * Component contract implemented by DaggerDetailMapViewComponent: inject fills
 * DetailMapViewActivity from DetailMapViewModule plus AppComponent, under CustomScope.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.DetailMapViewModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;

import dagger.Component;

@CustomScope
@Component(modules = DetailMapViewModule.class, dependencies = AppComponent.class)
public interface DetailMapViewComponent {
    void inject(DetailMapViewActivity detailMapViewActivityParam);
}
