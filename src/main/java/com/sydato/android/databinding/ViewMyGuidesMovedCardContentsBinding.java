/*
 * Wraps a card layout and holds typed references to its dismiss button and its info background
 * view, so callers need no ID lookups of their own. Both inflate overloads create the root and
 * pass it to bind. bind finds both children and builds the final, unchanging binding, or throws a
 * NullPointerException that names the first missing ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewMyGuidesMovedCardContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton dismissMyGuidesMoved;

  @NonNull
  public final View infoBackground;

  private ViewMyGuidesMovedCardContentsBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton dismissMyGuidesMoved, @NonNull View infoBackground) {
    this.rootView = rootView;
    this.dismissMyGuidesMoved = dismissMyGuidesMoved;
    this.infoBackground = infoBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyGuidesMovedCardContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyGuidesMovedCardContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters here and the root is
    // attached separately below; attachToParent true therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_my_guides_moved_card_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyGuidesMovedCardContentsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it naming exactly the missing view; for
    // example, if the button is found but the background is not, the message names infoBackground.
    missingId: {
      id = R.id.dismissMyGuidesMoved;
      ComponentButton dismissMyGuidesMoved = ViewBindings.findChildViewById(rootView, id);
      if (dismissMyGuidesMoved == null) {
        break missingId;
      }

      id = R.id.infoBackground;
      View infoBackground = ViewBindings.findChildViewById(rootView, id);
      if (infoBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ViewMyGuidesMovedCardContentsBinding((LinearLayout) rootView,
          dismissMyGuidesMoved, infoBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
