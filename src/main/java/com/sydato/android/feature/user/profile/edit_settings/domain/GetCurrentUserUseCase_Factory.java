package com.sydato.android.feature.user.profile.edit_settings.domain;

import cb.g0_2;

import javax.inject.Provider;

/**
 * Hands out a new GetCurrentUserUseCase per get(), bound to the io dispatcher provider.
 */
public final class GetCurrentUserUseCase_Factory implements Provider<GetCurrentUserUseCase> {
  private final Provider<g0_2> ioDispatcherProvider;

  public GetCurrentUserUseCase_Factory(Provider<g0_2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetCurrentUserUseCase get() {
    // Provider is queried on every call; nothing is cached in this factory.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetCurrentUserUseCase_Factory create(
      Provider<g0_2> ioDispatcherProvider) {
    return new GetCurrentUserUseCase_Factory(ioDispatcherProvider);
  }

  public static GetCurrentUserUseCase newInstance(g0_2 ioDispatcher) {
    return new GetCurrentUserUseCase(ioDispatcher);
  }
}
