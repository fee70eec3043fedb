/*
 * Holds typed references to the views of the review_tweet layout: a BoundedRelativeLayout root
 * plus buttons, a reply EditText, title texts and a rounded image. Callers either inflate the
 * layout through inflate, which always ends in bind, or pass an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order and builds the object only
 * once all ten are found; otherwise it throws, naming the first id that was absent. All fields are
 * final and set once, so a binding stays tied to the views it was created with.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.BoundedRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ReviewTweetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete
   * BoundedRelativeLayout type.
   */
  @NonNull
  private final BoundedRelativeLayout rootView;

  @NonNull
  public final AppCompatButton replyButton;

  @NonNull
  public final LinearLayout replyButtons;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final AppCompatButton retweetButton;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tweetDate;

  @NonNull
  public final RoundedImageView tweetImage;

  @NonNull
  public final TextView tweetLength;

  @NonNull
  public final TextView tweetName;

  @NonNull
  public final TextView tweetText;

  /**
   * Private, so instances come only from bind, which has checked that every argument was found in
   * the tree before this runs.
   */
  private ReviewTweetBinding(@NonNull BoundedRelativeLayout rootView,
      @NonNull AppCompatButton replyButton, @NonNull LinearLayout replyButtons,
      @NonNull EditText replyEdit, @NonNull AppCompatButton retweetButton,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tweetDate,
      @NonNull RoundedImageView tweetImage, @NonNull TextView tweetLength,
      @NonNull TextView tweetName, @NonNull TextView tweetText) {
    this.rootView = rootView;
    this.replyButton = replyButton;
    this.replyButtons = replyButtons;
    this.replyEdit = replyEdit;
    this.retweetButton = retweetButton;
    this.titleLayout = titleLayout;
    this.tweetDate = tweetDate;
    this.tweetImage = tweetImage;
    this.tweetLength = tweetLength;
    this.tweetName = tweetName;
    this.tweetText = tweetText;
  }

  @Override
  @NonNull
  public BoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root's layout params are
   * created for the parent's type and the inflater returns the layout's own root, which is what
   * bind needs; attaching is then done by hand. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ReviewTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewTweetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if reply_edit is absent, the first two lookups succeed, id is set to
    // R.id.reply_edit, the null check breaks out, and the exception message carries that id's
    // resource name; later ids are never checked, so only the first missing view is reported.
    missingId: {
      id = R.id.reply_button;
      AppCompatButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.reply_buttons;
      LinearLayout replyButtons = ViewBindings.findChildViewById(rootView, id);
      if (replyButtons == null) {
        break missingId;
      }

      id = R.id.reply_edit;
      EditText replyEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyEdit == null) {
        break missingId;
      }

      id = R.id.retweet_button;
      AppCompatButton retweetButton = ViewBindings.findChildViewById(rootView, id);
      if (retweetButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tweet_date;
      TextView tweetDate = ViewBindings.findChildViewById(rootView, id);
      if (tweetDate == null) {
        break missingId;
      }

      id = R.id.tweet_image;
      RoundedImageView tweetImage = ViewBindings.findChildViewById(rootView, id);
      if (tweetImage == null) {
        break missingId;
      }

      id = R.id.tweet_length;
      TextView tweetLength = ViewBindings.findChildViewById(rootView, id);
      if (tweetLength == null) {
        break missingId;
      }

      id = R.id.tweet_name;
      TextView tweetName = ViewBindings.findChildViewById(rootView, id);
      if (tweetName == null) {
        break missingId;
      }

      id = R.id.tweet_text;
      TextView tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BoundedRelativeLayout; any other root
      // type gives a ClassCastException here.
      return new ReviewTweetBinding((BoundedRelativeLayout) rootView, replyButton, replyButtons,
          replyEdit, retweetButton, titleLayout, tweetDate, tweetImage, tweetLength, tweetName,
          tweetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
