/*
 * Dagger factory that builds a SplashPresenter. get() constructs it with the activity from its
 * provider, then assigns context, sharedPreferences, mConnectivity and mLocalRepository through
 * SplashPresenter_MembersInjector. Because injection follows construction, the injected
 * sharedPreferences replaces the one the constructor fetched from SharedPreferenceHelper. Each
 * get() call creates a new presenter and pulls a value from every provider.
 */
package com.selroria.android.uimodules.splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Connectivity> mConnectivityProvider;

  private final Provider<LocalRepository> mLocalRepositoryProvider;

  public SplashPresenter_Factory(Provider<Activity> activityProvider,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Connectivity> mConnectivityProvider,
      Provider<LocalRepository> mLocalRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mConnectivityProvider = mConnectivityProvider;
    this.mLocalRepositoryProvider = mLocalRepositoryProvider;
  }

  @Override
  public SplashPresenter get() {
    // Construction must come first. The constructor takes only the activity, so context,
    // mConnectivity and mLocalRepository stay null until the assignments below run.
    SplashPresenter instance = newSplashPresenter(activityProvider.get());
    SplashPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SplashPresenter_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    SplashPresenter_MembersInjector.injectMConnectivity(instance, mConnectivityProvider.get());
    SplashPresenter_MembersInjector.injectMLocalRepository(instance, mLocalRepositoryProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<Activity> activityProvider,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Connectivity> mConnectivityProvider,
      Provider<LocalRepository> mLocalRepositoryProvider) {
    return new SplashPresenter_Factory(activityProvider, contextProvider, sharedPreferencesProvider, mConnectivityProvider, mLocalRepositoryProvider);
  }

  /**
   * Creates the presenter from its constructor argument alone. A caller using this directly must
   * inject the remaining fields itself before starting the flow.
   */
  public static SplashPresenter newSplashPresenter(Activity activity) {
    return new SplashPresenter(activity);
  }
}
