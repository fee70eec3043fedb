package com.sydato.android.util.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sydato.android.R;
import com.sydato.android.controller.ConnectionRequestNotification;
import com.sydato.android.feature.alert.EventNotificationPushReceived;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.android.util.push.model.PushNotification;
import com.sydato.android.util.push.model.PushNotificationLegacy;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.router.UriLauncher;

import java.util.Map;
import java.util.Objects;

/**
 * Builds the app's push notifications: the notification itself on a channel, and the intent that
 * opens a gb:// link when it is tapped.
 */
public class PushNotificationHandler {

    /** The kinds of the server's pushes (the payload's "t", or "type_code"). */
    public static final int TYPE_GUIDE_MESSAGE = 1;
    public static final int TYPE_SCHEDULE_CHANGE = 2;
    public static final int TYPE_ALERT = 3;
    public static final int TYPE_CONNECTION_REQUEST = 4;

    /**
     * A push from the app's server, as FCM hands its data to the app's messaging service: in the
     * short-key form (PushNotificationLegacy; "meta" as a JSON object's text) or the newer one
     * (PushNotification; its sections as JSON objects' text). One meant for another user posts
     * nothing; one to display posts its notification, whose tap opens its gb:// link. The alert
     * badges then count again.
     */
    public static void handle(Context context, Map<String, String> data) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> field : data.entrySet()) {
            String value = field.getValue();
            JsonElement element = value != null && value.trim().startsWith("{")
                    ? JsonParser.parseString(value) : new JsonPrimitive(String.valueOf(value));
            json.add(field.getKey(), element);
        }
        PushNotificationLegacy push = json.has("type_code")
                ? fromNewForm(new Gson().fromJson(json, PushNotification.class))
                : new Gson().fromJson(json, PushNotificationLegacy.class);

        int targetUserId = push.getTargetUserId();
        if (targetUserId != 0 && (GlobalsUtil.CURRENT_USER == null || GlobalsUtil.CURRENT_USER.getId() != targetUserId)) {
            return;
        }
        if (push.shouldDisplay()) {
            int id = Objects.hash(push.getTypeCode(), push.getMessage(), push.getGbUrl());
            if (push.getTypeCode() == TYPE_CONNECTION_REQUEST) {
                if (push.getMetadata() == null) {
                    push.setMetadata(new JsonObject());
                }
                new ConnectionRequestNotification(context, push, id).show();
            } else {
                NotificationCompat.Builder builder = makeNotificationBuilder(context, channelOf(push.getTypeCode()),
                        context.getString(R.string.application_name), push.getMessage());
                if (push.getTypeCode() == TYPE_ALERT) {
                    // The profile's alerts tab, which then opens what the alert is about.
                    builder.setContentIntent(PendingIntent.getActivity(context, id,
                            UserProfileActivity.getIntentForNotification(context, 1, push.getGbUrl()),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                } else if (push.getGbUrl() != null) {
                    builder.setContentIntent(createPendingIntent(context, null, push.getGbUrl()));
                }
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
            }
        }
        new EventNotificationPushReceived().post();
    }

    private static PushNotificationLegacy fromNewForm(PushNotification push) {
        PushNotificationLegacy legacy = new PushNotificationLegacy();
        legacy.setTypeCode(push.getTypeCode());
        if (push.getNotification() != null) {
            legacy.setMessage(push.getNotification().getBody());
        }
        if (push.getData() != null) {
            legacy.setGbUrl(push.getData().getGbUrl());
            legacy.setGuideId(push.getData().getGuideId());
        }
        if (push.getNotificationMetadata() != null) {
            legacy.setDisplay(push.getNotificationMetadata().shouldDisplay() ? 1 : 0);
            legacy.setTargetUserId(push.getNotificationMetadata().getTargetUserId());
        }
        return legacy;
    }

    private static String channelOf(int typeCode) {
        switch (typeCode) {
            case TYPE_GUIDE_MESSAGE:
                return NotificationChannelManager.getMessagesChannelId();
            case TYPE_ALERT:
                return NotificationChannelManager.getAlertsChannelId();
            default:
                return NotificationChannelManager.getGuideNotificationChannelId();
        }
    }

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
