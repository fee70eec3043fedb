package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.attendees.AttendeeItemView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import y5.c;
import y5.e_2;

/**
 * Hilt base view that injects its members from the constructor, before any subclass constructor
 * body runs.
 */
public abstract class Hilt_DetailsGuestItemView extends AttendeeItemView implements c {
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
    // The component manager is created lazily with no locking, since views are built on the main
    // thread.
    if (this.componentManager == null) {
      this.componentManager = createComponentManager();
    }
    return this.componentManager;
  }

  protected void inject() {
    // The injected flag keeps a second inject call from injecting again.
    if (!injected) {
      injected = true;
      ((DetailsGuestItemView_GeneratedInjector) this.generatedComponent()).injectDetailsGuestItemView(e_2.a(this));
    }
  }
}
