/*
 * Holds typed references to the views of the fragment_pois_list layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child in a fixed
 * order and either throws a NullPointerException naming the first missing id or returns the
 * holder. The root must be a RelativeLayout, and it also serves as slidingView.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentPoisListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final SpaceAwareEmptyState limitedContent;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingPoisFragment;

  @NonNull
  public final RelativeLayout slidingView;

  /**
   * Private, so every instance comes from bind, which has already checked each reference for null.
   */
  private FragmentPoisListBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull SpaceAwareEmptyState limitedContent, @NonNull ListView listView,
      @NonNull ProgressBar loadingPoisFragment, @NonNull RelativeLayout slidingView) {
    this.rootView = rootView;
    this.empty = empty;
    this.limitedContent = limitedContent;
    this.listView = listView;
    this.loadingPoisFragment = loadingPoisFragment;
    this.slidingView = slidingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoisListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below rather than by passing true, because inflating attached
    // would return the parent instead of the new root; the parent still supplies the root's layout
    // params. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pois_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoisListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just searched,
    // so the exception names the first missing view; the order is empty, limitedContent, listView,
    // loadingPoisFragment.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.limitedContent;
      SpaceAwareEmptyState limitedContent = ViewBindings.findChildViewById(rootView, id);
      if (limitedContent == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingPoisFragment;
      ProgressBar loadingPoisFragment = ViewBindings.findChildViewById(rootView, id);
      if (loadingPoisFragment == null) {
        break missingId;
      }

      // The sliding view is the root itself, not a child, so it is cast rather than looked up; a
      // root of another type throws ClassCastException here.
      RelativeLayout slidingView = (RelativeLayout) rootView;

      return new FragmentPoisListBinding((RelativeLayout) rootView, empty, limitedContent, listView,
          loadingPoisFragment, slidingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
