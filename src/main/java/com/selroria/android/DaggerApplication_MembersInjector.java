/*
 * Holds one Provider. Each injectMembers call takes a value from it and writes that value into the
 * instance's package-visible field through the static injectMConnectivity, which generated
 * components can also call directly.
 */
package com.selroria.android;

import com.selroria.android.util.helper.Connectivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DaggerApplication's injected mConnectivity field, so that field must stay visible within
 * this package.
 */
public final class DaggerApplication_MembersInjector implements MembersInjector<DaggerApplication> {
  private final Provider<Connectivity> mConnectivityProvider;

  public DaggerApplication_MembersInjector(Provider<Connectivity> mConnectivityProvider) {
    this.mConnectivityProvider = mConnectivityProvider;
  }

  public static MembersInjector<DaggerApplication> create(
      Provider<Connectivity> mConnectivityProvider) {
    return new DaggerApplication_MembersInjector(mConnectivityProvider);
  }

  @Override
  public void injectMembers(DaggerApplication instance) {
    // get() is called on every injection, so whether instances share one Connectivity depends on
    // how the provider is scoped.
    injectMConnectivity(instance, mConnectivityProvider.get());
  }

  public static void injectMConnectivity(DaggerApplication instance, Connectivity mConnectivity) {
    instance.mConnectivity = mConnectivity;
  }
}
