/*
 * Activity base that wires Hilt injection into a GuideActivity. The constructor registers a
 * context-available listener, so inject runs once the activity's context exists, before subclass
 * code that uses the injected fields. The activity component manager is created lazily under a
 * lock. The default ViewModel factory is wrapped so that view models can be built from the
 * activity component.
 */
package com.sydato.android.app.activity.guide.container;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ContainerActivity extends GuideActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so repeated context-available callbacks do not inject twice.
   */
  private boolean injected = false;

  Hilt_ContainerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Defers injection until a context is available; the component cannot be built from the bare
    // constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so any nested call does nothing.
      injected = true;
      ((ContainerActivity_GeneratedInjector) generatedComponent()).injectContainerActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking on a volatile field: the lock is taken only while the manager is
    // null, and exactly one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the default factory as the fallback and adds Hilt's view-model support on top.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
