package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Binds the disabled card layout, whose CardView root must hold a SpaceAwareEmptyState with id
 * emptyState.
 */
public final class DisabledCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  private DisabledCardBinding(@NonNull CardView rootView,
      @NonNull SpaceAwareEmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisabledCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisabledCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true with a null parent throws when the view is added.
    View root = inflater.inflate(R.layout.disabled_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisabledCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new DisabledCardBinding((CardView) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
