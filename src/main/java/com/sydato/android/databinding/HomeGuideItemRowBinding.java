/*
 * Binds the home_guide_item_row layout, whose root is a GuideRowView, and exposes six required
 * child views. inflate creates the tree and hands it to bind. bind looks each child up by ID, in a
 * fixed order. Only when all six exist does bind build the binding. Otherwise it throws a
 * NullPointerException naming the first absent ID. The fields are final, so each binding keeps the
 * views it was built with.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideRowView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.home.view.NonInterceptingTextView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ProgressBarCompat;

public final class HomeGuideItemRowBinding implements ViewBinding {
  @NonNull
  private final GuideRowView rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final ProgressBarCompat downloadProgress;

  @NonNull
  public final GuideIconView guideImage;

  /**
   * Typed as NonInterceptingTextView, so the subtitle view in the layout must be that class; a
   * plain TextView would fail the cast in bind.
   */
  @NonNull
  public final NonInterceptingTextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  private HomeGuideItemRowBinding(@NonNull GuideRowView rootView,
      @NonNull CheckmarkView checkmarkView, @NonNull ProgressBarCompat downloadProgress,
      @NonNull GuideIconView guideImage, @NonNull NonInterceptingTextView subtitle,
      @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.downloadProgress = downloadProgress;
    this.guideImage = guideImage;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public GuideRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested. The parent is still used
    // for layout params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.home_guide_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideItemRowBinding bind(@NonNull View rootView) {
    // Last ID tried; read by the error path after the labeled block.
    int id;
    // A break from any null check jumps past the return to the throw. Reaching the return means
    // all six views were found.
    missingId: {
      // Order matters for the message: with both checkmarkView and title missing, only
      // checkmarkView is reported.
      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      NonInterceptingTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleIcon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to GuideRowView; any other root class throws ClassCastException here.
      return new HomeGuideItemRowBinding((GuideRowView) rootView, checkmarkView, downloadProgress,
          guideImage, subtitle, subtitleIcon, title);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
