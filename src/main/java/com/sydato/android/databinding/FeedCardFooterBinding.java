/*
 * Binds the feed_card_footer layout, a LinearLayout, to fields for a comment container, icon and
 * text, a like container with heart icon and text, and an overflow icon. bind finds seven children
 * by id, in the order the fields are declared, and takes the eighth field, feedCardFooter, from
 * the root itself. The first id it cannot find ends the search and is reported in a
 * NullPointerException; a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class FeedCardFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedCardCommentContainer;

  @NonNull
  public final ImageView feedCardCommentIcon;

  @NonNull
  public final TextView feedCardCommentText;

  /**
   * Refers to the same LinearLayout as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout feedCardFooter;

  @NonNull
  public final ImageView feedCardHeartIcon;

  @NonNull
  public final TextView feedCardHeartText;

  @NonNull
  public final LinearLayout feedCardLikeContainer;

  @NonNull
  public final ImageView feedCardOverflowIcon;

  private FeedCardFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedCardCommentContainer, @NonNull ImageView feedCardCommentIcon,
      @NonNull TextView feedCardCommentText, @NonNull LinearLayout feedCardFooter,
      @NonNull ImageView feedCardHeartIcon, @NonNull TextView feedCardHeartText,
      @NonNull LinearLayout feedCardLikeContainer, @NonNull ImageView feedCardOverflowIcon) {
    this.rootView = rootView;
    this.feedCardCommentContainer = feedCardCommentContainer;
    this.feedCardCommentIcon = feedCardCommentIcon;
    this.feedCardCommentText = feedCardCommentText;
    this.feedCardFooter = feedCardFooter;
    this.feedCardHeartIcon = feedCardHeartIcon;
    this.feedCardHeartText = feedCardHeartText;
    this.feedCardLikeContainer = feedCardLikeContainer;
    this.feedCardOverflowIcon = feedCardOverflowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the footer's root are not turned into layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the addView below attaches, and with
    // attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.feed_card_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that at any break it names the child just looked for.
    // For example, with the comment icon absent, the message names R.id.feedCardCommentIcon and
    // the remaining five lookups do not run.
    missingId: {
      id = R.id.feedCardCommentContainer;
      LinearLayout feedCardCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedCardCommentContainer == null) {
        break missingId;
      }

      id = R.id.feedCardCommentIcon;
      ImageView feedCardCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedCardCommentIcon == null) {
        break missingId;
      }

      id = R.id.feedCardCommentText;
      TextView feedCardCommentText = ViewBindings.findChildViewById(rootView, id);
      if (feedCardCommentText == null) {
        break missingId;
      }

      // The footer field is the root cast to LinearLayout. No id is set at this step, so it cannot
      // cause the missing-id error; a root of another class throws ClassCastException before the
      // heart views are searched.
      LinearLayout feedCardFooter = (LinearLayout) rootView;

      id = R.id.feedCardHeartIcon;
      ImageView feedCardHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedCardHeartIcon == null) {
        break missingId;
      }

      id = R.id.feedCardHeartText;
      TextView feedCardHeartText = ViewBindings.findChildViewById(rootView, id);
      if (feedCardHeartText == null) {
        break missingId;
      }

      id = R.id.feedCardLikeContainer;
      LinearLayout feedCardLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedCardLikeContainer == null) {
        break missingId;
      }

      id = R.id.feedCardOverflowIcon;
      ImageView feedCardOverflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedCardOverflowIcon == null) {
        break missingId;
      }

      // rootView appears twice in this call, as the root and as feedCardFooter, so getRoot and
      // feedCardFooter return the same object.
      return new FeedCardFooterBinding((LinearLayout) rootView, feedCardCommentContainer,
          feedCardCommentIcon, feedCardCommentText, feedCardFooter, feedCardHeartIcon,
          feedCardHeartText, feedCardLikeContainer, feedCardOverflowIcon);
    }
    // This is reached only through a break, so id holds a real child id and is never left unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
