/*
 * Gives typed access to the four child views of the conversation-list layout. bind looks each one
 * up by id in a fixed order. It returns a binding only when all four exist, and otherwise throws
 * naming the first id that is missing. inflate adds the layout's views into the given parent and
 * binds that parent, so the parent serves as the root.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversationlist.ConversationListRecyclerView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewConversationListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SpaceAwareEmptyState chatEmptyState;

  @NonNull
  public final FrameLayout conversationEmptyStateContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay conversationLoadingOverlay;

  @NonNull
  public final ConversationListRecyclerView conversationRecyclerView;

  private ViewConversationListBinding(@NonNull View rootView,
      @NonNull SpaceAwareEmptyState chatEmptyState,
      @NonNull FrameLayout conversationEmptyStateContainer,
      @NonNull ComponentProgressIndeterminateOverlay conversationLoadingOverlay,
      @NonNull ConversationListRecyclerView conversationRecyclerView) {
    this.rootView = rootView;
    this.chatEmptyState = chatEmptyState;
    this.conversationEmptyStateContainer = conversationEmptyStateContainer;
    this.conversationLoadingOverlay = conversationLoadingOverlay;
    this.conversationRecyclerView = conversationRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must hold each of the four ids with a view of the declared type. A null lookup ends
   * the sequence at that id, so the ids after it are never searched.
   */
  @NonNull
  public static ViewConversationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.chatEmptyState;
      SpaceAwareEmptyState chatEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyState == null) {
        break missingId;
      }

      id = R.id.conversationEmptyStateContainer;
      FrameLayout conversationEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.conversationLoadingOverlay;
      ComponentProgressIndeterminateOverlay conversationLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (conversationLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.conversationRecyclerView;
      ConversationListRecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      return new ViewConversationListBinding(rootView, chatEmptyState,
          conversationEmptyStateContainer, conversationLoadingOverlay, conversationRecyclerView);
    }
    // Example: if the first three lookups succeed and conversationRecyclerView is absent, id holds
    // R.id.conversationRecyclerView, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Reports the parameter name before parent is used both as the attach target and as the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to the non-null parent, so bind searches parent
    // and the binding's getRoot returns parent.
    inflater.inflate(R.layout.view_conversation_list, parent);
    return bind(parent);
  }
}
