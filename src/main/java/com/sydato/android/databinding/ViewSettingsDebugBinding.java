/*
 * Binds the view_settings_debug layout, whose root is a SettingsDebugView, and exposes its single
 * required debugSettings text view. The inflate overloads inflate the layout, optionally attach
 * it, and then call bind. bind looks up the child first, throws naming it if it is missing, and
 * only then casts the root.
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
import com.sydato.android.app.activity.settings.SettingsDebugView;

/**
 * An instance exists only once debugSettings has been found, so callers can use the field without
 * a null check.
 */
public final class ViewSettingsDebugBinding implements ViewBinding {
  @NonNull
  private final SettingsDebugView rootView;

  @NonNull
  public final TextView debugSettings;

  private ViewSettingsDebugBinding(@NonNull SettingsDebugView rootView,
      @NonNull TextView debugSettings) {
    this.rootView = rootView;
    this.debugSettings = debugSettings;
  }

  @NonNull
  @Override
  public SettingsDebugView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout params only. The explicit addView does the
    // attaching, and it fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_settings_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsDebugBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so a break always means debugSettings is missing, and id already holds
    // its id for the message below.
    missingId: {
      id = R.id.debugSettings;
      TextView debugSettings = ViewBindings.findChildViewById(rootView, id);
      if (debugSettings == null) {
        break missingId;
      }

      // The cast to SettingsDebugView comes after the lookup, so a wrong root type gives
      // ClassCastException only when the child exists.
      return new ViewSettingsDebugBinding((SettingsDebugView) rootView, debugSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
