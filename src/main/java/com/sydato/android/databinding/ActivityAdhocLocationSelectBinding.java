/*
 * Binds the ad hoc location selection layout, whose root is itself an AdHocLocationSelectView. The
 * binding looks up no children and exposes that same view under two names: as the root and as
 * adHocLocationSelectView. inflate builds activity_adhoc_location_select and passes it to bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.AdHocLocationSelectView;

public final class ActivityAdhocLocationSelectBinding implements ViewBinding {
  @NonNull
  private final AdHocLocationSelectView rootView;

  /**
   * The same object as rootView, kept as a named field for callers.
   */
  @NonNull
  public final AdHocLocationSelectView adHocLocationSelectView;

  private ActivityAdhocLocationSelectBinding(@NonNull AdHocLocationSelectView rootView,
      @NonNull AdHocLocationSelectView adHocLocationSelectView) {
    this.rootView = rootView;
    this.adHocLocationSelectView = adHocLocationSelectView;
  }

  @Override
  @NonNull
  public AdHocLocationSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdhocLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdhocLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_adhoc_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdhocLocationSelectBinding bind(@NonNull View rootView) {
    // The explicit null check raises a named NullPointerException before the cast; a non-null view
    // of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AdHocLocationSelectView adHocLocationSelectView = (AdHocLocationSelectView) rootView;

    return new ActivityAdhocLocationSelectBinding((AdHocLocationSelectView) rootView,
        adHocLocationSelectView);
  }
}
