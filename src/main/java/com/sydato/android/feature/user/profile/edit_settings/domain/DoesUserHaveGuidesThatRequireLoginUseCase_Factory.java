/*
 * Supplies DoesUserHaveGuidesThatRequireLoginUseCase instances for Dagger. create wraps a
 * dispatcher provider, and each get resolves that provider and passes the dispatcher to
 * newInstance, which calls the constructor.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class DoesUserHaveGuidesThatRequireLoginUseCase_Factory implements Provider<DoesUserHaveGuidesThatRequireLoginUseCase> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DoesUserHaveGuidesThatRequireLoginUseCase_Factory(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DoesUserHaveGuidesThatRequireLoginUseCase get() {
    // The dispatcher is fetched on every call rather than cached, and no use case is kept, so each
    // get returns a new object.
    return newInstance(mainDispatcherProvider.get());
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase_Factory(mainDispatcherProvider);
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase newInstance(
      CoroutineDispatcher mainDispatcher) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase(mainDispatcher);
  }
}
