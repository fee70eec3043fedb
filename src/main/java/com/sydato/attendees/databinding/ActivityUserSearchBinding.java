/*
 * Binds the activity_user_search layout, a RelativeLayout root holding the fastScroller
 * AlphabetScroller and the user_list RecyclerView. Both inflate overloads end in bind, so every
 * entry point checks the same children. The result either holds both views in final fields or is
 * never built.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.materialscroller.AlphabetScroller;

public final class ActivityUserSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlphabetScroller fastScroller;

  @NonNull
  public final RecyclerView userList;

  private ActivityUserSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphabetScroller fastScroller, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_search, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The labeled block gives one exit for any missing child. Each failed lookup breaks out while
    // id still holds that child's id, and only a full set reaches the return. For example, if
    // fastScroller is found but user_list is not, id is R.id.user_list when the block ends.
    missingId: {
      id = R.id.fastScroller;
      AlphabetScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      return new ActivityUserSearchBinding((RelativeLayout) rootView, fastScroller, userList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
