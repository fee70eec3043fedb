/*
 * Connects three providers to the InboxViewModel constructor for dependency injection. The
 * constructor and create() only store the providers. get() resolves them in order (name use case,
 * dispatcher, saved state) and then delegates to newInstance.
 */
package com.sydato.android.feature.inbox.vm;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase;

import javax.inject.Provider;

/**
 * Builds an InboxViewModel from the inbox-name use case, a CoroutineDispatcher and a SavedStateHandle; nothing is
 * cached between get() calls.
 */
public final class InboxViewModel_Factory implements Provider {
  private final Provider<GetInboxNameUseCase> getInboxNameUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Read on every get(), so each view model receives the handle this provider returns at that
   * time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InboxViewModel_Factory(Provider<GetInboxNameUseCase> getInboxNameUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getInboxNameUseCaseProvider = getInboxNameUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxViewModel get() {
    // A failure in any provider aborts construction before InboxViewModel is created.
    return newInstance(getInboxNameUseCaseProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static InboxViewModel_Factory create(
      Provider<GetInboxNameUseCase> getInboxNameUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InboxViewModel_Factory(getInboxNameUseCaseProvider, ioDispatcherProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path that takes resolved values in the same order as the view model
   * constructor.
   */
  public static InboxViewModel newInstance(GetInboxNameUseCase getInboxNameUseCase,
      CoroutineDispatcher ioDispatcher, SavedStateHandle savedStateHandle) {
    return new InboxViewModel(getInboxNameUseCase, ioDispatcher, savedStateHandle);
  }
}
