/*
 * Wraps one inflated search-result row, whose root is a RelativeLayout, and exposes typed
 * references to its children so callers skip repeated view lookups. Both inflate overloads end in
 * bind, which finds each required child once, in a fixed order, and throws with the resource name
 * of the first one missing. The included header is wrapped in its own SearchresultsheaderBinding
 * rather than held as a plain View.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;

public final class SearchresultsrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final SearchresultsheaderBinding searchDividerContainer;

  @NonNull
  public final TextView searchResultsDetails;

  @NonNull
  public final TextView searchResultsSubtitle;

  @NonNull
  public final TextView searchResultsTitle;

  private SearchresultsrowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout details,
      @NonNull Keyline divider, @NonNull SearchresultsheaderBinding searchDividerContainer,
      @NonNull TextView searchResultsDetails, @NonNull TextView searchResultsSubtitle,
      @NonNull TextView searchResultsTitle) {
    this.rootView = rootView;
    this.details = details;
    this.divider = divider;
    this.searchDividerContainer = searchDividerContainer;
    this.searchResultsDetails = searchResultsDetails;
    this.searchResultsSubtitle = searchResultsSubtitle;
    this.searchResultsTitle = searchResultsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchresultsrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.searchresultsrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsrowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break out of this labeled block it still names the
    // view that was not found: with divider absent, id stays R.id.divider and the message reads
    // "Missing required view with ID: <package>:id/divider".
    missingId: {
      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.searchDividerContainer;
      View searchDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerContainer == null) {
        break missingId;
      }
      // Whatever checks SearchresultsheaderBinding.bind makes run here, before the remaining row
      // lookups.
      SearchresultsheaderBinding binding_searchDividerContainer = SearchresultsheaderBinding.bind(searchDividerContainer);

      id = R.id.searchResultsDetails;
      TextView searchResultsDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsDetails == null) {
        break missingId;
      }

      id = R.id.searchResultsSubtitle;
      TextView searchResultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.searchResultsTitle;
      TextView searchResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTitle == null) {
        break missingId;
      }

      // Casting the root means a view of another type throws ClassCastException even when every
      // child is present.
      return new SearchresultsrowBinding((RelativeLayout) rootView, details, divider,
          binding_searchDividerContainer, searchResultsDetails, searchResultsSubtitle,
          searchResultsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
