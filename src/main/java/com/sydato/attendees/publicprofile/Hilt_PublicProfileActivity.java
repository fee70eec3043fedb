/*
 * Base activity that wires Hilt injection into the public profile activity. The constructor
 * registers a context-available listener, so injection runs once the activity has a context during
 * creation. One lazily created component manager backs both generatedComponent and
 * componentManager. The default ViewModel factory is replaced with one Hilt builds around the
 * superclass factory.
 */
package com.sydato.attendees.publicprofile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PublicProfileActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile plus the lock below gives double-checked locking: the first caller creates the
   * manager, and later callers read it without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PublicProfileActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected, so a subclass can supply a different manager; it is called at most once, while the
   * lock is held.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes inject a no-op after its first run, so the activity is never injected twice.
    if (!injected) {
      injected = true;
      ((PublicProfileActivity_GeneratedInjector) generatedComponent())
          .injectPublicProfileActivity((PublicProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
