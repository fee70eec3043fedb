/*
 * Gives typed access to the views of the view_attendees layout, rooted in an AttendeesView holding
 * a TabLayout, a ViewPager and a ComponentProgressIndeterminateOverlay. The inflate overloads end
 * in bind, which requires all three children and throws if any of them is absent.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sydato.attendees.AttendeesView;
import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewAttendeesBinding implements ViewBinding {
  @NonNull
  private final AttendeesView rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayAttendeesView;

  /**
   * Found through R.id.tab_group; the field name is the camel-case form of that underscored id,
   * while the overlay's id is already camel case.
   */
  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final ViewPager viewPager;

  private ViewAttendeesBinding(@NonNull AttendeesView rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayAttendeesView,
      @NonNull TabLayout tabGroup, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.loadingOverlayAttendeesView = loadingOverlayAttendeesView;
    this.tabGroup = tabGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public AttendeesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loadingOverlayAttendeesView;
      ComponentProgressIndeterminateOverlay loadingOverlayAttendeesView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayAttendeesView == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewAttendeesBinding((AttendeesView) rootView, loadingOverlayAttendeesView, tabGroup,
          viewPager);
    }
    // Reached only by a break, with id naming the first child not found, checked in the order
    // overlay, tab group, view pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
