/*
 * Builds the application-wide graph from one AppModule and exposes its objects to dependent
 * components through the AppComponent accessor methods. Every binding is wrapped in DoubleCheck,
 * so each accessor returns the same instance for the life of this component, created lazily on its
 * first call. Providers that depend on others (shared preferences and Realm creator on the
 * context, analytics on the event logger) are created after their inputs in initialize. inject
 * sets only the application's connectivity field.
 */
package com.selroria.android.dagger.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.DaggerApplication;
import com.selroria.android.DaggerApplication_MembersInjector;
import com.selroria.android.dagger.module.AppModule;
import com.selroria.android.dagger.module.AppModule_ProvideAnalyticsFactory;
import com.selroria.android.dagger.module.AppModule_ProvideAppEventLoggerFactory;
import com.selroria.android.dagger.module.AppModule_ProvideConnectivityFactory;
import com.selroria.android.dagger.module.AppModule_ProvideContextFactory;
import com.selroria.android.dagger.module.AppModule_ProvideRealmCreatorFactory;
import com.selroria.android.dagger.module.AppModule_ProvideRetrofitFactory;
import com.selroria.android.dagger.module.AppModule_ProvideRetrofitForPlacesFactory;
import com.selroria.android.dagger.module.AppModule_ProvideSharedPreferencesFactory;
import com.selroria.android.database.RealmCreator;
import com.selroria.android.util.BATAnalytics;
import com.selroria.android.util.helper.Connectivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit> provideRetrofitForPlacesProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<RealmCreator> provideRealmCreatorProvider;

  private Provider<AppEventsLogger> provideAppEventLoggerProvider;

  private Provider<BATAnalytics> provideAnalyticsProvider;

  private Provider<Connectivity> provideConnectivityProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {

    // DoubleCheck defers the module call until the first get and returns the stored result
    // afterwards, so building this component does not yet create any Retrofit client.
    this.provideRetrofitProvider =
        DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(appModuleParam));

    this.provideRetrofitForPlacesProvider =
        DoubleCheck.provider(AppModule_ProvideRetrofitForPlacesFactory.create(appModuleParam));

    // Must be assigned before the two providers below, which receive it as their context source.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                appModuleParam, provideContextProvider));

    this.provideRealmCreatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealmCreatorFactory.create(appModuleParam, provideContextProvider));

    // Not exposed through any accessor; it is reached only through the analytics provider below.
    this.provideAppEventLoggerProvider =
        DoubleCheck.provider(AppModule_ProvideAppEventLoggerFactory.create(appModuleParam));

    // Takes the event-logger provider, so the logger is created at most once, when analytics is
    // first requested.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_ProvideAnalyticsFactory.create(
                appModuleParam, provideAppEventLoggerProvider));

    this.provideConnectivityProvider =
        DoubleCheck.provider(AppModule_ProvideConnectivityFactory.create(appModuleParam));
  }

  /**
   * Two Retrofit bindings share one type; the BATAPI and PlacesAPI qualifiers on the interface
   * keep them apart.
   */
  @Override
  public Retrofit retrofitForBAT() {
    return provideRetrofitProvider.get();
  }

  @Override
  public Retrofit retrofitForPlaces() {
    return provideRetrofitForPlacesProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public RealmCreator getRealmCreator() {
    return provideRealmCreatorProvider.get();
  }

  @Override
  public BATAnalytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  @CanIgnoreReturnValue
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectMConnectivity(instance, provideConnectivityProvider.get());
    return instance;
  }

  /**
   * build throws IllegalStateException if appModule was never set, and the setter throws
   * NullPointerException on null.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
