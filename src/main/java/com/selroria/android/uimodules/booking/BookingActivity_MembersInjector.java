/*
 * Injects the booking presenter into BookingActivity. create wraps a provider, and on each call
 * injectMembers asks the provider for a presenter and writes it straight into the activity's
 * public field. Because that field is written directly from outside the class, it cannot be
 * private.
 */
package com.selroria.android.uimodules.booking;

import com.selroria.android.uimodules.booking.presenter.BookingDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookingActivity_MembersInjector implements MembersInjector<BookingActivity> {
    private final Provider<BookingDetailsPresenter> bookingDetailsPresenterProvider;

    public BookingActivity_MembersInjector(Provider<BookingDetailsPresenter> bookingDetailsPresenterProvider) {
        this.bookingDetailsPresenterProvider = bookingDetailsPresenterProvider;
    }

    public static MembersInjector<BookingActivity> create(Provider<BookingDetailsPresenter> bookingDetailsPresenterProvider) {
        return new BookingActivity_MembersInjector(bookingDetailsPresenterProvider);
    }

    @Override
    public void injectMembers(BookingActivity instance) {
        injectBookingDetailsPresenter(instance, bookingDetailsPresenterProvider.get());
    }

    /**
     * The static form lets a caller set the field from a presenter already in hand, without going
     * through a provider.
     */
    public static void injectBookingDetailsPresenter(BookingActivity instance, BookingDetailsPresenter bookingDetailsPresenter) {
        instance.bookingDetailsPresenter = bookingDetailsPresenter;
    }
}
