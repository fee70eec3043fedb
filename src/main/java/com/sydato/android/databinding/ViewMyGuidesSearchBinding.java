/*
 * Binds the search screen's views into a parent that already exists: inflate adds the layout's
 * contents directly to that parent, and the parent itself becomes the binding root. bind then
 * resolves nine required children in a fixed order, from the empty-result message and empty state
 * through the alert, list, app bar, search field and toolbar. It stops at the first child that is
 * absent. Fields are final and set once in the private constructor, so a binding is obtained only
 * through inflate or bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.view.HomeWindowInsetsAppBarLayout;
import com.sydato.android.home.view.MyGuidesRecyclerView;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewMyGuidesSearchBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class because it is whatever parent was passed in;
   * bind applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emptySearchResultsMsg;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final NotificationAlertView myGuidesAlertView;

  @NonNull
  public final MyGuidesRecyclerView myGuidesRecyclerView;

  @NonNull
  public final TextView primaryEmptyStateMsg;

  @NonNull
  public final HomeWindowInsetsAppBarLayout searchAppBar;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final TextView secondaryEmptyStateMsg;

  @NonNull
  public final Toolbar toolbar;

  private ViewMyGuidesSearchBinding(@NonNull View rootView,
      @NonNull LinearLayout emptySearchResultsMsg, @NonNull SpaceAwareEmptyState emptyState,
      @NonNull NotificationAlertView myGuidesAlertView,
      @NonNull MyGuidesRecyclerView myGuidesRecyclerView,
      @NonNull TextView primaryEmptyStateMsg, @NonNull HomeWindowInsetsAppBarLayout searchAppBar,
      @NonNull ComponentTextFieldBoxSearchView searchTextField,
      @NonNull TextView secondaryEmptyStateMsg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptySearchResultsMsg = emptySearchResultsMsg;
    this.emptyState = emptyState;
    this.myGuidesAlertView = myGuidesAlertView;
    this.myGuidesRecyclerView = myGuidesRecyclerView;
    this.primaryEmptyStateMsg = primaryEmptyStateMsg;
    this.searchAppBar = searchAppBar;
    this.searchTextField = searchTextField;
    this.secondaryEmptyStateMsg = secondaryEmptyStateMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attachToParent flag: the layout's views always go
   * into parent.
   */
  @NonNull
  public static ViewMyGuidesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check is what rejects null, with
    // the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent;
    // the return value is ignored since the binding is built from parent.
    inflater.inflate(R.layout.view_my_guides_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMyGuidesSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break reports the exact missing view;
    // if the first eight are found but the toolbar is not, the message ends with the toolbar's
    // resource name.
    missingId: {
      id = R.id.emptySearchResultsMsg;
      LinearLayout emptySearchResultsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResultsMsg == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.myGuidesAlertView;
      NotificationAlertView myGuidesAlertView = ViewBindings.findChildViewById(rootView, id);
      if (myGuidesAlertView == null) {
        break missingId;
      }

      id = R.id.myGuidesRecyclerView;
      MyGuidesRecyclerView myGuidesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myGuidesRecyclerView == null) {
        break missingId;
      }

      id = R.id.primaryEmptyStateMsg;
      TextView primaryEmptyStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (primaryEmptyStateMsg == null) {
        break missingId;
      }

      id = R.id.searchAppBar;
      HomeWindowInsetsAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.secondaryEmptyStateMsg;
      TextView secondaryEmptyStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (secondaryEmptyStateMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the arguments must follow the constructor's
      // parameter order, which matters because the two TextViews share a type and a swap would
      // compile.
      return new ViewMyGuidesSearchBinding(rootView, emptySearchResultsMsg, emptyState,
          myGuidesAlertView, myGuidesRecyclerView, primaryEmptyStateMsg, searchAppBar,
          searchTextField, secondaryEmptyStateMsg, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
