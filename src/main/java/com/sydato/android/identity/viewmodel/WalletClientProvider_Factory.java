/*
 * Provides a new WalletClientProvider on every get(). The factory itself is a single instance held
 * by a nested holder class, so create() always returns the same object.
 */
package com.sydato.android.identity.viewmodel;

import javax.inject.Provider;

public final class WalletClientProvider_Factory implements Provider<WalletClientProvider> {
  @Override
  public WalletClientProvider get() {
    return newInstance();
  }

  public static WalletClientProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WalletClientProvider newInstance() {
    return new WalletClientProvider();
  }

  private static final class InstanceHolder {
    private static final WalletClientProvider_Factory INSTANCE = new WalletClientProvider_Factory();
  }
}
