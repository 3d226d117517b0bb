/*
 * Builds and holds the object graph for one splash screen. A Builder collects a SplashModule and
 * an AppComponent, the constructor wires all providers once in initialize, and inject fills a
 * SplashActivity's fields from those providers. Application-wide objects (context, shared
 * preferences, Realm creator) are fetched from the AppComponent through small adapter providers,
 * while screen-level objects come from SplashModule factories. The activity, splash actions and
 * notification flow are cached per component instance, so repeated inject calls on one component
 * hand out the same objects.
 */
package com.selroria.android.dagger.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.dagger.module.SplashModule;
import com.selroria.android.dagger.module.SplashModule_ProvideActivityFactory;
import com.selroria.android.dagger.module.SplashModule_ProvideNotificationFlowFactory;
import com.selroria.android.dagger.module.SplashModule_ProvideSplashPresenterImplFactory;
import com.selroria.android.database.RealmCreator;
import com.selroria.android.pushnotification.NotificationFlow;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.interfaces.LocalRepository_Factory;
import com.selroria.android.uimodules.splash.SplashActions;
import com.selroria.android.uimodules.splash.SplashActivity;
import com.selroria.android.uimodules.splash.SplashActivity_MembersInjector;
import com.selroria.android.uimodules.splash.SplashPresenter;
import com.selroria.android.uimodules.splash.SplashPresenter_Factory;
import com.selroria.android.util.helper.Connectivity_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Cached for this component, so the presenter and the activity's own field receive the same
   * Activity object.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<SplashActions> provideSplashPresenterImplProvider;

  private Provider<NotificationFlow> provideNotificationFlowProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RealmCreator> getRealmCreatorProvider;

  private Provider<LocalRepository> localRepositoryProvider;

  /**
   * Not cached: each get builds a new SplashPresenter, and only the wrapping
   * provideSplashPresenterImplProvider keeps one.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Both arguments are already non-null here, because Builder.build checks them before calling
   * this constructor.
   */
  private DaggerActivityComponent(SplashModule splashModuleParam, AppComponent appComponentParam) {

    initialize(splashModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModuleParam, final AppComponent appComponentParam) {

    // Assignments follow dependency order: a provider must be set before any later factory takes
    // it as input, otherwise that factory would capture a null provider.
    this.provideActivityProvider = DoubleCheck.provider(SplashModule_ProvideActivityFactory.create(splashModuleParam));

    // These three adapters keep no instance of their own; each get calls back into the
    // AppComponent.
    this.getContextProvider = new ContextProvider(appComponentParam);

    this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);

    this.getRealmCreatorProvider = new RealmCreatorProvider(appComponentParam);

    // Placed after getRealmCreatorProvider because it takes that provider as its only input.
    this.localRepositoryProvider = LocalRepository_Factory.create(getRealmCreatorProvider);

    // Takes the cached Activity provider, the three AppComponent adapters, a Connectivity factory
    // and the local repository provider, all of which must already be assigned above.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            provideActivityProvider,
            getContextProvider,
            sharedPreferencesProvider,
            Connectivity_Factory.create(),
            localRepositoryProvider);

    // DoubleCheck makes the first get build one SplashPresenter, pass it through SplashModule, and
    // store the resulting SplashActions; later gets return that same object.
    this.provideSplashPresenterImplProvider =
        DoubleCheck.provider(
            SplashModule_ProvideSplashPresenterImplFactory.create(
                splashModuleParam, splashPresenterProvider));

    this.provideNotificationFlowProvider =
        DoubleCheck.provider(SplashModule_ProvideNotificationFlowFactory.create(splashModuleParam));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSplashActions(instance, provideSplashPresenterImplProvider.get());
    SplashActivity_MembersInjector.injectActivity(instance, provideActivityProvider.get());
    SplashActivity_MembersInjector.injectNotificationFlow(instance, provideNotificationFlowProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; a setter rejects null at once with
   * NullPointerException, and build rejects a missing value with IllegalStateException.
   */
  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(splashModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getContext to a Provider; a null result throws NullPointerException with
   * the message shown instead of reaching the presenter.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the Realm creator that feeds the local repository.
   */
  private static class RealmCreatorProvider implements Provider<RealmCreator> {
    private final AppComponent appComponent;

    RealmCreatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RealmCreator get() {
      return Preconditions.checkNotNull(
          appComponent.getRealmCreator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the shared preferences handed to the presenter.
   */
  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
