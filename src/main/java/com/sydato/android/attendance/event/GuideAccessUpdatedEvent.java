package com.sydato.android.attendance.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user's access to the guides has been checked again.
 */
public class GuideAccessUpdatedEvent extends Event {
}
