/*
 * Binds a search results header layout whose RelativeLayout root holds a border view, three
 * ImageViews and a title TextView. bind resolves those five children by id in a fixed order and
 * uses the root itself as searchDividerContainer, so that field and getRoot return one view. Both
 * inflate overloads inflate the layout and pass its root to bind. Any child missing from it ends
 * in a NullPointerException naming that child's id.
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

public final class SearchresultsheadermapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as a plain View, so the layout may use any view class under this id
   * without causing a ClassCastException in bind.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final ImageView dividerIcon;

  @NonNull
  public final ImageView dividerSchedColor;

  @NonNull
  public final ImageView dividerSchedColorOverlay;

  @NonNull
  public final RelativeLayout searchDividerContainer;

  @NonNull
  public final TextView searchDividerTitle;

  private SearchresultsheadermapBinding(@NonNull RelativeLayout rootView,
      @NonNull View borderBottom, @NonNull ImageView dividerIcon,
      @NonNull ImageView dividerSchedColor, @NonNull ImageView dividerSchedColorOverlay,
      @NonNull RelativeLayout searchDividerContainer, @NonNull TextView searchDividerTitle) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.dividerIcon = dividerIcon;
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
  public static SearchresultsheadermapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsheadermapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the header itself rather than parent; adding it to parent
    // is a separate step below.
    View root = inflater.inflate(R.layout.searchresultsheadermap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsheadermapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // borderBottom is checked first, so a header lacking both it and the title reports
      // borderBottom.
      id = R.id.borderBottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.dividerIcon;
      ImageView dividerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dividerIcon == null) {
        break missingId;
      }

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

      // The container is rootView itself and cannot be missing, but the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout searchDividerContainer = (RelativeLayout) rootView;

      id = R.id.searchDividerTitle;
      TextView searchDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerTitle == null) {
        break missingId;
      }

      return new SearchresultsheadermapBinding((RelativeLayout) rootView, borderBottom, dividerIcon,
          dividerSchedColor, dividerSchedColorOverlay, searchDividerContainer, searchDividerTitle);
    }
    // id still holds the id of the lookup that returned null; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
