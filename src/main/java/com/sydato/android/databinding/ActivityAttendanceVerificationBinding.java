/*
 * Binds the attendance verification scanner screen. Its FrameLayout root holds the camera scanner
 * view, flash toggle, close icon, title and subtitle, success and error scrims, a loading overlay,
 * a camera permission overlay, a capacity view, an automatic verification card, and a nested
 * binding for the manual scan card. inflate produces the tree and passes it to bind, which casts
 * the root and then looks up twelve children in a fixed order. The first absent child stops the
 * lookups and raises an exception naming it. Callers therefore either get a binding with every
 * field set or no binding at all.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AutomaticVerificationCard;
import com.sydato.android.session_verification.view.CameraPermissionOverlay;
import com.sydato.android.session_verification.view.FlashToggleView;
import com.sydato.android.session_verification.view.SessionVerificationScannerView;
import com.sydato.android.session_verification.view.capacity.ScanSessionCapacityView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityAttendanceVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attendanceVerificationView;

  @NonNull
  public final AutomaticVerificationCard automaticVerificationCard;

  @NonNull
  public final ScanSessionCapacityView capacityContainer;

  /**
   * Declared as plain View, so only View methods are available without a cast; successScrim is
   * declared the same way.
   */
  @NonNull
  public final View errorScrim;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final CameraPermissionOverlay permissionOverlay;

  /**
   * Not the card view itself but a nested binding built from it, so the card's children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ViewSessionScanCardManualBinding scanCardManual;

  @NonNull
  public final ImageView scanClose;

  @NonNull
  public final TextView scanSubtitle;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final SessionVerificationScannerView scannerView;

  @NonNull
  public final View successScrim;

  @NonNull
  public final FlashToggleView toggleFlash;

  private ActivityAttendanceVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attendanceVerificationView,
      @NonNull AutomaticVerificationCard automaticVerificationCard,
      @NonNull ScanSessionCapacityView capacityContainer, @NonNull View errorScrim,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull CameraPermissionOverlay permissionOverlay,
      @NonNull ViewSessionScanCardManualBinding scanCardManual, @NonNull ImageView scanClose,
      @NonNull TextView scanSubtitle, @NonNull TextView scanTitle,
      @NonNull SessionVerificationScannerView scannerView, @NonNull View successScrim,
      @NonNull FlashToggleView toggleFlash) {
    this.rootView = rootView;
    this.attendanceVerificationView = attendanceVerificationView;
    this.automaticVerificationCard = automaticVerificationCard;
    this.capacityContainer = capacityContainer;
    this.errorScrim = errorScrim;
    this.loading = loading;
    this.permissionOverlay = permissionOverlay;
    this.scanCardManual = scanCardManual;
    this.scanClose = scanClose;
    this.scanSubtitle = scanSubtitle;
    this.scanTitle = scanTitle;
    this.scannerView = scannerView;
    this.successScrim = successScrim;
    this.toggleFlash = toggleFlash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but nothing is attached to it here. The
    // explicit addView below attaches only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attendance_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceVerificationBinding bind(@NonNull View rootView) {
    // The root is both returned by getRoot and stored as attendanceVerificationView. Casting it up
    // front throws ClassCastException for a root that is not a FrameLayout, before any id is
    // checked.
    FrameLayout attendanceVerificationView = (FrameLayout) rootView;
    int id;
    missingId: {
      // Every step writes id before searching, so after a break id names the child that was not
      // found. If both loading and scanTitle were missing, loading would be reported, since it is
      // checked earlier.
      id = R.id.automaticVerificationCard;
      AutomaticVerificationCard automaticVerificationCard = ViewBindings.findChildViewById(rootView, id);
      if (automaticVerificationCard == null) {
        break missingId;
      }

      id = R.id.capacityContainer;
      ScanSessionCapacityView capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

      id = R.id.errorScrim;
      View errorScrim = ViewBindings.findChildViewById(rootView, id);
      if (errorScrim == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.permissionOverlay;
      CameraPermissionOverlay permissionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (permissionOverlay == null) {
        break missingId;
      }

      // scanCardManual is found as a plain View and only then wrapped by
      // ViewSessionScanCardManualBinding.bind. That call runs after the null check, so it never
      // receives null.
      id = R.id.scanCardManual;
      View scanCardManual = ViewBindings.findChildViewById(rootView, id);
      if (scanCardManual == null) {
        break missingId;
      }
      ViewSessionScanCardManualBinding binding_scanCardManual = ViewSessionScanCardManualBinding.bind(scanCardManual);

      id = R.id.scanClose;
      ImageView scanClose = ViewBindings.findChildViewById(rootView, id);
      if (scanClose == null) {
        break missingId;
      }

      id = R.id.scanSubtitle;
      TextView scanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (scanSubtitle == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.scannerView;
      SessionVerificationScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.successScrim;
      View successScrim = ViewBindings.findChildViewById(rootView, id);
      if (successScrim == null) {
        break missingId;
      }

      id = R.id.toggleFlash;
      FlashToggleView toggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlash == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the raw scanCardManual view,
      // matching the field's type.
      return new ActivityAttendanceVerificationBinding((FrameLayout) rootView,
          attendanceVerificationView, automaticVerificationCard, capacityContainer, errorScrim,
          loading, permissionOverlay, binding_scanCardManual, scanClose, scanSubtitle, scanTitle,
          scannerView, successScrim, toggleFlash);
    }
    // getResourceName converts the failed id into its readable resource name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
