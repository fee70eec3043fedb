/*
 * Wraps a tweet row layout whose root is a RelativeLayout and exposes its divider, date, image,
 * name and text views as final fields. The root is also exposed as twitterRow. Both inflate
 * overloads inflate R.layout.twitter_row and hand the root to bind. bind looks up each child by id
 * in a fixed order and throws NullPointerException naming the first one it cannot find. A binding
 * exists only when every required child was found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TwitterRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView tweetDate;

  @NonNull
  public final RoundedImageView tweetImage;

  @NonNull
  public final TextView tweetName;

  @NonNull
  public final TextView tweetText;

  @NonNull
  public final RelativeLayout twitterRow;

  private TwitterRowBinding(@NonNull RelativeLayout rootView, @NonNull Keyline divider,
      @NonNull TextView tweetDate, @NonNull RoundedImageView tweetImage,
      @NonNull TextView tweetName, @NonNull TextView tweetText,
      @NonNull RelativeLayout twitterRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.tweetDate = tweetDate;
    this.tweetImage = tweetImage;
    this.tweetName = tweetName;
    this.tweetText = tweetText;
    this.twitterRow = twitterRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the row gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row root; the optional parent
    // only supplies layout params, and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.twitter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run divider, date, image, name, text; a break leaves id at the failed lookup, so
    // with both tweet_image and tweet_name missing the message names tweet_image.
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when rootView is not a ViewGroup, which also ends up in the
      // missing-view exception.
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // twitterRow is the root itself, which findChildViewById never returns, so it is cast
      // instead of looked up; twitterRow and getRoot() return the same object.
      RelativeLayout twitterRow = (RelativeLayout) rootView;

      return new TwitterRowBinding((RelativeLayout) rootView, divider, tweetDate, tweetImage,
          tweetName, tweetText, twitterRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
