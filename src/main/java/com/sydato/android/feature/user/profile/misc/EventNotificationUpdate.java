package com.sydato.android.feature.user.profile.misc;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user's alerts were fetched again, so unread counts can be recomputed.
 */
public class EventNotificationUpdate extends Event {
}
