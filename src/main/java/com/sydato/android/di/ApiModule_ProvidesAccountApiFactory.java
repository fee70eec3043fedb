/*
 * Supplies the account API through a single shared factory. create returns one instance that the
 * nested holder class builds when first loaded. Both get and the static method call the module's
 * provider and reject a null result.
 */
package com.sydato.android.di;

import com.sydato.android.rest.api.AccountApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ApiModule_ProvidesAccountApiFactory implements Provider {
  @Override
  public AccountApi get() {
    return providesAccountApi();
  }

  public static ApiModule_ProvidesAccountApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountApi providesAccountApi() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesAccountApi());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvidesAccountApiFactory INSTANCE = new ApiModule_ProvidesAccountApiFactory();
  }
}
