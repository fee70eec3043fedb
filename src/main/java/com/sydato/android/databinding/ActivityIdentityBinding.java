/*
 * Binds the activity_identity layout. inflate builds the tree from that layout and hands its root
 * to bind, which looks up the bottom navigation view and the view pager, casts them, and returns a
 * binding holding both along with the root. A missing child ends in a NullPointerException that
 * names its resource id.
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
import com.sydato.android.identity.view.IdentityBottomNavigationView;
import com.sydato.android.identity.view.IdentityStackViewPager;

public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IdentityBottomNavigationView identityBottomNavigationView;

  @NonNull
  public final FrameLayout identityScannerContentView;

  @NonNull
  public final IdentityStackViewPager identityViewPager;

  private ActivityIdentityBinding(@NonNull FrameLayout rootView,
      @NonNull IdentityBottomNavigationView identityBottomNavigationView,
      @NonNull FrameLayout identityScannerContentView,
      @NonNull IdentityStackViewPager identityViewPager) {
    this.rootView = rootView;
    this.identityBottomNavigationView = identityBottomNavigationView;
    this.identityScannerContentView = identityScannerContentView;
    this.identityViewPager = identityViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with false, so bind always receives the layout's own root
    // rather than the parent. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.identityBottomNavigationView;
      IdentityBottomNavigationView identityBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (identityBottomNavigationView == null) {
        break missingId;
      }

      // The scanner content view is the root itself, cast to FrameLayout without a lookup, so it
      // is the same object that getRoot returns.
      FrameLayout identityScannerContentView = (FrameLayout) rootView;

      // id is overwritten just before this lookup, so the message below names this view if it is
      // absent.
      id = R.id.identityViewPager;
      IdentityStackViewPager identityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (identityViewPager == null) {
        break missingId;
      }

      return new ActivityIdentityBinding((FrameLayout) rootView, identityBottomNavigationView,
          identityScannerContentView, identityViewPager);
    }
    // This is reached only by a break. id holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
