/*
 * Binds the screen layout for creating an ad hoc event, rooted at a FrameLayout, and exposes a
 * toolbar, a nested scroll view and four custom views from the ad hoc schedule package. Both
 * inflate overloads inflate the layout, optionally add it to a parent and pass the root to bind.
 * bind looks up each child by ID in a fixed order and constructs the binding only after all six
 * are found. The private constructor sets every field once, so an instance refers only to the
 * views of the tree it was bound to.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.AdHocConferenceView;
import com.sydato.android.schedule.adhoc.view.AdHocGuestView;
import com.sydato.android.schedule.adhoc.view.AdHocGuideView;
import com.sydato.android.schedule.adhoc.view.AdHocWhereView;

public final class ActivityCreateAdhocEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdHocConferenceView adHocConferenceView;

  /**
   * The field name follows the view ID R.id.adHocGuestsView, not the type name AdHocGuestView.
   */
  @NonNull
  public final AdHocGuestView adHocGuestsView;

  @NonNull
  public final AdHocGuideView adHocGuideView;

  @NonNull
  public final AdHocWhereView adHocWhereView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCreateAdhocEventBinding(@NonNull FrameLayout rootView,
      @NonNull AdHocConferenceView adHocConferenceView, @NonNull AdHocGuestView adHocGuestsView,
      @NonNull AdHocGuideView adHocGuideView, @NonNull AdHocWhereView adHocWhereView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adHocConferenceView = adHocConferenceView;
    this.adHocGuestsView = adHocGuestsView;
    this.adHocGuideView = adHocGuideView;
    this.adHocWhereView = adHocWhereView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAdhocEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAdhocEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with parent's layout
    // params while leaving the attach to the check below; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_create_adhoc_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAdhocEventBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing: if both scrollView
    // and toolbar are absent, id was last set to R.id.scrollView before the break, so the message
    // names only that view.
    missingId: {
      id = R.id.adHocConferenceView;
      AdHocConferenceView adHocConferenceView = ViewBindings.findChildViewById(rootView, id);
      if (adHocConferenceView == null) {
        break missingId;
      }

      id = R.id.adHocGuestsView;
      AdHocGuestView adHocGuestsView = ViewBindings.findChildViewById(rootView, id);
      if (adHocGuestsView == null) {
        break missingId;
      }

      id = R.id.adHocGuideView;
      AdHocGuideView adHocGuideView = ViewBindings.findChildViewById(rootView, id);
      if (adHocGuideView == null) {
        break missingId;
      }

      id = R.id.adHocWhereView;
      AdHocWhereView adHocWhereView = ViewBindings.findChildViewById(rootView, id);
      if (adHocWhereView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child lookup succeeds, so a layout that
      // lacks a child reports the missing ID before any cast failure could occur.
      return new ActivityCreateAdhocEventBinding((FrameLayout) rootView, adHocConferenceView,
          adHocGuestsView, adHocGuideView, adHocWhereView, scrollView, toolbar);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its package-qualified
    // resource name, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
