/*
 * Wraps a guide section whose root is a LinearLayout and exposes its checkmark, guide icon, the
 * frame holding the icon, info text and title as final fields. Both inflate overloads inflate
 * R.layout.view_adhoc_event_guide and pass the result to bind. bind looks up all five children by
 * id. It builds the binding only if each is found, and otherwise throws NullPointerException
 * naming the first id it failed on.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;

public final class ViewAdhocEventGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final FrameLayout guideImageContainer;

  @NonNull
  public final TextView guideInfoText;

  @NonNull
  public final TextView title;

  private ViewAdhocEventGuideBinding(@NonNull LinearLayout rootView,
      @NonNull CheckmarkView checkmarkView, @NonNull GuideIconView guideImage,
      @NonNull FrameLayout guideImageContainer, @NonNull TextView guideInfoText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.guideImage = guideImage;
    this.guideImageContainer = guideImageContainer;
    this.guideInfoText = guideInfoText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocEventGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, so bind gets this layout's root;
    // parent only supplies layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.view_adhoc_event_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocEventGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run checkmarkView, guideImage, guideImageContainer, guideInfoText, title, and each
    // failure breaks out with id left at the failing lookup, so the message names only the first
    // missing view.
    missingId: {
      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideImageContainer;
      // guideImage and guideImageContainer are found separately by id below the root, so each must
      // exist under its own id even if one sits inside the other.
      FrameLayout guideImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideImageContainer == null) {
        break missingId;
      }

      id = R.id.guideInfoText;
      TextView guideInfoText = ViewBindings.findChildViewById(rootView, id);
      if (guideInfoText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of another type,
      // after all five lookups have succeeded.
      return new ViewAdhocEventGuideBinding((LinearLayout) rootView, checkmarkView, guideImage,
          guideImageContainer, guideInfoText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
