/*
 * Dagger factory for RestaurantDetailsApiInterface: get() fetches a Retrofit from retrofitProvider
 * and passes it to AppModule.provideRestaurantDetailsApiInterface, which calls retrofit.create for
 * the interface. The factory holds no instance, so each get() produces a new proxy. A null return
 * is rejected by checkNotNull with a NullPointerException.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.datamodel.responseDataModel.endpoints.RestaurantDetailsApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRestaurantDetailsApiInterfaceFactory
    implements Factory<RestaurantDetailsApiInterface> {
  private final AppModule module;

  /**
   * Matches the unqualified Retrofit parameter, which AppModule binds to the client that
   * provideRetrofitForVersion builds with "v1/".
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRestaurantDetailsApiInterfaceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestaurantDetailsApiInterface get() {
    return proxyProvideRestaurantDetailsApiInterface(module, retrofitProvider.get());
  }

  public static AppModule_ProvideRestaurantDetailsApiInterfaceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideRestaurantDetailsApiInterfaceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideRestaurantDetailsApiInterface(Retrofit)}. */
  public static RestaurantDetailsApiInterface proxyProvideRestaurantDetailsApiInterface(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideRestaurantDetailsApiInterface(
            retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
