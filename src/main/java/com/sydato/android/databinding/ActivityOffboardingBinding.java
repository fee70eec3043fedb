/*
 * Binds eight named child views of the offboarding layout to typed fields: the header, the guide
 * icon, two buttons, the title, subtitle and download texts, and a callout. The binding's root is
 * a WindowInsetsRelativeLayout. inflate builds the tree and passes its root to bind, which looks
 * up each child by id in a fixed order and builds the binding only when all eight exist. The first
 * absent child stops the search, and a NullPointerException carrying its resource name is thrown.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.offboarding.OffboardingHeaderView;
import com.sydato.android.view.WindowInsetsRelativeLayout;
import com.sydato.ui.component.Callout;
import com.sydato.ui.component.ComponentButton;

/**
 * The fields are filled once through bind and never reassigned. Each holds a view inside the tree
 * returned by getRoot.
 */
public final class ActivityOffboardingBinding implements ViewBinding {
  @NonNull
  private final WindowInsetsRelativeLayout rootView;

  @NonNull
  public final TextView guideDownloadText;

  @NonNull
  public final GuideIconView guideIcon;

  @NonNull
  public final OffboardingHeaderView headerView;

  @NonNull
  public final ComponentButton learnMore;

  @NonNull
  public final ComponentButton openInGuidebook;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Callout upcomingGuideDownloadContainer;

  private ActivityOffboardingBinding(@NonNull WindowInsetsRelativeLayout rootView,
      @NonNull TextView guideDownloadText, @NonNull GuideIconView guideIcon,
      @NonNull OffboardingHeaderView headerView, @NonNull ComponentButton learnMore,
      @NonNull ComponentButton openInGuidebook, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull Callout upcomingGuideDownloadContainer) {
    this.rootView = rootView;
    this.guideDownloadText = guideDownloadText;
    this.guideIcon = guideIcon;
    this.headerView = headerView;
    this.learnMore = learnMore;
    this.openInGuidebook = openInGuidebook;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.upcomingGuideDownloadContainer = upcomingGuideDownloadContainer;
  }

  @Override
  @NonNull
  public WindowInsetsRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater size the layout params for it, while attachToRoot false
    // keeps the view unattached. The addView that follows does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_offboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffboardingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this labeled block leaves id on the view
    // that was missing. For example, if learnMore is absent, the first three lookups succeed and
    // id is R.id.learnMore when the break runs. The message then names that resource, and
    // openInGuidebook and the later lookups are never tried.
    missingId: {
      id = R.id.guideDownloadText;
      TextView guideDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (guideDownloadText == null) {
        break missingId;
      }

      id = R.id.guideIcon;
      GuideIconView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.headerView;
      OffboardingHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.learnMore;
      ComponentButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.openInGuidebook;
      ComponentButton openInGuidebook = ViewBindings.findChildViewById(rootView, id);
      if (openInGuidebook == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upcomingGuideDownloadContainer;
      Callout upcomingGuideDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (upcomingGuideDownloadContainer == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root of the wrong type is reported
      // as a ClassCastException rather than as a missing view.
      return new ActivityOffboardingBinding((WindowInsetsRelativeLayout) rootView,
          guideDownloadText, guideIcon, headerView, learnMore, openInGuidebook, subtitleText,
          titleText, upcomingGuideDownloadContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
