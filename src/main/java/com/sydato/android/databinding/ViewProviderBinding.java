/*
 * Gives typed access to the icon, name, subtitle and text container of a RelativeLayout-rooted
 * layout. inflate builds the root and calls bind, which resolves the four IDs in order. The first
 * ID not found ends the search and is named in the NullPointerException message. Otherwise the
 * binding is returned holding all four views.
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

public final class ViewProviderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  /**
   * text is the LinearLayout found under the ID text, not a string; name and subtitle are the
   * TextViews.
   */
  @NonNull
  public final LinearLayout text;

  private ViewProviderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView subtitle, @NonNull LinearLayout text) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.subtitle = subtitle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind receives it, and the
    // optional addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.view_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new ViewProviderBinding((RelativeLayout) rootView, icon, name, subtitle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when icon and name are found but subtitle is not, the exception names the
    // subtitle resource, and text is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
