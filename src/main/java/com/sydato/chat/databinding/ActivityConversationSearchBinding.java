/*
 * Inflates or wraps the conversation search screen's layout and keeps typed references to its four
 * child views and its LinearLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * one not found, so a binding exists only when all four views do. The fields are final and are set
 * once, in the private constructor.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversationlist.ConversationListRecyclerView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;

/**
 * Binding for R.layout.activity_conversation_search, whose root is a LinearLayout: the search
 * field over the conversation list, its empty state and its loading overlay.
 */
public final class ActivityConversationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListRecyclerView conversationList;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final SpaceAwareEmptyState searchEmptyState;

  @NonNull
  public final ComponentSearchView searchView;

  private ActivityConversationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationListRecyclerView conversationList,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull SpaceAwareEmptyState searchEmptyState, @NonNull ComponentSearchView searchView) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.loading = loading;
    this.searchEmptyState = searchEmptyState;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added by hand below. When attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_conversation_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, and id still holds the id that failed.
    missingId: {
      id = R.id.conversationList;
      ConversationListRecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.searchEmptyState;
      SpaceAwareEmptyState searchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root class throws ClassCastException.
      return new ActivityConversationSearchBinding((LinearLayout) rootView, conversationList,
          loading, searchEmptyState, searchView);
    }
    // The int id is turned into its resource name, so the error names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
