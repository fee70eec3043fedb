/*
 * Gives typed access to the about screen's views: a ScrollView root, a version text and three
 * LinearLayout rows for open source licenses, privacy policy and terms of service. inflate builds
 * activity_about and passes its root to bind. bind looks up each required child by id and either
 * returns a binding holding all four or throws an error naming the first one that is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView guidebookVersion;

  @NonNull
  public final LinearLayout openSourceLicenses;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout termsOfService;

  private ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull TextView guidebookVersion,
      @NonNull LinearLayout openSourceLicenses, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout termsOfService) {
    this.rootView = rootView;
    this.guidebookVersion = guidebookVersion;
    this.openSourceLicenses = openSourceLicenses;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens afterwards through addView, so
    // the root returned here is the layout's own root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below; reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.guidebookVersion;
      TextView guidebookVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.guidebookVersion);
      if (guidebookVersion == null) {
        break missingId;
      }

      id = R.id.openSourceLicenses;
      LinearLayout openSourceLicenses = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.openSourceLicenses);
      if (openSourceLicenses == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.privacyPolicy);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      LinearLayout termsOfService = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.termsOfService);
      if (termsOfService == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ScrollView) rootView, guidebookVersion, openSourceLicenses,
          privacyPolicy, termsOfService);
    }
    // Turns the numeric id recorded before the failed lookup into its resource name, so a missing
    // privacyPolicy view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
