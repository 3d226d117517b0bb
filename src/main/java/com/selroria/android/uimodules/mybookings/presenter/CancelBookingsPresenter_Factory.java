/*
 * Dagger Factory for CancelBookingsPresenter. get() builds a new presenter from the view provider,
 * then fills its connectivity field through the members injector. Each call therefore returns a
 * separate instance with both injections done.
 */
package com.selroria.android.uimodules.mybookings.presenter;

import com.selroria.android.uimodules.mybookings.view.IBookingDetailsFragmentView;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelBookingsPresenter_Factory
    implements Factory<CancelBookingsPresenter> {
  private final Provider<IBookingDetailsFragmentView> iBookingDetailsFragmentViewProvider;
  private final Provider<Connectivity> connectivityProvider;

  public CancelBookingsPresenter_Factory(
      Provider<IBookingDetailsFragmentView> iBookingDetailsFragmentViewProvider,
      Provider<Connectivity> connectivityProvider) {
    this.iBookingDetailsFragmentViewProvider = iBookingDetailsFragmentViewProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public CancelBookingsPresenter get() {
    // Constructor injection happens first and field injection second; the instance is returned
    // only after both.
    CancelBookingsPresenter instance =
        newCancelBookingsPresenter(iBookingDetailsFragmentViewProvider.get());
    CancelBookingsPresenter_MembersInjector.injectConnectivity(instance, connectivityProvider.get());
    return instance;
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static CancelBookingsPresenter_Factory create(
      Provider<IBookingDetailsFragmentView> iBookingDetailsFragmentViewProvider,
      Provider<Connectivity> connectivityProvider) {
    return new CancelBookingsPresenter_Factory(
        iBookingDetailsFragmentViewProvider, connectivityProvider);
  }

  public static CancelBookingsPresenter newCancelBookingsPresenter(
      IBookingDetailsFragmentView iBookingDetailsFragmentView) {
    return new CancelBookingsPresenter(iBookingDetailsFragmentView);
  }
}
