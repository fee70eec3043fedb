/*
 * Adds Hilt injection to the activity that this base class is cast to in inject. The constructor
 * registers a listener so that injection runs once a context is available. Injection goes through
 * an ActivityComponentManager that is created lazily on first use and then shared by
 * componentManager, generatedComponent and inject.
 */
package com.sydato.android.feature.user.profile.edit_settings.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditSettingsActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * This field is volatile so that the unlocked first null check in getComponentManagerInternal
   * sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag is read and set only in inject, so a repeated context callback does not inject the
   * activity twice.
   */
  private boolean injected = false;

  Hilt_EditSettingsActivity() {
    super();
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

  public GeneratedComponentManager componentManager() {
    return getComponentManagerInternal();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  public final ActivityComponentManager getComponentManagerInternal() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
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
    // Passes the superclass factory to Hilt's activity factory helper, so view models for this
    // activity are created through Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditSettingsActivity_GeneratedInjector) generatedComponent()).injectEditSettingsActivity((EditSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
