/*
 * Base class for AlbumActivity that injects its fields once the activity has a context. The
 * constructor registers a context listener, and that listener calls inject(). inject() fetches the
 * lazily built activity component, casts it to AlbumActivity_GeneratedInjector and passes this
 * activity to it. The component manager is created at most once through double-checked locking.
 * The default ViewModel factory is wrapped by DefaultViewModelFactories before it is returned.
 */
package com.sydato.android.feature.photos.album;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AlbumActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the unlocked first read in getComponentManager sees a fully constructed
   * manager without taking componentManagerLock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AlbumActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback rather than done in the constructor, so it happens
    // once a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    // The second null check inside the lock stops two threads that both saw null from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Set before the injector runs, so any later call to inject() on this instance does nothing.
    if (!injected) {
      injected = true;
      ((AlbumActivity_GeneratedInjector) generatedComponent()).injectAlbumActivity(UnsafeCasts.<AlbumActivity>unsafeCast(this));
    }
  }
}
