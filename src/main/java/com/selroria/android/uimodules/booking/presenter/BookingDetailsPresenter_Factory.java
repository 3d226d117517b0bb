/*
 * Dagger factory for BookingDetailsPresenter, placed in the same package because the presenter's
 * constructor is package-private. Each get() draws one value from each of its three providers and
 * builds a new presenter, so nothing is cached here. create wraps existing providers, and
 * newBookingDetailsPresenter builds a presenter directly from ready instances.
 */
package com.selroria.android.uimodules.booking.presenter;

import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.util.BATAnalytics;
import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingDetailsPresenter_Factory implements Factory<BookingDetailsPresenter> {
  private final Provider<BookingDetailsView> bookingDetailsViewProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<BATAnalytics> batAnalyticsProvider;

  public BookingDetailsPresenter_Factory(
      Provider<BookingDetailsView> bookingDetailsViewProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<BATAnalytics> batAnalyticsProvider) {
    this.bookingDetailsViewProvider = bookingDetailsViewProvider;
    this.connectivityProvider = connectivityProvider;
    this.batAnalyticsProvider = batAnalyticsProvider;
  }

  /**
   * Providers are read on every call, so scoping is decided by the providers passed in, not by
   * this factory.
   */
  @Override
  public BookingDetailsPresenter get() {
    return new BookingDetailsPresenter(
        bookingDetailsViewProvider.get(), connectivityProvider.get(), batAnalyticsProvider.get());
  }

  /**
   * Static entry point that simply wraps the three providers in a new factory.
   */
  public static BookingDetailsPresenter_Factory create(
      Provider<BookingDetailsView> bookingDetailsViewProvider,
      Provider<Connectivity> connectivityProvider,
      Provider<BATAnalytics> batAnalyticsProvider) {
    return new BookingDetailsPresenter_Factory(
        bookingDetailsViewProvider, connectivityProvider, batAnalyticsProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the view, Connectivity and BATAnalytics
   * instances.
   */
  public static BookingDetailsPresenter newBookingDetailsPresenter(
      BookingDetailsView bookingDetailsView, Connectivity connectivity, BATAnalytics batAnalytics) {
    return new BookingDetailsPresenter(bookingDetailsView, connectivity, batAnalytics);
  }
}
