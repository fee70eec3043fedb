/*
 * Binds a one-view notice layout inflated straight into a caller's parent, whose only child of
 * interest is the notice text. inflate attaches the layout to the parent and binds the parent.
 * bind looks up the text below that root and throws NullPointerException naming its id when it is
 * absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewAdhocEventVisibilityNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView visibilityNoticeText;

  private ViewAdhocEventVisibilityNoticeBinding(@NonNull View rootView,
      @NonNull TextView visibilityNoticeText) {
    this.rootView = rootView;
    this.visibilityNoticeText = visibilityNoticeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventVisibilityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Without a parent the inflated view would not be attached and bind(parent) could not run.
      throw new NullPointerException("parent");
    }
    // The views are added under parent, which is where bind then searches.
    inflater.inflate(R.layout.view_adhoc_event_visibility_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocEventVisibilityNoticeBinding bind(@NonNull View rootView) {
    // With a single required view there is only one id to report, so a plain if replaces the
    // labeled block used where several lookups share one failure path.
    int id = R.id.visibilityNoticeText;
    TextView visibilityNoticeText = ViewBindings.findChildViewById(rootView, id);
    if (visibilityNoticeText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root stays the caller's parent, so getRoot() returns the container passed to inflate.
    return new ViewAdhocEventVisibilityNoticeBinding(rootView, visibilityNoticeText);
  }
}
