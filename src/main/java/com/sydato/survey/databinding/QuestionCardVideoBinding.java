/*
 * Provides typed access to the five views of the question_card_video layout: a delete image, the
 * header, a progress overlay, a result text view and the upload button. inflate places the layout
 * into a caller-supplied parent and binds that parent, so the parent is what getRoot returns. bind
 * returns only once all five views are present; otherwise it fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class QuestionCardVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progress;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final ComponentButton uploadVideoButton;

  private QuestionCardVideoBinding(@NonNull View rootView, @NonNull ImageView deleteImageView,
      @NonNull QuestionHeaderView header, @NonNull ComponentProgressIndeterminateOverlay progress,
      @NonNull TextView resultTextView, @NonNull ComponentButton uploadVideoButton) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.header = header;
    this.progress = progress;
    this.resultTextView = resultTextView;
    this.uploadVideoButton = uploadVideoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardVideoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks, id still names that
    // view. For example, with resultTextView absent, the first three lookups succeed, the error
    // names resultTextView, and uploadVideoButton is not searched for.
    int id;
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress;
      ComponentProgressIndeterminateOverlay progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.uploadVideoButton;
      ComponentButton uploadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoButton == null) {
        break missingId;
      }

      return new QuestionCardVideoBinding(rootView, deleteImageView, header, progress,
          resultTextView, uploadVideoButton);
    }
    // Builds the message from the resource's full name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuestionCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the annotation has no runtime effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; bind then searches under parent.
    inflater.inflate(R.layout.question_card_video, parent);
    return bind(parent);
  }
}
