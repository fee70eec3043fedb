/*
 * Supplies AccountRepo instances. It takes a Context, an AccountRemoteDataSource and an I/O
 * CoroutineDispatcher from three providers and passes them to the AccountRepo constructor. Each
 * get call asks every provider again and builds a new AccountRepo, so any sharing comes from what
 * the providers return. create only stores the providers, and newInstance builds directly from
 * values the caller already holds.
 */
package com.sydato.android.repo;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.AccountRemoteDataSource;

import javax.inject.Provider;

public final class AccountRepo_Factory implements Provider<AccountRepo> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountRepo_Factory(Provider<Context> contextProvider,
      Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.accountRemoteDataSourceProvider = accountRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountRepo get() {
    // Values are passed in constructor order: context, remote data source, then dispatcher.
    return newInstance(contextProvider.get(), accountRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountRepo_Factory create(Provider<Context> contextProvider,
      Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountRepo_Factory(contextProvider, accountRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static AccountRepo newInstance(Context context,
      AccountRemoteDataSource accountRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new AccountRepo(context, accountRemoteDataSource, ioDispatcher);
  }
}
