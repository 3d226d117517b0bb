/*
 * Fills the @Inject connectivity field of an existing CancelBookingsPresenter. injectMembers draws
 * a fresh value from the provider on each call, while injectConnectivity is the static path the
 * factory uses.
 */
package com.selroria.android.uimodules.mybookings.presenter;

import com.selroria.android.util.helper.Connectivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelBookingsPresenter_MembersInjector
    implements MembersInjector<CancelBookingsPresenter> {
  private final Provider<Connectivity> connectivityProvider;

  public CancelBookingsPresenter_MembersInjector(Provider<Connectivity> connectivityProvider) {
    this.connectivityProvider = connectivityProvider;
  }

  public static MembersInjector<CancelBookingsPresenter> create(
      Provider<Connectivity> connectivityProvider) {
    return new CancelBookingsPresenter_MembersInjector(connectivityProvider);
  }

  @Override
  public void injectMembers(CancelBookingsPresenter instance) {
    injectConnectivity(instance, connectivityProvider.get());
  }

  public static void injectConnectivity(CancelBookingsPresenter instance, Connectivity connectivity) {
    // Writes the field directly, which needs it to be non-private.
    instance.connectivity = connectivity;
  }
}
