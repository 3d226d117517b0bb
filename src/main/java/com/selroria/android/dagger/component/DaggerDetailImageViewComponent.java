/*
 * Supplies a DetailImageViewActivity with its presenter, built from a DetailImageViewModule's view
 * and connectivity. Both module objects are wrapped in DoubleCheck, so each is created once on
 * first use and reused for the life of this component. The presenter itself is constructed anew on
 * every inject call from those two shared objects.
 */
package com.selroria.android.dagger.component;

import com.selroria.android.dagger.module.DetailImageViewModule;
import com.selroria.android.dagger.module.DetailImageViewModule_ProvideConnectivityFactory;
import com.selroria.android.dagger.module.DetailImageViewModule_ProvideViewFactory;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity_MembersInjector;
import com.selroria.android.uimodules.detailImageView.presenter.DetailImageViewPresenter;
import com.selroria.android.uimodules.detailImageView.presenter.DetailImageViewPresenter_Factory;
import com.selroria.android.uimodules.detailImageView.view.DetailImageView;
import com.selroria.android.util.helper.Connectivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetailImageViewComponent implements DetailImageViewComponent {
  private Provider<DetailImageView> provideViewProvider;

  private Provider<Connectivity> provideConnectivityProvider;

  private DaggerDetailImageViewComponent(DetailImageViewModule detailImageViewModuleParam, AppComponent appComponentParam) {

    initialize(detailImageViewModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private DetailImageViewPresenter getDetailImageViewPresenter() {
    return DetailImageViewPresenter_Factory.newDetailImageViewPresenter(provideViewProvider.get(), provideConnectivityProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DetailImageViewModule detailImageViewModuleParam, final AppComponent appComponentParam) {

    // Lazily created on the first presenter request and reused afterwards.
    this.provideViewProvider =
        DoubleCheck.provider(DetailImageViewModule_ProvideViewFactory.create(detailImageViewModuleParam));

    this.provideConnectivityProvider =
        DoubleCheck.provider(
            DetailImageViewModule_ProvideConnectivityFactory.create(detailImageViewModuleParam));
  }

  @Override
  public void inject(DetailImageViewActivity activity) {
    injectDetailImageViewActivity(activity);
  }

  @CanIgnoreReturnValue
  private DetailImageViewActivity injectDetailImageViewActivity(DetailImageViewActivity instance) {
    DetailImageViewActivity_MembersInjector.injectDetailImageViewPresenter(instance, getDetailImageViewPresenter());
    return instance;
  }

  /**
   * build requires both the module and the AppComponent to be set, throwing IllegalStateException
   * otherwise; the setters reject null with NullPointerException.
   */
  public static final class Builder {
    private DetailImageViewModule detailImageViewModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder detailImageViewModule(DetailImageViewModule detailImageViewModule) {
      this.detailImageViewModule = Preconditions.checkNotNull(detailImageViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DetailImageViewComponent build() {
      Preconditions.checkBuilderRequirement(detailImageViewModule, DetailImageViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDetailImageViewComponent(detailImageViewModule, appComponent);
    }
  }
}
