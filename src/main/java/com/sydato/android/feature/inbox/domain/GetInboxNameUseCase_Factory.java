/*
 * Turns a Context provider and a dispatcher provider into a Provider of GetInboxNameUseCase. No
 * use case is cached here: each get() reads a value from both providers and constructs a new
 * instance.
 */
package com.sydato.android.feature.inbox.domain;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Builds a GetInboxNameUseCase from a Context and a CoroutineDispatcher, passed in that order.
 */
public final class GetInboxNameUseCase_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetInboxNameUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInboxNameUseCase get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetInboxNameUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetInboxNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Static path for callers that already hold both values and need no providers.
   */
  public static GetInboxNameUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new GetInboxNameUseCase(context, ioDispatcher);
  }
}
