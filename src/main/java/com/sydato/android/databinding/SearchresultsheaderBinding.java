/*
 * Binds a search results header whose RelativeLayout root holds two ImageViews and a title
 * TextView. bind looks up those three children by id and takes searchDividerContainer to be the
 * root itself, so that field and getRoot return the same view. Both inflate overloads inflate the
 * layout and end in bind, which throws a NullPointerException naming the first missing child.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class SearchresultsheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dividerSchedColor;

  @NonNull
  public final ImageView dividerSchedColorOverlay;

  @NonNull
  public final RelativeLayout searchDividerContainer;

  @NonNull
  public final TextView searchDividerTitle;

  private SearchresultsheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dividerSchedColor, @NonNull ImageView dividerSchedColorOverlay,
      @NonNull RelativeLayout searchDividerContainer, @NonNull TextView searchDividerTitle) {
    this.rootView = rootView;
    this.dividerSchedColor = dividerSchedColor;
    this.dividerSchedColorOverlay = dividerSchedColorOverlay;
    this.searchDividerContainer = searchDividerContainer;
    this.searchDividerTitle = searchDividerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchresultsheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the header's own root. The optional parent only
    // supplies layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.searchresultsheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsheaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go in the order dividerSchedColor, dividerSchedColorOverlay, searchDividerTitle. If
    // the overlay and the title are both absent, only the overlay is reported.
    missingId: {
      id = R.id.dividerSchedColor;
      ImageView dividerSchedColor = ViewBindings.findChildViewById(rootView, id);
      if (dividerSchedColor == null) {
        break missingId;
      }

      id = R.id.dividerSchedColorOverlay;
      ImageView dividerSchedColorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dividerSchedColorOverlay == null) {
        break missingId;
      }

      // The container is the root cast to RelativeLayout, not a lookup, so id is left unchanged
      // here. A root of another type throws ClassCastException.
      RelativeLayout searchDividerContainer = (RelativeLayout) rootView;

      id = R.id.searchDividerTitle;
      TextView searchDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerTitle == null) {
        break missingId;
      }

      return new SearchresultsheaderBinding((RelativeLayout) rootView, dividerSchedColor,
          dividerSchedColorOverlay, searchDividerContainer, searchDividerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
