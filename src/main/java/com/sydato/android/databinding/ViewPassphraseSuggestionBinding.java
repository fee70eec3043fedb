/*
 * Binds a LinearLayout-rooted layout with one required child, the enter-passphrase
 * ComponentButton. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument form inflates, optionally adds the root to parent, then calls bind. bind either
 * finds the button or throws a NullPointerException naming its ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewPassphraseSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton enterPassphraseButton;

  private ViewPassphraseSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton enterPassphraseButton) {
    this.rootView = rootView;
    this.enterPassphraseButton = enterPassphraseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassphraseSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassphraseSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout's own root rather than parent, which
    // bind depends on for its cast and lookup.
    View root = inflater.inflate(R.layout.view_passphrase_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassphraseSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean the button is absent, so the message always
    // names enterPassphraseButton.
    missingId: {
      id = R.id.enterPassphraseButton;
      ComponentButton enterPassphraseButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPassphraseButton == null) {
        break missingId;
      }

      return new ViewPassphraseSuggestionBinding((LinearLayout) rootView, enterPassphraseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
