/*
 * Binds the mini-app incompatible layout, whose root is an IncompatibleView holding a content
 * group, a gears message, a header and an update button. Inflation passes the root to bind, which
 * finds the four children by id in that order. The binding is built only when all four exist;
 * otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.minapp.IncompatibleView;

public final class MinappIncompatibleBinding implements ViewBinding {
  @NonNull
  private final IncompatibleView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView gearsmessage;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button update;

  private MinappIncompatibleBinding(@NonNull IncompatibleView rootView,
      @NonNull LinearLayout content, @NonNull TextView gearsmessage, @NonNull TextView header,
      @NonNull Button update) {
    this.rootView = rootView;
    this.content = content;
    this.gearsmessage = gearsmessage;
    this.header = header;
    this.update = update;
  }

  @Override
  @NonNull
  public IncompatibleView getRoot() {
    return rootView;
  }

  @NonNull
  public static MinappIncompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinappIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; a true attachToParent adds the view
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.minapp_incompatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinappIncompatibleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is assigned before every lookup, a break leaves it on the view that failed. With
    // content and gearsmessage found but header missing, the error names header and update is
    // never looked up.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gearsmessage;
      TextView gearsmessage = ViewBindings.findChildViewById(rootView, id);
      if (gearsmessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The IncompatibleView cast comes after all lookups, so missing children are reported before
      // a wrong root type.
      return new MinappIncompatibleBinding((IncompatibleView) rootView, content, gearsmessage,
          header, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
