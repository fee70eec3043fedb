/*
 * Supplies GetMessagesUseCase objects through the javax.inject Provider interface, holding one
 * provider for the messages repository and one for the coroutine dispatcher. The constructor and
 * create() only store them. Each get() resolves both and delegates to newInstance, so every call
 * yields a new use case.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MessagesRepo;

import javax.inject.Provider;

public final class GetMessagesUseCase_Factory implements Provider {
  private final Provider<MessagesRepo> messagesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetMessagesUseCase_Factory(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    return newInstance(messagesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetMessagesUseCase_Factory create(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case straight from resolved values, bypassing the providers.
   */
  public static GetMessagesUseCase newInstance(MessagesRepo messagesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
