/*
 * Base activity that connects InboxActivity to Hilt's activity component. The component manager is
 * created lazily under double-checked locking. The constructor registers an
 * OnContextAvailableListener, so member injection runs once a context becomes available. The
 * default ViewModel factory is wrapped so that Hilt can supply view models.
 */
package com.sydato.android.feature.inbox.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InboxActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so that the unlocked null check in getActivityComponentManager sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run, even if inject() is reached more than once.
   */
  private boolean injected = false;

  Hilt_InboxActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // The first check skips the lock once the manager exists; the second one, under the lock,
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getActivityComponentManager();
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
      // The flag is set before injecting, so a nested call to inject() does nothing.
      injected = true;
      ((InboxActivity_GeneratedInjector) generatedComponent()).injectInboxActivity((InboxActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
