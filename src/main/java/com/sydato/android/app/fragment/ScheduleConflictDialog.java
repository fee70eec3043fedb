/*
 * Callers set the listener, the events and the flags, then call show, which builds the view and
 * the dialog afresh from whatever is set at that moment; a setter called later changes nothing on
 * screen until the next show. Button clicks are bound once the dialog is shown, so the dialog
 * stays open until the listener or dismiss closes it. Back or a touch outside reports onNegative,
 * like No.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.databinding.ConflictDialogBinding;
import com.sydato.android.databinding.DialogMyScheduleConflictRowBinding;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.guide.GuideEvent;

import java.util.List;

/**
 * Lists the My Schedule sessions that overlap the one being added and asks whether to add it
 * anyway. Preset conflicts (sessions the organizer placed in My Schedule) cannot be resolved by
 * the user, so that variant only informs and offers a single button.
 */
public class ScheduleConflictDialog {

    public interface Listener {
        void onPositive();

        void onNegative();
    }

    private final Context context;
    private Listener listener;
    private List<GuideEvent> guideEvents;
    /**
     * When true, this wins over conflictsAreLocal for the message and hides the footer question.
     */
    private boolean conflictsArePreset = false;
    private boolean conflictsAreLocal = false;
    private boolean addingMultipleEvents = false;
    /**
     * The last dialog built by show; dismiss acts on it.
     */
    private AlertDialog dialog;

    public ScheduleConflictDialog(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setGuideEvents(List<GuideEvent> guideEvents) {
        this.guideEvents = guideEvents;
    }

    public void setConflictsArePreset(boolean conflictsArePreset) {
        this.conflictsArePreset = conflictsArePreset;
    }

    public void setConflictsAreLocal(boolean conflictsAreLocal) {
        this.conflictsAreLocal = conflictsAreLocal;
    }

    public void setAddingMultipleEvents(boolean addingMultipleEvents) {
        this.addingMultipleEvents = addingMultipleEvents;
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ConflictDialogBinding binding = ConflictDialogBinding.inflate(inflater);
        binding.message.setText(getMessage());
        // The rows go into listContainer instead of this list.
        binding.listView.setVisibility(View.GONE);
        // The question is hidden with preset conflicts, since that variant has only OK.
        binding.footer.setVisibility(conflictsArePreset ? View.GONE : View.VISIBLE);
        // The plural question when several sessions are being added at once.
        binding.footer.setText(addingMultipleEvents ? R.string.SCHEDULE_CONFLICT_ADD_ALL_QUESTION : R.string.SCHEDULE_CONFLICT_ADD_QUESTION);
        if (guideEvents != null) {
            for (GuideEvent event : guideEvents) {
                // Null entries in the list get no row.
                if (event == null) continue;
                // Passing true attaches each row to the container, so the rows appear in list
                // order.
                DialogMyScheduleConflictRowBinding row = DialogMyScheduleConflictRowBinding.inflate(inflater, binding.listContainer, true);
                row.title.setText(event.getName());
                row.time.setText(ScheduleUtil.getDateTimeString(context, event.getUserZonedLocalStartTime()));
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.SCHEDULE_CONFLICT_TITLE)
                .setView(binding.getRoot())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) listener.onNegative();
                    }
                });
        if (conflictsArePreset) {
            // Null click handlers here; the real ones are set in onShow, because a handler given
            // to the builder closes the dialog after every click.
            builder.setPositiveButton(R.string.OK, null);
        } else {
            builder.setPositiveButton(R.string.YES, null).setNegativeButton(R.string.NO, null);
        }
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The listener decides when to dismiss, as its callers expect.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, the button only closes the dialog.
                        if (listener != null) listener.onPositive(); else dialog.dismiss();
                    }
                });
                // Only the Yes/No variant has a negative button; getButton gives null for a button
                // that was never added.
                if (!conflictsArePreset) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.onNegative(); else dialog.dismiss();
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Preset wins over local: with both flags true, the preset message is used.
     */
    private int getMessage() {
        if (conflictsArePreset) {
            return R.string.SCHEDULE_CONFLICT_PRESET_MESSAGE;
        }
        return conflictsAreLocal ? R.string.SCHEDULE_CONFLICT_LOCAL_MESSAGE : R.string.SCHEDULE_CONFLICT_MESSAGE;
    }
}
