/*
 * Yields a MessageDao for Dagger from a DaoSession: get() takes the session from sessionProvider
 * and feeds it to providesMessageDao, which asks DatabaseModule.INSTANCE for the DAO. A null
 * result from the module throws rather than being injected.
 */
package com.sydato.persistence.di;

import com.sydato.persistence.DaoSession;
import com.sydato.persistence.MessageDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesMessageDaoFactory implements Provider<MessageDao> {
  private final Provider<DaoSession> sessionProvider;

  public DatabaseModule_ProvidesMessageDaoFactory(Provider<DaoSession> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MessageDao get() {
    return providesMessageDao(sessionProvider.get());
  }

  public static DatabaseModule_ProvidesMessageDaoFactory create(
      Provider<DaoSession> sessionProvider) {
    return new DatabaseModule_ProvidesMessageDaoFactory(sessionProvider);
  }

  /**
   * Static, so code that already holds a session can get the DAO without building a factory.
   */
  public static MessageDao providesMessageDao(DaoSession session) {
    // The result from DatabaseModule.INSTANCE passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providesMessageDao(session));
  }
}
