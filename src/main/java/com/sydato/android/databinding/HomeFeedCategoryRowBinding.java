/*
 * Binds the home_feed_category_row layout, a CardCategoryItemView root containing an
 * ImageSetImageView categoryIcon and a categoryName TextView. It looks up the same child IDs as
 * HomeCategoryRowBinding but casts the root to a different type. bind checks both IDs in order and
 * only then casts the root, so a layout whose root is another type passes the child lookups and
 * fails at the cast.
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
import com.sydato.android.home.feed.view.CardCategoryItemView;
import com.sydato.android.home.feed.view.ImageSetImageView;

public final class HomeFeedCategoryRowBinding implements ViewBinding {
  @NonNull
  private final CardCategoryItemView rootView;

  @NonNull
  public final ImageSetImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  private HomeFeedCategoryRowBinding(@NonNull CardCategoryItemView rootView,
      @NonNull ImageSetImageView categoryIcon, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public CardCategoryItemView getRoot() {
    // Typed as CardCategoryItemView, so callers can use its methods without casting.
    return rootView;
  }

  @NonNull
  public static HomeFeedCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_category_row, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedCategoryRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      // A missing categoryIcon is reported before categoryName is even searched.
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

      return new HomeFeedCategoryRowBinding((CardCategoryItemView) rootView, categoryIcon,
          categoryName);
    }
    // id is R.id.categoryIcon or R.id.categoryName, depending on which lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
