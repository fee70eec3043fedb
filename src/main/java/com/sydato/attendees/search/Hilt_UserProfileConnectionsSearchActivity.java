/*
 * Injects UserProfileConnectionsSearchActivity when its context becomes available. It casts itself
 * to a component holder and treats the component as that activity's injector. The listeners
 * registered by its parent classes also call this inject override, and the flag limits it to one
 * run.
 */
package com.sydato.attendees.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_UserProfileConnectionsSearchActivity extends UserSearchActivity {
  private boolean injected = false;

  Hilt_UserProfileConnectionsSearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserProfileConnectionsSearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUserProfileConnectionsSearchActivity((UserProfileConnectionsSearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
