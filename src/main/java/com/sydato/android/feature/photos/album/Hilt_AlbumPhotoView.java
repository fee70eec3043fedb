/*
 * Base view for AlbumPhotoView that injects its fields while the view is being constructed. Each
 * of the four constructors calls the matching FrameLayout constructor and then inject(). inject()
 * obtains the view component and passes this view to AlbumPhotoView_GeneratedInjector. The
 * component manager is created on first use with a plain null check and no lock.
 */
package com.sydato.android.feature.photos.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlbumPhotoView extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Unlike the activity bases, this field is neither volatile nor guarded by a lock; it is filled
   * on the first call to getComponentManager.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_AlbumPhotoView(Context context) {
    super(context);
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    // The false argument is handed to ViewComponentManager unchanged.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a repeated call from a subclass or later code cannot inject a
      // second time.
      injected = true;
      ((AlbumPhotoView_GeneratedInjector) generatedComponent()).injectAlbumPhotoView(UnsafeCasts.<AlbumPhotoView>unsafeCast(this));
    }
  }

  Hilt_AlbumPhotoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_AlbumPhotoView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inject();
  }

  /**
   * The four-argument FrameLayout constructor exists only from API 21, which is why this
   * constructor carries the annotation.
   */
  @TargetApi(21)
  Hilt_AlbumPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }
}
