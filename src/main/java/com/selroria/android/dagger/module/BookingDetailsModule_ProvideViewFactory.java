/*
 * Supplies the BookingDetailsView returned by BookingDetailsModule.provideView as a Dagger
 * Factory; both get() and the static proxy pass through one null check, so callers get a view or
 * an exception, never null.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.booking.view.BookingDetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingDetailsModule_ProvideViewFactory implements Factory<BookingDetailsView> {
  private final BookingDetailsModule module;

  public BookingDetailsModule_ProvideViewFactory(BookingDetailsModule module) {
    this.module = module;
  }

  @Override
  public BookingDetailsView get() {
    return proxyProvideView(module);
  }

  public static BookingDetailsModule_ProvideViewFactory create(BookingDetailsModule module) {
    return new BookingDetailsModule_ProvideViewFactory(module);
  }

  public static BookingDetailsView proxyProvideView(BookingDetailsModule instance) {
    // A null from provideView makes checkNotNull throw NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
