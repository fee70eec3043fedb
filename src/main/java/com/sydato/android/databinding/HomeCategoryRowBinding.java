/*
 * Binds the home_category_row layout, whose root is a RowCategoryItemView containing an
 * ImageSetImageView icon and a name TextView. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and passes the root to bind. bind finds both children and
 * fails with the missing ID's resource name if either is absent. Otherwise it casts the root and
 * stores all three views.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.ImageSetImageView;
import com.sydato.android.home.feed.view.RowCategoryItemView;

public final class HomeCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RowCategoryItemView rootView;

  @NonNull
  public final ImageSetImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  private HomeCategoryRowBinding(@NonNull RowCategoryItemView rootView,
      @NonNull ImageSetImageView categoryIcon, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public RowCategoryItemView getRoot() {
    // Returns the root typed as RowCategoryItemView instead of View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static HomeCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.home_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.categoryIcon;
      ImageSetImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      return new HomeCategoryRowBinding((RowCategoryItemView) rootView, categoryIcon, categoryName);
    }
    // The message is the fixed prefix followed by the name from getResourceName; id is whichever
    // of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
