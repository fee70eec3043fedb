/*
 * Provides a RelativeLayout base that injects this view's dependencies while it is being
 * constructed. Each of the four constructors calls the matching superclass constructor and then
 * inject(). inject() gets the component from a lazily built ViewComponentManager, casts it to
 * AttendeesView_GeneratedInjector, and hands this view, cast to AttendeesView, to
 * injectAttendeesView. The injected flag turns later calls into no-ops, so an override or a second
 * call cannot inject twice.
 */
package com.sydato.attendees;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AttendeesView extends RelativeLayout implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManagerInternal first runs, which is during construction through
   * inject().
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_AttendeesView(Context context) {
    super(context);
    inject();
  }

  Hilt_AttendeesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_AttendeesView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inject();
  }

  @TargetApi(21)
  Hilt_AttendeesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() { return componentManagerInternal(); }

  /**
   * Subclasses may override this to supply a different manager. The base version wraps this view.
   */
  protected ViewComponentManager createComponentManager() { return new ViewComponentManager(this, false ); }

  @Override
  public final Object generatedComponent() { return this.componentManagerInternal().generatedComponent(); }

  public final ViewComponentManager componentManagerInternal() {
    // The manager is created on the first call and reused afterwards, so every caller shares one
    // component.
    if (componentManager == null ) {
      componentManager = createComponentManager();
}
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any nested inject() call during injection returns
      // immediately.
      injected = true;
      ((AttendeesView_GeneratedInjector) generatedComponent()).injectAttendeesView((AttendeesView) UnsafeCasts.unsafeCast(this));
    }
  }
}
