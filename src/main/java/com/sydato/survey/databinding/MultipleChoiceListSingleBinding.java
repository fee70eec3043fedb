/*
 * Binds a single-choice list layout, holding a question header and a recycler view, to typed
 * fields. inflate places the layout's views straight into the given parent and then binds that
 * same parent, so getRoot returns the caller's container. bind checks the header first and the
 * recycler second. It throws for the first one that is absent and builds the binding only when
 * both are found.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class MultipleChoiceListSingleBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or whatever view a caller passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final GuidebookRecyclerView multipleChoiceRecyclerView;

  private MultipleChoiceListSingleBinding(@NonNull View rootView,
      @NonNull QuestionHeaderView header,
      @NonNull GuidebookRecyclerView multipleChoiceRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.multipleChoiceRecyclerView = multipleChoiceRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message parent before inflation, rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the returned view is not needed
    // and is dropped.
    inflater.inflate(R.layout.multiple_choice_list_single, parent);
    return bind(parent);
  }

  @NonNull
  public static MultipleChoiceListSingleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.multipleChoiceRecyclerView;
      GuidebookRecyclerView multipleChoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceRecyclerView == null) {
        break missingId;
      }

      return new MultipleChoiceListSingleBinding(rootView, header, multipleChoiceRecyclerView);
    }
    // id holds the lookup that failed. For example, if header is present but the recycler is
    // missing, id is multipleChoiceRecyclerView and the message ends with a name of the form
    // <package>:id/multipleChoiceRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
