/*
 * Turns providers of InboxSharedPreferences and a CoroutineDispatcher into a Provider of
 * SetFilteredByUnreadUseCase. Nothing is resolved when the factory is built; that happens on
 * get(), which creates a new use case each time.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

import javax.inject.Provider;

public final class SetFilteredByUnreadUseCase_Factory implements Provider {
  private final Provider<InboxSharedPreferences> sharedPrefsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetFilteredByUnreadUseCase_Factory(Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetFilteredByUnreadUseCase get() {
    // The preferences provider is asked before the dispatcher provider, and both results go to
    // newInstance.
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  public static SetFilteredByUnreadUseCase_Factory create(
      Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Static path that takes resolved values; its parameters are in the same order as the use case
   * constructor.
   */
  public static SetFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new SetFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
