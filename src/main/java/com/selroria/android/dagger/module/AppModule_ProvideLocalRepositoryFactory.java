/*
 * Dagger factory for LocalDataRepository: get() takes a RealmCreator from its provider and hands
 * it to AppModule.provideLocalRepository, which wraps it in a new LocalRepository. The binding is
 * exposed through the LocalDataRepository interface, so consumers see only that type. Each get()
 * builds a new repository because nothing is cached here, and a null result throws a
 * NullPointerException via checkNotNull.
 */
package com.selroria.android.dagger.module;

import com.selroria.android.database.RealmCreator;
import com.selroria.android.uimodules.interfaces.LocalDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalRepositoryFactory
    implements Factory<LocalDataRepository> {
  private final AppModule module;

  private final Provider<RealmCreator> realmCreatorProvider;

  public AppModule_ProvideLocalRepositoryFactory(
      AppModule module, Provider<RealmCreator> realmCreatorProvider) {
    this.module = module;
    this.realmCreatorProvider = realmCreatorProvider;
  }

  @Override
  public LocalDataRepository get() {
    // The RealmCreator is resolved first, so its provider runs before the repository is built.
    return proxyProvideLocalRepository(module, realmCreatorProvider.get());
  }

  public static AppModule_ProvideLocalRepositoryFactory create(
      AppModule module, Provider<RealmCreator> realmCreatorProvider) {
    return new AppModule_ProvideLocalRepositoryFactory(module, realmCreatorProvider);
  }

  /** Proxies {@link AppModule#provideLocalRepository(RealmCreator)}. */
  public static LocalDataRepository proxyProvideLocalRepository(
      AppModule instance, RealmCreator realmCreator) {
    return Preconditions.checkNotNull(
        instance.provideLocalRepository(
        realmCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
