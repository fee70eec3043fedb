package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user's attendee record for a guide was registered or refreshed.
 */
public class AttendeeDataUpdatedEvent extends Event {
}
