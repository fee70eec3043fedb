/*
 * Wraps view_details_rating, whose root is an OverallRatingView holding a rating bar and a text
 * view. inflate produces the view tree and passes it to bind. bind looks up stars and then text,
 * and throws on the first id it cannot find, so a returned binding always has both.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.OverallRatingView;

public final class ViewDetailsRatingBinding implements ViewBinding {
  @NonNull
  private final OverallRatingView rootView;

  @NonNull
  public final AppCompatRatingBar stars;

  @NonNull
  public final TextView text;

  private ViewDetailsRatingBinding(@NonNull OverallRatingView rootView,
      @NonNull AppCompatRatingBar stars, @NonNull TextView text) {
    this.rootView = rootView;
    this.stars = stars;
    this.text = text;
  }

  @Override
  @NonNull
  public OverallRatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The root joins the parent in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_details_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsRatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // stars is checked before text, so if both are missing the message names stars.
      id = R.id.stars;
      AppCompatRatingBar stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root of this layout must be an OverallRatingView; a root of any other class makes this
      // cast throw ClassCastException.
      return new ViewDetailsRatingBinding((OverallRatingView) rootView, stars, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
