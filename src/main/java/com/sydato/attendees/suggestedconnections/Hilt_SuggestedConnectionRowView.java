/*
 * Hilt base for the suggested-connection row view: the constructor injects the view's fields once,
 * through a ViewComponentManager that is created lazily and then reused. inject() asks the
 * component for its SuggestedConnectionRowView injector and passes in this instance, cast to that
 * subclass.
 */
package com.sydato.attendees.suggestedconnections;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.attendees.AttendeeItemView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SuggestedConnectionRowView extends AttendeeItemView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;
  /**
   * Set before the injector runs, so later calls to inject() do nothing.
   */
  private boolean injected;

  Hilt_SuggestedConnectionRowView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    inject();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    // Created on the first request, then reused by generatedComponent() and componentManager().
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The cast below assumes this instance really is a SuggestedConnectionRowView; this abstract
      // base is only instantiated through that subclass.
      injected = true;
      ((SuggestedConnectionRowView_GeneratedInjector) generatedComponent()).injectSuggestedConnectionRowView(UnsafeCasts.<SuggestedConnectionRowView>unsafeCast(this));
    }
  }
}
