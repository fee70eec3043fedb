/*
 * Wraps a layout whose root is itself a TextView: inflate loads the layout and passes it to bind,
 * which rejects null and casts the root, with no child lookups.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

public final class AutoCompleteTextviewDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private AutoCompleteTextviewDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteTextviewDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteTextviewDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_complete_textview_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteTextviewDropdownBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // text1 is the root itself, so text1 and getRoot() return the same object; a root that is not
    // a TextView throws ClassCastException.
    TextView text1 = (TextView) rootView ;

    return new AutoCompleteTextviewDropdownBinding((TextView) rootView, text1);
  }
}
