/*
 * Inflates the tour conclusion layout and holds typed references to its close icon, two action
 * buttons, image, web text, footer, scroll view and title, under a TourConclusionView root. Both
 * inflate overloads end in bind, which finds each child by id once, so the fields need no later
 * lookups. A binding is built only when all eight children are found; otherwise bind throws before
 * any object exists.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourConclusionView;
import com.sydato.android.view.GBWebView;
import com.sydato.ui.component.ComponentButton;

public final class ViewTourConclusionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which declares the concrete TourConclusionView type
   * so callers need no cast from View.
   */
  @NonNull
  private final TourConclusionView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComponentButton conclusionActionOne;

  @NonNull
  public final ComponentButton conclusionActionTwo;

  @NonNull
  public final ImageView conclusionImage;

  @NonNull
  public final GBWebView conclusionText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private ViewTourConclusionBinding(@NonNull TourConclusionView rootView, @NonNull ImageView close,
      @NonNull ComponentButton conclusionActionOne, @NonNull ComponentButton conclusionActionTwo,
      @NonNull ImageView conclusionImage, @NonNull GBWebView conclusionText,
      @NonNull LinearLayout footer, @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.conclusionActionOne = conclusionActionOne;
    this.conclusionActionTwo = conclusionActionTwo;
    this.conclusionImage = conclusionImage;
    this.conclusionText = conclusionText;
    this.footer = footer;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public TourConclusionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourConclusionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourConclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added by hand below, so the parent still
    // supplies layout params while attaching follows the flag alone; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_tour_conclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourConclusionBinding bind(@NonNull View rootView) {
    // Holds the id being searched; each step sets it before the lookup, so when a break leaves the
    // labeled block it names the first missing child in this order, from close through title.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.conclusionActionOne;
      ComponentButton conclusionActionOne = ViewBindings.findChildViewById(rootView, id);
      if (conclusionActionOne == null) {
        break missingId;
      }

      id = R.id.conclusionActionTwo;
      ComponentButton conclusionActionTwo = ViewBindings.findChildViewById(rootView, id);
      if (conclusionActionTwo == null) {
        break missingId;
      }

      id = R.id.conclusionImage;
      ImageView conclusionImage = ViewBindings.findChildViewById(rootView, id);
      if (conclusionImage == null) {
        break missingId;
      }

      id = R.id.conclusionText;
      GBWebView conclusionText = ViewBindings.findChildViewById(rootView, id);
      if (conclusionText == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Assumes the layout's root is a TourConclusionView; any other root type raises
      // ClassCastException here, after all children were found.
      return new ViewTourConclusionBinding((TourConclusionView) rootView, close,
          conclusionActionOne, conclusionActionTwo, conclusionImage, conclusionText, footer,
          scrollView, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
