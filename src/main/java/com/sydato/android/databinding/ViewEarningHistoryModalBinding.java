/*
 * Wraps the view tree inflated from the view_earning_history_modal layout, rooted at a
 * LinearLayout, and exposes its avatar, close button, title, points text, empty-history text and
 * list as final fields. The inflate overloads build the tree and pass it to bind. bind resolves
 * the six children by id in field order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewEarningHistoryModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView earningHistoryTitle;

  @NonNull
  public final TextView emptyHistoryTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, once all six lookups have returned non-null views.
   */
  private ViewEarningHistoryModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView closeButton, @NonNull TextView earningHistoryTitle,
      @NonNull TextView emptyHistoryTextView, @NonNull TextView pointsTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.earningHistoryTitle = earningHistoryTitle;
    this.emptyHistoryTextView = emptyHistoryTextView;
    this.pointsTextView = pointsTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarningHistoryModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarningHistoryModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for it. The view is attached only
    // by the addView below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.view_earning_history_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarningHistoryModalBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Any missing child leaves this block early and skips the constructor call, so a partly bound
    // modal is never returned.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.earningHistoryTitle;
      TextView earningHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (earningHistoryTitle == null) {
        break missingId;
      }

      id = R.id.emptyHistoryTextView;
      TextView emptyHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryTextView == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type fails here
      // with ClassCastException, even though every child was found.
      return new ViewEarningHistoryModalBinding((LinearLayout) rootView, avatar, closeButton,
          earningHistoryTitle, emptyHistoryTextView, pointsTextView, recyclerView);
    }
    // If avatar and closeButton are found but the title is not, id is still
    // R.id.earningHistoryTitle, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
