/*
 * Binds the download_button layout, a RelativeLayout that holds a ComponentButton and a
 * ProgressBar, into a holder with typed fields. Both inflate overloads end in bind, which resolves
 * the children in order (download, then progressBar) and stops at the first one it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class DownloadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton download;

  @NonNull
  public final ProgressBar progressBar;

  private DownloadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton download, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.download = download;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are computed against it; attaching is done
    // by the addView call. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.download_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadButtonBinding bind(@NonNull View rootView) {
    int id;
    // If download is absent the search for progressBar never runs, so the thrown message names
    // only the first missing id.
    missingId: {
      id = R.id.download;
      ComponentButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a view of another class that
      // contains both ids throws ClassCastException here.
      return new DownloadButtonBinding((RelativeLayout) rootView, download, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
