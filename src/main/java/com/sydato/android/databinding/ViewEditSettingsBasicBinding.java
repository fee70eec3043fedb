/*
 * Gives typed access to the avatar view and four text fields of the view_edit_settings_basic
 * layout. The inflate overloads build the layout, optionally add it to a parent, and pass the root
 * to bind. bind finds company, the avatar view, firstName, lastName and position in that order
 * before building the instance. Binding stops at the first absent id with a NullPointerException
 * naming it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsAvatarView;
import com.sydato.ui.component.ComponentEditText;

public final class ViewEditSettingsBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentEditText company;

  @NonNull
  public final EditSettingsAvatarView editSettingsAvatarView;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ComponentEditText lastName;

  @NonNull
  public final ComponentEditText position;

  private ViewEditSettingsBasicBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentEditText company,
      @NonNull EditSettingsAvatarView editSettingsAvatarView, @NonNull EditText firstName,
      @NonNull ComponentEditText lastName, @NonNull ComponentEditText position) {
    this.rootView = rootView;
    this.company = company;
    this.editSettingsAvatarView = editSettingsAvatarView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root is inflated without parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to that
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_edit_settings_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsBasicBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so the error below reports exactly the view that
    // broke the chain, and the later lookups are skipped.
    missingId: {
      id = R.id.company;
      ComponentEditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.editSettingsAvatarView;
      EditSettingsAvatarView editSettingsAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsAvatarView == null) {
        break missingId;
      }

      id = R.id.firstName;
      // This field is declared as a plain EditText, while the other text fields are
      // ComponentEditText; a view of an unrelated type under this id fails here with
      // ClassCastException.
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      ComponentEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.position;
      ComponentEditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // All five references are non-null here, and the root cast to LinearLayout comes last, so a
      // missing child is reported ahead of a wrong root type.
      return new ViewEditSettingsBasicBinding((LinearLayout) rootView, company,
          editSettingsAvatarView, firstName, lastName, position);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
