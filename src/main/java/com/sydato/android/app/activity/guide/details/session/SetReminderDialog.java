/*
 * Bottom sheet offering five reminder offsets and a No thanks button. Tapping a row makes a
 * SetReminderDialogItem post a ReminderTimeSelectedEvent on the default EventBus. The dialog,
 * registered only while shown, stores the minutes and dismisses. dismiss unregisters, reports the
 * stored value to the Listener, logs a session-added call for app review, and then closes. The
 * listener gets -1 when nothing was picked and 0 for No thanks.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetReminderDialog extends BottomSheetDialog {

    /**
     * Binds each Long offset to a SetReminderDialogItem inflated from the reminder list item
     * layout.
     */
    private class Adapter extends BindableAdapter<Long, SetReminderDialogItem> {

        public Adapter() {
            super(R.layout.schedule_reminder_list_item);
        }

    }

    /**
     * All offsets are in minutes: MINUTES.toMinutes(10) is 10, and HOURS.toMinutes(1) below is 60.
     */
    private static final long TEN_MINUTES = TimeUnit.MINUTES.toMinutes(10);
    private static final long FIFTEEN_MINUTES = TimeUnit.MINUTES.toMinutes(15);
    private static final long THIRTY_MINUTES = TimeUnit.MINUTES.toMinutes(30);
    private static final long FORTY_FIVE_MINUTES = TimeUnit.MINUTES.toMinutes(45);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMinutes(1);
    private final Listener listener;
    private final Adapter adapter;
    /**
     * Stays -1 when the sheet is closed without a choice; AlarmView returns early on negative
     * values.
     */
    private long remindMinutesBefore = -1;
    /**
     * Wraps any outside show listener, so the EventBus registration and expansion run whatever
     * listener a caller sets.
     */
    private final OnShowListener onShowListener = new OnShowListener();

    public SetReminderDialog(@NonNull final Context context,
                             final Date eventStartTime,
                             @NonNull final Listener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View setReminderView = inflater.inflate(R.layout.dialog_schedule_reminder, null);
        final GuidebookRecyclerView recyclerView = (GuidebookRecyclerView) setReminderView.findViewById(R.id.recyclerView);
        adapter = new Adapter();
        addMenuItems();
        recyclerView.setAdapter(adapter);
        TextView none = (TextView) setReminderView.findViewById(R.id.none);
        none.setText(R.string.NO_THANKS);
        // Zero is kept distinct from the -1 of a plain dismissal.
        none.setOnClickListener(view -> {
                remindMinutesBefore = 0;
                dismiss();
            });

        // Goes through super because this class overrides setOnShowListener to store outside
        // listeners inside the wrapper; the wrapper itself must be installed on the dialog.
        super.setOnShowListener(onShowListener);
        setContentView(setReminderView);
    }

    private void addMenuItems() {
        adapter.addItem(TEN_MINUTES);
        adapter.addItem(FIFTEEN_MINUTES);
        adapter.addItem(THIRTY_MINUTES);
        adapter.addItem(FORTY_FIVE_MINUTES);
        adapter.addItem(ONE_HOUR);
    }

    @Override
    public void dismiss() {
        // Unregisters first, so no further selection event reaches the dialog while it closes.
        EventBus.getDefault().unregister(this);
        // The narrowing cast is safe because the offsets are at most 60.
        listener.onReminderSet((int) remindMinutesBefore);
        // Runs on every dismissal, including No thanks and a plain close.
        AppReviewRequestManager.get().logSessionAdded(getContext());
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ReminderTimeSelectedEvent event) {
        this.remindMinutesBefore = event.getMinutes();
        dismiss();
    }

    @Override
    public void setOnShowListener(final DialogInterface.OnShowListener listener) {
        onShowListener.setListener(listener);
    }

    private class OnShowListener implements DialogInterface.OnShowListener {

        private DialogInterface.OnShowListener listener;

        @Override
        public void onShow(final DialogInterface dialogInterface) {
            // Registered on show rather than in the constructor, which pairs it with the
            // unregister in dismiss.
            EventBus.getDefault().register(SetReminderDialog.this);
            // Forces the sheet fully open so all five rows are visible without dragging;
            // design_bottom_sheet is the container id the Material BottomSheetDialog uses.
            BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
            // The forwarded listener runs after registration and expansion.
            if (listener != null) {
                listener.onShow(dialogInterface);
            }
        }

        public void setListener(final DialogInterface.OnShowListener listener) {
            this.listener = listener;
        }
    }

    public interface Listener {
        void onReminderSet(int minutesBefore);
    }
}
