/*
 * Turns providers of InboxSharedPreferences and a CoroutineDispatcher into a Provider of
 * GetIsFilteredByUnreadUseCase. The constructor and create() only store the two providers; they
 * are resolved lazily, inside get(), which hands the results to newInstance.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

import javax.inject.Provider;

/**
 * Builds a GetIsFilteredByUnreadUseCase on each get(), pairing the shared preferences with the
 * CoroutineDispatcher from its provider.
 */
public final class GetIsFilteredByUnreadUseCase_Factory implements Provider {
  /**
   * Kept unresolved, so the preferences object is fetched only when a use case is actually built.
   */
  private final Provider<InboxSharedPreferences> sharedPrefsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetIsFilteredByUnreadUseCase_Factory(Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsFilteredByUnreadUseCase get() {
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory on every call rather than one
   * shared instance.
   */
  public static GetIsFilteredByUnreadUseCase_Factory create(
      Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetIsFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Argument order must match the use case constructor: preferences first, then CoroutineDispatcher.
   */
  public static GetIsFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new GetIsFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
