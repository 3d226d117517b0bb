/*
 * Dagger members injector that assigns SplashPresenter's four injected fields, context,
 * sharedPreferences, mConnectivity and mLocalRepository, from their providers. injectMembers takes
 * one value from each provider and assigns it through the static inject methods. The factory also
 * calls these methods directly right after constructing the presenter. Plain assignment from this
 * class works because the fields are not private and share its package.
 */
package com.selroria.android.uimodules.splash;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.util.helper.Connectivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Connectivity> mConnectivityProvider;

  private final Provider<LocalRepository> mLocalRepositoryProvider;

  public SplashPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Connectivity> mConnectivityProvider,
      Provider<LocalRepository> mLocalRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mConnectivityProvider = mConnectivityProvider;
    this.mLocalRepositoryProvider = mLocalRepositoryProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Connectivity> mConnectivityProvider,
      Provider<LocalRepository> mLocalRepositoryProvider) {
    return new SplashPresenter_MembersInjector(contextProvider, sharedPreferencesProvider, mConnectivityProvider, mLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Fields are set in the order context, sharedPreferences, mConnectivity, mLocalRepository, and
    // none depends on another. Running this on an existing presenter overwrites the
    // sharedPreferences its constructor set.
    SplashPresenter_MembersInjector.injectContext(instance, this.contextProvider.get());
    SplashPresenter_MembersInjector.injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
    SplashPresenter_MembersInjector.injectMConnectivity(instance, this.mConnectivityProvider.get());
    SplashPresenter_MembersInjector.injectMLocalRepository(instance, this.mLocalRepositoryProvider.get());
  }

  /**
   * Plain assignment with no null check. A null value is stored as is and only shows up when the
   * presenter later uses the field.
   */
  public static void injectContext(SplashPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedPreferences(SplashPresenter instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMConnectivity(SplashPresenter instance, Connectivity mConnectivity) {
    instance.mConnectivity = mConnectivity;
  }

  public static void injectMLocalRepository(SplashPresenter instance,
      LocalRepository mLocalRepository) {
    instance.mLocalRepository = mLocalRepository;
  }
}
