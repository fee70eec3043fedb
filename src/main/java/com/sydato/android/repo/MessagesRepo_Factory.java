/*
 * Supplies MessagesRepo instances built from a local data source, a remote data source and an I/O
 * CoroutineDispatcher, each held in its own provider. create only stores the providers, and
 * nothing is fetched until get runs. Each get then asks all three providers and returns a new
 * MessagesRepo. newInstance builds one directly from values the caller already holds.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class MessagesRepo_Factory implements Provider<MessagesRepo> {
  private final Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider;

  private final Provider<MessagesRemoteDataSource> messagesRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MessagesRepo_Factory(Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider,
      Provider<MessagesRemoteDataSource> messagesRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagesLocalDataSourceProvider = messagesLocalDataSourceProvider;
    this.messagesRemoteDataSourceProvider = messagesRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagesRepo get() {
    // Arguments follow constructor order: local source, remote source, dispatcher. An exception
    // from any provider passes out of get.
    return newInstance(messagesLocalDataSourceProvider.get(), messagesRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static MessagesRepo_Factory create(
      Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider,
      Provider<MessagesRemoteDataSource> messagesRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessagesRepo_Factory(messagesLocalDataSourceProvider, messagesRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static MessagesRepo newInstance(MessagesLocalDataSource messagesLocalDataSource,
      MessagesRemoteDataSource messagesRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new MessagesRepo(messagesLocalDataSource, messagesRemoteDataSource, ioDispatcher);
  }
}
