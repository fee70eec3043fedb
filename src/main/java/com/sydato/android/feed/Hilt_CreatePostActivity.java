/*
 * Base for CreatePostActivity that fills its fields once the activity has a context. The
 * constructor registers a context-available listener, and that listener calls inject(). inject()
 * gets the component from a lazily built ActivityComponentManager and passes this activity to
 * injectCreatePostActivity. The same manager backs generatedComponent() and componentManager(),
 * and the default view-model factory goes through DefaultViewModelFactories, which is given the
 * superclass factory.
 */
package com.sydato.android.feed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreatePostActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManagerInternal sees a manager fully set up by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject() run its body once, even if the context-available callback fires again.
   */
  private boolean injected = false;

  Hilt_CreatePostActivity() {
    super();
    // Registering here, in the constructor, puts the listener in place before the activity
    // receives a context.
    _initHiltInternal();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested or repeated call returns without injecting
      // twice.
      injected = true;
      ((CreatePostActivity_GeneratedInjector) generatedComponent()).injectCreatePostActivity(UnsafeCasts.<CreatePostActivity>unsafeCast(this));
    }
  }
}
