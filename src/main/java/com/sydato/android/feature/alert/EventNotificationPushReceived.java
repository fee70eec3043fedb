package com.sydato.android.feature.alert;

import com.sydato.util.eventbus.Event;

/**
 * Posted when a push notification for the current user arrived, so the notification views query
 * their counts again.
 */
public class EventNotificationPushReceived extends Event {
}
