/*
 * Base for DetailsGuestItemView that injects its fields from the view's component inside the
 * constructor, so they are set before the subclass constructor body runs. The component manager is
 * created on first use, and a flag lets injection run only once.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.attendees.AttendeeItemView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DetailsGuestItemView extends AttendeeItemView implements GeneratedComponentManagerHolder {
  /**
   * Created on the first componentManager call, with no locking.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_DetailsGuestItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (this.componentManager == null) {
      this.componentManager = createComponentManager();
    }
    return this.componentManager;
  }

  protected void inject() {
    // Subclasses can override inject; the flag turns repeat calls into no-ops.
    if (!injected) {
      injected = true;
      ((DetailsGuestItemView_GeneratedInjector) this.generatedComponent()).injectDetailsGuestItemView(UnsafeCasts.unsafeCast(this));
    }
  }
}
