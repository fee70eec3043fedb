/*
 * Gives typed access to the six child views of the quick-info item layout, so callers need no id
 * lookups of their own. inflate adds the layout's views straight into the parent it is given and
 * then binds that parent, so the parent becomes the binding's root. bind looks each child up in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws an
 * exception that names the resource id of the first child it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;

/**
 * Every field is final and set once by the private constructor, which only bind calls, and only
 * after all six lookups have returned a view, so no field is ever null.
 */
public final class ViewQuickInfoItemBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind; after inflate it is the caller's own parent, not a
   * newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Keyline horizontalKeyline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView seeMoreButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Keyline verticalKeyline;

  private ViewQuickInfoItemBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull Keyline horizontalKeyline, @NonNull ImageView icon,
      @NonNull ImageView seeMoreButton, @NonNull TextView title,
      @NonNull Keyline verticalKeyline) {
    this.rootView = rootView;
    this.content = content;
    this.horizontalKeyline = horizontalKeyline;
    this.icon = icon;
    this.seeMoreButton = seeMoreButton;
    this.title = title;
    this.verticalKeyline = verticalKeyline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflated views are attached to parent at once and parent becomes the root, so this class
   * offers no way to inflate the layout detached.
   */
  @NonNull
  public static ViewQuickInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at run time, so this check fails fast with the parameter's name
    // rather than failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_quick_info_item, parent);
    // The returned inflate result is not needed, because the new children now sit under parent and
    // bind can find them there.
    return bind(parent);
  }

  @NonNull
  public static ViewQuickInfoItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the id of the lookup
    // that failed.
    missingId: {
      id = R.id.content;
      // findChildViewById is generic, so if a view with this id exists but is not a TextView, a
      // ClassCastException is thrown here rather than the missing-view exception.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.horizontalKeyline;
      Keyline horizontalKeyline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalKeyline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      ImageView seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalKeyline;
      Keyline verticalKeyline = ViewBindings.findChildViewById(rootView, id);
      if (verticalKeyline == null) {
        break missingId;
      }

      return new ViewQuickInfoItemBinding(rootView, content, horizontalKeyline, icon, seeMoreButton,
          title, verticalKeyline);
    }
    // For example, if content is found but horizontalKeyline is not, id still holds
    // horizontalKeyline's id. If several children are missing, only the first in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
