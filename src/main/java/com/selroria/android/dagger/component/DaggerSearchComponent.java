/*
 * Assembles the search screen's dependencies and injects a presenter and shared preferences into
 * SearchActivity. The Builder requires a SearchModule and an AppComponent; the constructor keeps
 * the AppComponent for later lookups and runs initialize, which wires six caching providers from
 * module factories, some fed by others. Each inject call then asks the AppComponent for the realm
 * creator and shared preferences, builds a new local repository and presenter, and sets the
 * activity's two fields.
 */
package com.selroria.android.dagger.component;

import android.app.Activity;

import com.selroria.android.dagger.module.SearchModule;
import com.selroria.android.dagger.module.SearchModule_ProvideActivityFactory;
import com.selroria.android.dagger.module.SearchModule_ProvideLocaleFactory;
import com.selroria.android.dagger.module.SearchModule_ProvidePlaceRepositoryFactory;
import com.selroria.android.dagger.module.SearchModule_ProvidePlacesClientFactory;
import com.selroria.android.dagger.module.SearchModule_ProvideSearchMapperFactory;
import com.selroria.android.dagger.module.SearchModule_ProvideViewFactory;
import com.selroria.android.dataconverters.ISearchMapper;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.search.ISearchContract;
import com.selroria.android.uimodules.search.SearchActivity;
import com.selroria.android.uimodules.search.SearchActivity_MembersInjector;
import com.selroria.android.uimodules.search.SearchPresenterImpl_Factory;
import com.selroria.android.uimodules.search.contract.IPlacesRepository;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent  {
    /**
     * Kept because the realm creator and shared preferences are fetched from it on every injection
     * rather than captured once at build time.
     */
    private final AppComponent appComponent;

    private Provider<ISearchMapper> provideSearchMapperProvider;

    private Provider<Activity> provideActivityProvider;

    private Provider<PlacesClient> providePlacesClientProvider;

    /**
     * Like the activity provider, used only as an input to another factory in initialize and never
     * read by injection directly.
     */
    private Provider<Locale> provideLocaleProvider;

    private Provider<IPlacesRepository> providePlaceRepositoryProvider;

    private Provider<ISearchContract.ISearchView> provideViewProvider;

    private DaggerSearchComponent(SearchModule searchModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(searchModuleParam, appComponentParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SearchModule searchModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SearchComponent build() {
            Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSearchComponent(searchModule, appComponent);
        }
    }

    private LocalRepository getLocalRepository() {
        // A new repository is created on each call; checkNotNull turns a null realm creator from
        // the AppComponent into a NullPointerException carrying the given message.
        return new LocalRepository(Preconditions.checkNotNull(appComponent.getRealmCreator(), "Cannot return null from a non-@Nullable component method"));
    }

    // Typed as Object because the presenter class is not visible from this package
    private Object getSearchPresenterImpl() {
        // The view, mapper and place repository come from cached providers, while preferences and
        // the local repository are fetched or created anew, so two injections share those three
        // objects but never the presenter itself.
        return SearchPresenterImpl_Factory.newSearchPresenterImpl(provideViewProvider.get(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), getLocalRepository(), provideSearchMapperProvider.get(), providePlaceRepositoryProvider.get());
    }

    private void initialize(final SearchModule searchModuleParam, final AppComponent appComponentParam) {
        this.provideViewProvider = DoubleCheck.provider(SearchModule_ProvideViewFactory.create(searchModuleParam));
        this.provideSearchMapperProvider = DoubleCheck.provider(SearchModule_ProvideSearchMapperFactory.create(searchModuleParam));
        this.provideActivityProvider = DoubleCheck.provider(SearchModule_ProvideActivityFactory.create(searchModuleParam));
        // Order matters: create receives the current value of provideActivityProvider, so that
        // field must be assigned above this line; moved earlier, the factory would be handed null.
        this.providePlacesClientProvider = DoubleCheck.provider(SearchModule_ProvidePlacesClientFactory.create(searchModuleParam, provideActivityProvider));
        this.provideLocaleProvider = DoubleCheck.provider(SearchModule_ProvideLocaleFactory.create(searchModuleParam));
        // Needs both the places client and locale providers already assigned, so this line must
        // stay after them; the repository it wraps is built on the first get and reused
        // afterwards.
        this.providePlaceRepositoryProvider = DoubleCheck.provider(SearchModule_ProvidePlaceRepositoryFactory.create(searchModuleParam, providePlacesClientProvider, provideLocaleProvider));
    }

    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity(SearchActivity instance) {
        // The presenter is injected first, then preferences; appComponent.sharedPreferences is
        // called again here, separately from the call inside getSearchPresenterImpl.
        SearchActivity_MembersInjector.injectSearchPresenter(instance, getSearchPresenterImpl());
        SearchActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(SearchActivity target) {
        injectSearchActivity(target);
    }

}
