/*
 * Dagger factory for the booking screen's Connectivity: get() calls
 * BookingDetailsModule.provideConnectivity, which creates a new Connectivity each time. That
 * object is separate from the @Singleton Connectivity that AppModule provides. Since this factory
 * keeps nothing, repeated get() calls return distinct instances, and checkNotNull turns a null
 * return into a NullPointerException.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.util.helper.Connectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingDetailsModule_ProvideConnectivityFactory
    implements Factory<Connectivity> {
  private final BookingDetailsModule module;

  public BookingDetailsModule_ProvideConnectivityFactory(BookingDetailsModule module) {
    this.module = module;
  }

  @Override
  public Connectivity get() {
    return proxyProvideConnectivity(module);
  }

  public static BookingDetailsModule_ProvideConnectivityFactory create(BookingDetailsModule module) {
    return new BookingDetailsModule_ProvideConnectivityFactory(module);
  }

  /** Proxies {@link BookingDetailsModule#provideConnectivity()}. */
  public static Connectivity proxyProvideConnectivity(BookingDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
