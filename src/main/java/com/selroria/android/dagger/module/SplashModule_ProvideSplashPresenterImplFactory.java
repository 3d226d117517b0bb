/*
 * Binds SplashActions to a SplashPresenter: get resolves the presenter from its provider and
 * passes it to SplashModule.provideSplashPresenterImpl, which returns it unchanged. The presenter
 * itself is built by whatever provider is given to create.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.uimodules.splash.SplashActions;
import com.selroria.android.uimodules.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashPresenterImplFactory implements Factory<SplashActions> {
  private final SplashModule module;

  /**
   * Resolved on every get, so without scoping, separate SplashActions requests could receive
   * different presenters.
   */
  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashModule_ProvideSplashPresenterImplFactory(SplashModule module,
      Provider<SplashPresenter> splashPresenterProvider) {
    this.module = module;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  @Override
  public SplashActions get() {
    return proxyProvideSplashPresenterImpl(module, splashPresenterProvider.get());
  }

  public static SplashModule_ProvideSplashPresenterImplFactory create(SplashModule module,
      Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashModule_ProvideSplashPresenterImplFactory(module, splashPresenterProvider);
  }

  /**
   * The returned SplashActions is the very presenter passed in; a null presenter would throw
   * NullPointerException here.
   */
  public static SplashActions proxyProvideSplashPresenterImpl(SplashModule instance,
      SplashPresenter splashPresenter) {
    return Preconditions.checkNotNull(instance.provideSplashPresenterImpl(splashPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
