/*
 * Binds a search results screen whose RelativeLayout root contains an empty-state TextView, a
 * SectionListView, an AppCompatEditText search bar and two RelativeLayout containers. bind finds
 * five children by id, mixing platform and app ids, and uses the root itself as searchResults. The
 * inflate overloads inflate the layout and delegate to bind, which throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.SectionListView;

public final class SearchresultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final SectionListView list;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final RelativeLayout searchDividerContainer;

  @NonNull
  public final RelativeLayout searchResults;

  private SearchresultsBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull SectionListView list, @NonNull AppCompatEditText searchBar,
      @NonNull RelativeLayout searchContainer, @NonNull RelativeLayout searchDividerContainer,
      @NonNull RelativeLayout searchResults) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchDividerContainer = searchDividerContainer;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // empty and list use the platform ids android.R.id.empty and android.R.id.list, not app ids,
      // so the layout must declare them under those exact ids for them to be found.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      SectionListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchBar;
      AppCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchDividerContainer;
      RelativeLayout searchDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerContainer == null) {
        break missingId;
      }

      // searchResults is the root view itself, so it needs no lookup and cannot be missing; it is
      // the same view that getRoot returns.
      RelativeLayout searchResults = (RelativeLayout) rootView;

      // The RelativeLayout cast just above already rejects other root types with
      // ClassCastException, so this second cast of the same view cannot fail.
      return new SearchresultsBinding((RelativeLayout) rootView, empty, list, searchBar,
          searchContainer, searchDividerContainer, searchResults);
    }
    // For platform ids, getResourceName yields an android-prefixed name, so a missing list reports
    // android:id/list, while app ids carry the app package instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
