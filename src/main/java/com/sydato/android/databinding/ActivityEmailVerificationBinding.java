/*
 * Binds the email verification screen: a frame layout root holding a loading button, an automatic
 * verification card, an overlay scrim, an email text field and an included manual scan layout
 * exposed as its own binding. inflate builds the tree and passes its root to bind. bind resolves
 * the children in that order and stops at the first missing id with a NullPointerException that
 * names it. The activityEmailVerification field and getRoot refer to the same root frame layout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AutomaticVerificationCard;
import com.sydato.ui.component.ComponentLoadingButton;
import com.sydato.ui.component.Overlay;
import com.sydato.ui.component.TextFieldBoxEditText;

public final class ActivityEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout activityEmailVerification;

  @NonNull
  public final ComponentLoadingButton addRecordAction;

  @NonNull
  public final AutomaticVerificationCard automaticVerificationCard;

  @NonNull
  public final Overlay scrim;

  @NonNull
  public final TextFieldBoxEditText userEmail;

  /**
   * Binding of an included layout rather than a view, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final ViewSessionScanCardManualBinding viewSessionScanCardManual;

  private ActivityEmailVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityEmailVerification,
      @NonNull ComponentLoadingButton addRecordAction,
      @NonNull AutomaticVerificationCard automaticVerificationCard, @NonNull Overlay scrim,
      @NonNull TextFieldBoxEditText userEmail,
      @NonNull ViewSessionScanCardManualBinding viewSessionScanCardManual) {
    this.rootView = rootView;
    this.activityEmailVerification = activityEmailVerification;
    this.addRecordAction = addRecordAction;
    this.automaticVerificationCard = automaticVerificationCard;
    this.scrim = scrim;
    this.userEmail = userEmail;
    this.viewSessionScanCardManual = viewSessionScanCardManual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that inflate returns the layout root for bind. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any child id is checked.
      FrameLayout activityEmailVerification = (FrameLayout) rootView;

      id = R.id.addRecordAction;
      ComponentLoadingButton addRecordAction = ViewBindings.findChildViewById(rootView, id);
      if (addRecordAction == null) {
        break missingId;
      }

      id = R.id.automaticVerificationCard;
      AutomaticVerificationCard automaticVerificationCard = ViewBindings.findChildViewById(rootView, id);
      if (automaticVerificationCard == null) {
        break missingId;
      }

      id = R.id.scrim;
      Overlay scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextFieldBoxEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.viewSessionScanCardManual;
      // The manual scan layout is included, so it is found as a plain View and wrapped on the next
      // line by its binding. If the view is missing, that binding is never built.
      View viewSessionScanCardManual = ViewBindings.findChildViewById(rootView, id);
      if (viewSessionScanCardManual == null) {
        break missingId;
      }
      ViewSessionScanCardManualBinding binding_viewSessionScanCardManual = ViewSessionScanCardManualBinding.bind(viewSessionScanCardManual);

      // The root is cast again for the private getRoot field, so it and activityEmailVerification
      // hold the same instance.
      return new ActivityEmailVerificationBinding((FrameLayout) rootView,
          activityEmailVerification, addRecordAction, automaticVerificationCard, scrim, userEmail,
          binding_viewSessionScanCardManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
