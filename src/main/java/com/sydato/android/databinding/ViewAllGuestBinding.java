/*
 * Binds the view_all_guest layout, whose children are inflated straight into a parent the caller
 * supplies, to its recycler view and toolbar. Because the children join that parent, the parent
 * itself serves as the binding's root, and there is no inflate overload without a parent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewAllGuestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ViewAllGuestBinding(@NonNull View rootView,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllGuestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull contract at run time and fails with the parameter name before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups that follow
    // search parent.
    inflater.inflate(R.layout.view_all_guest, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAllGuestBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works.
      return new ViewAllGuestBinding(rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
