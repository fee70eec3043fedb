/*
 * Binds the progress footer layout's seven required child views to typed fields. inflate adds the
 * layout's views into the caller's parent and then binds that parent, so getRoot is the container
 * rather than a freshly inflated view. bind fetches the children in a fixed order and stops at the
 * first absent one, reporting its resource name in a NullPointerException. A binding is built only
 * when all seven are present.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;

public final class ProgressFooterBinding implements ViewBinding {
  /**
   * The view the children were searched under. It is not itself one of the seven checked ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout submitButton;

  @NonNull
  public final TextView submitButtonText;

  @NonNull
  public final ImageView submittedCheckmark;

  @NonNull
  public final TextView surveyProgress;

  /**
   * Typed as plain View, so its lookup needs only the id to exist, with no more specific class.
   */
  @NonNull
  public final View topShadow;

  private ProgressFooterBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout submitButton,
      @NonNull TextView submitButtonText, @NonNull ImageView submittedCheckmark,
      @NonNull TextView surveyProgress, @NonNull View topShadow) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.submitButtonText = submitButtonText;
    this.submittedCheckmark = submittedCheckmark;
    this.surveyProgress = surveyProgress;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the name parent before any view is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches whenever parent is non-null. Its return value is ignored, and
    // parent is bound instead.
    inflater.inflate(R.layout.progress_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressFooterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      LinearLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonText;
      TextView submitButtonText = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonText == null) {
        break missingId;
      }

      id = R.id.submittedCheckmark;
      ImageView submittedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (submittedCheckmark == null) {
        break missingId;
      }

      id = R.id.surveyProgress;
      TextView surveyProgress = ViewBindings.findChildViewById(rootView, id);
      if (surveyProgress == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new ProgressFooterBinding(rootView, chevron, progressBar, submitButton,
          submitButtonText, submittedCheckmark, surveyProgress, topShadow);
    }
    // id still holds the failed lookup's id. For example, when only submitButtonText is missing,
    // the three earlier lookups pass and the message names submitButtonText. submittedCheckmark,
    // surveyProgress and topShadow are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
