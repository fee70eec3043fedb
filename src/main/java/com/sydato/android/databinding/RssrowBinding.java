/*
 * Binds the rssrow layout, a LinearLayout root holding text views, an image, a Keyline and a
 * row-header text view, to typed final fields. inflate expands the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind resolves each of seven
 * children by id and constructs the binding only when every one is present; otherwise it throws
 * with the name of the first id not found.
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

import com.sydato.android.R;
import com.sydato.ui.component.ComponentRowHeaderTextView;
import com.sydato.ui.component.Keyline;

public final class RssrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guideTextLayout;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final ComponentRowHeaderTextView pubDate;

  @NonNull
  public final ImageView rssImage;

  @NonNull
  public final RelativeLayout rssItemLayout;

  private RssrowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout guideTextLayout,
      @NonNull TextView guideTitle, @NonNull Keyline keyline, @NonNull TextView postTime,
      @NonNull ComponentRowHeaderTextView pubDate, @NonNull ImageView rssImage,
      @NonNull RelativeLayout rssItemLayout) {
    this.rootView = rootView;
    this.guideTextLayout = guideTextLayout;
    this.guideTitle = guideTitle;
    this.keyline = keyline;
    this.postTime = postTime;
    this.pubDate = pubDate;
    this.rssImage = rssImage;
    this.rssItemLayout = rssItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the root gets layout params matching it; attachment is left
    // to addView below, so the returned view is the row itself. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.rssrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookup order, from guideTextLayout to rssItemLayout, decides which id is reported when
    // several are missing: with both keyline and rssImage absent, id still holds R.id.keyline when
    // the block exits.
    missingId: {
      id = R.id.guideTextLayout;
      LinearLayout guideTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideTextLayout == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.postTime;
      TextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.pubDate;
      ComponentRowHeaderTextView pubDate = ViewBindings.findChildViewById(rootView, id);
      if (pubDate == null) {
        break missingId;
      }

      id = R.id.rssImage;
      ImageView rssImage = ViewBindings.findChildViewById(rootView, id);
      if (rssImage == null) {
        break missingId;
      }

      id = R.id.rssItemLayout;
      RelativeLayout rssItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssItemLayout == null) {
        break missingId;
      }

      // Casting requires the root of the view passed in to be a LinearLayout.
      return new RssrowBinding((LinearLayout) rootView, guideTextLayout, guideTitle, keyline,
          postTime, pubDate, rssImage, rssItemLayout);
    }
    // Reached only by a break, so id is the id whose lookup failed; its name is read from the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
