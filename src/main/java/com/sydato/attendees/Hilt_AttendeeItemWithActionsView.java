/*
 * Gives the attendee item view Hilt field injection: the constructor calls inject, which casts the
 * lazily built view component to the view's injector type and injects the instance. The injected
 * flag turns later inject calls into no-ops. Because injection happens in this constructor, the
 * subclass's fields are set before its own constructor body runs.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AttendeeItemWithActionsView extends AttendeeItemWithStatusView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_AttendeeItemWithActionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return viewComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return viewComponentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public final ViewComponentManager viewComponentManager() {
    if (componentManager == null) {
      // Built on first use, once per view, and reused by both component accessors.
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
    injected = true;
    AttendeeItemWithActionsView_GeneratedInjector injector = ((AttendeeItemWithActionsView_GeneratedInjector) generatedComponent());
    AttendeeItemWithActionsView uncheckedView = UnsafeCasts.unsafeCast(this);
    injector.injectAttendeeItemWithActionsView(uncheckedView);
    }
  }
}
