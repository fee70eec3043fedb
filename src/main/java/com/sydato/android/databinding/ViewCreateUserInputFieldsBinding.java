/*
 * Wraps the inflated create-user input form and resolves its thirteen child views once, so callers
 * reach the company, position, email and password fields, their TextInputLayout wrappers, the
 * required-field labels and the password requirements text through final fields. Both inflate
 * overloads build the tree from R.layout.view_create_user_input_fields and hand its root to bind.
 * bind looks up each child by id and stops at the first one it cannot find. The root must be a
 * CreateUserInputFieldsView, and getRoot returns it already typed that way.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserInputFieldsView;

public final class ViewCreateUserInputFieldsBinding implements ViewBinding {
  @NonNull
  private final CreateUserInputFieldsView rootView;

  @NonNull
  public final AppCompatEditText company;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView emailRequiredLabel;

  @NonNull
  public final AppCompatTextView nameRequiredLabel;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView passwordRequiredLabel;

  @NonNull
  public final TextView passwordRequirements;

  @NonNull
  public final AppCompatEditText position;

  @NonNull
  public final TextInputLayout positionLayout;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * not null.
   */
  private ViewCreateUserInputFieldsBinding(@NonNull CreateUserInputFieldsView rootView,
      @NonNull AppCompatEditText company, @NonNull TextInputLayout companyLayout,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatTextView emailRequiredLabel, @NonNull AppCompatTextView nameRequiredLabel,
      @NonNull TextInputEditText password, @NonNull LinearLayout passwordContainer,
      @NonNull TextInputLayout passwordLayout, @NonNull AppCompatTextView passwordRequiredLabel,
      @NonNull TextView passwordRequirements, @NonNull AppCompatEditText position,
      @NonNull TextInputLayout positionLayout) {
    this.rootView = rootView;
    this.company = company;
    this.companyLayout = companyLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailRequiredLabel = emailRequiredLabel;
    this.nameRequiredLabel = nameRequiredLabel;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordLayout = passwordLayout;
    this.passwordRequiredLabel = passwordRequiredLabel;
    this.passwordRequirements = passwordRequirements;
    this.position = position;
    this.positionLayout = positionLayout;
  }

  @Override
  @NonNull
  public CreateUserInputFieldsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached;
    // the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params but leaves attaching to the addView below. This way the value handed to bind is
    // always the inflated root and never parent itself.
    View root = inflater.inflate(R.layout.view_create_user_input_fields, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it still names the view that was not
    // found, and the code after the block builds the error message from it.
    int id;
    // Labeled block: any null lookup breaks out, skipping the constructor and falling through to
    // the throw. Lookups run in a fixed order, so only the first missing view is reported; if
    // email and password are both absent, the message names email.
    missingId: {
      id = R.id.company;
      AppCompatEditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailRequiredLabel;
      AppCompatTextView emailRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailRequiredLabel == null) {
        break missingId;
      }

      id = R.id.nameRequiredLabel;
      AppCompatTextView nameRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameRequiredLabel == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordRequiredLabel;
      AppCompatTextView passwordRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequiredLabel == null) {
        break missingId;
      }

      id = R.id.passwordRequirements;
      TextView passwordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirements == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatEditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      TextInputLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found. A root that is not a
      // CreateUserInputFieldsView then throws ClassCastException here rather than the missing-view
      // error.
      return new ViewCreateUserInputFieldsBinding((CreateUserInputFieldsView) rootView, company,
          companyLayout, email, emailLayout, emailRequiredLabel, nameRequiredLabel, password,
          passwordContainer, passwordLayout, passwordRequiredLabel, passwordRequirements, position,
          positionLayout);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. A
    // missing companyLayout therefore produces a message ending in id/companyLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
