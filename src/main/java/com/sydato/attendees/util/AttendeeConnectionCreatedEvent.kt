package com.sydato.attendees.util

import com.sydato.util.eventbus.Event

/**
 * Posted when the current user and another attendee became connected.
 */
class AttendeeConnectionCreatedEvent : Event()
