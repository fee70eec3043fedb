/*
 * Binds a linked-object row whose root is a DontPressWithParentRelativeLayout. The row holds an
 * image, a title and a subtitle inside a LinearLayout, along with a highlight view and a bottom
 * Keyline. The inflate overloads inflate R.layout.view_details_link, attach it only on request and
 * call bind. bind requires all six children, checks them in field order and names the first one
 * absent in a NullPointerException.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.DontPressWithParentRelativeLayout;
import com.sydato.ui.component.Keyline;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewDetailsLinkBinding implements ViewBinding {
  @NonNull
  private final DontPressWithParentRelativeLayout rootView;

  /**
   * The field name matches the id R.id.bottomSeperator exactly, so renaming one means renaming the
   * other.
   */
  @NonNull
  public final Keyline bottomSeperator;

  @NonNull
  public final View highlight;

  @NonNull
  public final RoundedImageView linkedObjImage;

  @NonNull
  public final TextView linkedObjSubTitle;

  @NonNull
  public final TextView linkedObjTitle;

  /**
   * Typed LinearLayout, matching the view found by R.id.textView.
   */
  @NonNull
  public final LinearLayout textView;

  private ViewDetailsLinkBinding(@NonNull DontPressWithParentRelativeLayout rootView,
      @NonNull Keyline bottomSeperator, @NonNull View highlight,
      @NonNull RoundedImageView linkedObjImage, @NonNull TextView linkedObjSubTitle,
      @NonNull TextView linkedObjTitle, @NonNull LinearLayout textView) {
    this.rootView = rootView;
    this.bottomSeperator = bottomSeperator;
    this.highlight = highlight;
    this.linkedObjImage = linkedObjImage;
    this.linkedObjSubTitle = linkedObjSubTitle;
    this.linkedObjTitle = linkedObjTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public DontPressWithParentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: if bottomSeperator and highlight are found but linkedObjImage is not, id equals
    // R.id.linkedObjImage at the break and the three remaining lookups are skipped.
    missingId: {
      id = R.id.bottomSeperator;
      Keyline bottomSeperator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeperator == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.linkedObjImage;
      RoundedImageView linkedObjImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedObjImage == null) {
        break missingId;
      }

      id = R.id.linkedObjSubTitle;
      TextView linkedObjSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkedObjSubTitle == null) {
        break missingId;
      }

      id = R.id.linkedObjTitle;
      TextView linkedObjTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkedObjTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      LinearLayout textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ViewDetailsLinkBinding((DontPressWithParentRelativeLayout) rootView,
          bottomSeperator, highlight, linkedObjImage, linkedObjSubTitle, linkedObjTitle, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDetailsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent while keeping
    // it detached until the addView below.
    View root = inflater.inflate(R.layout.view_details_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
