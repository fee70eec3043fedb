/*
 * Turns a GuidebookDatabase into a DaoSession for Dagger: get() resolves the database from
 * dbProvider and passes it to providesDaoSession, which asks DatabaseModule.INSTANCE for the
 * session. A null result from the module throws an exception instead of being injected.
 */
package com.sydato.persistence.di;

import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesDaoSessionFactory implements Provider<DaoSession> {
  private final Provider<GuidebookDatabase> dbProvider;

  public DatabaseModule_ProvidesDaoSessionFactory(Provider<GuidebookDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DaoSession get() {
    // Resolves the database anew on each call and keeps nothing, so any reuse is up to dbProvider.
    return providesDaoSession(dbProvider.get());
  }

  public static DatabaseModule_ProvidesDaoSessionFactory create(
      Provider<GuidebookDatabase> dbProvider) {
    return new DatabaseModule_ProvidesDaoSessionFactory(dbProvider);
  }

  public static DaoSession providesDaoSession(GuidebookDatabase db) {
    // The result from DatabaseModule.INSTANCE passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesDaoSession(db));
  }
}
