/*
 * Holds typed references to the views of the post_details layout: twenty-three children found by
 * id, plus the root FrameLayout. Callers start with either inflate overload or call bind on a view
 * tree they already have. inflate builds the tree and passes it to bind, which finds every
 * required child and checks each for null. Only then does bind call the private constructor.
 * Because bind is the only caller of that constructor, every field of a returned instance refers
 * to a view in that one tree. A tree lacking any of the ids makes bind throw instead of returning.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.ComponentRowHeaderTextView;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.component.Keyline;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class PostDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the postDetails field refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout addCommentContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayPostDetailComments;

  @NonNull
  public final RecyclerView postCommentsRecyclerView;

  @NonNull
  public final LinearLayout postContainer;

  @NonNull
  public final LinearLayout postDetailAuthorRow;

  @NonNull
  public final GuideIconView postDetailAvatar;

  @NonNull
  public final ImageView postDetailCircularAvatar;

  @NonNull
  public final ShadowLayout postDetailCircularAvatarContainer;

  @NonNull
  public final LinearLayout postDetailCommentComposerContainer;

  @NonNull
  public final ComponentRowHeaderTextView postDetailCommentCountText;

  @NonNull
  public final ImageView postDetailCommentIcon;

  @NonNull
  public final Keyline postDetailCommentInputKeyline;

  @NonNull
  public final AppCompatEditText postDetailCommentText;

  @NonNull
  public final ComponentButton postDetailLikeButton;

  @NonNull
  public final RecyclerView postDetailLikesRecyclerView;

  @NonNull
  public final ImageView postDetailSendIcon;

  @NonNull
  public final TextView postDetailSubtitle;

  @NonNull
  public final TextView postDetailTextCount;

  @NonNull
  public final Keyline postDetailTextCountDivider;

  @NonNull
  public final DateTimeTextView postDetailTime;

  @NonNull
  public final TextView postDetailTitle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout postDetails;

  @NonNull
  public final ScrollView postDetailsScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding can only come from bind after each view has passed its null check; the
   * arguments are stored as given.
   */
  private PostDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout addCommentContainer,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayPostDetailComments,
      @NonNull RecyclerView postCommentsRecyclerView, @NonNull LinearLayout postContainer,
      @NonNull LinearLayout postDetailAuthorRow, @NonNull GuideIconView postDetailAvatar,
      @NonNull ImageView postDetailCircularAvatar,
      @NonNull ShadowLayout postDetailCircularAvatarContainer,
      @NonNull LinearLayout postDetailCommentComposerContainer,
      @NonNull ComponentRowHeaderTextView postDetailCommentCountText,
      @NonNull ImageView postDetailCommentIcon, @NonNull Keyline postDetailCommentInputKeyline,
      @NonNull AppCompatEditText postDetailCommentText,
      @NonNull ComponentButton postDetailLikeButton,
      @NonNull RecyclerView postDetailLikesRecyclerView, @NonNull ImageView postDetailSendIcon,
      @NonNull TextView postDetailSubtitle, @NonNull TextView postDetailTextCount,
      @NonNull Keyline postDetailTextCountDivider, @NonNull DateTimeTextView postDetailTime,
      @NonNull TextView postDetailTitle, @NonNull FrameLayout postDetails,
      @NonNull ScrollView postDetailsScrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCommentContainer = addCommentContainer;
    this.loadingOverlayPostDetailComments = loadingOverlayPostDetailComments;
    this.postCommentsRecyclerView = postCommentsRecyclerView;
    this.postContainer = postContainer;
    this.postDetailAuthorRow = postDetailAuthorRow;
    this.postDetailAvatar = postDetailAvatar;
    this.postDetailCircularAvatar = postDetailCircularAvatar;
    this.postDetailCircularAvatarContainer = postDetailCircularAvatarContainer;
    this.postDetailCommentComposerContainer = postDetailCommentComposerContainer;
    this.postDetailCommentCountText = postDetailCommentCountText;
    this.postDetailCommentIcon = postDetailCommentIcon;
    this.postDetailCommentInputKeyline = postDetailCommentInputKeyline;
    this.postDetailCommentText = postDetailCommentText;
    this.postDetailLikeButton = postDetailLikeButton;
    this.postDetailLikesRecyclerView = postDetailLikesRecyclerView;
    this.postDetailSendIcon = postDetailSendIcon;
    this.postDetailSubtitle = postDetailSubtitle;
    this.postDetailTextCount = postDetailTextCount;
    this.postDetailTextCountDivider = postDetailTextCountDivider;
    this.postDetailTime = postDetailTime;
    this.postDetailTitle = postDetailTitle;
    this.postDetails = postDetails;
    this.postDetailsScrollView = postDetailsScrollView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root with its FrameLayout type, narrowing the View type that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller adds it.
   */
  @NonNull
  public static PostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it
   * directly and throws a NullPointerException.
   */
  @NonNull
  public static PostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // which is what bind needs; parent, when given, still supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first absent one, so the order only
   * decides which missing id gets reported. It accepts any view whose tree matches the layout, not
   * just one from inflate.
   */
  @NonNull
  public static PostDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Breaking out of this block is the only failure path; reaching the return at its end means
    // every lookup succeeded.
    missingId: {
      // id is set before each lookup so that the error path reports this one if it is missing. For
      // example, if addCommentContainer is found but the overlay is not, id holds
      // R.id.loadingOverlayPostDetailComments when the block is left.
      id = R.id.addCommentContainer;
      // findChildViewById returns null when no view with the id is found under rootView. The
      // result is assigned to the declared type unchecked, so a view of another class under this
      // id fails with a ClassCastException, not the message below.
      RelativeLayout addCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCommentContainer == null) {
        break missingId;
      }

      id = R.id.loadingOverlayPostDetailComments;
      ComponentProgressIndeterminateOverlay loadingOverlayPostDetailComments = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayPostDetailComments == null) {
        break missingId;
      }

      // The layout id is snake_case while the local and field are camelCase; renaming the id in
      // the layout means changing this reference too.
      id = R.id.post_comments_recycler_view;
      RecyclerView postCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.postContainer;
      LinearLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.postDetailAuthorRow;
      LinearLayout postDetailAuthorRow = ViewBindings.findChildViewById(rootView, id);
      if (postDetailAuthorRow == null) {
        break missingId;
      }

      id = R.id.postDetailAvatar;
      GuideIconView postDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postDetailAvatar == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatar;
      ImageView postDetailCircularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatar == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatarContainer;
      ShadowLayout postDetailCircularAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatarContainer == null) {
        break missingId;
      }

      id = R.id.postDetailCommentComposerContainer;
      LinearLayout postDetailCommentComposerContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentComposerContainer == null) {
        break missingId;
      }

      id = R.id.postDetailCommentCountText;
      ComponentRowHeaderTextView postDetailCommentCountText = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentCountText == null) {
        break missingId;
      }

      id = R.id.postDetailCommentIcon;
      ImageView postDetailCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentIcon == null) {
        break missingId;
      }

      id = R.id.postDetailCommentInputKeyline;
      Keyline postDetailCommentInputKeyline = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentInputKeyline == null) {
        break missingId;
      }

      id = R.id.postDetailCommentText;
      AppCompatEditText postDetailCommentText = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentText == null) {
        break missingId;
      }

      id = R.id.postDetailLikeButton;
      ComponentButton postDetailLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (postDetailLikeButton == null) {
        break missingId;
      }

      id = R.id.postDetailLikesRecyclerView;
      RecyclerView postDetailLikesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailLikesRecyclerView == null) {
        break missingId;
      }

      id = R.id.postDetailSendIcon;
      ImageView postDetailSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDetailSendIcon == null) {
        break missingId;
      }

      id = R.id.postDetailSubtitle;
      TextView postDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (postDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.postDetailTextCount;
      TextView postDetailTextCount = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTextCount == null) {
        break missingId;
      }

      id = R.id.postDetailTextCountDivider;
      Keyline postDetailTextCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTextCountDivider == null) {
        break missingId;
      }

      id = R.id.postDetailTime;
      DateTimeTextView postDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTime == null) {
        break missingId;
      }

      id = R.id.postDetailTitle;
      TextView postDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTitle == null) {
        break missingId;
      }

      // The root itself serves as the postDetails view, so there is no lookup or null check. The
      // cast throws a ClassCastException if the root is not a FrameLayout, before the remaining
      // lookups run.
      FrameLayout postDetails = (FrameLayout) rootView;

      id = R.id.postDetailsScrollView;
      ScrollView postDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null, as the @NonNull
      // fields require.
      return new PostDetailsBinding((FrameLayout) rootView, addCommentContainer,
          loadingOverlayPostDetailComments, postCommentsRecyclerView, postContainer,
          postDetailAuthorRow, postDetailAvatar, postDetailCircularAvatar,
          postDetailCircularAvatarContainer, postDetailCommentComposerContainer,
          postDetailCommentCountText, postDetailCommentIcon, postDetailCommentInputKeyline,
          postDetailCommentText, postDetailLikeButton, postDetailLikesRecyclerView,
          postDetailSendIcon, postDetailSubtitle, postDetailTextCount, postDetailTextCountDivider,
          postDetailTime, postDetailTitle, postDetails, postDetailsScrollView, toolbar);
    }
    // Converts the numeric id into its full resource name, so the message names the view the tree
    // lacks rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
