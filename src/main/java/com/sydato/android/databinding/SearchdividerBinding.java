/*
 * Binds a search divider row whose RelativeLayout root holds two LinearLayouts, an ImageView and a
 * TextView. bind looks up four children by id and sets searchDividerContainer to the root itself,
 * so that field and getRoot refer to the same view. Both inflate overloads inflate the layout and
 * end in bind, which throws a NullPointerException naming the first child it cannot find.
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

public final class SearchdividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout borderBottom;

  @NonNull
  public final ImageView dividerIcon;

  @NonNull
  public final TextView dividerTitle;

  @NonNull
  public final RelativeLayout searchDividerContainer;

  @NonNull
  public final LinearLayout uiDivider1;

  private SearchdividerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout borderBottom, @NonNull ImageView dividerIcon,
      @NonNull TextView dividerTitle, @NonNull RelativeLayout searchDividerContainer,
      @NonNull LinearLayout uiDivider1) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.dividerIcon = dividerIcon;
    this.dividerTitle = dividerTitle;
    this.searchDividerContainer = searchDividerContainer;
    this.uiDivider1 = uiDivider1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchdividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchdividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's root rather than parent; attaching, when
    // asked, is done on the next lines.
    View root = inflater.inflate(R.layout.searchdivider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchdividerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.borderBottom;
      LinearLayout borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.dividerIcon;
      ImageView dividerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dividerIcon == null) {
        break missingId;
      }

      id = R.id.dividerTitle;
      TextView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      // No lookup is made for the container because it is the root view, so it can never be
      // missing. id still holds dividerTitle's id until the next step overwrites it.
      RelativeLayout searchDividerContainer = (RelativeLayout) rootView;

      id = R.id.uiDivider1;
      LinearLayout uiDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (uiDivider1 == null) {
        break missingId;
      }

      // Both the first argument and searchDividerContainer are rootView cast to RelativeLayout. A
      // root of another type has already thrown ClassCastException at the container cast above.
      return new SearchdividerBinding((RelativeLayout) rootView, borderBottom, dividerIcon,
          dividerTitle, searchDividerContainer, uiDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
