/*
 * Binds the appwidget_configure layout: a RelativeLayout root with an ImageView, a TextView, a
 * RadioGroup and a LinearLayout. inflate creates the tree and delegates to bind. bind looks up the
 * four children by id and returns the object only when each is found. On the first absent child it
 * throws NullPointerException naming that id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class AppwidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addObjImage;

  @NonNull
  public final TextView addObjText;

  @NonNull
  public final RadioGroup guidesRadioGroup;

  /**
   * Typed as LinearLayout, so callers get layout methods here rather than those of a button class.
   */
  @NonNull
  public final LinearLayout saveButton;

  private AppwidgetConfigureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addObjImage, @NonNull TextView addObjText,
      @NonNull RadioGroup guidesRadioGroup, @NonNull LinearLayout saveButton) {
    this.rootView = rootView;
    this.addObjImage = addObjImage;
    this.addObjText = addObjText;
    this.guidesRadioGroup = guidesRadioGroup;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; addView below attaches only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetConfigureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go addObjImage, addObjText, guides_radio_group, save_button. If the radio group is
    // missing, the break leaves id as R.id.guides_radio_group and save_button is never checked.
    missingId: {
      id = R.id.addObjImage;
      ImageView addObjImage = ViewBindings.findChildViewById(rootView, id);
      if (addObjImage == null) {
        break missingId;
      }

      id = R.id.addObjText;
      TextView addObjText = ViewBindings.findChildViewById(rootView, id);
      if (addObjText == null) {
        break missingId;
      }

      id = R.id.guides_radio_group;
      RadioGroup guidesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (guidesRadioGroup == null) {
        break missingId;
      }

      id = R.id.save_button;
      LinearLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a different root type throws ClassCastException.
      return new AppwidgetConfigureBinding((RelativeLayout) rootView, addObjImage, addObjText,
          guidesRadioGroup, saveButton);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
