package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.SurveyProgressFooter;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * Binds the survey screen. disabledCard and submittedCard are included layouts and are exposed as
 * their own bindings, not as plain views.
 */
public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DisabledCardBinding disabledCard;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlaySurveyView;

  @NonNull
  public final SpaceAwareEmptyState loginRequiredState;

  @NonNull
  public final SurveyProgressFooter progressFooter;

  @NonNull
  public final GuidebookRecyclerView questionRecyclerView;

  @NonNull
  public final RelativeLayout questionRecyclerViewContainer;

  /**
   * This is the same FrameLayout as rootView; the layout root also carries the id root, so it
   * appears as a field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SubmittedCardBinding submittedCard;

  @NonNull
  public final SpaceAwareEmptyState unknownErrorState;

  private FragmentSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull DisabledCardBinding disabledCard,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlaySurveyView,
      @NonNull SpaceAwareEmptyState loginRequiredState,
      @NonNull SurveyProgressFooter progressFooter,
      @NonNull GuidebookRecyclerView questionRecyclerView,
      @NonNull RelativeLayout questionRecyclerViewContainer, @NonNull FrameLayout root,
      @NonNull SubmittedCardBinding submittedCard,
      @NonNull SpaceAwareEmptyState unknownErrorState) {
    this.rootView = rootView;
    this.disabledCard = disabledCard;
    this.loadingOverlaySurveyView = loadingOverlaySurveyView;
    this.loginRequiredState = loginRequiredState;
    this.progressFooter = progressFooter;
    this.questionRecyclerView = questionRecyclerView;
    this.questionRecyclerViewContainer = questionRecyclerViewContainer;
    this.root = root;
    this.submittedCard = submittedCard;
    this.unknownErrorState = unknownErrorState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the add below happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Views are looked up in field order, and id always holds the one being checked, so the
    // exception names the first view that is absent.
    int id;
    missingId: {
      id = R.id.disabledCard;
      View disabledCard = ViewBindings.findChildViewById(rootView, id);
      if (disabledCard == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the included card lacks emptyState,
      // before the rest of the screen is checked.
      DisabledCardBinding binding_disabledCard = DisabledCardBinding.bind(disabledCard);

      id = R.id.loadingOverlaySurveyView;
      ComponentProgressIndeterminateOverlay loadingOverlaySurveyView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlaySurveyView == null) {
        break missingId;
      }

      id = R.id.loginRequiredState;
      SpaceAwareEmptyState loginRequiredState = ViewBindings.findChildViewById(rootView, id);
      if (loginRequiredState == null) {
        break missingId;
      }

      id = R.id.progressFooter;
      SurveyProgressFooter progressFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressFooter == null) {
        break missingId;
      }

      id = R.id.questionRecyclerView;
      GuidebookRecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionRecyclerViewContainer;
      RelativeLayout questionRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerViewContainer == null) {
        break missingId;
      }

      // The root gets no lookup since it is rootView itself; the cast fails if the layout root is
      // not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.submittedCard;
      View submittedCard = ViewBindings.findChildViewById(rootView, id);
      if (submittedCard == null) {
        break missingId;
      }
      // As with disabledCard, a missing child inside the submitted card fails here with that
      // card's id in the message.
      SubmittedCardBinding binding_submittedCard = SubmittedCardBinding.bind(submittedCard);

      id = R.id.unknownErrorState;
      SpaceAwareEmptyState unknownErrorState = ViewBindings.findChildViewById(rootView, id);
      if (unknownErrorState == null) {
        break missingId;
      }

      return new FragmentSurveyBinding((FrameLayout) rootView, binding_disabledCard,
          loadingOverlaySurveyView, loginRequiredState, progressFooter, questionRecyclerView,
          questionRecyclerViewContainer, root, binding_submittedCard, unknownErrorState);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
