/*
 * Event carrying a loading identifier, which stays null with the no-argument constructor.
 */
package com.sydato.attendees.event;

public class LoadingEvent {
    String id;

    public LoadingEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public LoadingEvent() {}
}
