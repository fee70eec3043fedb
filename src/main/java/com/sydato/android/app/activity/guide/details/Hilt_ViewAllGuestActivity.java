/*
 * Base for ViewAllGuestActivity that injects its fields when the activity's context becomes
 * available during creation. It also supplies a view model factory that wraps the default one, so
 * view models can receive injected dependencies. The component manager is created on first use
 * under double-checked locking.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ViewAllGuestActivity extends GuideActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked locking in componentManager hands other threads a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ViewAllGuestActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so the listener is in place before onCreate announces that
    // the context is available; injection then happens before subclasses use injected fields in
    // onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second, inside the lock, stops
    // two threads from each creating one.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models are created through the dependency graph when
    // they can be.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Repeat calls do nothing once injection has run.
    if (!injected) {
      injected = true;
      ((ViewAllGuestActivity_GeneratedInjector) this.generatedComponent()).injectViewAllGuestActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
