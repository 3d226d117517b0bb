/*
 * Dagger factory for CuisineContentApiInterface: get() obtains a Retrofit from retrofitProvider
 * and passes it to AppModule.provideCuisineApiInterface, which creates the interface through
 * retrofit.create. A null from the module ends in a NullPointerException from checkNotNull.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.datamodel.responseDataModel.endpoints.CuisineContentApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideCuisineApiInterfaceFactory
    implements Factory<CuisineContentApiInterface> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCuisineApiInterfaceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CuisineContentApiInterface get() {
    return proxyProvideCuisineApiInterface(module, retrofitProvider.get());
  }

  public static AppModule_ProvideCuisineApiInterfaceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCuisineApiInterfaceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideCuisineApiInterface(Retrofit)}. */
  public static CuisineContentApiInterface proxyProvideCuisineApiInterface(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCuisineApiInterface(
            retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
