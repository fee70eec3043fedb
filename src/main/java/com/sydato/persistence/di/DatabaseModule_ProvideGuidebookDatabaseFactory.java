/*
 * Supplies a GuidebookDatabase on request: get() pulls a Context from the injected provider and
 * hands it to the static provideGuidebookDatabase, which asks DatabaseModule.INSTANCE for the
 * database. The DaoSession factory in this package takes a Provider of this same database type.
 */
package com.sydato.persistence.di;

import android.content.Context;

import com.sydato.persistence.GuidebookDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideGuidebookDatabaseFactory implements Provider<GuidebookDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideGuidebookDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GuidebookDatabase get() {
    // This class keeps no instance of its own, so each get() asks contextProvider again and calls
    // the module anew.
    return provideGuidebookDatabase(contextProvider.get());
  }

  /**
   * Only wraps the provider, so nothing is resolved until get() is called.
   */
  public static DatabaseModule_ProvideGuidebookDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideGuidebookDatabaseFactory(contextProvider);
  }

  public static GuidebookDatabase provideGuidebookDatabase(Context context) {
    // The Context passes straight to DatabaseModule.INSTANCE, and that result goes through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGuidebookDatabase(context));
  }
}
