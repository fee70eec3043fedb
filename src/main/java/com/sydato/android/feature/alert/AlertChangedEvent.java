package com.sydato.android.feature.alert;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the read state of the current user's alerts changed.
 */
public class AlertChangedEvent extends Event {
}
