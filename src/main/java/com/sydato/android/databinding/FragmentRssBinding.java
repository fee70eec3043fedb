/*
 * Holds typed references to the fragment_rss layout: a list and a loading overlay inside a
 * FrameLayout root. inflate builds the tree and calls bind, which finds list and then loadingRss.
 * If either is absent, bind throws a NullPointerException that names the first id not found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentRssBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingRss;

  private FragmentRssBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull ComponentProgressIndeterminateOverlay loadingRss) {
    this.rootView = rootView;
    this.list = list;
    this.loadingRss = loadingRss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and the root added afterwards, so bind receives the new root
    // rather than the parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRssBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingRss;
      ComponentProgressIndeterminateOverlay loadingRss = ViewBindings.findChildViewById(rootView, id);
      if (loadingRss == null) {
        break missingId;
      }

      return new FragmentRssBinding((FrameLayout) rootView, list, loadingRss);
    }
    // id still holds the lookup that failed; for a missing overlay, the message ends with the
    // resource name of loadingRss in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
