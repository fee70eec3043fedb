/*
 * Holds typed references to the fragment_twitter layout under a LinearLayout root: a list, a
 * progress bar, an empty-state view and a nested binding for the spinner_container view. inflate
 * builds the tree and calls bind, which finds each view in order. The spinner container is found
 * as a plain View and handed to LegacyHeaderSpinnerBinding.bind. A missing id in this layout
 * raises a NullPointerException naming it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentTwitterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar loadingTwitter;

  @NonNull
  public final LegacyHeaderSpinnerBinding spinnerContainer;

  @NonNull
  public final SpaceAwareEmptyState twitterEmptyState;

  private FragmentTwitterBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull ProgressBar loadingTwitter, @NonNull LegacyHeaderSpinnerBinding spinnerContainer,
      @NonNull SpaceAwareEmptyState twitterEmptyState) {
    this.rootView = rootView;
    this.list = list;
    this.loadingTwitter = loadingTwitter;
    this.spinnerContainer = spinnerContainer;
    this.twitterEmptyState = twitterEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added after inflation so the returned view is the new root, not the parent;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingTwitter;
      ProgressBar loadingTwitter = ViewBindings.findChildViewById(rootView, id);
      if (loadingTwitter == null) {
        break missingId;
      }

      // Only the container's presence is checked here. Its contents are checked by
      // LegacyHeaderSpinnerBinding.bind, and anything that call throws passes straight out rather
      // than through the message below.
      id = R.id.spinner_container;
      View spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }
      LegacyHeaderSpinnerBinding binding_spinnerContainer = LegacyHeaderSpinnerBinding.bind(spinnerContainer);

      // Checked after the spinner binding, so a failure inside that binding is raised before this
      // lookup runs.
      id = R.id.twitterEmptyState;
      SpaceAwareEmptyState twitterEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (twitterEmptyState == null) {
        break missingId;
      }

      return new FragmentTwitterBinding((LinearLayout) rootView, list, loadingTwitter,
          binding_spinnerContainer, twitterEmptyState);
    }
    // id names the last lookup tried in this layout, for example spinner_container if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
