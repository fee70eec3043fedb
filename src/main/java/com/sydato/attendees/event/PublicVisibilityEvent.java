package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the user asked to become visible in the attendee list.
 */
public class PublicVisibilityEvent extends Event {
}
