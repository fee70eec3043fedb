/*
 * Supplies the default coroutine dispatcher from the dispatcher module. create hands back one
 * instance that the nested holder class builds lazily. get simply delegates to the static method,
 * which calls the module and fails if it returns null.
 */
package com.sydato.android.di;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DispatchersModule_ProvidesDefaultDispatcherFactory implements Provider {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static DispatchersModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.providesDefaultDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProvidesDefaultDispatcherFactory();
  }
}
