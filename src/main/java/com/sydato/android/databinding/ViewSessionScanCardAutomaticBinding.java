/*
 * Binds the view_session_scan_card_automatic layout, which shows an attendance indicator, a
 * subtitle, and a scanned user's avatar and name. inflate adds the layout's content straight into
 * the supplied parent. bind then searches that parent for the four children, in the order their
 * fields are declared. The parent doubles as the root returned by getRoot, so this holder does not
 * own a root view of its own.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.CircularUserImageView;

public final class ViewSessionScanCardAutomaticBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView attendanceIndicator;

  @NonNull
  public final TextView scanCardSubtitle;

  @NonNull
  public final CircularUserImageView scannedUserAvatar;

  @NonNull
  public final TextView scannedUserName;

  private ViewSessionScanCardAutomaticBinding(@NonNull View rootView,
      @NonNull ImageView attendanceIndicator, @NonNull TextView scanCardSubtitle,
      @NonNull CircularUserImageView scannedUserAvatar, @NonNull TextView scannedUserName) {
    this.rootView = rootView;
    this.attendanceIndicator = attendanceIndicator;
    this.scanCardSubtitle = scanCardSubtitle;
    this.scannedUserAvatar = scannedUserAvatar;
    this.scannedUserName = scannedUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionScanCardAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, because the content
    // must be added to an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the content to parent. That is why
    // bind receives parent instead of the inflated result.
    inflater.inflate(R.layout.view_session_scan_card_automatic, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSessionScanCardAutomaticBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the error after the block names the first absent
    // view. For example, a missing scannedUserAvatar stops the search before scannedUserName.
    missingId: {
      id = R.id.attendanceIndicator;
      ImageView attendanceIndicator = ViewBindings.findChildViewById(rootView, R.id.attendanceIndicator);
      if (attendanceIndicator == null) {
        break missingId;
      }

      id = R.id.scanCardSubtitle;
      TextView scanCardSubtitle = ViewBindings.findChildViewById(rootView, R.id.scanCardSubtitle);
      if (scanCardSubtitle == null) {
        break missingId;
      }

      id = R.id.scannedUserAvatar;
      // The lookup is generic, so the CircularUserImageView type comes from the assignment; a view
      // with this id but of another type would fail the implicit cast.
      CircularUserImageView scannedUserAvatar = ViewBindings.findChildViewById(rootView, R.id.scannedUserAvatar);
      if (scannedUserAvatar == null) {
        break missingId;
      }

      id = R.id.scannedUserName;
      TextView scannedUserName = ViewBindings.findChildViewById(rootView, R.id.scannedUserName);
      if (scannedUserName == null) {
        break missingId;
      }

      return new ViewSessionScanCardAutomaticBinding(rootView, attendanceIndicator,
          scanCardSubtitle, scannedUserAvatar, scannedUserName);
    }
    // This line runs only after a break, with id still holding the failed lookup's id, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
