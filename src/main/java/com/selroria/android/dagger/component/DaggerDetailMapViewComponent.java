/*
 * Builds the object graph for the detail map screen and fills its activity's presenter field. A
 * caller gets a Builder, supplies both a DetailMapViewModule and an AppComponent, then calls
 * build. The constructor runs initialize, which wraps the module's view and connectivity factories
 * in caching providers. Each inject call then creates a fresh presenter from those two cached
 * values and hands it to the activity's members injector.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.DetailMapViewModule;
import com.selroria.android.dagger.module.DetailMapViewModule_GetDetailMapViewFactory;
import com.selroria.android.dagger.module.DetailMapViewModule_ProvideConnectivityFactory;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity_MembersInjector;
import com.selroria.android.uimodules.detailMapView.presenter.DetailMapViewPresenter;
import com.selroria.android.uimodules.detailMapView.presenter.DetailMapViewPresenter_Factory;
import com.selroria.android.uimodules.detailMapView.view.DetailMapView;
import com.selroria.android.util.helper.Connectivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetailMapViewComponent implements DetailMapViewComponent {
    /**
     * Wrapped in DoubleCheck, so the module's view is produced on the first get and the same
     * instance is returned for the life of this component.
     */
    private Provider<DetailMapView> getDetailMapViewProvider;

    private Provider<Connectivity> provideConnectivityProvider;

    private DaggerDetailMapViewComponent(DetailMapViewModule detailMapViewModuleParam, AppComponent appComponent) {

        initialize(detailMapViewModuleParam, appComponent);

    }

public static Builder builder() {
    return new Builder();
    }

    public static final class Builder {
        private DetailMapViewModule detailMapViewModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder detailMapViewModule(DetailMapViewModule detailMapViewModule) {
            // checkNotNull throws NullPointerException on a null argument, so a null module fails
            // at this setter rather than later at build.
            this.detailMapViewModule = Preconditions.checkNotNull(detailMapViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DetailMapViewComponent build() {
            // Throws IllegalStateException naming the missing type if either setter was never
            // called, so both setters are required before build.
            Preconditions.checkBuilderRequirement(detailMapViewModule, DetailMapViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerDetailMapViewComponent(detailMapViewModule, appComponent);
        }
    }

    /**
     * Not cached: each call builds a new presenter, though the view and connectivity it receives
     * are the same cached instances every time.
     */
    private DetailMapViewPresenter getDetailMapViewPresenter() {
        return DetailMapViewPresenter_Factory.newDetailMapViewPresenter(getDetailMapViewProvider.get(), provideConnectivityProvider.get());
    }

    private void initialize(final DetailMapViewModule detailMapViewModuleParam, final AppComponent appComponent) {
        this.getDetailMapViewProvider = DoubleCheck.provider(DetailMapViewModule_GetDetailMapViewFactory.create(detailMapViewModuleParam));
        this.provideConnectivityProvider = DoubleCheck.provider(DetailMapViewModule_ProvideConnectivityFactory.create(detailMapViewModuleParam));
    }

    @Override
    public void inject(DetailMapViewActivity target) {
        injectDetailMapViewActivity(target);
    }

    @CanIgnoreReturnValue
    private DetailMapViewActivity injectDetailMapViewActivity(DetailMapViewActivity instance) {
        DetailMapViewActivity_MembersInjector.injectDetailMapViewPresenter(instance, getDetailMapViewPresenter());
        return instance;
    }
}
