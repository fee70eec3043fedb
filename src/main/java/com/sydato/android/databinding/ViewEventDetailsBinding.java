/*
 * Binds the view_event_details layout, a FrameLayout root with four required children: a content
 * section and two footer buttons, each wrapped in its own binding, plus a MeetingFooterActionView.
 * bind looks the children up in a fixed order, turns each nested one into its binding as soon as
 * it is found, and builds the result only when all four are present. A missing child stops the
 * search at that id and raises a NullPointerException naming it, so later children are never
 * looked up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.action.MeetingFooterActionView;

public final class ViewEventDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewEventDetailsContentBinding content;

  @NonNull
  public final ViewDetailsActionSessionBinding eventDetailsFooterButton;

  @NonNull
  public final ViewDetailsActionSessionLimitedBinding limitedEventDetailsFooterButton;

  @NonNull
  public final MeetingFooterActionView viewMeetingFooterAction;

  private ViewEventDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEventDetailsContentBinding content,
      @NonNull ViewDetailsActionSessionBinding eventDetailsFooterButton,
      @NonNull ViewDetailsActionSessionLimitedBinding limitedEventDetailsFooterButton,
      @NonNull MeetingFooterActionView viewMeetingFooterAction) {
    this.rootView = rootView;
    this.content = content;
    this.eventDetailsFooterButton = eventDetailsFooterButton;
    this.limitedEventDetailsFooterButton = limitedEventDetailsFooterButton;
    this.viewMeetingFooterAction = viewMeetingFooterAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.view_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside content throws
      // from that bind with its own id, even if a later footer child is also absent.
      ViewEventDetailsContentBinding contentBinding = ViewEventDetailsContentBinding.bind(content);

      id = R.id.eventDetailsFooterButton;
      View eventDetailsFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsFooterButton == null) {
        break missingId;
      }
      // The nested bind may throw its own exception for views inside the footer button, before
      // limitedEventDetailsFooterButton is checked.
      ViewDetailsActionSessionBinding eventDetailsFooterButtonBinding = ViewDetailsActionSessionBinding.bind(eventDetailsFooterButton);

      id = R.id.limitedEventDetailsFooterButton;
      View limitedEventDetailsFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (limitedEventDetailsFooterButton == null) {
        break missingId;
      }
      ViewDetailsActionSessionLimitedBinding limitedEventDetailsFooterButtonBinding = ViewDetailsActionSessionLimitedBinding.bind(limitedEventDetailsFooterButton);

      id = R.id.viewMeetingFooterAction;
      // Used directly as a MeetingFooterActionView, not wrapped in a binding like the two footer
      // buttons above.
      MeetingFooterActionView viewMeetingFooterAction = ViewBindings.findChildViewById(rootView, id);
      if (viewMeetingFooterAction == null) {
        break missingId;
      }

      // Casting the root comes last, so a non-FrameLayout root throws ClassCastException only
      // after all four children were found.
      return new ViewEventDetailsBinding((FrameLayout) rootView, contentBinding,
          eventDetailsFooterButtonBinding, limitedEventDetailsFooterButtonBinding,
          viewMeetingFooterAction);
    }
    // id still holds the lookup that failed; for example, if only viewMeetingFooterAction is
    // absent, the first three lookups succeed and the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
