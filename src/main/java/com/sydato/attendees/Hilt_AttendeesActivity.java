/*
 * Adds Hilt injection to the attendees activity: a listener registered in the constructor calls
 * inject once a context is available. Inject casts the activity component to the activity's
 * injector type and fills its fields a single time. The component manager is created lazily under
 * double-checked locking. The default ViewModel factory is wrapped so view models come from Hilt's
 * activity factory.
 */
package com.sydato.attendees;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AttendeesActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that sees the field set by the locked creation also sees a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AttendeesActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available callback instead of running in the constructor,
    // where the activity has no context yet.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before injecting means repeat callbacks never inject twice.
      injected = true;
      AttendeesActivity_GeneratedInjector injector = ((AttendeesActivity_GeneratedInjector) generatedComponent());
      AttendeesActivity uncheckedActivity = UnsafeCasts.<AttendeesActivity>unsafeCast(this);
      injector.injectAttendeesActivity(uncheckedActivity);
    }
  }
}
