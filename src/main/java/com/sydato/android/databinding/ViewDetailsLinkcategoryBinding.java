/*
 * Wraps the view_details_linkcategory layout so callers reach its root LinearLayout, the
 * linkContainer layout and the linkedViewTitle text without doing their own lookups. Both inflate
 * overloads end in bind, which resolves each child by id, casts the root and builds the binding
 * once. The fields are final, so a binding always points at the views it was built from.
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

public final class ViewDetailsLinkcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView linkedViewTitle;

  private ViewDetailsLinkcategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkContainer, @NonNull TextView linkedViewTitle) {
    this.rootView = rootView;
    this.linkContainer = linkContainer;
    this.linkedViewTitle = linkedViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsLinkcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsLinkcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching is
    // left to the next step. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_details_linkcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsLinkcategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.linkedViewTitle;
      TextView linkedViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkedViewTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast; a root of any other class throws
      // ClassCastException here.
      return new ViewDetailsLinkcategoryBinding((LinearLayout) rootView, linkContainer,
          linkedViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
