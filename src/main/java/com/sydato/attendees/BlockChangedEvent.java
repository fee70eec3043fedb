package com.sydato.attendees;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user blocked or unblocked someone.
 */
public class BlockChangedEvent extends Event {
}
