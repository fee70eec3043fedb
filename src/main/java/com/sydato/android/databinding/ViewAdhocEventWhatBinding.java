/*
 * Binds a layout for an event's title and description fields that is inflated straight into a
 * caller's parent, so the binding's root is that parent. inflate attaches the layout to the parent
 * and then binds the parent. bind finds both edit fields below it and throws NullPointerException
 * naming the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentEditText;

public final class ViewAdhocEventWhatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComponentEditText adHocEventDescription;

  @NonNull
  public final ComponentEditText adHocEventTitle;

  private ViewAdhocEventWhatBinding(@NonNull View rootView,
      @NonNull ComponentEditText adHocEventDescription,
      @NonNull ComponentEditText adHocEventTitle) {
    this.rootView = rootView;
    this.adHocEventDescription = adHocEventDescription;
    this.adHocEventTitle = adHocEventTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventWhatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused because the two-argument inflate only attaches when given a parent,
    // and bind needs that parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become descendants of parent, so bind(parent) can reach them by id.
    inflater.inflate(R.layout.view_adhoc_event_what, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocEventWhatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The description field is looked up before the title, so when both are missing only
    // adHocEventDescription appears in the message.
    missingId: {
      id = R.id.adHocEventDescription;
      ComponentEditText adHocEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventDescription == null) {
        break missingId;
      }

      id = R.id.adHocEventTitle;
      ComponentEditText adHocEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventTitle == null) {
        break missingId;
      }

      return new ViewAdhocEventWhatBinding(rootView, adHocEventDescription, adHocEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
