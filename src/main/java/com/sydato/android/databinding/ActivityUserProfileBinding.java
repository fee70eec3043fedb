/*
 * Binds the activity_user_profile layout, whose root is a UserProfileContainerView holding a
 * keyline, a TabLayout and a ViewPager. inflate builds the tree and hands it to bind. bind checks
 * the three children by id and throws NullPointerException if any is absent. The root is exposed
 * twice, through getRoot and through the public rootLayout field, and both refer to the same
 * object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.feature.user.profile.ui.UserProfileContainerView;
import com.sydato.ui.component.Keyline;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final UserProfileContainerView rootView;

  /**
   * Same object as rootView; both come from casting the one root passed to bind.
   */
  @NonNull
  public final UserProfileContainerView rootLayout;

  @NonNull
  public final Keyline tabGroupKeyline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserProfileBinding(@NonNull UserProfileContainerView rootView,
      @NonNull UserProfileContainerView rootLayout, @NonNull Keyline tabGroupKeyline,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabGroupKeyline = tabGroupKeyline;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public UserProfileContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when asked, happens through addView so
    // that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup. A root of another type therefore throws
      // ClassCastException before any missing-id check. findChildViewById searches only below the
      // root, so the root could not be found by id anyway.
      UserProfileContainerView rootLayout = (UserProfileContainerView) rootView;

      // Ids are checked in this order, so when several views are missing the exception names
      // tab_group_keyline first.
      id = R.id.tab_group_keyline;
      Keyline tabGroupKeyline = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupKeyline == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserProfileBinding((UserProfileContainerView) rootView, rootLayout,
          tabGroupKeyline, tabLayout, viewPager);
    }
    // id still holds whichever lookup failed last, which becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
