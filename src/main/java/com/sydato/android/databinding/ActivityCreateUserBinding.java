/*
 * Holds typed references to the views of the activity_create_user layout, obtained either by
 * inflating through one of the inflate methods or by passing an existing tree to bind, where both
 * paths end. bind checks each child in order and throws on the first one absent, naming its
 * resource; otherwise it stores them all through the private constructor. The input fields come as
 * a nested binding rather than a view, and viewCreateUserRoot is the root itself.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserAvatarView;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityCreateUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircularUserImageView createUserAvatar;

  @NonNull
  public final CreateUserAvatarView createUserAvatarView;

  @NonNull
  public final ImageView createUserChangeAvatar;

  /**
   * A nested binding for an included layout, not a view; bind builds it from the view with id
   * input_fields_container.
   */
  @NonNull
  public final ViewCreateUserInputFieldsBinding inputFieldsContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progressBar;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView subtitle;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final RelativeLayout viewCreateUserRoot;

  private ActivityCreateUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CircularUserImageView createUserAvatar,
      @NonNull CreateUserAvatarView createUserAvatarView,
      @NonNull ImageView createUserChangeAvatar,
      @NonNull ViewCreateUserInputFieldsBinding inputFieldsContainer,
      @NonNull ComponentProgressIndeterminateOverlay progressBar,
      @NonNull AppCompatButton submit, @NonNull TextView subtitle,
      @NonNull RelativeLayout viewCreateUserRoot) {
    this.rootView = rootView;
    this.back = back;
    this.createUserAvatar = createUserAvatar;
    this.createUserAvatarView = createUserAvatarView;
    this.createUserChangeAvatar = createUserChangeAvatar;
    this.inputFieldsContainer = inputFieldsContainer;
    this.progressBar = progressBar;
    this.submit = submit;
    this.subtitle = subtitle;
    this.viewCreateUserRoot = viewCreateUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false and attaching happens by addView below, so bind always gets the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateUserBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.createUserAvatar;
      CircularUserImageView createUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatar == null) {
        break missingId;
      }

      id = R.id.createUserAvatarView;
      CreateUserAvatarView createUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (createUserAvatarView == null) {
        break missingId;
      }

      id = R.id.createUserChangeAvatar;
      ImageView createUserChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createUserChangeAvatar == null) {
        break missingId;
      }

      // The id is spelled input_fields_container while the field is inputFieldsContainer; this
      // view is kept only long enough to build the nested binding below.
      id = R.id.input_fields_container;
      View inputFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsContainer == null) {
        break missingId;
      }
      // Failures inside this nested bind propagate directly and skip the missingId message below.
      ViewCreateUserInputFieldsBinding binding_inputFieldsContainer = ViewCreateUserInputFieldsBinding.bind(inputFieldsContainer);

      id = R.id.progressBar;
      ComponentProgressIndeterminateOverlay progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Cast from the root after all lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only once every child has been found.
      RelativeLayout viewCreateUserRoot = (RelativeLayout) rootView;

      return new ActivityCreateUserBinding((RelativeLayout) rootView, back, createUserAvatar,
          createUserAvatarView, createUserChangeAvatar, binding_inputFieldsContainer, progressBar,
          submit, subtitle, viewCreateUserRoot);
    }
    // id holds the first id that was missing; for example, if back exists but submit does not, the
    // message carries the full resource name of R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
