/*
 * Binds the view_public_profile_contact_info layout to typed references for its
 * PublicProfileContactInfoView root and three child views. inflate builds the tree and hands it to
 * bind. bind looks up the children by id in order and throws a NullPointerException naming the
 * first one it cannot find. It then builds the instance through the private constructor.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.PublicProfileContactInfoView;
import com.sydato.ui.component.ComponentButton;

public final class ViewPublicProfileContactInfoBinding implements ViewBinding {
  @NonNull
  private final PublicProfileContactInfoView rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field.
   */
  @NonNull
  public final PublicProfileContactInfoView contactInfo;

  @NonNull
  public final LinearLayout removeConnection;

  @NonNull
  public final ComponentButton removeConnectionAction;

  @NonNull
  public final LinearLayout removeConnectionContainer;

  private ViewPublicProfileContactInfoBinding(@NonNull PublicProfileContactInfoView rootView,
      @NonNull PublicProfileContactInfoView contactInfo,
      @NonNull LinearLayout removeConnection,
      @NonNull ComponentButton removeConnectionAction,
      @NonNull LinearLayout removeConnectionContainer) {
    this.rootView = rootView;
    this.contactInfo = contactInfo;
    this.removeConnection = removeConnection;
    this.removeConnectionAction = removeConnectionAction;
    this.removeConnectionContainer = removeConnectionContainer;
  }

  @Override
  @NonNull
  public PublicProfileContactInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and a true flag
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_public_profile_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileContactInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any missing child can be reported.
      PublicProfileContactInfoView contactInfo = (PublicProfileContactInfoView) rootView;

      // The lookups run as removeConnection, removeConnectionAction, removeConnectionContainer.
      // The first absent one leaves its id in id and jumps to the shared error path.
      id = R.id.removeConnection;
      LinearLayout removeConnection = ViewBindings.findChildViewById(rootView, id);
      if (removeConnection == null) {
        break missingId;
      }

      id = R.id.removeConnectionAction;
      ComponentButton removeConnectionAction = ViewBindings.findChildViewById(rootView, id);
      if (removeConnectionAction == null) {
        break missingId;
      }

      id = R.id.removeConnectionContainer;
      LinearLayout removeConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeConnectionContainer == null) {
        break missingId;
      }

      return new ViewPublicProfileContactInfoBinding((PublicProfileContactInfoView) rootView,
          contactInfo, removeConnection, removeConnectionAction, removeConnectionContainer);
    }
    // Reached only through a break. It reports the one id that failed, as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
