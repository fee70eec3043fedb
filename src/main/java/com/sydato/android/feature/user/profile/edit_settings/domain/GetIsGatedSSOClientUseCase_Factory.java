package com.sydato.android.feature.user.profile.edit_settings.domain;

import cb.g0_2;

import javax.inject.Provider;

/**
 * Creates GetIsGatedSSOClientUseCase instances wired to the main dispatcher provider.
 */
public final class GetIsGatedSSOClientUseCase_Factory implements Provider<GetIsGatedSSOClientUseCase> {
  private final Provider<g0_2> mainDispatcherProvider;

  public GetIsGatedSSOClientUseCase_Factory(Provider<g0_2> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetIsGatedSSOClientUseCase get() {
    // Each get() pulls the dispatcher afresh from its provider.
    return newInstance(mainDispatcherProvider.get());
  }

  public static GetIsGatedSSOClientUseCase_Factory create(
      Provider<g0_2> mainDispatcherProvider) {
    return new GetIsGatedSSOClientUseCase_Factory(mainDispatcherProvider);
  }

  public static GetIsGatedSSOClientUseCase newInstance(g0_2 mainDispatcher) {
    return new GetIsGatedSSOClientUseCase(mainDispatcher);
  }
}
