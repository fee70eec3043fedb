/*
 * Binds the container screen layout, whose root is a DrawerContainerView, to a
 * NotificationAlertView, a content FrameLayout, a loading overlay, a Toolbar and an optional
 * tablet drawer. The root also appears a second time as the folder field. inflate builds the view
 * tree and passes its root to bind. bind looks up each child, throws on the first missing required
 * one, and lets a missing tablet drawer through by leaving that field null.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.DrawerContainerView;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final DrawerContainerView rootView;

  @NonNull
  public final NotificationAlertView alertInGuideView;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as the root, reached without a lookup.
   */
  @NonNull
  public final DrawerContainerView folder;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  /**
   * The only field that may be null; bind stores whatever the lookup returns without checking, so
   * callers must test it before use.
   */
  @Nullable
  public final FrameLayout tabletDrawer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContainerBinding(@NonNull DrawerContainerView rootView,
      @NonNull NotificationAlertView alertInGuideView, @NonNull FrameLayout content,
      @NonNull DrawerContainerView folder,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @Nullable FrameLayout tabletDrawer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alertInGuideView = alertInGuideView;
    this.content = content;
    this.folder = folder;
    this.loadingOverlay = loadingOverlay;
    this.tabletDrawer = tabletDrawer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertInGuideView;
      NotificationAlertView alertInGuideView = ViewBindings.findChildViewById(rootView, id);
      if (alertInGuideView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root serves as folder; the cast throws ClassCastException if the root is of another
      // type.
      DrawerContainerView folder = (DrawerContainerView) rootView;

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // No null check follows, so a missing tablet drawer leaves the field null instead of
      // throwing; id is overwritten on the next lookup, so this ID never reaches the error
      // message.
      id = R.id.tabletDrawer;
      FrameLayout tabletDrawer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContainerBinding((DrawerContainerView) rootView, alertInGuideView, content,
          folder, loadingOverlay, tabletDrawer, toolbar);
    }
    // Reached only for alertInGuideView, content, loadingOverlay or toolbar, never for
    // tabletDrawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
