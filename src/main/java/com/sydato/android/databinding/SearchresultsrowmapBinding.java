/*
 * Holds typed references into the map variant of a search-result row, whose root is a
 * LinearLayout. inflate creates the view tree from R.layout.searchresultsrowmap and hands it to
 * bind. bind looks up seven children in declaration order and wraps the included header in
 * SearchresultsheadermapBinding. It then either builds the binding or throws naming the first
 * missing ID. All fields are final, and each child view it holds was found under the root that
 * getRoot returns.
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

public final class SearchresultsrowmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SearchresultsheadermapBinding searchDividerContainer;

  @NonNull
  public final TextView searchResultsDetails;

  @NonNull
  public final TextView searchResultsSubtitle;

  @NonNull
  public final TextView searchResultsTitle;

  @NonNull
  public final RelativeLayout searchRowDetails;

  @NonNull
  public final ImageView searchRowDivider;

  private SearchresultsrowmapBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull SearchresultsheadermapBinding searchDividerContainer,
      @NonNull TextView searchResultsDetails, @NonNull TextView searchResultsSubtitle,
      @NonNull TextView searchResultsTitle, @NonNull RelativeLayout searchRowDetails,
      @NonNull ImageView searchRowDivider) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.searchDividerContainer = searchDividerContainer;
    this.searchResultsDetails = searchResultsDetails;
    this.searchResultsSubtitle = searchResultsSubtitle;
    this.searchResultsTitle = searchResultsTitle;
    this.searchRowDetails = searchRowDetails;
    this.searchRowDivider = searchRowDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchresultsrowmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsrowmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below does the
    // attaching, so parent must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.searchresultsrowmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsrowmapBinding bind(@NonNull View rootView) {
    int id;
    // Each break from this labeled block leaves id holding the lookup that just returned null,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.searchDividerContainer;
      View searchDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerContainer == null) {
        break missingId;
      }
      // The included header gets its own binding object, built from the container view found just
      // above.
      SearchresultsheadermapBinding binding_searchDividerContainer = SearchresultsheadermapBinding.bind(searchDividerContainer);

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

      id = R.id.searchRowDetails;
      RelativeLayout searchRowDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchRowDetails == null) {
        break missingId;
      }

      id = R.id.searchRowDivider;
      ImageView searchRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchRowDivider == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; the cast throws ClassCastException otherwise,
      // after all child lookups have succeeded.
      return new SearchresultsrowmapBinding((LinearLayout) rootView, arrowImage,
          binding_searchDividerContainer, searchResultsDetails, searchResultsSubtitle,
          searchResultsTitle, searchRowDetails, searchRowDivider);
    }
    // Only a failed lookup gets here; for a missing searchRowDivider, getResourceName yields a
    // name like "<package>:id/searchRowDivider", appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
