/*
 * Binds a comment row layout to typed fields: the avatar image and its shadow container, the
 * content and top-row containers, user name, comment text, time stamp, and two dividers. inflate
 * loads the layout and hands its root to bind. bind resolves each of ten required children by ID
 * in a fixed order, stopping at the first one absent. A complete set yields a binding whose root
 * is the cast RelativeLayout; a gap yields a NullPointerException naming that ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.component.Keyline;

public final class CommentsCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final ShadowLayout commentAvatarContainer;

  @NonNull
  public final RelativeLayout commentContent;

  @NonNull
  public final Keyline commentDivider;

  @NonNull
  public final DateTimeTextView commentTimeStamp;

  @NonNull
  public final RelativeLayout commentTopRow;

  @NonNull
  public final Keyline lastCommentDivider;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView userComment;

  @NonNull
  public final TextView userName;

  /**
   * The constructor only stores references; bind is its sole caller and has already checked each
   * argument for null.
   */
  private CommentsCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commentAvatar,
      @NonNull ShadowLayout commentAvatarContainer, @NonNull RelativeLayout commentContent,
      @NonNull Keyline commentDivider, @NonNull DateTimeTextView commentTimeStamp,
      @NonNull RelativeLayout commentTopRow, @NonNull Keyline lastCommentDivider,
      @NonNull LinearLayout textContainer, @NonNull TextView userComment,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentAvatarContainer = commentAvatarContainer;
    this.commentContent = commentContent;
    this.commentDivider = commentDivider;
    this.commentTimeStamp = commentTimeStamp;
    this.commentTopRow = commentTopRow;
    this.lastCommentDivider = lastCommentDivider;
    this.textContainer = textContainer;
    this.userComment = userComment;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps root as the inflated row instead of the parent, which
    // matters because bind expects the row; addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.comments_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsCellBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id holding the view that failed, so only the first
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.commentAvatar;
      ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.commentAvatarContainer;
      ShadowLayout commentAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatarContainer == null) {
        break missingId;
      }

      id = R.id.commentContent;
      RelativeLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentDivider;
      Keyline commentDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.commentTimeStamp;
      DateTimeTextView commentTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeStamp == null) {
        break missingId;
      }

      id = R.id.commentTopRow;
      RelativeLayout commentTopRow = ViewBindings.findChildViewById(rootView, id);
      if (commentTopRow == null) {
        break missingId;
      }

      id = R.id.lastCommentDivider;
      // Both dividers are required; a layout lacking lastCommentDivider cannot be bound even if
      // all other views exist.
      Keyline lastCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastCommentDivider == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.userComment;
      TextView userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten lookups succeed, so a missing child
      // is reported before a wrong root type would throw ClassCastException.
      return new CommentsCellBinding((RelativeLayout) rootView, commentAvatar,
          commentAvatarContainer, commentContent, commentDivider, commentTimeStamp, commentTopRow,
          lastCommentDivider, textContainer, userComment, userName);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
