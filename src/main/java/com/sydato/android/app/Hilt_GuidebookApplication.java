/*
 * Base of GuidebookApplication that owns the app's singleton component. The component manager
 * builds that component from the supplier the first time it is asked for it, with this application
 * passed in as the context module. onCreate injects the application once, then calls the
 * superclass's onCreate.
 */
package com.sydato.android.app;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_GuidebookApplication extends TrackableApplication implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          // The ApplicationContextModule wraps this application instance, so bindings that need
          // the application context receive it.
          return DaggerGuidebookApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(
          Hilt_GuidebookApplication.this)).build();
        }
      });

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return applicationComponentManager().generatedComponent();
  }

  protected void hiltInternalInject() {
    // The flag keeps injection to at most one run, even if hiltInternalInject is reached again.
    if (!injected) {
      injected = true;
      ((GuidebookApplication_GeneratedInjector) generatedComponent()).injectGuidebookApplication((GuidebookApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection runs before TrackableApplication.onCreate. Injected fields are therefore set
    // before that method and before the rest of GuidebookApplication.onCreate, which calls this
    // method after installing its event bus.
    hiltInternalInject();
    super.onCreate();
  }

  public final ApplicationComponentManager applicationComponentManager() {
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return applicationComponentManager();
  }
}
