/*
 * Binds the reset-password layout, whose root is a RelativeLayout, and exposes its children as
 * typed final fields. Both inflate overloads build the view tree without attaching it, add it to a
 * parent only when asked to, and then pass the layout's own root to bind. bind resolves each child
 * in a fixed order and throws with the resource name of the first one it cannot find. So a binding
 * exists only when every field refers to a view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Instances are built only through bind, because the constructor is private; the constructor
 * stores the root and the seven children it receives.
 */
public final class ViewResetPasswordBinding implements ViewBinding {
  /**
   * The field is typed as RelativeLayout so that getRoot returns it without a cast; bind makes
   * that cast once, when it builds the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingResetPassword;

  @NonNull
  public final ComponentButton resetButton;

  @NonNull
  public final AppCompatAutoCompleteTextView resetPasswordEmail;

  @NonNull
  public final TextView resetPasswordTextMain;

  @NonNull
  public final TextView resetPasswordTextSub;

  private ViewResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout header,
      @NonNull ComponentProgressIndeterminateOverlay loadingResetPassword,
      @NonNull ComponentButton resetButton,
      @NonNull AppCompatAutoCompleteTextView resetPasswordEmail,
      @NonNull TextView resetPasswordTextMain, @NonNull TextView resetPasswordTextSub) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.loadingResetPassword = loadingResetPassword;
    this.resetButton = resetButton;
    this.resetPasswordEmail = resetPasswordEmail;
    this.resetPasswordTextMain = resetPasswordTextMain;
    this.resetPasswordTextSub = resetPasswordTextSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and no attach. With a null parent, the inflater
    // has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the inflater builds layout params from parent
    // but does not add the view. This keeps root as the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.view_reset_password, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so the binding's root never
    // changes with the attach choice.
    return bind(root);
  }

  /**
   * Succeeds only if all seven children are found under rootView and rootView is a RelativeLayout;
   * any other case throws.
   */
  @NonNull
  public static ViewResetPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // A failed lookup breaks out of this block with id set to that child's id, which skips the
    // constructor call below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingResetPassword;
      ComponentProgressIndeterminateOverlay loadingResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loadingResetPassword == null) {
        break missingId;
      }

      id = R.id.resetButton;
      ComponentButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmail;
      AppCompatAutoCompleteTextView resetPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmail == null) {
        break missingId;
      }

      id = R.id.resetPasswordTextMain;
      TextView resetPasswordTextMain = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextMain == null) {
        break missingId;
      }

      id = R.id.resetPasswordTextSub;
      TextView resetPasswordTextSub = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextSub == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type therefore
      // fails here with a ClassCastException, not with the missing-view message.
      return new ViewResetPasswordBinding((RelativeLayout) rootView, back, header,
          loadingResetPassword, resetButton, resetPasswordEmail, resetPasswordTextMain,
          resetPasswordTextSub);
    }
    // For example, if back and header are found but loadingResetPassword is not, this resolves
    // loadingResetPassword's resource name, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
