/*
 * Binds the basic name step of user creation: two text input layouts, each with its edit text, for
 * first and last name. The layout is inflated directly into the caller's parent, and bind then
 * resolves the four fields from that parent, which becomes the root. Every field must be found or
 * bind throws, so callers can use the fields without null checks.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;

public final class ViewCreateUserBasicNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final AppCompatEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  private ViewCreateUserBasicNameBinding(@NonNull View rootView,
      @NonNull AppCompatEditText firstName, @NonNull TextInputLayout firstNameLayout,
      @NonNull AppCompatEditText lastName, @NonNull TextInputLayout lastNameLayout) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateUserBasicNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the views are inflated into it and the same parent
    // is the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_create_user_basic_name, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCreateUserBasicNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The edit texts use the snake-case ids first_name and last_name, while the layouts use
    // camel-case ids. Each miss leaves its own id in id, so a missing last_name reports that name,
    // not lastNameLayout.
    missingId: {
      id = R.id.first_name;
      AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      return new ViewCreateUserBasicNameBinding(rootView, firstName, firstNameLayout, lastName,
          lastNameLayout);
    }
    // The thrown exception is a NullPointerException rather than an inflation error, and it
    // carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
