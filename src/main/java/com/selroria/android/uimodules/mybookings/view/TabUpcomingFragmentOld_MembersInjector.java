/*
 * A Dagger members injector that assigns TabUpcomingFragmentOld's package-visible
 * bookingsPresenter field. injectMembers takes a fresh value from the Provider on each call and
 * passes it to the static injectBookingsPresenter, which can also be called directly with a
 * presenter. The field stays null until injection runs.
 */
package com.selroria.android.uimodules.mybookings.view;

import com.selroria.android.uimodules.mybookings.presenter.CancelBookingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabUpcomingFragmentOld_MembersInjector implements MembersInjector<TabUpcomingFragmentOld>
{
  private final Provider<CancelBookingsPresenter> bookingsPresenterProvider;

  public TabUpcomingFragmentOld_MembersInjector(Provider<CancelBookingsPresenter> bookingsPresenterProvider) {
    this.bookingsPresenterProvider = bookingsPresenterProvider;
  }

  public static MembersInjector<TabUpcomingFragmentOld> create(
      Provider<CancelBookingsPresenter> bookingsPresenterProvider) {
    return new TabUpcomingFragmentOld_MembersInjector(bookingsPresenterProvider);
  }

  @Override
  public void injectMembers(TabUpcomingFragmentOld instance) {
    injectBookingsPresenter(instance, bookingsPresenterProvider.get());
  }

  public static void injectBookingsPresenter(TabUpcomingFragmentOld instance,
      CancelBookingsPresenter bookingsPresenter) {
    instance.bookingsPresenter = bookingsPresenter;
  }
}
