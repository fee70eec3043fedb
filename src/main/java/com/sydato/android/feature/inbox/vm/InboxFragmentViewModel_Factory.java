/*
 * Serves as the dependency-injection entry point for the inbox fragment's view model. The
 * constructor and create() only capture providers, so nothing is resolved until get() runs.
 * newInstance is the single place that calls the view model constructor, and get() routes through
 * it. All four signatures keep the same argument order: the filter-read use case, the filter-write
 * use case, the message getter, the message fetcher, the guide lookup, the dispatcher and the
 * saved state.
 */
package com.sydato.android.feature.inbox.vm;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase;
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase;
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase;
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase;
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase;

import javax.inject.Provider;

/**
 * Builds an InboxFragmentViewModel from five use cases, a CoroutineDispatcher and a SavedStateHandle; every get()
 * resolves all seven providers and returns a new instance.
 */
public final class InboxFragmentViewModel_Factory implements Provider {
  private final Provider<GetIsFilteredByUnreadUseCase> getIsFilteredByUnreadUseCaseProvider;

  private final Provider<SetFilteredByUnreadUseCase> setFilteredByUnreadUseCaseProvider;

  private final Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

  private final Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider;

  private final Provider<GetGuideFromSavedStateHandleUseCase> getGuideFromSavedStateHandleUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Listed last, matching the final constructor parameter. It is queried on each get(), so each
   * view model receives whatever handle this provider returns at that moment, not one captured
   * when the factory was created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InboxFragmentViewModel_Factory(
      Provider<GetIsFilteredByUnreadUseCase> getIsFilteredByUnreadUseCaseProvider,
      Provider<SetFilteredByUnreadUseCase> setFilteredByUnreadUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<GetGuideFromSavedStateHandleUseCase> getGuideFromSavedStateHandleUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getIsFilteredByUnreadUseCaseProvider = getIsFilteredByUnreadUseCaseProvider;
    this.setFilteredByUnreadUseCaseProvider = setFilteredByUnreadUseCaseProvider;
    this.getMessagesUseCaseProvider = getMessagesUseCaseProvider;
    this.fetchMessagesUseCaseProvider = fetchMessagesUseCaseProvider;
    this.getGuideFromSavedStateHandleUseCaseProvider = getGuideFromSavedStateHandleUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxFragmentViewModel get() {
    // Arguments are evaluated left to right, so the seven providers are queried in field order. If
    // one of them throws, the view model is never constructed.
    return newInstance(getIsFilteredByUnreadUseCaseProvider.get(), setFilteredByUnreadUseCaseProvider.get(), getMessagesUseCaseProvider.get(), fetchMessagesUseCaseProvider.get(), getGuideFromSavedStateHandleUseCaseProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor. Each call makes a new factory; there is no shared holder
   * instance as in the dependency-free factory.
   */
  public static InboxFragmentViewModel_Factory create(
      Provider<GetIsFilteredByUnreadUseCase> getIsFilteredByUnreadUseCaseProvider,
      Provider<SetFilteredByUnreadUseCase> setFilteredByUnreadUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<GetGuideFromSavedStateHandleUseCase> getGuideFromSavedStateHandleUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InboxFragmentViewModel_Factory(getIsFilteredByUnreadUseCaseProvider, setFilteredByUnreadUseCaseProvider, getMessagesUseCaseProvider, fetchMessagesUseCaseProvider, getGuideFromSavedStateHandleUseCaseProvider, ioDispatcherProvider, savedStateHandleProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding them can build the view model
   * without any providers. The parameter list matches the view model constructor one for one.
   */
  public static InboxFragmentViewModel newInstance(
      GetIsFilteredByUnreadUseCase getIsFilteredByUnreadUseCase,
      SetFilteredByUnreadUseCase setFilteredByUnreadUseCase,
      GetMessagesUseCase getMessagesUseCase, FetchMessagesUseCase fetchMessagesUseCase,
      GetGuideFromSavedStateHandleUseCase getGuideFromSavedStateHandleUseCase,
      CoroutineDispatcher ioDispatcher, SavedStateHandle savedStateHandle) {
    return new InboxFragmentViewModel(getIsFilteredByUnreadUseCase, setFilteredByUnreadUseCase, getMessagesUseCase, fetchMessagesUseCase, getGuideFromSavedStateHandleUseCase, ioDispatcher, savedStateHandle);
  }
}
