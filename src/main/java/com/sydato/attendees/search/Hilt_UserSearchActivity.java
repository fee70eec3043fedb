/*
 * Injects UserSearchActivity when its context becomes available, using the component from the
 * holder set up in Hilt_SearchActivity. A subclass can override inject, in which case this version
 * is not called by the listeners. The flag keeps this version from running more than once.
 */
package com.sydato.attendees.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_UserSearchActivity extends SearchActivity {
  private boolean injected = false;

  Hilt_UserSearchActivity() {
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
      ((UserSearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUserSearchActivity((UserSearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
