/*
 * Gives typed access to the seven views of the question_card_photo layout: the header, an image
 * RecyclerView, a progress overlay, two GBLinearLayout containers, the upload button and its hint.
 * inflate adds the layout to a caller-supplied parent and binds that parent, which becomes the
 * binding's root. bind must find every view beneath the root or it throws. The fields are final
 * and set once in the private constructor, so a binding never changes which views it refers to.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.themeable.GBLinearLayout;

public final class QuestionCardPhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progress;

  @NonNull
  public final GBLinearLayout uploadImageGGL;

  @NonNull
  public final ComponentButton uploadImagesButton;

  @NonNull
  public final TextView uploadImagesHint;

  @NonNull
  public final GBLinearLayout uploadedImages;

  private QuestionCardPhotoBinding(@NonNull View rootView, @NonNull QuestionHeaderView header,
      @NonNull RecyclerView imagesRV, @NonNull ComponentProgressIndeterminateOverlay progress,
      @NonNull GBLinearLayout uploadImageGGL, @NonNull ComponentButton uploadImagesButton,
      @NonNull TextView uploadImagesHint, @NonNull GBLinearLayout uploadedImages) {
    this.rootView = rootView;
    this.header = header;
    this.imagesRV = imagesRV;
    this.progress = progress;
    this.uploadImageGGL = uploadImageGGL;
    this.uploadImagesButton = uploadImagesButton;
    this.uploadImagesHint = uploadImagesHint;
    this.uploadedImages = uploadedImages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a failed search breaks out with id naming
    // that view. For example, if uploadImagesButton is absent, the first four lookups succeed, id
    // equals R.id.uploadImagesButton at the break, and the hint and uploadedImages are never
    // looked up.
    missingId: {
      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.progress;
      ComponentProgressIndeterminateOverlay progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.uploadImageGGL;
      GBLinearLayout uploadImageGGL = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageGGL == null) {
        break missingId;
      }

      id = R.id.uploadImagesButton;
      ComponentButton uploadImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImagesButton == null) {
        break missingId;
      }

      id = R.id.uploadImagesHint;
      TextView uploadImagesHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadImagesHint == null) {
        break missingId;
      }

      id = R.id.uploadedImages;
      GBLinearLayout uploadedImages = ViewBindings.findChildViewById(rootView, id);
      if (uploadedImages == null) {
        break missingId;
      }

      return new QuestionCardPhotoBinding(rootView, header, imagesRV, progress, uploadImageGGL,
          uploadImagesButton, uploadImagesHint, uploadedImages);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so the
    // failure points at the layout entry rather than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuestionCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime; this check fails fast with a named
    // message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // given parent rather than the inflated result.
    inflater.inflate(R.layout.question_card_photo, parent);
    return bind(parent);
  }
}
