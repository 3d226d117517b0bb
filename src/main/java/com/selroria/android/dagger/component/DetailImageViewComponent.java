/*
 * Declares a dagger component for the detail image activity that draws on DetailImageViewModule
 * and on bindings exposed by AppComponent, scoped with CustomScope.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.DetailImageViewModule;
import com.selroria.android.dagger.scope.CustomScope;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;

import dagger.Component;

@CustomScope
@Component(modules = {DetailImageViewModule.class}, dependencies = AppComponent.class)
public interface DetailImageViewComponent {
    void inject(DetailImageViewActivity detailImageViewActivity);
}
