/*
 * Holds typed references to the views of the invite content layout, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * ten required children in a fixed order and fails on the first one that is absent, so every
 * binding it builds has all its public fields non-null. The root is cast to RelativeLayout, so the
 * layout's top element must be one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.LockView;

public final class ViewInviteContentBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it stays private because the public fields already expose the
   * children callers need.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton continueButton;

  @NonNull
  public final LinearLayout dummyView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final LockView lockView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked each view argument
   * against null.
   */
  private ViewInviteContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton continueButton, @NonNull LinearLayout dummyView,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull GuideIconView guideImage, @NonNull FrameLayout iconContainer,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay, @NonNull LockView lockView,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.dummyView = dummyView;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.guideImage = guideImage;
    this.iconContainer = iconContainer;
    this.loadingOverlay = loadingOverlay;
    this.lockView = lockView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * resolved against any parent; the caller places getRoot into a hierarchy itself.
   */
  @NonNull
  public static ViewInviteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params while
    // leaving attachment to the next step; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_invite_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // Each failed lookup breaks out past the return and lands on the throw below. For example, if
    // continueButton and dummyView are found but emailInput is not, id equals R.id.emailInput and
    // the message ends with that entry's name.
    missingId: {
      id = R.id.continueButton;
      ComponentButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dummyView;
      LinearLayout dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.lockView;
      LockView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast runs only after all ten lookups succeed, and it throws ClassCastException when
      // the root is not a RelativeLayout.
      return new ViewInviteContentBinding((RelativeLayout) rootView, continueButton, dummyView,
          emailInput, emailInputLayout, guideImage, iconContainer, loadingOverlay, lockView,
          message, title);
    }
    // getResourceName returns the full package:type/entry form, so the exception text points at
    // the exact layout entry to add or rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
