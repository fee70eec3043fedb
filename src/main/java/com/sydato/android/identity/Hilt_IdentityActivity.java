/*
 * Base activity that wires Hilt injection into IdentityActivity. It creates its component manager
 * lazily, injects the activity once its context is available, and routes default view-model
 * creation through Hilt's factory so injected view models resolve.
 */
package com.sydato.android.identity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IdentityActivity extends GuideActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_IdentityActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection happens as the activity is created, before
        // its fields are used.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, so view models that Hilt does not
        // provide still come from it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes repeated calls, such as a second context-available callback, do nothing
        // after the first injection.
        if (!injected) {
            injected = true;
            ((IdentityActivity_GeneratedInjector) generatedComponent())
                    .injectIdentityActivity(UnsafeCasts.<IdentityActivity>cast(this));
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Double-checked locking on the volatile field builds the manager once even if threads
        // race. Once the manager exists, the unlocked first check skips the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
