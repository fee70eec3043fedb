/*
 * Binds the view_public_profile_job_info layout to typed references for its LinearLayout root and
 * six views under it. Either inflate overload builds the tree and passes it to bind. bind looks up
 * the children by id in a fixed order and uses the root itself for jobContainer. The first child
 * that cannot be found is reported in a NullPointerException. Each field is final, so a binding
 * always points at the tree it was built from.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class ViewPublicProfileJobInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyContainer;

  @NonNull
  public final TextView companyHeader;

  @NonNull
  public final TextView jobCompany;

  /**
   * Same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout jobContainer;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleHeader;

  private ViewPublicProfileJobInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companyContainer, @NonNull TextView companyHeader,
      @NonNull TextView jobCompany, @NonNull LinearLayout jobContainer, @NonNull TextView jobTitle,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.companyContainer = companyContainer;
    this.companyHeader = companyHeader;
    this.jobCompany = jobCompany;
    this.jobContainer = jobContainer;
    this.jobTitle = jobTitle;
    this.titleContainer = titleContainer;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params but defers attaching. A true flag
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_public_profile_job_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileJobInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with its id left in id, so the first absent view in the
    // order companyContainer, companyHeader, jobCompany, jobTitle, titleContainer, titleHeader is
    // the one reported.
    missingId: {
      id = R.id.companyContainer;
      LinearLayout companyContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyContainer == null) {
        break missingId;
      }

      id = R.id.companyHeader;
      TextView companyHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyHeader == null) {
        break missingId;
      }

      id = R.id.jobCompany;
      TextView jobCompany = ViewBindings.findChildViewById(rootView, id);
      if (jobCompany == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed. A wrong root type is therefore
      // reported only if those three views exist, and a missing one of them is reported first.
      LinearLayout jobContainer = (LinearLayout) rootView;

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so rootView and jobContainer end up as
      // the same object.
      return new ViewPublicProfileJobInfoBinding((LinearLayout) rootView, companyContainer,
          companyHeader, jobCompany, jobContainer, jobTitle, titleContainer, titleHeader);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
