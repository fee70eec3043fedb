package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the attendee search field opened.
 */
public class AttendeeSearchStartedEvent extends Event {
}
