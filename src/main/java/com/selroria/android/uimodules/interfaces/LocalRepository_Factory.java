/*
 * Supplies LocalRepository instances for Dagger. get() builds a repository from whatever
 * RealmCreator the provider returns at call time, and the static helpers build the factory, or a
 * repository, directly from the given arguments.
 */
package com.selroria.android.uimodules.interfaces;

import com.selroria.android.database.RealmCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRepository_Factory implements Factory<LocalRepository> {
  private final Provider<RealmCreator> realmCreatorProvider;

  public LocalRepository_Factory(Provider<RealmCreator> realmCreatorProvider) {
    this.realmCreatorProvider = realmCreatorProvider;
  }

  @Override
  public LocalRepository get() {
    // Each call constructs a fresh LocalRepository, and nothing is cached here.
    return new LocalRepository(realmCreatorProvider.get());
  }

  public static LocalRepository_Factory create(Provider<RealmCreator> realmCreatorProvider) {
    return new LocalRepository_Factory(realmCreatorProvider);
  }

  public static LocalRepository newLocalRepository(RealmCreator realmCreator) {
    return new LocalRepository(realmCreator);
  }
}
