package com.sydato.android.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydato.android.util.push.model.PushNotificationLegacy;

/**
 * The notification of a connection request that another attendee sent the user: its text, the
 * sender's avatar (or initial), and a tap that opens the user's connections.
 */
public class ConnectionRequestNotification extends ConnectionNotification {

    public ConnectionRequestNotification(@NonNull Context context, PushNotificationLegacy pushNotificationLegacy, int id) {
        super(context, pushNotificationLegacy, id);
    }
}
