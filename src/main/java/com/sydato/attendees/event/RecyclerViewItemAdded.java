package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when a row was put into an attendee list at the given position.
 */
public class RecyclerViewItemAdded extends Event {

    private final int position;

    public RecyclerViewItemAdded(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
