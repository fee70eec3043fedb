package com.sydato.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sydato.android.R;
import com.sydato.android.util.push.PushNotificationHandler;
import com.sydato.persistence.events.EventAlert;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.router.UriLauncher;

/**
 * Receives the session reminder alarms that ScheduleReminderUtil sets (their extras are an
 * EventAlert's) and shows the reminder as a notification, made under the alert's id so that
 * cancelling the alarm also takes the notification away. Tapping it opens the session, or for a
 * meeting (ad hoc) the guide.
 */
public class EventAlertAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String eventTitle = intent.getStringExtra(EventAlert.EVENT_TITLE);
        long id = intent.getLongExtra(EventAlert.ID, 0);
        int eventId = intent.getIntExtra(EventAlert.EVENT_ID, -1);
        int guideId = intent.getIntExtra(EventAlert.GUIDE_ID, -1);
        boolean isAdHoc = intent.getBooleanExtra(EventAlert.IS_AD_HOC, false);

        NotificationCompat.Builder builder = PushNotificationHandler.makeNotificationBuilder(context,
                NotificationChannelManager.getSessionRemindersChannelId(),
                context.getString(R.string.application_name), eventTitle);
        String link = isAdHoc || eventId <= 0 ? "gb://guide/" + guideId : "gb://guide/" + guideId + "/event/" + eventId;
        try {
            builder.setContentIntent(PushNotificationHandler.createPendingIntent(context, null, link));
        } catch (UriLauncher.LauncherNotFoundException e) {
            // The reminder still shows; it only opens nothing.
        }
        NotificationManagerCompat.from(context).notify((int) id, builder.build());
    }
}
