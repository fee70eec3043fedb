/*
 * Binds the view_terms_and_privacy_update layout, whose root is a TermsAndPrivacyView, to a close
 * text, a banner layout and a text view. bind looks up those three children by id and throws on
 * the first one missing. The termsAndPrivacyView field is not looked up at all: it is the root
 * itself, so it and getRoot return the same object.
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
import com.sydato.android.app.activity.terms_and_privacy.TermsAndPrivacyView;

public final class ViewTermsAndPrivacyUpdateBinding implements ViewBinding {
  @NonNull
  private final TermsAndPrivacyView rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout termsAndPrivacyBanner;

  /**
   * This is the same object as rootView, filled in by casting the root in bind rather than by an
   * id lookup.
   */
  @NonNull
  public final TermsAndPrivacyView termsAndPrivacyView;

  @NonNull
  public final TextView text;

  private ViewTermsAndPrivacyUpdateBinding(@NonNull TermsAndPrivacyView rootView,
      @NonNull TextView close, @NonNull LinearLayout termsAndPrivacyBanner,
      @NonNull TermsAndPrivacyView termsAndPrivacyView, @NonNull TextView text) {
    this.rootView = rootView;
    this.close = close;
    this.termsAndPrivacyBanner = termsAndPrivacyBanner;
    this.termsAndPrivacyView = termsAndPrivacyView;
    this.text = text;
  }

  @Override
  @NonNull
  public TermsAndPrivacyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsAndPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsAndPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent. Passing true
    // for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_terms_and_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsAndPrivacyUpdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.termsAndPrivacyBanner;
      LinearLayout termsAndPrivacyBanner = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyBanner == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is this view. The cast throws a
      // ClassCastException for a root of another type, before text is searched.
      TermsAndPrivacyView termsAndPrivacyView = (TermsAndPrivacyView) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields hold the same
      // reference.
      return new ViewTermsAndPrivacyUpdateBinding((TermsAndPrivacyView) rootView, close,
          termsAndPrivacyBanner, termsAndPrivacyView, text);
    }
    // id still holds the lookup that broke out of the block. Since termsAndPrivacyView comes from
    // the root, only close, termsAndPrivacyBanner or text can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
