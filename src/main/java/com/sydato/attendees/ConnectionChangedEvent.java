package com.sydato.attendees;

import com.sydato.models.Attendee;
import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user's connection with an attendee changed (request sent, accepted,
 * removed); carries the attendee with its new status.
 */
public class ConnectionChangedEvent extends Event {

    private final Attendee user;

    public ConnectionChangedEvent(Attendee user) {
        this.user = user;
    }

    public Attendee getUser() {
        return user;
    }
}
