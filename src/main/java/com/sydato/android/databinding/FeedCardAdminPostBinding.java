/*
 * Binds the feed_card_admin_post layout, a CardView, to fields for an avatar GuideIconView,
 * message and title TextViews, and a DateTimeTextView for the post time. Both inflate overloads
 * route through bind. bind resolves the four children by id and throws an exception carrying the
 * resource name of the first absent one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.DateTimeTextView;

public final class FeedCardAdminPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GuideIconView adminAvatar;

  @NonNull
  public final TextView adminPostMessage;

  @NonNull
  public final DateTimeTextView adminPostTime;

  @NonNull
  public final TextView adminPostTitle;

  private FeedCardAdminPostBinding(@NonNull CardView rootView,
      @NonNull GuideIconView adminAvatar, @NonNull TextView adminPostMessage,
      @NonNull DateTimeTextView adminPostTime, @NonNull TextView adminPostTitle) {
    this.rootView = rootView;
    this.adminAvatar = adminAvatar;
    this.adminPostMessage = adminPostMessage;
    this.adminPostTime = adminPostTime;
    this.adminPostTitle = adminPostTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardAdminPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardAdminPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the root is added only by the addView
    // below, so it is never added twice and bind sees the same tree either way.
    View root = inflater.inflate(R.layout.feed_card_admin_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardAdminPostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, message, time, title. A card missing both message and title
    // reports only the message id, because the break happens before the title is searched.
    missingId: {
      id = R.id.adminAvatar;
      GuideIconView adminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (adminAvatar == null) {
        break missingId;
      }

      id = R.id.adminPostMessage;
      TextView adminPostMessage = ViewBindings.findChildViewById(rootView, id);
      if (adminPostMessage == null) {
        break missingId;
      }

      id = R.id.adminPostTime;
      // The typed assignment casts the found view, so an id match on a plain TextView throws
      // ClassCastException instead of being reported as missing.
      DateTimeTextView adminPostTime = ViewBindings.findChildViewById(rootView, id);
      if (adminPostTime == null) {
        break missingId;
      }

      id = R.id.adminPostTitle;
      TextView adminPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (adminPostTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView. By this point all four children have
      // been found, so each field is non-null.
      return new FeedCardAdminPostBinding((CardView) rootView, adminAvatar, adminPostMessage,
          adminPostTime, adminPostTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
