/*
 * Binds the POI details action footer: a PoiActionFooterView root and one required TextView, text.
 * The inflate overloads build the tree from R.layout.view_details_action_poi. bind then looks the
 * TextView up by id and either wraps both views or throws naming the missing id.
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
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.PoiActionFooterView;

public final class ViewDetailsActionPoiBinding implements ViewBinding {
  @NonNull
  private final PoiActionFooterView rootView;

  @NonNull
  public final TextView text;

  private ViewDetailsActionPoiBinding(@NonNull PoiActionFooterView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public PoiActionFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsActionPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsActionPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; attaching happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.view_details_action_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsActionPoiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when text was found; the root must be a PoiActionFooterView or this cast
      // fails.
      return new ViewDetailsActionPoiBinding((PoiActionFooterView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
