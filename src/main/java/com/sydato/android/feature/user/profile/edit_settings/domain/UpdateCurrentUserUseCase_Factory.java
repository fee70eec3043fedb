/*
 * Supplies UpdateCurrentUserUseCase instances for Dagger from two dependencies, a dispatcher and
 * an AccountRepo. create stores both providers, and each get resolves them and passes the results
 * to newInstance in constructor order.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import javax.inject.Provider;

public final class UpdateCurrentUserUseCase_Factory implements Provider<UpdateCurrentUserUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public UpdateCurrentUserUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public UpdateCurrentUserUseCase get() {
    // The dispatcher provider is resolved before the repository provider. If either one throws, no
    // use case is built. Each successful call builds a fresh use case.
    return newInstance(ioDispatcherProvider.get(), accountRepoProvider.get());
  }

  public static UpdateCurrentUserUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new UpdateCurrentUserUseCase_Factory(ioDispatcherProvider, accountRepoProvider);
  }

  public static UpdateCurrentUserUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AccountRepo accountRepo) {
    return new UpdateCurrentUserUseCase(ioDispatcher, accountRepo);
  }
}
