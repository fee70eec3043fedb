package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the banner above the attendee list was tapped.
 */
public class AttendeeAlertBannerClicked extends Event {
}
