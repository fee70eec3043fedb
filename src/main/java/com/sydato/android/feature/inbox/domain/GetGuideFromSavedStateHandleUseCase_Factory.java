/*
 * Supplies GetGuideFromSavedStateHandleUseCase objects, which need no dependencies; each get()
 * builds a new one.
 */
package com.sydato.android.feature.inbox.domain;

import javax.inject.Provider;

public final class GetGuideFromSavedStateHandleUseCase_Factory implements Provider {
  @Override
  public GetGuideFromSavedStateHandleUseCase get() {
    return newInstance();
  }

  public static GetGuideFromSavedStateHandleUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetGuideFromSavedStateHandleUseCase newInstance() {
    return new GetGuideFromSavedStateHandleUseCase();
  }

  /**
   * Holder idiom: the JVM creates the shared factory only when create() first touches this class,
   * and that is thread-safe.
   */
  private static final class InstanceHolder {
    private static final GetGuideFromSavedStateHandleUseCase_Factory INSTANCE = new GetGuideFromSavedStateHandleUseCase_Factory();
  }
}
