/*
 * Provides a RecyclerView base that injects its dependencies during construction. Each of the
 * three constructors calls super and then inject(). inject() lazily creates a
 * ViewComponentManager, takes its component as an IncomingRequestsView_GeneratedInjector, and
 * passes this view, cast to IncomingRequestsView, to injectIncomingRequestsView. A boolean guard
 * means only the first inject() call does any work.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IncomingRequestsView extends RecyclerView implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_IncomingRequestsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inject();
  }

  Hilt_IncomingRequestsView(Context context) {
    super(context);
    inject();
  }

  Hilt_IncomingRequestsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() { return componentManagerInternal(); }

  /**
   * This can be overridden to provide another manager. The default is bound to this view.
   */
  protected ViewComponentManager createComponentManager() { return new ViewComponentManager(this, false ); }

  @Override
  public final Object generatedComponent() { return this.componentManagerInternal().generatedComponent(); }

  public final ViewComponentManager componentManagerInternal() {
    // The manager is built on demand and cached, so generatedComponent() always reads from the
    // same manager.
    if (componentManager == null ) {
      componentManager = createComponentManager();
}
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is marked first, so repeated constructor or subclass calls skip the injection.
      injected = true;
      ((IncomingRequestsView_GeneratedInjector) generatedComponent()).injectIncomingRequestsView((IncomingRequestsView) UnsafeCasts.unsafeCast(this));
    }
  }
}
