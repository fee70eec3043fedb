package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the user asked to add connections from the empty connection list.
 */
public class AddConnectionsEvent extends Event {
}
