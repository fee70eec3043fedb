/*
 * Supplies GetIsGatedSSOClientUseCase instances for Dagger. Each get resolves the stored
 * dispatcher provider and builds a new use case through newInstance.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class GetIsGatedSSOClientUseCase_Factory implements Provider<GetIsGatedSSOClientUseCase> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public GetIsGatedSSOClientUseCase_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetIsGatedSSOClientUseCase get() {
    // Nothing is cached here, so two get calls return two separate use case objects.
    return newInstance(mainDispatcherProvider.get());
  }

  public static GetIsGatedSSOClientUseCase_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new GetIsGatedSSOClientUseCase_Factory(mainDispatcherProvider);
  }

  /**
   * The dispatcher goes straight to the constructor with no null check.
   */
  public static GetIsGatedSSOClientUseCase newInstance(CoroutineDispatcher mainDispatcher) {
    return new GetIsGatedSSOClientUseCase(mainDispatcher);
  }
}
