/*
 * Supplies MessagesRemoteDataSource objects built from a Context and an I/O CoroutineDispatcher,
 * each taken from a provider. get fetches both values again and constructs a new object every
 * time. newInstance skips the providers for callers that already hold the values.
 */
package com.sydato.android.repo;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class MessagesRemoteDataSource_Factory implements Provider<MessagesRemoteDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MessagesRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MessagesRemoteDataSource get() {
    // Both providers are queried on every call, and nothing is cached here.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static MessagesRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessagesRemoteDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MessagesRemoteDataSource newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new MessagesRemoteDataSource(context, ioDispatcher);
  }
}
