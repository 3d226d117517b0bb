/*
 * Dagger factory for ChangesApiInterface: get() takes a Retrofit from retrofitProvider and hands
 * it to AppModule.provideApiInterface, which calls retrofit.create. A null result is rejected by
 * checkNotNull with a NullPointerException.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.datamodel.responseDataModel.endpoints.ChangesApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideApiInterfaceFactory
    implements Factory<ChangesApiInterface> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiInterfaceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChangesApiInterface get() {
    return proxyProvideApiInterface(module, retrofitProvider.get());
  }

  public static AppModule_ProvideApiInterfaceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiInterfaceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideApiInterface(Retrofit)}. */
  public static ChangesApiInterface proxyProvideApiInterface(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiInterface(
            retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
