/*
 * Supplies FetchMessagesUseCase objects through the javax.inject Provider interface, holding one
 * provider for the messages repository and one for the coroutine dispatcher. The constructor and
 * create() only store the two providers. Each get() resolves both and passes them to newInstance,
 * so every call builds a new use case.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MessagesRepo;

import javax.inject.Provider;

public final class FetchMessagesUseCase_Factory implements Provider {
  private final Provider<MessagesRepo> messagesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchMessagesUseCase_Factory(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    return newInstance(messagesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchMessagesUseCase_Factory create(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case directly from values the caller already has, without going through the
   * providers.
   */
  public static FetchMessagesUseCase newInstance(MessagesRepo messagesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new FetchMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
