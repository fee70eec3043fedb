package com.sydato.android.util.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.persistence.buildType.Build;
import com.sydato.util.router.UriLauncher;

/**
 * Builds the app's push notifications: the notification itself on a channel, and the intent that
 * opens a gb:// link when it is tapped.
 */
public class PushNotificationHandler {

    public static NotificationCompat.Builder makeNotificationBuilder(Context context, String channelId,
                                                                     String title, String message) {
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(Build.isNormal(context) ? R.drawable.ic_g_notification : R.drawable.ic_notification_calendar)
                .setAutoCancel(true);
    }

    /**
     * Opens gbUrl through the app's router, with extras (may be null) added to the intent.
     */
    public static PendingIntent createPendingIntent(Context context, Bundle extras, String gbUrl) {
        Intent intent = UriLauncher.getIntent(gbUrl, context);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, gbUrl.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
