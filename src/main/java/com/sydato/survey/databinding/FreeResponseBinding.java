package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.component.TextFieldBoxEditText;

/**
 * Binds the free response layout, a merge whose children answer, entry and header are added to the
 * given parent.
 */
public final class FreeResponseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextFieldBoxEditText entry;

  @NonNull
  public final QuestionHeaderView header;

  private FreeResponseBinding(@NonNull View rootView, @NonNull TextView answer,
      @NonNull TextFieldBoxEditText entry, @NonNull QuestionHeaderView header) {
    this.rootView = rootView;
    this.answer = answer;
    this.entry = entry;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeResponseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout has to attach while it is inflated, which is why parent may not be null.
    inflater.inflate(R.layout.free_response, parent);
    // Binding on parent means the three ids must be unique within it; a same-id view already in
    // parent would be found first.
    return bind(parent);
  }

  @NonNull
  public static FreeResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.entry;
      TextFieldBoxEditText entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView is kept uncast because it is the caller's parent and can be any View type.
      return new FreeResponseBinding(rootView, answer, entry, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
