/*
 * The Hilt injection base for PoiActivity. The constructor registers a listener that injects the
 * activity's dependencies once its context becomes available. The component comes from a
 * per-activity ActivityComponentManager that is created lazily on first use. Hilt's ViewModel
 * factory wraps the default factory.
 */
package com.sydato.android.app.activity.guide.details.poi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.android.app.activity.guide.details.DetailsActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link PoiActivity}
 */
abstract class Hilt_PoiActivity extends DetailsActivity implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so that the double-checked locking in activityComponentManager publishes a
     * fully constructed manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures injection happens at most once, even if inject is called more than once.
     */
    private boolean injected = false;

    Hilt_PoiActivity(final int contentLayoutId) {
        super(contentLayoutId);
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!injected) {
            // The unchecked cast holds only when the runtime object is a PoiActivity, the sole
            // type this base class injects.
            injected = true;
            ((PoiActivity_GeneratedInjector) generatedComponent()).injectPoiActivity((PoiActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    /**
     * Kept as a separate method so that a subclass can supply its own manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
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
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }
}
