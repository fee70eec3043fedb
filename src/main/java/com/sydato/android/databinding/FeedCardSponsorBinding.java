/*
 * Wraps the sponsor feed card layout, whose root is a CardView, and exposes its header row, icon
 * and name views as fields so callers avoid repeated lookups. Either inflate overload leads to
 * bind. bind resolves each required child by id and builds the instance only when every lookup
 * succeeds. Otherwise it throws an exception naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class FeedCardSponsorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout feedCardSponsorHeaderRow;

  @NonNull
  public final ImageView feedCardSponsorIcon;

  @NonNull
  public final TextView feedCardSponsorName;

  private FeedCardSponsorBinding(@NonNull CardView rootView,
      @NonNull LinearLayout feedCardSponsorHeaderRow, @NonNull ImageView feedCardSponsorIcon,
      @NonNull TextView feedCardSponsorName) {
    this.rootView = rootView;
    this.feedCardSponsorHeaderRow = feedCardSponsorHeaderRow;
    this.feedCardSponsorIcon = feedCardSponsorIcon;
    this.feedCardSponsorName = feedCardSponsorName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the card and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, and
    // the return value stays the inflated card rather than parent. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.feed_card_sponsor, parent, false);
    // attachToParent true requires a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardSponsorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that came back null
    // for the shared error path below.
    missingId: {
      id = R.id.feedCardSponsorHeaderRow;
      LinearLayout feedCardSponsorHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (feedCardSponsorHeaderRow == null) {
        break missingId;
      }

      id = R.id.feedCardSponsorIcon;
      ImageView feedCardSponsorIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedCardSponsorIcon == null) {
        break missingId;
      }

      id = R.id.feedCardSponsorName;
      TextView feedCardSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (feedCardSponsorName == null) {
        break missingId;
      }

      return new FeedCardSponsorBinding((CardView) rootView, feedCardSponsorHeaderRow,
          feedCardSponsorIcon, feedCardSponsorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
