/*
 * Search component contract, scoped with ActivityScope rather than the CustomScope the other
 * components use; DaggerSearchComponent implements its single inject method.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.SearchModule;
import com.selroria.android.dagger.scope.ActivityScope;
import com.selroria.android.uimodules.search.SearchActivity;

import dagger.Component;

@ActivityScope
@Component(modules = SearchModule.class,dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchActivity searchActivityParam);
}
