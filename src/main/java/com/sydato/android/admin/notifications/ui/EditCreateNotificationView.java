/*
 * Reads the host's intent once inflated. A notification extra means edit mode, which fills the
 * fields and shows the status line and the delete button. Without that extra, the view creates a
 * message for the guide and inbox ids in the intent. The send time lives in sendTime, is shown
 * only while schedule is on, and is changed by a date picker followed by a time picker. Create,
 * update and delete all use this view as callback, so any success finishes the host and any
 * failure shows the same toast.
 */
package com.sydato.android.admin.notifications.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.sydato.android.R;
import com.sydato.android.admin.notifications.activity.AdminEditNotificationActivity;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.android.admin.notifications.util.NotificationApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.util.DateUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a guide message, or edits or deletes one (the notification in the host's intent): its
 * title and text, whether it goes out as a push, and when it is sent (now, or at a time picked
 * once "schedule" is on). The host finishes once the server took the change.
 */
public class EditCreateNotificationView extends LinearLayout implements Callback<ResponseBody> {
    private final NotificationApi api = RetrofitProvider.newBuilderApi(NotificationApi.class);

    private Notification notification;
    private int guideId;
    private int inboxId;
    /**
     * The default send time for a new message is an hour from now with seconds and milliseconds
     * cleared, so 14:25:37.500 becomes 15:25:00.000.
     */
    private DateTime sendTime = DateTime.now().plusHours(1).withSecondOfMinute(0).withMillisOfSecond(0);

    private TextView title;
    private TextView message;
    private SwitchCompat push;
    private SwitchCompat schedule;
    private TextView sendTimeText;
    private View sendTimeContainer;
    private ComponentProgressIndeterminateOverlay loadingOverlay;

    public EditCreateNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Activity activity() {
        // The view's context may be a wrapper rather than the activity, so Hilt's helper unwraps
        // it.
        return (Activity) FragmentComponentManager.findActivity(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        push = findViewById(R.id.enablePushNotification);
        schedule = findViewById(R.id.scheduleNotification);
        sendTimeText = findViewById(R.id.sendNotificationTime);
        sendTimeContainer = findViewById(R.id.sendNotificationTimeContainer);
        loadingOverlay = findViewById(R.id.loadingOverlay);

        // getExtras is null for an intent with no extras. Both start methods of the editor screen
        // put extras, so the host must be started through them.
        Bundle extras = activity().getIntent().getExtras();
        notification = extras.getParcelable(AdminEditNotificationActivity.NOTIFICATION_KEY);
        guideId = extras.getInt(AdminEditNotificationActivity.GUIDE_ID_KEY);
        // For an existing message these keys are absent and read as 0. Only the create branch of
        // save uses them.
        inboxId = extras.getInt(AdminEditNotificationActivity.INBOX_ID_KEY);

        TextView status = findViewById(R.id.notificationSendStatus);
        if (notification != null) {
            title.setText(notification.getTitle());
            message.setText(notification.getMessage());
            push.setChecked(Boolean.TRUE.equals(notification.getIsPushNotification()));
            sendTime = DateTime.parse(notification.getScheduledSendTime());
            // An unsent message opens with schedule on, so its stored send time is shown and kept
            // on save. A sent one opens with schedule off.
            schedule.setChecked(!notification.isSent());
            status.setText(getContext().getString(notification.isSent() ? R.string.ADMIN_MESSAGE_SENT
                    : R.string.ADMIN_MESSAGE_SCHEDULED, formatted(sendTime)));
        } else {
            status.setVisibility(GONE);
            findViewById(R.id.delete).setVisibility(GONE);
        }
        schedule.setOnCheckedChangeListener((button, checked) -> showSendTime());
        // Called once directly because the listener fires only on later changes, not for the state
        // set above.
        showSendTime();
        sendTimeContainer.setOnClickListener(view -> pickSendTime());
        findViewById(R.id.delete).setOnClickListener(view -> {
            loadingOverlay.show();
            api.deleteNotification(notification.getId()).enqueue(this);
        });
    }

    /**
     * Package-visible so the list rows use the same wording. The pattern gives the full month
     * name, the day, the four-digit year, then 'at' and a 12-hour time such as 3:05 PM.
     */
    static String formatted(DateTime time) {
        return DateTimeFormat.forPattern("MMMM d, yyyy 'at' h':'mm aa").print(time);
    }

    private void showSendTime() {
        sendTimeContainer.setVisibility(schedule.isChecked() ? VISIBLE : GONE);
        sendTimeText.setText(formatted(sendTime));
    }

    /** A date, then a time of day, as the message's send time. */
    private void pickSendTime() {
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            // DatePickerDialog counts months from 0 and Joda counts from 1, hence the +1 here and
            // the -1 when opening. Joda's March (3) opens the picker at 2.
            sendTime = sendTime.withDate(year, month + 1, day);
            // Shown before the time dialog so the new date stays even if that dialog is cancelled.
            // The old time of day is kept until a new one is picked.
            showSendTime();
            new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
                sendTime = sendTime.withTime(hour, minute, 0, 0);
                showSendTime();
            }, sendTime.getHourOfDay(), sendTime.getMinuteOfHour(), false).show();
        }, sendTime.getYear(), sendTime.getMonthOfYear() - 1, sendTime.getDayOfMonth()).show();
    }

    /** Sends the message as it stands: a new one is created, an existing one changed. */
    public void save() {
        Notification edited = new Notification();
        edited.setTitle(title.getText().toString());
        edited.setMessage(message.getText().toString());
        edited.setIsPushNotification(push.isChecked());
        // With schedule off, the message is stamped with the current time instead of sendTime.
        edited.setScheduledSendTime(DateUtil.dateTimeToBuilderTimeString(schedule.isChecked() ? sendTime : DateTime.now()));
        loadingOverlay.show();
        if (notification == null) {
            edited.setGuide(guideId);
            edited.setInbox(inboxId);
            api.createNotification(edited).enqueue(this);
        } else {
            api.updateNotification(notification.getId(), edited).enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        loadingOverlay.hide();
        if (response.isSuccessful()) {
            activity().finish();
        } else {
            // A non-success status goes through onFailure with no throwable, giving one error path
            // for both cases.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        loadingOverlay.hide();
        Toast.makeText(getContext(), R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_LONG).show();
    }
}
