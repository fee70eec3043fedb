/*
 * Gives typed access to the all-day switch, the start and end date and time fields, their
 * containers and a divider in one layout, so callers avoid repeated id lookups. inflate puts the
 * layout's content directly into a supplied parent and then binds that parent, while bind works on
 * any view that already holds the children. bind looks the children up in a fixed order and
 * throws, naming the id, at the first one that is absent; the instance is built only once all ten
 * are found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.databinding.KeylineMarginStartBinding;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never changes which views it points to.
 */
public final class ViewAdhocEventWhenBinding implements ViewBinding {
  /**
   * With inflate this is the parent passed in, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat allDayEventSwitch;

  @NonNull
  public final FrameLayout allDayStartContainer;

  @NonNull
  public final TextView allDayStartDate;

  @NonNull
  public final FrameLayout endContainer;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FrameLayout startContainer;

  @NonNull
  public final TextView startDate;

  /**
   * Holds the nested binding built from the divider view, not the view itself.
   */
  @NonNull
  public final KeylineMarginStartBinding startEndTimeDivider;

  @NonNull
  public final TextView startTime;

  private ViewAdhocEventWhenBinding(@NonNull View rootView,
      @NonNull SwitchCompat allDayEventSwitch, @NonNull FrameLayout allDayStartContainer,
      @NonNull TextView allDayStartDate, @NonNull FrameLayout endContainer,
      @NonNull TextView endDate, @NonNull TextView endTime, @NonNull FrameLayout startContainer,
      @NonNull TextView startDate, @NonNull KeylineMarginStartBinding startEndTimeDivider,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.allDayEventSwitch = allDayEventSwitch;
    this.allDayStartContainer = allDayStartContainer;
    this.allDayStartDate = allDayStartDate;
    this.endContainer = endContainer;
    this.endDate = endDate;
    this.endTime = endTime;
    this.startContainer = startContainer;
    this.startDate = startDate;
    this.startEndTimeDivider = startEndTimeDivider;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventWhenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here by name before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so its return value is not needed
    // and parent becomes the binding's root.
    inflater.inflate(R.layout.view_adhoc_event_when, parent);
    return bind(parent);
  }

  /**
   * Throws NullPointerException for the first absent child only: if allDayEventSwitch is found but
   * allDayStartContainer is not, the message ends with the allDayStartContainer resource name and
   * the eight later ids are never checked.
   */
  @NonNull
  public static ViewAdhocEventWhenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return below with id still set to the failed lookup; the block ends
    // in a return, so the code after it runs only on a break.
    missingId: {
      id = R.id.allDayEventSwitch;
      SwitchCompat allDayEventSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDayEventSwitch == null) {
        break missingId;
      }

      id = R.id.allDayStartContainer;
      FrameLayout allDayStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (allDayStartContainer == null) {
        break missingId;
      }

      id = R.id.allDayStartDate;
      TextView allDayStartDate = ViewBindings.findChildViewById(rootView, id);
      if (allDayStartDate == null) {
        break missingId;
      }

      id = R.id.endContainer;
      FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.startContainer;
      FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startEndTimeDivider;
      // Found as a plain View since it is only passed on to the nested binding's bind.
      View startEndTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (startEndTimeDivider == null) {
        break missingId;
      }
      KeylineMarginStartBinding binding_startEndTimeDivider = KeylineMarginStartBinding.bind(startEndTimeDivider);

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded, so no constructor argument is null.
      return new ViewAdhocEventWhenBinding(rootView, allDayEventSwitch, allDayStartContainer,
          allDayStartDate, endContainer, endDate, endTime, startContainer, startDate,
          binding_startEndTimeDivider, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
