/*
 * Gives typed access to the report-action layout, whose root is a LinearLayout. The inflate
 * overloads create the views and pass them to bind. bind looks up the two required children by id,
 * in order, and throws a NullPointerException naming the first one it cannot find. Otherwise it
 * wraps the cast root and its children in a binding that never changes.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewPublicProfileReportActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reportConnection;

  @NonNull
  public final ComponentButton reportConnectionAction;

  /**
   * Refers to the root itself: bind fills it with the same cast rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout reportConnectionContainer;

  private ViewPublicProfileReportActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reportConnection, @NonNull ComponentButton reportConnectionAction,
      @NonNull LinearLayout reportConnectionContainer) {
    this.rootView = rootView;
    this.reportConnection = reportConnection;
    this.reportConnectionAction = reportConnectionAction;
    this.reportConnectionContainer = reportConnectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileReportActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileReportActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_public_profile_report_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileReportActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the id that failed. If reportConnection is
    // missing, reportConnectionAction is never looked up.
    missingId: {
      id = R.id.reportConnection;
      LinearLayout reportConnection = ViewBindings.findChildViewById(rootView, id);
      if (reportConnection == null) {
        break missingId;
      }

      id = R.id.reportConnectionAction;
      ComponentButton reportConnectionAction = ViewBindings.findChildViewById(rootView, id);
      if (reportConnectionAction == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here instead of the
      // missing-view message.
      LinearLayout reportConnectionContainer = (LinearLayout) rootView;

      return new ViewPublicProfileReportActionBinding((LinearLayout) rootView, reportConnection, reportConnectionAction, reportConnectionContainer);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
