/*
 * Binds a layout whose root view is itself a ScheduleMeetingActionView holding a single button.
 * The inflate overloads inflate the layout without attaching it and attach it only on request.
 * Either way they hand the inflated root to bind, which finds the button and casts the root to
 * that type.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.ScheduleMeetingActionView;
import com.sydato.ui.component.ComponentButton;

public final class ViewScheduleMeetingActionPoiBinding implements ViewBinding {
  @NonNull
  private final ScheduleMeetingActionView rootView;

  @NonNull
  public final ComponentButton button;

  private ViewScheduleMeetingActionPoiBinding(@NonNull ScheduleMeetingActionView rootView,
      @NonNull ComponentButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ScheduleMeetingActionView getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflating with a null parent and no attach.
   */
  @NonNull
  public static ViewScheduleMeetingActionPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleMeetingActionPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the layout's own top view rather than parent, so the
    // cast in bind sees the expected type.
    View root = inflater.inflate(R.layout.view_schedule_meeting_action_poi, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleMeetingActionPoiBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.button;
      ComponentButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Only the button is looked up. A root of any other type passes that lookup and then fails
      // this cast with a ClassCastException.
      return new ViewScheduleMeetingActionPoiBinding((ScheduleMeetingActionView) rootView, button);
    }
    // There is only one lookup, so the id reported here is always the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
