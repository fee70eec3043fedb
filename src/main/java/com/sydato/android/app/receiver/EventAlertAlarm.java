package com.sydato.android.app.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydato.android.R;
import com.sydato.android.util.push.PushNotificationHandler;
import com.sydato.persistence.events.EventAlert;
import com.sydato.util.NotificationChannelManager;

import java.util.Locale;

/**
 * Receives the alarm that ScheduleReminderUtil sets before a session or meeting the user keeps in
 * the schedule, and shows the reminder: the event's title, opening the event in its guide. The
 * notification takes the alarm's id, so cancelling the alarm (ScheduleReminderUtil) takes it away.
 */
public class EventAlertAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String eventTitle = intent.getStringExtra(EventAlert.EVENT_TITLE);
        int id = (int) intent.getLongExtra(EventAlert.ID, 0);
        int guideId = intent.getIntExtra(EventAlert.GUIDE_ID, 0);
        int eventId = intent.getIntExtra(EventAlert.EVENT_ID, id);
        if (eventTitle == null || guideId <= 0) {
            return;
        }

        String gbUrl = String.format(Locale.US, "gb://guide/%d/event/?id=%d", guideId, eventId);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, PushNotificationHandler.makeNotificationBuilder(
                        context,
                        NotificationChannelManager.getSessionRemindersChannelId(),
                        context.getString(R.string.application_name),
                        eventTitle)
                .setContentIntent(PushNotificationHandler.createPendingIntent(context, null, gbUrl))
                .build());
    }
}
