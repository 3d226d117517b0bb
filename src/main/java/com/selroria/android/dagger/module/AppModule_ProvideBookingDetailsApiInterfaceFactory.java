/*
 * Dagger factory for BookingApiInterface: get() takes a Retrofit from retrofitProvider and passes
 * it to AppModule.provideBookingDetailsApiInterface, which calls retrofit.create for the
 * interface. A null return from the module is rejected by checkNotNull with a
 * NullPointerException.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.datamodel.responseDataModel.endpoints.BookingApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideBookingDetailsApiInterfaceFactory
    implements Factory<BookingApiInterface> {
  private final AppModule module;

  /**
   * Matches the unqualified Retrofit parameter of the module method, which AppModule binds to the
   * "v1/" client from provideRetrofitForVersion.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideBookingDetailsApiInterfaceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookingApiInterface get() {
    // Nothing is cached here: every call asks the provider again and creates the interface anew.
    return proxyProvideBookingDetailsApiInterface(module, retrofitProvider.get());
  }

  public static AppModule_ProvideBookingDetailsApiInterfaceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideBookingDetailsApiInterfaceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideBookingDetailsApiInterface(Retrofit)}. */
  public static BookingApiInterface proxyProvideBookingDetailsApiInterface(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBookingDetailsApiInterface(
            retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
