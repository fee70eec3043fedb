package com.sydato.android.feature.user.profile.edit_settings.domain;

import cb.g0_2;

import javax.inject.Provider;

/**
 * Builds a DoesUserHaveGuidesThatRequireLoginUseCase on each get(), taking one dispatcher from the
 * provider at that moment rather than at construction.
 */
public final class DoesUserHaveGuidesThatRequireLoginUseCase_Factory implements Provider<DoesUserHaveGuidesThatRequireLoginUseCase> {
  private final Provider<g0_2> mainDispatcherProvider;

  public DoesUserHaveGuidesThatRequireLoginUseCase_Factory(
      Provider<g0_2> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DoesUserHaveGuidesThatRequireLoginUseCase get() {
    // The dispatcher is resolved lazily here, so the provider's own scoping decides whether
    // instances share it.
    return newInstance(mainDispatcherProvider.get());
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase_Factory create(
      Provider<g0_2> mainDispatcherProvider) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase_Factory(mainDispatcherProvider);
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase newInstance(
      g0_2 mainDispatcher) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase(mainDispatcher);
  }
}
