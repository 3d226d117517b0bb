/*
 * A Dagger members injector that fills TabFragmentPastOld's package-visible bookingsPresenter
 * field from a Provider. injectMembers asks the provider for a value on every call, so whether
 * instances are shared depends on how that provider is scoped. Injection must run before the
 * fragment reads bookingsPresenter, which otherwise stays null.
 */
package com.selroria.android.uimodules.mybookings.view;

import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragmentPastOld_MembersInjector implements MembersInjector<TabFragmentPastOld>
{
  private final Provider<CancelBookingsPresenter> bookingsPresenterProvider;

  public TabFragmentPastOld_MembersInjector(Provider<CancelBookingsPresenter> bookingsPresenterProvider) {
    this.bookingsPresenterProvider = bookingsPresenterProvider;
  }

  public static MembersInjector<TabFragmentPastOld> create(
      Provider<CancelBookingsPresenter> bookingsPresenterProvider) {
    return new TabFragmentPastOld_MembersInjector(bookingsPresenterProvider);
  }

  @Override
  public void injectMembers(TabFragmentPastOld instance) {
    injectBookingsPresenter(instance, bookingsPresenterProvider.get());
  }

  public static void injectBookingsPresenter(TabFragmentPastOld instance,
      CancelBookingsPresenter bookingsPresenter) {
    instance.bookingsPresenter = bookingsPresenter;
  }
}
