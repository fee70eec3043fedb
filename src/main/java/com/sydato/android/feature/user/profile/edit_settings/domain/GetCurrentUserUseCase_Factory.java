/*
 * Supplies GetCurrentUserUseCase instances for Dagger. create stores a dispatcher provider, and
 * each get resolves it and hands the dispatcher to newInstance, which builds the use case.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class GetCurrentUserUseCase_Factory implements Provider<GetCurrentUserUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetCurrentUserUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetCurrentUserUseCase get() {
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetCurrentUserUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetCurrentUserUseCase_Factory(ioDispatcherProvider);
  }

  /**
   * newInstance skips the provider, so a caller that already holds a dispatcher can build the use
   * case without a factory.
   */
  public static GetCurrentUserUseCase newInstance(CoroutineDispatcher ioDispatcher) {
    return new GetCurrentUserUseCase(ioDispatcher);
  }
}
