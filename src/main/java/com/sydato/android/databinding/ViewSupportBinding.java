/*
 * Binds the view_support layout, whose root is a SupportView, to typed fields: the email, phone
 * and web rows, their icons, several text views and two nested bindings. Callers either inflate
 * the layout, which then hands the root to bind, or pass an already inflated root to bind
 * directly. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent. The private constructor runs only after every lookup has succeeded, so a returned
 * binding has every field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.support.SupportView;
import com.sydato.attendees.databinding.ViewProfileAvatarContainerBinding;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewSupportBinding implements ViewBinding {
  /**
   * The layout root is kept private and returned by getRoot with its SupportView type, so callers
   * need no cast.
   */
  @NonNull
  private final SupportView rootView;

  @NonNull
  public final LinearLayout email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView guideIdText;

  /**
   * This is a nested binding for the subtree under R.id.header rather than a single view, and its
   * own views are reached through it.
   */
  @NonNull
  public final ViewProfileAvatarContainerBinding header;

  @NonNull
  public final TextView lastPublishedTimeText;

  @NonNull
  public final TextView otherHeader;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final TextView phoneHeader;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * A second nested binding, built from the view found under the phoneKeyline id.
   */
  @NonNull
  public final KeylineFullBinding phoneKeyline;

  @NonNull
  public final LinearLayout web;

  @NonNull
  public final ImageView webIcon;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewSupportBinding(@NonNull SupportView rootView, @NonNull LinearLayout email,
      @NonNull ImageView emailIcon, @NonNull TextView guideIdText,
      @NonNull ViewProfileAvatarContainerBinding header, @NonNull TextView lastPublishedTimeText,
      @NonNull TextView otherHeader, @NonNull LinearLayout phone, @NonNull TextView phoneHeader,
      @NonNull ImageView phoneIcon, @NonNull KeylineFullBinding phoneKeyline,
      @NonNull LinearLayout web, @NonNull ImageView webIcon) {
    this.rootView = rootView;
    this.email = email;
    this.emailIcon = emailIcon;
    this.guideIdText = guideIdText;
    this.header = header;
    this.lastPublishedTimeText = lastPublishedTimeText;
    this.otherHeader = otherHeader;
    this.phone = phone;
    this.phoneHeader = phoneHeader;
    this.phoneIcon = phoneIcon;
    this.phoneKeyline = phoneKeyline;
    this.web = web;
    this.webIcon = webIcon;
  }

  @Override
  @NonNull
  public SupportView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent, and the parent, when given, only supplies layout params. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSupportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Ids are looked up in this order, so when several views are absent the error names the first
    // of them. For example, if both phone and web are missing, the block exits with id left at
    // R.id.phone.
    missingId: {
      id = R.id.email;
      LinearLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.guideIdText;
      TextView guideIdText = ViewBindings.findChildViewById(rootView, id);
      if (guideIdText == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built only after the header view is found, so a missing header is
      // reported by its id here rather than failing inside the nested bind.
      ViewProfileAvatarContainerBinding binding_header = ViewProfileAvatarContainerBinding.bind(header);

      id = R.id.lastPublishedTimeText;
      TextView lastPublishedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lastPublishedTimeText == null) {
        break missingId;
      }

      id = R.id.otherHeader;
      TextView otherHeader = ViewBindings.findChildViewById(rootView, id);
      if (otherHeader == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneHeader;
      TextView phoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeader == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneKeyline;
      View phoneKeyline = ViewBindings.findChildViewById(rootView, id);
      if (phoneKeyline == null) {
        break missingId;
      }
      KeylineFullBinding binding_phoneKeyline = KeylineFullBinding.bind(phoneKeyline);

      id = R.id.web;
      LinearLayout web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.webIcon;
      ImageView webIcon = ViewBindings.findChildViewById(rootView, id);
      if (webIcon == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a SupportView. Any other root fails here
      // with a ClassCastException, and only after all the lookups have succeeded.
      return new ViewSupportBinding((SupportView) rootView, email, emailIcon, guideIdText,
          binding_header, lastPublishedTimeText, otherHeader, phone, phoneHeader, phoneIcon,
          binding_phoneKeyline, web, webIcon);
    }
    // This line is reached only through a break, when id still holds the lookup that returned
    // null. getResourceName turns that id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
