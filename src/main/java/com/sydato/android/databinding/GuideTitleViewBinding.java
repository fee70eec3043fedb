/*
 * Binds the guide_title_view layout: a LinearLayout root with a GuideIconView named guideImage and
 * a title TextView. Instances come only from bind, called directly or through inflate. bind
 * refuses to build one unless both children are found, and reports the first missing ID by its
 * resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;

public final class GuideTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final TextView title;

  private GuideTitleViewBinding(@NonNull LinearLayout rootView, @NonNull GuideIconView guideImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied; use the three-argument
    // overload to inflate against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTitleViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      // guideImage is looked up before title, so it is the one reported when both are absent.
      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GuideTitleViewBinding((LinearLayout) rootView, guideImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
