package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.FreeResponseQuestionCard;

/**
 * The layout is a single FreeResponseQuestionCard, so no child views are looked up.
 */
public final class FreeResponseItemBinding implements ViewBinding {
  @NonNull
  private final FreeResponseQuestionCard rootView;

  private FreeResponseItemBinding(@NonNull FreeResponseQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FreeResponseQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeResponseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeResponseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the card is added to parent only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.free_response_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeResponseItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new FreeResponseItemBinding((FreeResponseQuestionCard) rootView);
  }
}
