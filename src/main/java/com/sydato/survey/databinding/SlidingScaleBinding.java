/*
 * Binds the nine views of the sliding_scale layout: a header, a seek bar with min and max labels
 * and its container layout, a selection text, and several text and image views. Inflation always
 * attaches straight into a parent the caller supplies, and that parent becomes the binding's root,
 * so every lookup searches the parent's subtree. bind checks the nine IDs in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.themeable.GBLinearLayout;

public final class SlidingScaleBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind. When the binding comes
   * from inflate, it is the parent ViewGroup and not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerKey;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final TextView correctTitle;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final TextView maxTextView;

  @NonNull
  public final TextView minTextView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView selection;

  @NonNull
  public final GBLinearLayout viewSeekbar;

  private SlidingScaleBinding(@NonNull View rootView, @NonNull TextView answerKey,
      @NonNull ImageView checkAnswer, @NonNull TextView correctTitle,
      @NonNull QuestionHeaderView header, @NonNull TextView maxTextView,
      @NonNull TextView minTextView, @NonNull SeekBar seekBar, @NonNull TextView selection,
      @NonNull GBLinearLayout viewSeekbar) {
    this.rootView = rootView;
    this.answerKey = answerKey;
    this.checkAnswer = checkAnswer;
    this.correctTitle = correctTitle;
    this.header = header;
    this.maxTextView = maxTextView;
    this.minTextView = minTextView;
    this.seekBar = seekBar;
    this.selection = selection;
    this.viewSeekbar = viewSeekbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingScaleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this check fails early with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because the binding is built around parent itself.
    inflater.inflate(R.layout.sliding_scale, parent);
    // getRoot on the result therefore returns parent, and every field is a view found somewhere
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static SlidingScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so a break always reports the view that failed. For
    // example, with answerKey, checkAnswer and correctTitle present but header absent, id holds
    // R.id.header when the block is left, and later IDs are never checked.
    missingId: {
      id = R.id.answerKey;
      TextView answerKey = ViewBindings.findChildViewById(rootView, id);
      if (answerKey == null) {
        break missingId;
      }

      id = R.id.checkAnswer;
      ImageView checkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkAnswer == null) {
        break missingId;
      }

      id = R.id.correctTitle;
      TextView correctTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctTitle == null) {
        break missingId;
      }

      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.maxTextView;
      TextView maxTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxTextView == null) {
        break missingId;
      }

      id = R.id.minTextView;
      TextView minTextView = ViewBindings.findChildViewById(rootView, id);
      if (minTextView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.viewSeekbar;
      GBLinearLayout viewSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekbar == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View can serve as the root as long as all nine
      // children are found under it.
      return new SlidingScaleBinding(rootView, answerKey, checkAnswer, correctTitle, header,
          maxTextView, minTextView, seekBar, selection, viewSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
