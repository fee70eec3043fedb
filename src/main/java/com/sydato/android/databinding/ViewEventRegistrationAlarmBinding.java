/*
 * Binds the view_event_registration_alarm layout: an EventVisibilityLayout root holding an alarm
 * section wrapped in ViewAlarmBinding, a BulletView and a SpotsRemainingPill. inflate builds the
 * tree and passes the root to bind, which checks the three children in order and stops at the
 * first one missing with a NullPointerException naming its id. The alarm child is turned into its
 * nested binding as soon as it is found, so errors from inside it come before the bullet and
 * spaces label are checked.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventVisibilityLayout;
import com.sydato.android.app.activity.guide.details.session.SpotsRemainingPill;
import com.sydato.android.view.BulletView;

public final class ViewEventRegistrationAlarmBinding implements ViewBinding {
  @NonNull
  private final EventVisibilityLayout rootView;

  /**
   * Nested binding for the alarm child; its inner views are resolved by ViewAlarmBinding.bind.
   */
  @NonNull
  public final ViewAlarmBinding alarmView;

  @NonNull
  public final BulletView bullet;

  @NonNull
  public final SpotsRemainingPill spacesTextLabel;

  private ViewEventRegistrationAlarmBinding(@NonNull EventVisibilityLayout rootView,
      @NonNull ViewAlarmBinding alarmView, @NonNull BulletView bullet,
      @NonNull SpotsRemainingPill spacesTextLabel) {
    this.rootView = rootView;
    this.alarmView = alarmView;
    this.bullet = bullet;
    this.spacesTextLabel = spacesTextLabel;
  }

  @Override
  @NonNull
  public EventVisibilityLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventRegistrationAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventRegistrationAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_event_registration_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventRegistrationAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alarmView;
      View alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }
      // Runs before bullet is looked up, so a view missing inside the alarm section throws from
      // ViewAlarmBinding.bind first.
      ViewAlarmBinding alarmViewBinding = ViewAlarmBinding.bind(alarmView);

      id = R.id.bullet;
      BulletView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.spacesTextLabel;
      SpotsRemainingPill spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (spacesTextLabel == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type then throws
      // ClassCastException.
      return new ViewEventRegistrationAlarmBinding((EventVisibilityLayout) rootView, alarmViewBinding,
          bullet, spacesTextLabel);
    }
    // id holds the last lookup tried; for example, if spacesTextLabel is absent, alarmView and
    // bullet resolve and the message names spacesTextLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
