/*
 * Binds the reminder dialog layout, whose root is a SetReminderDialogView holding a title, a
 * GuidebookRecyclerView and an included item with ID none. bind finds each by ID in the order
 * none, recyclerView, title. The none view is wrapped in its own ScheduleReminderListItemBinding.
 * The first missing ID ends in a NullPointerException naming it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialogView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class DialogScheduleReminderBinding implements ViewBinding {
  @NonNull
  private final SetReminderDialogView rootView;

  @NonNull
  public final ScheduleReminderListItemBinding none;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DialogScheduleReminderBinding(@NonNull SetReminderDialogView rootView,
      @NonNull ScheduleReminderListItemBinding none,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.none = none;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public SetReminderDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach, so root is the dialog view itself; addView then attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.none;
      // none is held as a plain View because it is only handed to the nested bind below; a missing
      // none is reported before any of its own children are checked.
      View none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }
      // Anything the nested bind throws is not caught here, so it leaves this method before
      // recyclerView and title are looked up.
      ScheduleReminderListItemBinding noneBinding = ScheduleReminderListItemBinding.bind(none);

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogScheduleReminderBinding((SetReminderDialogView) rootView, noneBinding,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
