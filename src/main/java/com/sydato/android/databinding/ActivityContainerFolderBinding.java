/*
 * Binds the drawer folder layout, whose root is a Material NavigationView holding an
 * AttendeeFooterView, a GuideHeaderView and a MenuView. The inflate overloads create the tree and
 * delegate to bind, which checks the three children in order and throws, naming the first absent
 * one. A built binding exposes only these four views.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.GuideHeaderView;
import com.sydato.android.app.activity.guide.container.menu.MenuView;
import com.sydato.android.identity.view.AttendeeFooterView;

public final class ActivityContainerFolderBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final AttendeeFooterView attendeeFooter;

  @NonNull
  public final GuideHeaderView guideHeader;

  /**
   * Looked up under R.id.scroll_view, not an ID matching the field name.
   */
  @NonNull
  public final MenuView scrollView;

  private ActivityContainerFolderBinding(@NonNull NavigationView rootView,
      @NonNull AttendeeFooterView attendeeFooter, @NonNull GuideHeaderView guideHeader,
      @NonNull MenuView scrollView) {
    this.rootView = rootView;
    this.attendeeFooter = attendeeFooter;
    this.guideHeader = guideHeader;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_container_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerFolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are missing: attendeeFooter first,
    // then guideHeader, then scroll_view.
    missingId: {
      id = R.id.attendeeFooter;
      AttendeeFooterView attendeeFooter = ViewBindings.findChildViewById(rootView, id);
      if (attendeeFooter == null) {
        break missingId;
      }

      id = R.id.guideHeader;
      GuideHeaderView guideHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideHeader == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MenuView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The NavigationView cast comes only after every child is found, so a wrong root type shows
      // up as ClassCastException, not as a missing-ID error.
      return new ActivityContainerFolderBinding((NavigationView) rootView, attendeeFooter,
          guideHeader, scrollView);
    }
    // Example: with the footer and the header both absent, the break fires at the footer, so only
    // R.id.attendeeFooter is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
