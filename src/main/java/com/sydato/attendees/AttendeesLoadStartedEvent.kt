package com.sydato.attendees

import com.sydato.util.eventbus.Event

/**
 * Posted when the attendee lists started loading again, so the refresh action shows progress.
 */
class AttendeesLoadStartedEvent : Event()
