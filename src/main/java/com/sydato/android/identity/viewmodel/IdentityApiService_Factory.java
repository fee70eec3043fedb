/*
 * Provides a new IdentityApiService on every get(). The factory itself is a single instance held
 * by a nested holder class, so create() always returns the same object.
 */
package com.sydato.android.identity.viewmodel;

import javax.inject.Provider;

public final class IdentityApiService_Factory implements Provider<IdentityApiService> {
  @Override
  public IdentityApiService get() {
    return newInstance();
  }

  public static IdentityApiService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdentityApiService newInstance() {
    return new IdentityApiService();
  }

  private static final class InstanceHolder {
    private static final IdentityApiService_Factory INSTANCE = new IdentityApiService_Factory();
  }
}
