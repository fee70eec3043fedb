/*
 * Supplies the main coroutine dispatcher. Both get and the static providesMainDispatcher return
 * whatever the module yields, after a non-null check. create reuses one factory instance that the
 * holder class builds when it is first loaded.
 */
package com.sydato.android.di;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DispatchersModule_ProvidesMainDispatcherFactory implements Provider {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static DispatchersModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.providesMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatchersModule_ProvidesMainDispatcherFactory INSTANCE = new DispatchersModule_ProvidesMainDispatcherFactory();
  }
}
